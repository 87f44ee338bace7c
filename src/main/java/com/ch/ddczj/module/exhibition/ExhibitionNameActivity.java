/*
 * Collects a visitor's name, an optional brand and an optional city, then books an exhibition
 * ticket through ExhibitionPresenter and opens a web page for the booked ticket. The region choice
 * is a two-step dialog. showDistrictPicker creates the dialog and asks the presenter for
 * provinces. showProvinceList fills the first wheel, and a province click asks for that province's
 * cities. showCityList fills the second wheel and stores the chosen City as the dialog's tag. The
 * dialog's lists are disabled during each load and re-enabled by the list callbacks or the error
 * callbacks. selectedCity is shared between the confirm listener and the submit click, and carries
 * the choice into bookTicket; a successful booking posts ExhibitionTicketEvent, which finishes
 * this screen.
 */
package com.ch.ddczj.module.exhibition;

import android.os.Bundle;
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

/**
 * The region callbacks from AreaView and the ticket callbacks from ExhibitionView all come from
 * the one ExhibitionPresenter, so each getPresenter() result is cast to that type.
 */
public class ExhibitionNameActivity extends BasePresenterActivity implements AreaView,ExhibitionView {

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_brand)
    EditText mEtBrand;

    @BindView(R.id.tv_area)
    TextView mTvArea;

    /**
     * Stays null until the area row is first clicked, and is replaced by a new dialog on every
     * later click; every presenter callback checks it for null before touching it.
     */
    WheelChooserDialog districtPicker;
    /**
     * Set only by the confirm listener, and sent as the area id when booking; null means no area,
     * and confirming with only a province selected resets it to null.
     */
    City selectedCity;

    /**
     * createPresenter delegates here, and this concrete type is what makes the ExhibitionPresenter
     * casts below succeed.
     */
    public ExhibitionPresenter newPresenter() {
        return new ExhibitionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exhibition_name;
    }

    @Override
    public void initViews() {

        setTitleText("报名领取");

        // Returning false hides the keyboard without consuming the touch, so the touch still
        // reaches the views below.
        findViewById(R.id.ll_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UserInputUtil.hideKeyboard(ExhibitionNameActivity.this);
                return false;
            }
        });

        // The area and brand rows are hidden during this fixed time window
        try {
            // Both bounds are parsed in the device's default time zone. If parsing throws, the
            // catch leaves both rows at their layout visibility. The parent views are hidden so
            // that each row's label and field disappear together.
            long beginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2018-10-26 08:30:00").getTime();
            long endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2018-10-26 11:30:00").getTime();
            long timestamp = System.currentTimeMillis();
            ((View)mTvArea.getParent()).setVisibility(timestamp >= beginTime && timestamp <= endTime ? View.GONE : View.VISIBLE);
            ((View)mEtBrand.getParent()).setVisibility(timestamp >= beginTime && timestamp <= endTime ? View.GONE : View.VISIBLE);
        }catch (ParseException e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showTicket(ExhibitionTicket ticket) {

    }

    /**
     * Builds the WebActivity extras: a title, the "url" type, sharing turned on, a share link and
     * a data link carrying the ticket's mobile number and used value. It then opens that page and
     * tells the ticket screens to close.
     */
    @Override
    public void showBookedTicket(ExhibitionTicket ticket) {

            Bundle extras = new Bundle();
            extras.putString("title", "领取成功");
            extras.putString("type", "url");
            extras.putBoolean("share", true);
            try {
                // URLEncoder does form encoding and turns spaces into '+', so they are rewritten
                // as %20; for example "A B" becomes "A+B" and then "A%20B".
                String name = URLEncoder.encode(ticket.getName(), "utf-8").replaceAll("\\+", "%20");

                String shareUrl = String.format("https://www.ticket-share.example/weixin/share/ticket/2019tianjin/tickettianjin.html",
                        URLEncoder.encode(name, "utf-8").replaceAll("\\+", "%20"),ticket.getMobile(),ticket.getTicketno(),ticket.getUsed());
                extras.putString("shareUrl", shareUrl);

                String data = String.format("https://www.ticket-share.example/weixin/app/ticket/2019tianjin/tickettianjin.html?mobile=%1$s&get=%2$d",
                        ticket.getMobile(),ticket.getUsed());
                extras.putString("data", data);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ActivityNavigator.getInstance().startActivity(this, WebActivity.class, extras, true);
            // Posted after the page starts, so that subscribers such as onExhibitionTicketEvent
            // here and in ExhibitionPhoneActivity finish and leave the web page on top.
            EventBus.getDefault().post(new ExhibitionTicketEvent());
    }

    @Override
    public void showBookError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,msg);
    }

    /**
     * For the submit button, the name is required. A blank brand is sent as null, and the area is
     * null unless a city was confirmed.
     */
    @OnClick({R.id.rl_area, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_area:
                showDistrictPicker();
                break;
            case R.id.tv_get:
                String name = mEtName.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    ToastUtil.showToast(ToastUtil.Result.ERROR,"请输入您的姓名");
                    return;
                }
                String brand = mEtBrand.getText().toString().trim();
                ((ExhibitionPresenter) getPresenter()).bookTicket(name,selectedCity == null ? null : Integer.valueOf(selectedCity.getCid()),brand.isEmpty() ? null : brand);
                break;
        }
    }

    /***
     * 弹出地区选择对话框
     */
    private void showDistrictPicker() {

        // The confirm listener keeps the dialog open and shows an error until a city, and not just
        // a province, has been picked.
        districtPicker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint,
                new WheelChooserDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(WheelChooserDialog dialog) {

                        // The tag holds a City only after a city click, because every province
                        // click resets it to null.
                        selectedCity = (City)dialog.getTag();

                        if (selectedCity!=null) {
                            mTvArea.setText(dialog.getSelectText());
                            districtPicker.dismiss();
                        } else {
                            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_district_error);
                        }
                    }
                });

        // The lists stay disabled, and the dialog stays hidden, until showProvinceList or
        // showProvinceError runs.
        districtPicker.setListsEnabled(false);

        ((ExhibitionPresenter) getPresenter()).loadProvinces();
    }

    @Override
    public void showProvinceList(List<Province> provinces) {

        if (districtPicker != null) {

            final WheelChooserAdapter<Province> adapter = new WheelChooserAdapter<Province>(this, provinces) {
                @Override
                public void bindItem(WheelChooserAdapter.WheelItemHolder holder, Province item) {

                    holder.setTitle(item.getProvince());
                }
            };

            districtPicker.setFirstList(adapter,
                    new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The lists are locked while cities load. The previous province's city
                            // list and tag are cleared, so a stale city cannot be confirmed under
                            // the new province.
                            districtPicker.setListsEnabled(false);

                            adapter.setSelectedPosition(position);
                            districtPicker.setSelectText(provinces.get(position).getProvince());
                            districtPicker.setTag(null);
                            districtPicker.setSecondList(null, null);

                            ((ExhibitionPresenter) getPresenter()).loadCities(provinces.get(position));
                        }
                    });

            // The dialog is first shown here, only after the provinces have arrived.
            districtPicker.setListsEnabled(true);
            districtPicker.show();
        }
    }

    @Override
    public void showCityList(Province province, List<City> cities) {

        if (districtPicker != null) {

            final WheelChooserAdapter<City> adapter = new WheelChooserAdapter<City>(this, cities) {

                @Override
                public void bindItem(WheelItemHolder holder, City item) {
                    holder.setTitle(item.getCity());
                }
            };

            districtPicker.setSecondList(adapter,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                            adapter.setSelectedPosition(position);
                            City city = cities.get(position);
                            // Replaces the province-only text with a resource-formatted string
                            // built from both names, for example province P and city C in that
                            // order.
                            districtPicker.setSelectText(String.format(getString(R.string.community_publish_supply_demand_area_content),
                                    province.getProvince(), city.getCity()));
                            districtPicker.setTag(city);
                        }
                    });

            // Re-enables the lists that the province click disabled.
            districtPicker.setListsEnabled(true);
        }
    }

    /**
     * The picker stops at the city level, so county lists are not shown.
     */
    @Override
    public void showCountyList(Province province, City city, List<County> counties) {

    }

    /**
     * Re-enabling the lists lets the user pick again after a failed load.
     */
    @Override
    public void showCityError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,msg);

        if (districtPicker != null) {
            districtPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showProvinceError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,msg);

        if (districtPicker != null) {
            districtPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,msg);

        if (districtPicker != null) {
            districtPicker.setListsEnabled(true);
        }
    }

    /**
     * Runs on the main thread, because finish() touches the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExhibitionTicketEvent(ExhibitionTicketEvent event) {
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, so its window does not outlive
        // the activity.
        if (districtPicker != null) {
            districtPicker.dismiss();
        }
        super.onDestroy();
    }
}
