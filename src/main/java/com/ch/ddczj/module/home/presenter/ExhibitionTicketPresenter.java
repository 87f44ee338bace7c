/*
 * Submits an exhibition ticket request behind a waiting dialog and reports success or the error
 * message to the ticket screen. The response string itself is not used.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.ExhibitionTicketActivity;

public class ExhibitionTicketPresenter extends BasePresenter<ExhibitionTicketActivity> implements ExhibitionTicketContract {


    @Override
    public void buyTicket(long id,String name, String mobile) {
        view.showLoadingRes(R.string.waiting);
        // The API takes mobile before name, the reverse of buyTicket's parameter order.
        subscribe(getApi().getExhibitionTicket(id,mobile,name), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String item, int code) {
                view.hideLoading();
                view.showActionSuccess();
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.hideLoading();
                view.showActionError(errMsg);
            }
        });
    }
}
