/*
 * Loads one exhibition's detail by id behind a waiting dialog. It then hides the dialog and passes
 * either the exhibition or the error message to the detail screen.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.ExhibitionDetailsActivity;
import com.ch.ddczj.module.home.bean.Exhibition;

public class ExhibitionDetailsPresenter extends BasePresenter<ExhibitionDetailsActivity> implements ExhibitionDetailsContract  {


    @Override
    public void loadExhibitionDetails(long id) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getExhibitionDetail(id), new BaseSubscriber<Exhibition>() {
            @Override
            public void onSuccess(Exhibition item, int code) {
                // hideLoading runs first on both paths, so the dialog is gone before the content
                // or the error appears.
                view.hideLoading();
                view.showExhibition(item);
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.hideLoading();
                view.showExhibitionError(errMsg);
            }
        });
    }
}
