/*
 * Declares picking a photo for a channel slot, submitting a settled record and uploading its
 * pictures.
 */
package com.ch.ddczj.module.settled.presenter;

import com.ch.ddczj.module.settled.bean.MySettled;

import java.util.List;

public interface SettledSubmitter {

    void showPhotoPicker(int channelType, int position);

    void submitSettled(MySettled mySettled);

    void uploadPictures(MySettled mySettled, List<String> pictures);
}
