/*
 * Backs the publish-job-offer activity: publishJobOffer posts the record behind a waiting dialog.
 * Area loading and text editing are delegated to two helper presenters created on first use over
 * the same activity. There is no list picker here, so detachView releases at most these two
 * helpers before the base class.
 */
package com.ch.ddczj.module.community.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.AreaCallback;
import com.ch.ddczj.module.common.presenter.AreaPresenter;
import com.ch.ddczj.module.common.presenter.EditorPresenter;
import com.ch.ddczj.module.common.presenter.EditorView;
import com.ch.ddczj.module.community.PublishJobOfferActivity;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;

/**
 * 发布招聘界面的调度器
 *
 */

public class PublishJobOfferPresenter extends BasePresenter<PublishJobOfferActivity>
        implements AreaCallback, EditorView, JobOfferCallback {

    /**
     * Shared by the three area methods; whichever runs first creates it.
     */
    private AreaPresenter regionPicker;
    /**
     * Lazily created helper behind showEditor.
     */
    private EditorPresenter timePicker;

    /**
     * Shows the waiting dialog, posts the offer, and hides the dialog on either outcome; the
     * returned string is not used, and success just triggers showSuccess.
     */
    @Override
    public void publishJobOffer(JobOffer offer) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().addJobOffer(offer), new BaseSubscriber<String>() {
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

    @Override
    public void loadProvinces() {
        if (regionPicker == null) {
            regionPicker = new AreaPresenter(view);
        }
        regionPicker.loadProvinces();
    }

    /**
     * Reuses the same helper as loadProvinces, so province, city and county loading all go through
     * one instance.
     */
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

    /**
     * The null checks cover helpers that were never created because their methods were not called.
     */
    @Override
    public void detachView() {
        if (regionPicker != null) regionPicker.detachView();
        if (timePicker != null) timePicker.detachView();
        super.detachView();
    }

}
