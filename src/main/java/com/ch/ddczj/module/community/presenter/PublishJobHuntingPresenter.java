/*
 * Backs the publish-job-hunting activity: publishJobHunting posts the record behind a waiting
 * dialog, while area loading, text editing and list picking are delegated to helper presenters.
 * Each helper is created on first use over the same activity and then reused. detachView therefore
 * detaches only the helpers that exist, before the base class detaches itself.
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
import com.ch.ddczj.module.common.presenter.PickerPresenter;
import com.ch.ddczj.module.common.presenter.PickerView;
import com.ch.ddczj.module.community.PublishJobHuntingActivity;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;

import java.util.List;

/**
 * 发布求职界面的调度器
 *
 */

public class PublishJobHuntingPresenter extends BasePresenter<PublishJobHuntingActivity>
        implements AreaCallback, EditorView, PickerView, JobHuntingCallback {

    /**
     * Created by whichever of the three area methods runs first; all three share this one
     * instance.
     */
    private AreaPresenter regionPicker;
    /**
     * Lazily created helper that showEditor delegates to.
     */
    private EditorPresenter timePicker;
    /**
     * Lazily created helper that showPicker delegates to.
     */
    private PickerPresenter selectorDialog;

    /**
     * The response string is ignored: success only calls showSuccess, and failure shows the
     * message as a notice. The dialog is hidden on both paths.
     */
    @Override
    public void publishJobHunting(JobHunting jobHunting) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().addJobHunting(jobHunting), new BaseSubscriber<String>() {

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
     * Creates the picker helper once, then forwards the target TextView, option list and initial
     * index unchanged.
     */
    @Override
    public void showPicker(Activity context, TextView textView, List<String> data, int initValue) {
        if (selectorDialog == null) {
            selectorDialog = new PickerPresenter(view);
        }
        selectorDialog.showPicker(context, textView, data, initValue);
    }

    /**
     * All three area methods share the same lazy creation, so any of them may be called first.
     */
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

    /**
     * numberKeyboard and positiveInt pass through unchanged to the editor helper.
     */
    @Override
    public void showEditor(Activity context, TextView textView, String title, String initValue,
                           boolean numberKeyboard, boolean positiveInt) {
        if (timePicker == null) {
            timePicker = new EditorPresenter(view);
        }
        timePicker.showEditor(context, textView, title, initValue, numberKeyboard, positiveInt);
    }

    /**
     * Detaches only the helpers that were created; one whose method was never called stays null
     * and is skipped.
     */
    @Override
    public void detachView() {
        if (regionPicker != null) regionPicker.detachView();
        if (timePicker != null) timePicker.detachView();
        if (selectorDialog != null) selectorDialog.detachView();
        super.detachView();
    }
}
