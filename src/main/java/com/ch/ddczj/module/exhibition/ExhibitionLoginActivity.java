/*
 * A signup screen that logs in with a phone number and password, then fetches or books an
 * exhibition ticket. Tapping tv_get validates the input and calls login. onLoginSuccess then calls
 * loadTicket(null). showTicket either books a new ticket, using the name, the chosen city id and
 * the brand, or shows the returned ticket. showBookedTicket opens a web page and posts
 * ExhibitionTicketEvent, and the subscriber of that event closes this activity. The region picker
 * is a two-level province/city wheel dialog. Its lists are disabled while the presenter loads
 * data, and they are enabled again when a result or an error comes back.
 */
package com.ch.ddczj.module.exhibition;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.account.view.AccountBaseView;
import com.ch.ddczj.module.account.view.BindPhoneView;
import com.ch.ddczj.module.account.view.ForgetPasswordView;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.exhibition.presenter.ExhibitionPresenter;
import com.ch.ddczj.module.exhibition.view.ExhibitionView;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicketEvent;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitionLoginActivity extends BasePresenterActivity
        implements ForgetPasswordView, BindPhoneView
        , AccountBaseView, AreaView, ExhibitionView {
    /**
     * Created anew on every area click and null until then. For this reason each presenter
     * callback checks it before touching the dialog.
     */
    WheelChooserDialog addressPicker;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    /**
     * The last city confirmed in the picker, or null if none was confirmed. Only its cid is sent
     * when booking.
     */
    City city;
    /**
     * Read from the intent and false when absent. When true, it hides the name, area and brand
     * rows and skips the name check.
     */
    boolean hasTicket;

    @Override
    public BasePresenter createPresenter() {
        return createExhibitionPresenter();
    }

    /**
     * Public factory kept separate from createPresenter, which only delegates to it.
     */
    public ExhibitionPresenter createExhibitionPresenter() {
        return new ExhibitionPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText("报名领取");
        //密码框输入类型过滤
        InputFilter emojiFilter = new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_EMOJI);
        InputFilter chinaFilter = new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_CHINESE);
        mEtPassword.setFilters(new InputFilter[]{emojiFilter, chinaFilter});
        // The phone comes only from the intent and is shown in a TextView. That displayed text is
        // what login sends.
        mTvPhone.setText(getIntent().getStringExtra("phone"));
        hasTicket = getIntent().getBooleanExtra("hasTicket", false);
        ((View) mEtName.getParent()).setVisibility(hasTicket ? View.GONE : View.VISIBLE);
        try {
            // Both times are parsed in the device's default time zone. While the current time lies
            // inside this closed window, the area and brand rows are hidden even without a ticket.
            long s0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2018-10-26 08:30:00").getTime();
            long s1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2018-10-26 11:30:00").getTime();
            long s = System.currentTimeMillis();
            ((View) mTvArea.getParent()).setVisibility(hasTicket || (s >= s0 && s <= s1) ? View.GONE : View.VISIBLE);
            ((View) mEtBrand.getParent()).setVisibility(hasTicket || (s >= s0 && s <= s1) ? View.GONE : View.VISIBLE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Touching empty space hides the keyboard. Returning false leaves the touch unconsumed, so
        // child views still get it.
        findViewById(R.id.ll_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                UserInputUtil.hideKeyboard(ExhibitionLoginActivity.this);
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exhibition_login;
    }

    @OnClick({R.id.rl_area, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_area:
                showDistrictPicker();
                break;
            case R.id.tv_get:
                String phone = mTvPhone.getText().toString().trim();
                String psw = mEtPassword.getText().toString().trim();
                // Checks run in this order: the password is always required, and the name is
                // required only when there is no ticket. The phone is not checked, and the area
                // and brand are optional.
                if (TextUtils.isEmpty(psw)) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "请输入您的登录密码");
                    return;
                }
                if (!hasTicket && TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "请输入您的姓名");
                    return;
                }
                ((ExhibitionPresenter) getPresenter()).login(phone, psw);
                break;
        }
    }

    /**
     * Builds a fresh dialog but does not show it yet. The dialog appears only in showProvinceList,
     * after the provinces have loaded.
     */
    private void showDistrictPicker() {
        addressPicker = new WheelChooserDialog(this,
                R.string.mine_info_address_edit_district_hint,
                new WheelChooserDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(final WheelChooserDialog dialog) {
                        // This field is assigned only after the null check, so confirming without a
                        // city keeps the previous choice.
                        City picked = (City) dialog.getTag();
                        if (picked != null) {
                            city = picked;
                            mTvArea.setText(dialog.getSelectText());
                            addressPicker.dismiss();
                        } else {
                            ToastUtil.showToast(ToastUtil.Result.ERROR,
                                    R.string.community_publish_supply_demand_district_error);
                        }
                    }
                });
        // Keeps the lists locked until the province data arrives.
        addressPicker.setListsEnabled(false);
        ((ExhibitionPresenter) getPresenter()).loadProvinces();
    }

    /**
     * Fills the first wheel with province names, unlocks it, and then shows the dialog. If
     * addressPicker is null, the result is dropped.
     */
    @Override
    public void showProvinceList(final List<Province> provinces) {
        if (addressPicker != null) {
            final WheelChooserAdapter<Province> adapter = new WheelChooserAdapter<Province>(this, provinces) {
                @Override
                public void bindItem(WheelItemHolder holder, Province item) {
                    holder.setTitle(item.getProvince());
                }
            };
            addressPicker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // On a province tap, the lists are locked, the tag is cleared and the second
                    // wheel is emptied before cities load. So if the user picks a province and
                    // confirms right away, the tag is null and the error toast appears instead of
                    // saving a city.
                    addressPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    addressPicker.setSelectText(provinces.get(position).getProvince());
                    addressPicker.setTag(null);
                    addressPicker.setSecondList(null, null);
                    ((ExhibitionPresenter) getPresenter()).loadCities(provinces.get(position));
                }
            });
            addressPicker.setListsEnabled(true);
            addressPicker.show();
        }
    }

    /**
     * Unlocks the lists after a failed load. The dialog is still not shown, because only
     * showProvinceList calls show().
     */
    @Override
    public void showProvinceError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    /**
     * The province is captured so that the city tap can build the combined label.
     */
    @Override
    public void showCityList(final Province province, final List<City> cityList) {
        if (addressPicker != null) {
            final WheelChooserAdapter<City> adapter = new WheelChooserAdapter<City>(this, cityList) {
                @Override
                public void bindItem(WheelItemHolder holder, City item) {
                    holder.setTitle(item.getCity());
                }
            };
            addressPicker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedPosition(position);
                    City city = cityList.get(position);
                    // The label is formatted from a string resource with the province name first
                    // and the city name second.
                    addressPicker.setSelectText(String.format(getString(R.string.community_publish_supply_demand_area_content), province.getProvince(), city.getCity()));
                    // The selected City is stored as the dialog tag, which is where the confirm
                    // listener reads it from.
                    addressPicker.setTag(city);
                }
            });
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyList(Province province, City city, List<County> countyList) {

    }

    @Override
    public void showCityError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        // Like showProvinceError, this unlocks the picker after a failed load.
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    /**
     * A null ticket means none exists yet, so one is booked. The city id is null when no city was
     * confirmed, and the brand is null when the trimmed text is empty. For example, a brand of "
     * " trims to "" and is sent as null.
     */
    @Override
    public void showTicket(ExhibitionTicket booked) {
        if (booked == null) {
            String brand = mEtBrand.getText().toString().trim();
            ((ExhibitionPresenter) getPresenter()).bookTicket(mEtName.getText().toString().trim(),
                    city == null ? null : city.getCid(),
                    brand.isEmpty() ? null : brand);
        } else {
            showBookedTicket(booked);
        }
    }

    @Override
    public void showResult(String title, String message) {

    }

    @Override
    public void setButtonEnabled(String text, boolean enabled) {

    }

    @Override
    public void showLoadError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showBookedTicket(ExhibitionTicket ticket) {
        // Extras for WebActivity: a fixed title, type "url", sharing turned on, a share link and
        // the page to load.
        final Bundle bundle = new Bundle();
        bundle.putString("title", "领取成功");
        bundle.putString("type", "url");
        bundle.putBoolean("share", true);
        try {
            // The name is URL-encoded twice in UTF-8, and each pass turns + into %20. For example,
            // "A B" becomes "A%20B" after the first pass. The second pass encodes the % as %25,
            // giving "A%2520B".
            String encodedName = URLEncoder.encode(ticket.getName(), "utf-8").replaceAll("\\+", "%20");
            String shareBody = URLEncoder.encode(encodedName, "utf-8").replaceAll("\\+", "%20");
            String shareUrl = "https://www.app.example/weixin/share/ticket/2019tianjin/tickettianjin.html";
            bundle.putString("shareUrl", String.format(shareUrl, shareBody, ticket.getMobile(), ticket.getTicketno(), ticket.getUsed()));
            // Fills in the mobile as %1$s and the used value as %2$d. %d needs an integral
            // argument, otherwise String.format throws IllegalFormatConversionException.
            String originUrl = "https://www.app.example/weixin/app/ticket/2019tianjin/tickettianjin.html?mobile=%1$s&get=%2$d";
            bundle.putString("data", String.format(originUrl, ticket.getMobile(), ticket.getUsed()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ActivityNavigator.getInstance().startActivity(this, WebActivity.class, bundle, true);
        // The event is posted after navigation starts. The MAIN-thread subscriber below then
        // finishes this screen.
        EventBus.getDefault().post(new ExhibitionTicketEvent());
    }

    @Override
    public void showBookError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showTitle(String message) {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void onSmsCodeSendFailed(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showToast(String message) {
        // Every message sent through this callback is shown in the error toast style.
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showCountyError(String message) {

    }

    @Override
    public void onRegisterSuccess() {

    }

    /**
     * Passing null to loadTicket leads to showTicket, which books a ticket or displays one.
     */
    @Override
    public void onLoginSuccess() {
        ((ExhibitionPresenter) getPresenter()).loadTicket(null);
    }

    /**
     * Runs on the main thread, so calling finish() from here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExhibitionTicketEvent(ExhibitionTicketEvent event) {
        finish();
    }

    @Override
    public void onSmsCodeSent() {

    }

    /**
     * Dismisses any open picker before super.onDestroy, so the dialog's window does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        if (addressPicker != null) {
            addressPicker.dismiss();
        }
        super.onDestroy();
    }
}
