/*
 * Runs a form that publishes a supply or demand post: each field is filled through
 * presenter-driven editors, pickers and a photo flow, and the result is sent as one record. The
 * intent's "type" extra picks the mode, with 1 or a missing extra meaning supply. The mode sets
 * the title, shows or hides the address row and decides whether an address is required. Clicks
 * arrive in onClick, which hands editing to PublishSupplyPresenter. The view interfaces
 * implemented here supply callbacks (setTextValue, showProvinceList, showCityList, showSuccess and
 * the error methods) that update the form. Chosen values collect in one shared SupplyAndDemand,
 * which submit checks in a fixed order before calling publishSupply.
 */
package com.ch.ddczj.module.community;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.common.view.TextLabelView;
import com.ch.ddczj.module.common.view.TextValueView;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.community.presenter.PublishSupplyPresenter;
import com.ch.ddczj.module.community.view.CommunityPopupView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class PublishSupplyActivity extends BasePresenterActivity implements AreaView, TextValueView, TextLabelView, CommunityPopupView {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_quality)
    TextView mTvQuality;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_details)
    TextView mTvDetails;
    @BindView(R.id.fl_add_pic_1)
    View mAddPic1;
    @BindView(R.id.fl_add_pic_2)
    View mAddPic2;
    @BindView(R.id.fl_add_pic_3)
    View mAddPic3;
    @BindView(R.id.iv_pic_1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic_2)
    ImageView mIvPic2;
    @BindView(R.id.iv_pic_3)
    ImageView mIvPic3;
    @BindView(R.id.iv_delete_1)
    ImageView mIvDelete1;
    @BindView(R.id.iv_delete_2)
    ImageView mIvDelete2;
    @BindView(R.id.iv_delete_3)
    ImageView mIvDelete3;

    /**
     * 1 selects supply mode; any other value gets the demand title, hides the address row and
     * makes the address optional. It is copied into the record as its type on submit.
     */
    private int publishType;
    /**
     * Built anew on every area-row click. The province and city callbacks do nothing while it is
     * null.
     */
    private WheelChooserDialog addressPicker;
    /**
     * The single record for this screen. Picture slots and cid are written as soon as the user
     * picks them, but text fields are copied only in submit. A cid of 0 means no area has been
     * confirmed yet.
     */
    private SupplyAndDemand supplyDemand = new SupplyAndDemand();

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createSupplyDemandPresenter, so every getPresenter() result in this class
        // can be cast to PublishSupplyPresenter.
        return createSupplyDemandPresenter();
    }

    public PublishSupplyPresenter createSupplyDemandPresenter() {
        return new PublishSupplyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_publish_supply;
    }

    @Override
    public void initViews() {
        // Defaults to 1 when no "type" extra is present, so the screen opens in supply mode.
        publishType = getIntent().getIntExtra("type", 1);
        setTitle(publishType == 1 ? R.string.community_publish_supply_title : R.string.community_publish_demand_title);

        View fl_address = findViewById(R.id.fl_address);
        // The address row and the divider below it are visible only in supply mode.
        fl_address.setVisibility(publishType == 1 ? View.VISIBLE : View.GONE);

        View v_divider = findViewById(R.id.v_divider);
        v_divider.setVisibility(publishType == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.fl_name, R.id.fl_price, R.id.fl_quality, R.id.fl_area, R.id.fl_contact, R.id.fl_phone,
            R.id.fl_address, R.id.fl_company, R.id.fl_details, R.id.tv_publish,
            R.id.fl_add_pic_1, R.id.fl_add_pic_2, R.id.fl_add_pic_3,
            R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3,
            R.id.iv_delete_1, R.id.iv_delete_2, R.id.iv_delete_3})
    public void onClick(View view) {
        switch (view.getId()) {
            // The slot indices 0 to 2 passed to showPhotoDialog are the same values
            // onActivityResult matches on the "position" extra.
            case R.id.fl_add_pic_1:
                ((PublishSupplyPresenter) getPresenter()).showPhotoDialog(0);
                break;
            case R.id.fl_add_pic_2:
                ((PublishSupplyPresenter) getPresenter()).showPhotoDialog(1);
                break;
            case R.id.fl_add_pic_3:
                ((PublishSupplyPresenter) getPresenter()).showPhotoDialog(2);
                break;
            // Clears the record's picture slot and restores the add tile, undoing what
            // onActivityResult did for this slot.
            case R.id.iv_delete_1:
                supplyDemand.setPic1(null);
                mAddPic1.setVisibility(View.VISIBLE);
                mIvPic1.setVisibility(View.GONE);
                mIvDelete1.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_2:
                supplyDemand.setPic2(null);
                mAddPic2.setVisibility(View.VISIBLE);
                mIvPic2.setVisibility(View.GONE);
                mIvDelete2.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_3:
                supplyDemand.setPic3(null);
                mAddPic3.setVisibility(View.VISIBLE);
                mIvPic3.setVisibility(View.GONE);
                mIvDelete3.setVisibility(View.GONE);
                break;
            // These rows rely on a fixed layout: child 0 is a ViewGroup whose child 0 is the label
            // and child 1 is the value TextView. The label text becomes the editor title. The
            // fourth argument is true only for the phone row.
            case R.id.fl_name:
            case R.id.fl_price:
            case R.id.fl_contact:
            case R.id.fl_address:
            case R.id.fl_phone:
                ViewGroup layout = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                String title = ((TextView) layout.getChildAt(0)).getText().toString();
                ((PublishSupplyPresenter) getPresenter()).showEditor(this, (TextView) layout.getChildAt(1),
                        title, "\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a", view.getId() == R.id.fl_phone, false);
                break;
            // The optional rows pass child index 2, not 1, as the value target, and their last
            // argument is true.
            case R.id.fl_company:
            case R.id.fl_details:
                layout = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                title = ((TextView) layout.getChildAt(0)).getText().toString();
                ((PublishSupplyPresenter) getPresenter()).showEditor(this, (TextView) layout.getChildAt(2),
                        title, "(\u9009\u586b)", false, true);
                break;
            case R.id.fl_area:
                showAddressPicker();
                break;
            // Offers the entries of the publish_quality string array and writes the choice into
            // mTvQuality.
            case R.id.fl_quality:
                ((PublishSupplyPresenter) getPresenter()).showPicker(this, mTvQuality,
                        Arrays.asList(getResources().getStringArray(R.array.publish_quality)),
                        R.string.community_publish_supply_demand_quality_empty);
                break;
            case R.id.tv_publish:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the dialog with its lists disabled and asks for provinces. The dialog is shown only
     * when showProvinceList later delivers them. Confirming needs a City in the tag, which only a
     * city click sets. So confirming after picking just a province shows an error toast and keeps
     * the dialog open.
     */
    private void showAddressPicker() {
        addressPicker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint, new WheelChooserDialog.OnConfirmListener() {
            @Override
            public void onConfirm(WheelChooserDialog dialog) {
                City city = (City) dialog.getTag();
                if (city != null) {
                    mTvArea.setText(dialog.getSelectText());
                    supplyDemand.setCid(city.getCid());
                    addressPicker.dismiss();
                } else {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_district_error);
                }
            }
        });
        // The lists stay disabled until showProvinceList or showProvinceError re-enables them.
        addressPicker.setListsEnabled(false);
        ((PublishSupplyPresenter) getPresenter()).loadProvinces();
    }

    /**
     * Checks name, price, quality, area, contact, phone and then address (supply mode only). The
     * first failure shows a toast and returns. Fields checked before it have already been copied
     * into the record. For example, name "Apples" with an empty price sets proname, shows the
     * price toast and publishes nothing.
     */
    private void submit() {
        String value = mTvName.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_name_empty);
            return;
        }
        supplyDemand.setProname(value);
        value = mTvPrice.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_price_empty);
            return;
        }
        supplyDemand.setPrice(value);
        value = mTvQuality.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_quality_empty);
            return;
        }
        supplyDemand.setQuality(value);
        // The area is checked through cid rather than the label, because cid is set only when the
        // picker is confirmed with a City.
        if (supplyDemand.getCid() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_area_empty);
            return;
        }
        value = mTvContact.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_contact_empty);
            return;
        }
        supplyDemand.setContact(value);
        value = mTvPhone.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_phone_empty);
            return;
        }
        supplyDemand.setPhone(value);
        value = mTvAddress.getText().toString();
        // In demand mode an empty address passes and is still copied, possibly as an empty string.
        if (publishType == 1 && TextUtils.isEmpty(value)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_address_empty);
            return;
        }
        supplyDemand.setAddress(value);
        // Company and details are optional and are copied without any check.
        value = mTvCompany.getText().toString();
        supplyDemand.setUnit(value);
        value = mTvDetails.getText().toString();
        supplyDemand.setDetail(value);

        supplyDemand.setType(publishType);

        ((PublishSupplyPresenter) getPresenter()).publishSupply(supplyDemand);
    }

    @Override
    public void showSuccess() {
        // Shows the success toast and closes the screen.
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.publish_success);
        finish();
    }

    @Override
    public void showNotice(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void showProvinceList(final List<Province> list) {
        if (addressPicker != null) {
            final WheelChooserAdapter<Province> adapter = new WheelChooserAdapter<Province>(this, list) {
                @Override
                public void bindItem(WheelChooserAdapter.WheelItemHolder holder, Province item) {
                    holder.setTitle(item.getProvince());
                }
            };
            addressPicker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Disables the lists and marks the province. It also clears the tag and the
                    // second list, so a city from the previous province cannot be confirmed. Then
                    // it asks for that province's cities.
                    addressPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    addressPicker.setSelectText(list.get(position).getProvince());
                    addressPicker.setTag(null);
                    addressPicker.setSecondList(null, null);
                    ((PublishSupplyPresenter) getPresenter()).loadCities(list.get(position));
                }
            });
            // show() runs each time a province list arrives, after the lists are enabled.
            addressPicker.setListsEnabled(true);
            addressPicker.show();
        }
    }

    @Override
    public void showCountyList(Province province, City city, List<County> list) {

    }

    @Override
    public void showProvinceError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCityList(final Province province, final List<City> list) {
        if (addressPicker != null) {
            final WheelChooserAdapter<City> adapter = new WheelChooserAdapter<City>(this, list) {
                @Override
                public void bindItem(WheelChooserAdapter.WheelItemHolder holder, City item) {
                    holder.setTitle(item.getCity());
                }
            };
            addressPicker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedPosition(position);
                    City item = list.get(position);
                    // The selection text combines the province and city names through the
                    // area_content format string. The tag becomes the City that onConfirm
                    // requires.
                    addressPicker.setSelectText(String.format(
                            getString(R.string.community_publish_supply_demand_area_content),
                            province.getProvince(), item.getCity()));
                    addressPicker.setTag(item);
                }
            });
            // Undoes the disable done by the province click once the cities arrive.
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyError(String message) {
    }

    @Override
    public void showCityError(String message) {
        // Re-enables the lists after a failed city load, just as the province error does.
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void setTextValue(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    @Override
    public void setTextLabel(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Runs submit again after login, re-reading every value from the views.
        submit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新对应图片的位置
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // A missing extra gives position 0, so the first slot is filled. A position outside 0
            // to 2 matches no case and changes nothing.
            int position = data.getIntExtra("position", 0);
            String photoUrl = data.getStringExtra("photoUrl");

            switch (position) {
                case 0:
                    supplyDemand.setPic1(photoUrl);
                    mAddPic1.setVisibility(View.GONE);
                    // Loads the picture with a 5 dp corner radius, converted to pixels for this
                    // display.
                    ImageUtils.loadRoundedImage(this, photoUrl, mIvPic1, DensityUtil.dp2px(this, 5.0F), 0);
                    mIvPic1.setVisibility(View.VISIBLE);
                    mIvDelete1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    supplyDemand.setPic2(photoUrl);
                    mAddPic2.setVisibility(View.GONE);
                    ImageUtils.loadRoundedImage(this, photoUrl, mIvPic2, DensityUtil.dp2px(this, 5.0F), 0);
                    mIvPic2.setVisibility(View.VISIBLE);
                    mIvDelete2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    supplyDemand.setPic3(photoUrl);
                    mAddPic3.setVisibility(View.GONE);
                    ImageUtils.loadRoundedImage(this, photoUrl, mIvPic3, DensityUtil.dp2px(this, 5.0F), 0);
                    mIvPic3.setVisibility(View.VISIBLE);
                    mIvDelete3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the picker before the activity is destroyed, so its window does not outlive
        // the activity.
        if (addressPicker != null) {
            addressPicker.dismiss();
        }
        super.onDestroy();
    }
}
