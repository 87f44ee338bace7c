/*
 * Drives the new-settlement form: area pickers through a lazily made AreaPresenter, a bottom sheet
 * that opens PhotoSelectActivity for a chosen picture slot, and submission. Submission shows a
 * loading message and uploads the six picture paths one at a time by chaining network callbacks.
 * Each returned path is written back into its slot on the SettledInfo, and only then is the form
 * sent with submitNewSettled. A failure at any step hides the loading message, shows the error and
 * ends the chain without saving. detachView closes the area picker and any open dialog.
 */
package com.ch.ddczj.module.warehouse.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.PhotoSelectActivity;
import com.ch.ddczj.module.common.presenter.AreaPresenter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.request.FileUploadRequest;
import com.ch.ddczj.module.warehouse.NewSettleActivity;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewSettlePresenter extends BasePresenter<NewSettleActivity> {

    /**
     * Created on first use by whichever of the three area methods runs first, so they may be
     * called in any order.
     */
    private AreaPresenter areaPicker;

    /**
     * Kept so detachView can dismiss it; each showPhotoDialog call replaces it with a new dialog.
     */
    private Dialog photoDialog;

    public void loadProvinces() {
        if (areaPicker == null) {
            areaPicker = new AreaPresenter(view);
        }
        areaPicker.loadProvinces();
    }

    public void selectProvince(Province province) {
        if (areaPicker == null) {
            areaPicker = new AreaPresenter(view);
        }
        areaPicker.loadCities(province);
    }

    public void selectCity(Province province, City city) {
        if (areaPicker == null) {
            areaPicker = new AreaPresenter(view);
        }
        areaPicker.loadCounties(province, city);
    }

    /**
     * position is the picture slot. It goes in the bundle to PhotoSelectActivity under request
     * code 5, with type 1 for the camera and type 2 for the album, and cropping off.
     */
    public void showPhotoDialog(int position) {
        Activity activity = view;
        photoDialog = DialogUtil.showBottomSheet(activity, R.layout.dialog_photo_picker, 0);
        photoDialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("isCrop", false);
                bundle.putInt("position", position);
                ActivityNavigator.getInstance().startActivityForResult(activity
                        , PhotoSelectActivity.class, bundle, 5, false);
                photoDialog.dismiss();
            }
        });
        photoDialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putBoolean("isCrop", false);
                bundle.putInt("position", position);
                ActivityNavigator.getInstance().startActivityForResult(activity
                        , PhotoSelectActivity.class, bundle, 5, false);
                photoDialog.dismiss();
            }
        });
        photoDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
    }

    public void submitSettle(SettledInfo settle) {
        view.showLoadingRes(R.string.waiting);
        // The fixed order pic1 to pic6 matters, because uploadPictures maps each result back by
        // how many entries remain. Empty paths stay in the list so these positions hold.
        List<String> pictures = new ArrayList<>();
        pictures.add(settle.getPic1());
        pictures.add(settle.getPic2());
        pictures.add(settle.getPic3());
        pictures.add(settle.getPic4());
        pictures.add(settle.getPic5());
        pictures.add(settle.getPic6());
        uploadPictures(settle, pictures);
    }

    // Uploads the local pictures one after another, then saves the settle info
    public void uploadPictures(final SettledInfo settle, final List<String> pictures) {
        // Consumes the list from the front, one picture per pass, and runs saveSettle once the
        // list is empty. Each upload's success callback calls back in, so only one upload runs at
        // a time.
        if (pictures.size() > 0) {
            String picture = pictures.remove(0);
            // Empty paths and paths starting with "/upload" are not sent. That slot keeps its
            // value and the next entry is taken.
            if (!TextUtils.isEmpty(picture) && !picture.startsWith("/upload")) {
                FileUploadRequest request = new FileUploadRequest(new File(picture), 1);

                subscribe(getApi().uploadFile(request), new BaseSubscriber() {

                    @Override
                    public void onSuccess(Object data, int errCode) {
                        onPictureUploaded((String) data, errCode);
                    }

                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        view.hideLoading();
                        view.showError(errMsg);
                    }

                    public void onPictureUploaded(String result, int errCode) {
                        // The size after removal gives the slot. With six entries, the first
                        // removal leaves 5, so its result goes to pic1; the last removal leaves 0
                        // and fills pic6.
                        switch (pictures.size()) {
                            case 0:
                                settle.setPic6(result);
                                break;
                            case 1:
                                settle.setPic5(result);
                                break;
                            case 2:
                                settle.setPic4(result);
                                break;
                            case 3:
                                settle.setPic3(result);
                                break;
                            case 4:
                                settle.setPic2(result);
                                break;
                            case 5:
                                settle.setPic1(result);
                                break;
                        }

                        uploadPictures(settle, pictures);
                    }
                });
            } else {
                uploadPictures(settle, pictures);
            }
        } else {
            saveSettle(settle);
        }
    }

    /**
     * Sends the settle info with the server paths now in its slots. On success it hides the
     * loading message and notifies the view through onSubmitSuccess.
     */
    private void saveSettle(SettledInfo settle) {
        subscribe(getApi().submitNewSettled(settle), new BaseSubscriber() {
            @Override
            public void onSuccess(Object data, int errCode) {
                onSaved((String) data, errCode);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                view.hideLoading();
                view.showError(errMsg);
            }

            public void onSaved(String result, int errCode) {
                view.hideLoading();
                view.onSubmitSuccess();
            }
        });
    }

    @Override
    public void detachView() {
        if (areaPicker != null) {
            areaPicker.detachView();
        }
        // Closes a photo sheet that is still open before the view detaches.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        super.detachView();
    }
}
