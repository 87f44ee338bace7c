/*
 * Declares the publish-supply steps: opening a photo chooser for a slot, publishing a record, and
 * uploading its image paths before submission.
 */
package com.ch.ddczj.module.community.presenter;

import com.ch.ddczj.module.community.bean.SupplyAndDemand;

import java.util.List;

/**
 * 发布供需的接口回调
 *
 */

public interface SupplyDemandCallback {

    void showPhotoDialog(int position);

    void publishSupply(SupplyAndDemand supplyAndDemand);

    void uploadPictures(SupplyAndDemand supplyAndDemand, List<String> imagePaths);
}
