/*
 * Drives the settled submission screen: it lends the activity address, option and editor pickers,
 * shows a bottom sheet for taking or choosing a photo, and submits the form. Each helper presenter
 * is created on first use, kept for later calls and detached along with this presenter. Submitting
 * uploads the six picture paths one request after another, writes each returned server path into a
 * copy of the record, and only then sends that copy to the API. The first failure ends the chain
 * and shows an error.
 */
package com.ch.ddczj.module.settled.presenter;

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
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.request.FileUploadRequest;
import com.ch.ddczj.module.settled.SettledSubmitActivity;
import com.ch.ddczj.module.settled.bean.MySettled;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettledSubmitPresenter extends BasePresenter<SettledSubmitActivity> implements AreaCallback,
        EditorView, PickerView, SettledSubmitter {

    /**
     * Kept so the click handlers can dismiss it and detachView can close it if it is still
     * showing; each call to showPhotoPicker replaces it.
     */
    private Dialog photoDialog;
    /**
     * Created by whichever of the three area loads runs first, then reused, so all of them share
     * one presenter with the activity as its view.
     */
    private AreaPresenter addressPicker;
    /**
     * Holds the editor presenter behind showEditor, created on the first call and reused
     * afterwards.
     */
    private EditorPresenter datePicker;
    private PickerPresenter optionPicker;

    @Override
    public void loadProvinces() {
        if (addressPicker == null) {
            addressPicker = new AreaPresenter(view);
        }
        addressPicker.loadProvinces();
    }

    @Override
    public void loadCities(Province province) {
        if (addressPicker == null) {
            addressPicker = new AreaPresenter(view);
        }
        addressPicker.loadCities(province);
    }

    @Override
    public void loadCounties(Province province, City city) {
        if (addressPicker == null) {
            addressPicker = new AreaPresenter(view);
        }
        addressPicker.loadCounties(province, city);
    }

    @Override
    public void showPicker(Activity activity, TextView booster, List<String> options, int selectedKey) {
        if (optionPicker == null) {
            optionPicker = new PickerPresenter(view);
        }
        optionPicker.showPicker(activity, booster, options, selectedKey);
    }

    @Override
    public void showEditor(Activity activity, TextView booster, String title,
                           String hintContent, boolean inputable, boolean numberable) {
        if (datePicker == null) {
            datePicker = new EditorPresenter(view);
        }
        datePicker.showEditor(activity, booster, title, hintContent, inputable, numberable);
    }

    @Override
    public void showPhotoPicker(final int channelType, final int position) {
        // Captured because inside the click listeners the name view refers to the clicked View
        // parameter, not the activity.
        final Activity activity = view;
        photoDialog = DialogUtil.showBottomSheet(view, R.layout.dialog_photo_picker, 0);
        photoDialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Both rows start the same activity with request code 5 and differ only in type, 1
                // from the camera row and 2 from the album row; channelType and position go along
                // in the bundle unchanged.
                bundle.putInt("type", 1);
                bundle.putBoolean("isCrop", false);
                bundle.putInt("channelType", channelType);
                bundle.putInt("position", position);
                ActivityNavigator.getInstance().startActivityForResult(activity, PhotoSelectActivity.class, bundle, 5, false);
                photoDialog.dismiss();
            }
        });

        photoDialog.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putBoolean("isCrop", false);
                bundle.putInt("channelType", channelType);
                bundle.putInt("position", position);
                ActivityNavigator.getInstance().startActivityForResult(activity, PhotoSelectActivity.class, bundle, 5, false);
                photoDialog.dismiss();
            }
        });

        photoDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.dismiss();
            }
        });
    }

    @Override
    public void submitSettled(MySettled mySettled) {
        // The indicator stays up across every upload and the final save; only a failure or the
        // save's success hides it.
        view.showLoadingRes(R.string.waiting);
        // All six slots are queued in slot order into a fresh mutable list, because uploadPictures
        // removes items from its front.
        List<String> pictures = new ArrayList<>();
        pictures.add(mySettled.getPic1());
        pictures.add(mySettled.getPic2());
        pictures.add(mySettled.getPic3());
        pictures.add(mySettled.getPic4());
        pictures.add(mySettled.getPic5());
        pictures.add(mySettled.getPic6());
        uploadPictures(mySettled.copy(), pictures);
    }

    // Uploads the pictures one at a time, filling the first empty picture slot of the copy,
    // and saves the settled info once none are left.
    @Override
    public void uploadPictures(final MySettled copy, final List<String> pictures) {
        // Recursion ends here: each successful upload calls back with one fewer path, so six
        // pictures mean six uploads and then one save.
        if (pictures.size() > 0) {
            // remove(0) both takes the next path and shrinks the shared list, which is how later
            // calls know how many remain.
            final String picture = pictures.remove(0);
            FileUploadRequest request = new FileUploadRequest(new File(picture), 1);
            subscribe(getApi().uploadFile(request), new BaseSubscriber<String>() {
                @Override
                public void onFailure(String error, int code) {
                    // A failed upload stops the chain: no later pictures are sent and saveSettled
                    // is never reached.
                    view.hideLoading();
                    view.showSubmitError(error);
                }

                @Override
                public void onSuccess(String path, int code) {
                    if (TextUtils.isEmpty(copy.getPic1())) {
                        copy.setPic1(path);
                    } else if (TextUtils.isEmpty(copy.getPic2())) {
                        copy.setPic2(path);
                    } else if (TextUtils.isEmpty(copy.getPic3())) {
                        copy.setPic3(path);
                    } else if (TextUtils.isEmpty(copy.getPic4())) {
                        copy.setPic4(path);
                    } else if (TextUtils.isEmpty(copy.getPic5())) {
                        copy.setPic5(path);
                    } else if (TextUtils.isEmpty(copy.getPic6())) {
                        copy.setPic6(path);
                    }
                    // The next upload starts only after this one succeeds, so the requests stay
                    // strictly sequential.
                    uploadPictures(copy, pictures);
                }
            });
        } else {
            saveSettled(copy);
        }
    }

    /**
     * Sends the filled copy once all uploads are done; its success is the only path that reports
     * completion to the activity.
     */
    private void saveSettled(MySettled copy) {
        subscribe(getApi().submitSettled(copy), new BaseSubscriber<String>() {
            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.showSubmitError(error);
            }

            @Override
            public void onSuccess(String status, int code) {
                view.hideLoading();
                view.onSubmitSuccess();
            }
        });
    }

    @Override
    public void detachView() {
        // Helpers that were never used are still null, hence the check before detaching each one.
        if (addressPicker != null) {
            addressPicker.detachView();
        }
        if (datePicker != null) {
            datePicker.detachView();
        }
        if (optionPicker != null) {
            optionPicker.detachView();
        }
        // The reference is cleared only while the dialog is showing; a sheet that was already
        // dismissed keeps its reference until the next showPhotoPicker replaces it.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
            photoDialog = null;
        }
        super.detachView();
    }
}
