/*
 * Collects a settlement application of one of three types and submits it through the presenter.
 * The type comes from the intent and decides which fields are shown and required. The area picker
 * is a three-level wheel dialog held in addressPicker. Each province or city tap asks the
 * presenter for the next level, and the matching show*List callback fills it in. Photo picks come
 * back in onActivityResult keyed by the same position index that onClick passes to
 * showPhotoDialog, and they are stored in settleInfo. submit then copies the text fields into
 * settleInfo, checks them in a fixed order and sends everything only after the user confirms.
 */
package com.ch.ddczj.module.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;
import com.ch.ddczj.module.warehouse.bean.SettledInfoEvent;
import com.ch.ddczj.module.warehouse.contract.WarehouseView;
import com.ch.ddczj.module.warehouse.presenter.NewSettlePresenter;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增入驻页面
 */

public class NewSettleActivity extends BasePresenterActivity<NewSettlePresenter> implements AreaView, WarehouseView {

    @BindView(R.id.ll_brand)
    View mBrandView;
    @BindView(R.id.line_brand)
    View mLineBrandView;
    @BindView(R.id.ll_email)
    View mEmailView;
    @BindView(R.id.line_email)
    View mLineEmailView;
    @BindView(R.id.ll_phone)
    View mPhoneView;
    @BindView(R.id.line_phone)
    View mLinePhoneView;
    @BindView(R.id.ll_license_trademark)
    View mLicenseTrademarkView;
    @BindView(R.id.ll_license)
    View mLicenseView;
    @BindView(R.id.tv_company_shop_title)
    TextView mTvCompanyShopTitle;
    @BindView(R.id.tv_company_shop_upload_1)
    TextView mTvCompanyShopUpload_1;
    @BindView(R.id.tv_company_shop_upload_2)
    TextView mTvCompanyShopUpload_2;
    @BindView(R.id.tv_company_shop_hint)
    TextView mTvCompanyShopHint;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.et_brand)
    EditText mEtBrand;
    @BindView(R.id.et_company)
    EditText mEtCompany;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_trademark)
    ImageView mIvTrademark;
    @BindView(R.id.iv_id_1)
    ImageView mIvId_1;
    @BindView(R.id.iv_id_2)
    ImageView mIvId_2;
    @BindView(R.id.iv_company_shop_1)
    ImageView mIvCompanyShop_1;
    @BindView(R.id.iv_company_shop_2)
    ImageView mIvCompanyShop_2;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.iv_license_2)
    ImageView mIvLicense_2;

    /**
     * Holds the picked countyid and pic1 to pic6 until submit. One instance lives for the whole
     * activity, so values set before a failed validation stay for the next attempt.
     */
    SettledInfo settleInfo = new SettledInfo();
    /**
     * 1, 2 or 3; 3 is the default when the intent has no "type". Type 2 hides the brand, email,
     * phone and trademark rows, and every other type hides mLicenseView instead.
     */
    int settleType;
    /**
     * Boxed and left null for type 3, because initViews assigns it only for the other types.
     */
    Long parentId;

    @Override
    public NewSettlePresenter createPresenter() {
        return new NewSettlePresenter();
    }

    @Override
    public void initViews() {
        // A missing "type" extra gives 3, so the screen falls back to the share form.
        settleType = getIntent().getIntExtra("type", 3);
        if (settleType != 3) {
            // A missing "psid" extra gives 0, which submit treats as no parent.
            parentId = getIntent().getLongExtra("psid", 0);
        }
        // Type 1 maps to the supplier title, type 2 to the distributor title, and any other value
        // to the share title.
        setTitle(settleType == 1 ? R.string.new_settle_type_supplier : (settleType == 2 ? R.string.new_settle_type_distributor : R.string.new_settle_type_share));
        // In type 2 the company photo slots are relabelled as shop photos, and the license picture
        // goes to mIvLicense_2 (see onActivityResult).
        if (settleType == 2) {
            mBrandView.setVisibility(View.GONE);
            mLineBrandView.setVisibility(View.GONE);
            mEmailView.setVisibility(View.GONE);
            mLineEmailView.setVisibility(View.GONE);
            mPhoneView.setVisibility(View.GONE);
            mLinePhoneView.setVisibility(View.GONE);
            mLicenseTrademarkView.setVisibility(View.GONE);
            mTvCompanyShopTitle.setText(R.string.new_settle_field_shop_photo);
            mTvCompanyShopUpload_1.setText(R.string.new_settle_field_shop_upload);
            mTvCompanyShopUpload_2.setText(R.string.new_settle_field_shop_upload);
            mTvCompanyShopHint.setText(R.string.new_settle_field_shop_photo_hint);
        } else {
            mLicenseView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_settle;
    }

    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button and the system back key both come here, so leaving always asks
        // first. Only a true confirm leaves the screen; cancel keeps the form as it is.
        DialogUtil.showDialog(R.string.tab_settled, R.string.settled_submit_cancel,
                R.string.confirm, R.string.cancel, true, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) {
                            // The qualified super is needed inside the anonymous callback. A plain
                            // onBackPressed() would open this dialog again instead of closing the
                            // screen.
                            NewSettleActivity.super.onBackPressed();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_area, R.id.iv_license, R.id.iv_license_2, R.id.iv_trademark, R.id.iv_id_1, R.id.iv_id_2,
            R.id.iv_company_shop_1, R.id.iv_company_shop_2, R.id.tv_submit})
    public void onClick(View view) {
        // The indices 0 to 5 sent to showPhotoDialog come back as the "position" extra in
        // onActivityResult. Both license views map to 0 because only one of them is visible for a
        // given type.
        switch (view.getId()) {
            case R.id.tv_area:
                showAddressPicker();
                break;
            case R.id.iv_license:
            case R.id.iv_license_2:
                getPresenter().showPhotoDialog(0);
                break;
            case R.id.iv_trademark:
                getPresenter().showPhotoDialog(1);
                break;
            case R.id.iv_id_1:
                getPresenter().showPhotoDialog(2);
                break;
            case R.id.iv_id_2:
                getPresenter().showPhotoDialog(3);
                break;
            case R.id.iv_company_shop_1:
                getPresenter().showPhotoDialog(4);
                break;
            case R.id.iv_company_shop_2:
                getPresenter().showPhotoDialog(5);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Kept as a field so the asynchronous list callbacks can reach the dialog. It is null until
     * the first area tap, and each tap replaces it with a new dialog.
     */
    WheelChooserDialog addressPicker;

    private void showAddressPicker() {
        // Confirm accepts only a County tag. Only a county tap sets one, and province and city
        // taps reset it to null, so changing an upper level cannot leave an old county selectable.
        addressPicker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint, new WheelChooserDialog.OnConfirmListener() {
            @Override
            public void onConfirm(WheelChooserDialog dialog) {
                County county = (County) dialog.getTag();
                if (county != null) {
                    settleInfo.setCountyid(county.getCountyid());
                    mTvArea.setText(dialog.getSelectText());
                    addressPicker.dismiss();
                } else {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_district_error);
                }
            }
        });
        // The lists stay disabled until provinces arrive. The dialog is shown only in
        // showProvinceList, not here.
        addressPicker.setListsEnabled(false);
        getPresenter().loadProvinces();
    }

    @Override
    public void showProvinceList(final List<Province> provinces) {
        // When there is no picker, the delivered list is ignored.
        if (addressPicker != null) {
            final WheelChooserAdapter adapter = new WheelChooserAdapter<Province>(this, provinces) {
                @Override
                public void bindItem(WheelItemHolder holder, Province province) {
                    holder.setTitle(province.getProvince());
                }
            };
            addressPicker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Lists are locked while cities load. The tag and the city list are cleared,
                    // so a county from the old province cannot be confirmed. showCityList or
                    // showCityError unlocks them again.
                    addressPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(i);
                    addressPicker.setSelectText(provinces.get(i).getProvince());
                    addressPicker.setTag(null);
                    addressPicker.setSecondList(null, null);
                    getPresenter().selectProvince(provinces.get(i));
                }
            });
            addressPicker.setListsEnabled(true);
            addressPicker.show();
        }
    }

    @Override
    public void showProvinceError(String errorMsg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
        // Only unlocks the lists. If this happens on the first load, the dialog was never shown,
        // so the user sees just the toast.
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCityList(final Province province, final List<City> cities) {
        if (addressPicker != null) {
            final WheelChooserAdapter adapter = new WheelChooserAdapter<City>(this, cities) {
                @Override
                public void bindItem(WheelItemHolder holder, City city) {
                    holder.setTitle(city.getCity());
                }
            };
            addressPicker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Same lock-and-clear pattern one level down. The county list is emptied and
                    // the lists are locked until selectCity reports back.
                    addressPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(i);
                    // Builds the partial label, for example "ProvinceA CityB", which the county
                    // tap later extends with the county name.
                    addressPicker.setSelectText(String.format("%s %s", province.getProvince(), cities.get(i).getCity()));
                    addressPicker.setTag(null);
                    addressPicker.setThirdList(null, null);
                    getPresenter().selectCity(province, cities.get(i));
                }
            });
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCityError(String errorMsg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyList(final Province province, final City city, final List<County> counties) {
        if (addressPicker != null) {
            final WheelChooserAdapter adapter = new WheelChooserAdapter<County>(this, counties) {
                @Override
                public void bindItem(WheelItemHolder holder, County county) {
                    holder.setTitle(county.getCounty());
                }
            };
            addressPicker.setThirdList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // No lock here because nothing more is loaded. Copying the province pid onto
                    // the County changes the item in the delivered list before it becomes the tag
                    // that confirm reads.
                    adapter.setSelectedPosition(i);
                    County county = counties.get(i);
                    county.setPid(province.getPid());
                    addressPicker.setSelectText(String.format("%s %s %s", province.getProvince(), city.getCity(), county.getCounty()));
                    addressPicker.setTag(county);
                }
            });
            // Unlocks after a successful county load, so the county wheel can be tapped.
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyError(String notice) {
        // Unlocks the wheels so the user can pick another city and retry.
        ToastUtil.showToast(ToastUtil.Result.ERROR, notice);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.settled_submit_success);
        // finish() does not destroy the activity at once, so the event below is still posted from
        // this call.
        finish();
        // Posts a SettledInfoEvent on the default EventBus after a successful submit.
        EventBus.getDefault().post(new SettledInfoEvent());
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK is handled. A missing "position" extra gives 0, which
        // is treated as the license photo.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            String url = data.getStringExtra("photoUrl");

            switch (position) {
                case 0:
                    settleInfo.setPic1(url);
                    // Type 2 hides the license and trademark row, so its license photo is shown in
                    // mIvLicense_2 instead of mIvLicense.
                    boolean type = settleType == 2;
                    ImageUtils.loadImage(this, url, type ? mIvLicense_2 : mIvLicense);
                    break;

                case 1:
                    settleInfo.setPic2(url);
                    ImageUtils.loadImage(this, url, mIvTrademark);
                    break;

                case 2:
                    settleInfo.setPic3(url);
                    ImageUtils.loadImage(this, url, mIvId_1);
                    break;

                case 3:
                    settleInfo.setPic4(url);
                    ImageUtils.loadImage(this, url, mIvId_2);
                    break;

                case 4:
                    settleInfo.setPic5(url);
                    ImageUtils.loadImage(this, url, mIvCompanyShop_1);
                    break;

                case 5:
                    settleInfo.setPic6(url);
                    ImageUtils.loadImage(this, url, mIvCompanyShop_2);
                    break;
            }
        }
    }

    /**
     * Fields are copied into settleInfo as they pass. The first failing check shows a toast and
     * returns, so fields already set stay in settleInfo.
     */
    private void submit() {
        settleInfo.setType(settleType);
        // For type 3 parentId is null, and the settleType check short-circuits before it would be
        // unboxed. A psid of 0 from a missing extra is left unset.
        if (settleType != 3 && parentId != 0) {
            settleInfo.setPsid(parentId);
        }

        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_name_hint);
            return;
        }
        settleInfo.setContact(name);

        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_mobile_hint);
            return;
        }
        settleInfo.setMobile(mobile);

        String brand = mEtBrand.getText().toString().trim();
        // Brand is required except in type 2, where its row is hidden. It is stored either way,
        // possibly as an empty string.
        if ((settleType != 2) && TextUtils.isEmpty(brand)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_brand_hint);
            return;
        }
        settleInfo.setBrand(brand);

        String company = mEtCompany.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_company_hint);
            return;
        }
        settleInfo.setUnit(company);

        // A countyid of 0 counts as no county picked. It becomes non-zero only when the picker's
        // confirm accepts a County tag.
        if (settleInfo.getCountyid() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_area_hint);
            return;
        }

        // Email, phone and remark are optional and stored even when empty. The email and phone
        // rows are hidden in type 2.
        String email = mEtEmail.getText().toString().trim();
        settleInfo.setEmail(email);

        String phone = mEtPhone.getText().toString().trim();
        settleInfo.setPhone(phone);

        String remark = mEtRemark.getText().toString().trim();
        settleInfo.setRemark(remark);

        String addr = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_address_hint);
            return;
        }
        settleInfo.setAddr(addr);

        String id = mEtId.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_id_hint);
            return;
        }
        settleInfo.setIdcard(id);

        // The license photo (pic1) is required for every type. The trademark (pic2) is required
        // only when the type is not 2.
        if (TextUtils.isEmpty(settleInfo.getPic1())) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_license_hint);
            return;
        }

        if (settleType != 2 && TextUtils.isEmpty(settleInfo.getPic2())) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_trademark_hint);
            return;
        }

        // Both ID photos (pic3 and pic4) are needed; one missing gives the same message.
        if (TextUtils.isEmpty(settleInfo.getPic3()) || TextUtils.isEmpty(settleInfo.getPic4())) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_id_photo_hint);
            return;
        }

        // Both company or shop photos (pic5 and pic6) are required, checked the same way as the ID
        // pair.
        if (TextUtils.isEmpty(settleInfo.getPic5()) || TextUtils.isEmpty(settleInfo.getPic6())) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_field_company_photo_hint);
            return;
        }

        // Nothing is sent until this second confirmation. Cancel leaves the form and settleInfo
        // unchanged, so submit can be tapped again.
        DialogUtil.showDialog(R.string.tab_settled, R.string.settled_submit_confirm,
                R.string.confirm, R.string.cancel, true, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) {
                            getPresenter().submitSettle(settleInfo);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open picker before the activity is torn down, so its window is not left
        // attached to a destroyed activity.
        if (addressPicker != null) {
            addressPicker.dismiss();
        }
        super.onDestroy();
    }
}
