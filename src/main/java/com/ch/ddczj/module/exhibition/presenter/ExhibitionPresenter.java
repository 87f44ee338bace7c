/*
 * Drives the exhibition ticket screen: it fetches and books tickets through the API itself and
 * hands login, SMS codes, registration, mobile checks and region lookups to other presenters. Each
 * helper is created on first use, bound to the same view cast to the interface that helper
 * expects, and kept in a field so later calls reuse it. Both API calls show a waiting indicator
 * first and hide it on success and on failure before reporting to the view. detachView detaches
 * whichever helpers were created before detaching this presenter.
 */
package com.ch.ddczj.module.exhibition.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.account.presenter.LoginPresenter;
import com.ch.ddczj.module.account.presenter.RegisterPresenter;
import com.ch.ddczj.module.account.presenter.VerifySmsPresenter;
import com.ch.ddczj.module.account.view.AccountBaseView;
import com.ch.ddczj.module.account.view.ForgetPasswordView;
import com.ch.ddczj.module.common.presenter.AreaPresenter;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.exhibition.view.ExhibitionView;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;

public class ExhibitionPresenter extends BasePresenter<ExhibitionView> {
    /**
     * Helper presenters stay null until a method needs them; registerPresenter is shared by
     * sendVerifyCode and register, and regionPresenter by the three region loaders.
     */
    LoginPresenter loginPresenter;
    RegisterPresenter registerPresenter;
    VerifySmsPresenter bindPresenter;
    AreaPresenter regionPresenter;

    public ExhibitionPresenter(ExhibitionView view) {
        super(view);
    }

    public void bindPhone(String mobile) {
        if (bindPresenter == null) {
            // The view must also implement AccountBaseView, or this cast throws
            // ClassCastException; login and the region loaders have the same rule for
            // ForgetPasswordView and AreaView.
            bindPresenter = new VerifySmsPresenter((AccountBaseView) view);
        }
        bindPresenter.checkMobileExists(mobile);
    }

    public void loadTicket(String mobile) {
        view.showLoadingRes(R.string.waiting);
        // A null mobile falls back to the logged-in user's mobile from the shared app config.
        subscribe(getApi().getExhibitionTicketInfo(mobile == null ? Constants.AppConfig.userInfo.getMobile() : mobile), new BaseSubscriber<ExhibitionTicket>() {
            @Override
            public void onSuccess(ExhibitionTicket ticket, int code) {
                view.hideLoading();
                view.showTicket(ticket);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showLoadError(message);
            }
        });
    }

    public void bookTicket(String name, Integer num, String mobile) {
        view.showLoadingRes(R.string.waiting);
        // Name, count and mobile reach the API as given; the result goes to showBookedTicket and
        // errors go to showBookError, separate from the loadTicket callbacks.
        subscribe(getApi().getHomeExhibitionTicket(name, num, mobile), new BaseSubscriber<ExhibitionTicket>() {
            @Override
            public void onSuccess(ExhibitionTicket ticket, int code) {
                view.hideLoading();
                view.showBookedTicket(ticket);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showBookError(message);
            }
        });
    }

    public void login(String mobile, String password) {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter((ForgetPasswordView) view);
        }
        loginPresenter.login(mobile, password);
    }

    public void sendVerifyCode(String mobile) {
        if (registerPresenter == null) {
            registerPresenter = new RegisterPresenter((AccountBaseView) view);
        }
        registerPresenter.sendSmsCode(mobile);
    }

    public void register(String mobile, String password, String verifyCode) {
        if (registerPresenter == null) {
            registerPresenter = new RegisterPresenter((AccountBaseView) view);
        }
        registerPresenter.register(mobile, password, verifyCode);
    }

    public void loadProvinces() {
        if (regionPresenter == null) {
            regionPresenter = new AreaPresenter((AreaView) view);
        }
        regionPresenter.loadProvinces();
    }

    public void loadCities(Province province) {
        if (regionPresenter == null) {
            regionPresenter = new AreaPresenter((AreaView) view);
        }
        regionPresenter.loadCities(province);
    }

    public void loadDistricts(Province province, City city) {
        if (regionPresenter == null) {
            regionPresenter = new AreaPresenter((AreaView) view);
        }
        // The district request is served by AreaPresenter.loadCounties.
        regionPresenter.loadCounties(province, city);
    }

    @Override
    public void detachView() {
        // Only helpers that were actually created are detached, and super.detachView runs after
        // all of them.
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
        if (registerPresenter != null) {
            registerPresenter.detachView();
        }
        if (bindPresenter != null) {
            bindPresenter.detachView();
        }
        if (regionPresenter != null) {
            regionPresenter.detachView();
        }
        super.detachView();
    }
}
