/*
 * Backs the publish-supply activity: publishSupply collects up to three picture paths, uploads
 * them one at a time, writes each returned value into the record and only then submits it. Uploads
 * are chained through callbacks: each success triggers the next uploadPictures call until the path
 * list is empty, and then submitSupply posts the record. A failed upload ends the chain without
 * submitting. One waiting dialog stays up across all uploads and the final submit, and is hidden
 * on the first failure or at final success. Area, editor and picker helpers are created on first
 * use, and showPhotoDialog opens a bottom sheet that launches photo selection.
 */
package com.ch.ddczj.module.community.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.PhotoSelectActivity;
import com.ch.ddczj.module.common.presenter.AreaCallback;
import com.ch.ddczj.module.common.presenter.AreaPresenter;
import com.ch.ddczj.module.common.presenter.EditorPresenter;
import com.ch.ddczj.module.common.presenter.EditorView;
import com.ch.ddczj.module.common.presenter.PickerPresenter;
import com.ch.ddczj.module.common.presenter.PickerView;
import com.ch.ddczj.module.community.PublishSupplyActivity;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.request.FileUploadRequest;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布供需的调度器
 *
 */

public class PublishSupplyPresenter extends BasePresenter<PublishSupplyActivity>
        implements AreaCallback, EditorView, PickerView, SupplyDemandCallback {

    /**
     * Lazily created helper; like the other two below, detachView detaches it only if it exists.
     */
    private AreaPresenter regionPicker;
    private EditorPresenter timePicker;
    private PickerPresenter selectorDialog;
    /**
     * Last bottom sheet opened by showPhotoDialog; each call replaces it, and detachView dismisses
     * it if it is still showing.
     */
    private Dialog photoDialog;

    @Override
    public void loadProvinces() {
        if (regionPicker == null) {
            regionPicker = new AreaPresenter(view);
        }
        regionPicker.loadProvinces();
    }

    @Override
    public void loadCities(Province province) {
        if (regionPicker == null) {
            regionPicker = new AreaPresenter(view);
        }
        regionPicker.loadCities(province);
    }

    @Override
    public void loadCounties(Province province, City city) {
        if (regionPicker == null) {
            regionPicker = new AreaPresenter(view);
        }
        regionPicker.loadCounties(province, city);
    }

    @Override
    public void showEditor(Activity context, TextView textView, String title, String initValue,
                           boolean numberKeyboard, boolean positiveInt) {
        if (timePicker == null) {
            timePicker = new EditorPresenter(view);
        }
        timePicker.showEditor(context, textView, title, initValue, numberKeyboard, positiveInt);
    }

    @Override
    public void showPicker(Activity context, TextView textView, List<String> data, int initValue) {
        if (selectorDialog == null) {
            selectorDialog = new PickerPresenter(view);
        }
        selectorDialog.showPicker(context, textView, data, initValue);
    }

    /**
     * Opens the waiting dialog once for the whole flow; neither uploadPictures nor submitSupply
     * shows it again.
     */
    @Override
    public void publishSupply(SupplyAndDemand supplyAndDemand) {
        view.showLoadingRes(R.string.waiting);
        // 检查图片，有图片时先上传图片
        List<String> images = new ArrayList<>();
        // Empty slots are skipped and order is kept: with pic1 and pic3 set and pic2 empty, the
        // list is [pic1, pic3] and two uploads run.
        if (!TextUtils.isEmpty(supplyAndDemand.getPic1())) {
            images.add(supplyAndDemand.getPic1());
        }
        if (!TextUtils.isEmpty(supplyAndDemand.getPic2())) {
            images.add(supplyAndDemand.getPic2());
        }
        if (!TextUtils.isEmpty(supplyAndDemand.getPic3())) {
            images.add(supplyAndDemand.getPic3());
        }

        if (images.size() > 0) {
            // The upload chain works on the object returned by copy() and on this freshly built
            // list, which uploadPictures consumes by removing entries.
            uploadPictures(supplyAndDemand.copy(), images);
        } else {
            // With no pictures, the record is submitted at once and the upload step is skipped.
            submitSupply(supplyAndDemand);
        }
    }


    /**
     * Final step of both paths; it hides the waiting dialog on either outcome and ignores the
     * returned string.
     */
    private void submitSupply(SupplyAndDemand supplyAndDemand) {
        subscribe(getApi().addSupplyAndDemand(supplyAndDemand), new BaseSubscriber<String>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showNotice(msg);
            }

            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                view.showSuccess();
            }
        });
    }

    /**
     * Camera and album both start PhotoSelectActivity for a result with request code 5, isCrop
     * false and the given position in the bundle; they differ only in type, 1 or 2. Each choice
     * dismisses the sheet after starting.
     */
    @Override
    public void showPhotoDialog(final int position) {
        // The view is the activity itself, so it hosts the sheet and launches the result request.
        final Activity activity = view;
        photoDialog = DialogUtil.showBottomSheet(activity, R.layout.dialog_photo_picker, 0);

        photoDialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);// 相机的type为1
                bundle.putBoolean("isCrop", false);// 不剪切
                bundle.putInt("position", position);
                ActivityNavigator.getInstance().startActivityForResult(activity,
                        PhotoSelectActivity.class, bundle, 5, false);
                photoDialog.dismiss();
            }
        });

        photoDialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);// 相册的type为2
                bundle.putBoolean("isCrop", false);// 不剪切
                bundle.putInt("position", position);
                ActivityNavigator.getInstance().startActivityForResult(activity,
                        PhotoSelectActivity.class, bundle, 5, false);
                photoDialog.dismiss();
            }
        });

        // Cancel only dismisses the sheet; nothing is launched.
        photoDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    /**
     * Recursive step: it removes the head of paths, uploads it and, on success, recurses with the
     * shorter list. With paths [a, b] it uploads a, then b, then calls submitSupply. The list is
     * changed in place, so callers pass a list they own.
     */
    @Override
    public void uploadPictures(final SupplyAndDemand supplyAndDemand, final List<String> paths) {
        if (paths.size() > 0) {
            final String path = paths.remove(0);
            subscribe(getApi().uploadFile(new FileUploadRequest(new File(path), 1)), new BaseSubscriber<String>() {
                // A failed upload stops here: the remaining paths stay unsent and the record is
                // not submitted.
                @Override
                public void onFailure(String msg, int code) {
                    view.hideLoading();
                    view.showNotice(msg);
                }

                @Override
                public void onSuccess(String data, int code) {
                    // The returned value fills the first empty slot among pic1, pic2 and pic3 on
                    // the object passed in; if all three are already set, it is dropped and the
                    // chain continues.
                    if (TextUtils.isEmpty(supplyAndDemand.getPic1())) {
                        supplyAndDemand.setPic1(data);
                    } else if (TextUtils.isEmpty(supplyAndDemand.getPic2())) {
                        supplyAndDemand.setPic2(data);
                    } else if (TextUtils.isEmpty(supplyAndDemand.getPic3())) {
                        supplyAndDemand.setPic3(data);
                    }

                    uploadPictures(supplyAndDemand, paths);
                }
            });
        } else {
            // An empty list ends the chain and submits the record.
            submitSupply(supplyAndDemand);
        }
    }

    /**
     * The photo sheet is dismissed and its reference cleared only while it is showing; a sheet
     * that is already closed keeps its reference.
     */
    @Override
    public void detachView() {
        if (regionPicker != null) regionPicker.detachView();
        if (timePicker != null) timePicker.detachView();
        if (selectorDialog != null) selectorDialog.detachView();
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        super.detachView();
    }
}
