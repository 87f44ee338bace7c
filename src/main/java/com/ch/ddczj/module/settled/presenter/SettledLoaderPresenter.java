/*
 * Loads three pieces of settled data from the API and hands them to a settled fragment. Each load
 * shows a waiting indicator, subscribes to one API call and, on either outcome, hides the
 * indicator before passing the result or error message on. The three loads share only the view and
 * keep no state of their own between calls.
 */
package com.ch.ddczj.module.settled.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.settled.SettledFragment;
import com.ch.ddczj.module.settled.bean.SettledChannel;

import java.util.List;

public class SettledLoaderPresenter extends BasePresenter<SettledFragment> implements SettledLoader {

    @Override
    public void loadCount() {
        // Shown before subscribing so the indicator covers the whole request; both callbacks below
        // hide it again before reporting.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().hasSettled(), new BaseSubscriber<Integer>() {
            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                // Only the error message reaches the fragment; the code argument is dropped here
                // and in the other failure callbacks.
                view.showCountError(error);
            }

            @Override
            public void onSuccess(Integer count, int code) {
                view.hideLoading();
                view.showCount(count);
            }
        });
    }

    @Override
    public void loadStatus() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getSettledProtocol(), new BaseSubscriber<String>() {
            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.showStatusError(error);
            }

            @Override
            public void onSuccess(String status, int code) {
                view.hideLoading();
                view.showSubmitError(status);
            }
        });
    }

    @Override
    public void loadChannels() {
        view.showLoadingRes(R.string.waiting);
        // The list reaches the fragment unchanged, so any empty-list handling is left to the view.
        subscribe(getApi().getSettledChannels(), new BaseSubscriber<List<SettledChannel>>() {
            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.showChannelsError(error);
            }

            @Override
            public void onSuccess(List<SettledChannel> settledChannels, int code) {
                view.hideLoading();
                view.showChannels(settledChannels);
            }
        });
    }
}
