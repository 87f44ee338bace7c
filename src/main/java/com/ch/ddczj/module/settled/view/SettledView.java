/*
 * Callbacks a settled screen implements to receive a count, a status and a channel list, each with
 * its own error callback.
 */
package com.ch.ddczj.module.settled.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.settled.bean.SettledChannel;

import java.util.List;

public interface SettledView extends BaseView {

    void showCount(int count);

    void showCountError(String error);

    void showSubmitError(String status);

    void showStatusError(String error);

    void showChannels(List<SettledChannel> settledChannels);

    void showChannelsError(String error);
}
