/*
 * Collects a delivery address (contact, mobile, region, street detail, default flag) and submits
 * it to the presenter as a new address or an edit, depending on the intent's "add" extra, which
 * defaults to true. The region is chosen in three steps. A click builds a WheelChooserDialog and
 * asks the presenter for provinces, and the showProvinceList, showCityList and showCountyList
 * callbacks each fill one column and wire its taps to load the next. The lists are disabled while
 * a load is pending and re-enabled by the matching success or error callback. On success the saved
 * address goes back as the RESULT_OK "address" extra and the activity finishes.
 */
package com.ch.ddczj.module.mine;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.contract.MineAddressEditPresenter;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.module.mine.view.AddressView;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.List;

/**
 * 添加或修改收货地址
 */

public class MineInfoAddressEditActivity extends BasePresenterActivity<MineAddressEditPresenter> implements AreaView, AddressView {

    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.cb_default)
    CheckBox mCbDefault;

    /**
     * The object sent to the presenter: the picker writes region ids into it, and onRightOneClick
     * writes the form fields into it just before submitting.
     */
    private Address address;
    /**
     * Picks the title and decides between addAddress and updateAddress on submit.
     */
    private boolean isAdd;
    /**
     * Replaced on every region click and read by all presenter list callbacks; while it is null
     * those callbacks do nothing.
     */
    private WheelChooserDialog districtPicker;


    @Override
    public MineAddressEditPresenter createPresenter() {
        return new MineAddressEditPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info_address_edit;
    }

    @Override
    public void initViews() {
        //联系人只能输入中英文
        mEtContact.setFilters(new InputFilter[]{new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.ENGLISH_AND_CHINESE)});
        //地址输入框禁止输入Emoji
        mEtAddress.setFilters(new InputFilter[]{new UserInputUtil.RegexInputFilter(UserInputUtil.RegexInputFilter.Filters.NO_EMOJI)});
    }

    @Override
    protected void onPostCreate() {
        // A missing extra means add mode, so to edit, a caller must pass add=false together with a
        // serializable "address" extra.
        isAdd = getIntent().getBooleanExtra("add", true);
        setTitleWithRightText(
                isAdd ? R.string.mine_info_address_add : R.string.mine_info_address_edit,
                R.string.confirm);

        if (!isAdd) {
            address = (Address) getIntent().getSerializableExtra("address");
            mEtContact.setText(address.getReceiver());
            mEtMobile.setText(address.getMobile());
            // Only the names are shown here; the ids already stored in the Address are kept, so an
            // unchanged region still passes the id check on submit.
            mTvDistrict.setText(String.format(getString(R.string.mine_info_address_edit_district_format),
                    address.getProvince(), address.getCity(), address.getCounty()));
            mEtAddress.setText(address.getDetail());
            // setdefault is an int flag: 1 checks the box and any other value leaves it unchecked.
            mCbDefault.setChecked(address.getSetdefault() == 1);
        } else {
            // In add mode the region ids can only come from the picker's confirm handler.
            address = new Address();
        }
    }

    /**
     * Checks contact, mobile, region and detail in that order and stops at the first failure with
     * an error toast. Only when all pass are the form values copied into address and sent to the
     * presenter.
     */
    @Override
    public void onRightOneClick(View v) {
        String contact = mEtContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_contact_hint);
            return;
        }
        String mobile = mEtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_mobile_hint);
            return;
        }
        // An id of 0 means that level has not been picked, and all three levels must be non-zero
        // to submit.
        if (address.getProvinceid() == 0 || address.getCityid() == 0 || address.getCountyid() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_district_hint);
            return;
        }
        String addressStr = mEtAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressStr)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_address_hint);
            return;
        }
        address.setReceiver(contact);
        address.setMobile(mobile);
        address.setDetail(addressStr);
        // Writes back the same 1/0 flag that onPostCreate reads.
        address.setSetdefault(mCbDefault.isChecked() ? 1 : 0);

        if (isAdd) getPresenter().addAddress(address);
        else getPresenter().updateAddress(address);
    }

    /**
     * Retries the submission with the current form after a login succeeds; onRightOneClick ignores
     * its View, so null is passed.
     */
    @Override
    protected void onLoginSuccess() {
        onRightOneClick(null);
    }

    @OnClick(R.id.ll_district)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_district:
                // Confirm accepts only a county, because the province and city tap handlers reset
                // the dialog tag to null and only a county tap sets it.
                districtPicker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint,
                        new WheelChooserDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(WheelChooserDialog wheelChooserDialog) {
                                County county = (County) wheelChooserDialog.getTag();
                                if (county != null) {
                                    mTvDistrict.setText(wheelChooserDialog.getSelectText());
                                    // pid was stamped onto the county by the county tap handler
                                    // from the chosen province. For example, province pid 11 is
                                    // set on the county at tap time and copied into address here.
                                    address.setProvinceid(county.getPid());
                                    address.setCityid(county.getCid());
                                    address.setCountyid(county.getCountyid());
                                    districtPicker.dismiss();
                                } else {
                                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_district_error);
                                }
                            }
                        });
                // Lists stay disabled until showProvinceList or showProvinceError re-enables them;
                // the dialog itself is shown only once provinces arrive.
                districtPicker.setListsEnabled(false);
                getPresenter().loadProvinces();
                break;
        }
    }

    /**
     * Fills the first column and shows the dialog. A province tap disables the lists, sets the
     * header text to the province name, clears the tag and the second column, then requests that
     * province's cities.
     */
    @Override
    public void showProvinceList(final List<Province> provinces) {
        if (districtPicker != null) {
            final WheelChooserAdapter<Province> adapter = new WheelChooserAdapter<Province>(this, provinces) {
                @Override
                public void bindItem(WheelItemHolder holder, Province province) {
                    holder.setTitle(province.getProvince());
                }
            };
            districtPicker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    districtPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    districtPicker.setSelectText(provinces.get(position).getProvince());
                    // Clearing the tag stops a county picked under an earlier province from being
                    // confirmed after the province changes.
                    districtPicker.setTag(null);
                    districtPicker.setSecondList(null, null);
                    getPresenter().loadCities(provinces.get(position));
                }
            });
            districtPicker.setListsEnabled(true);
            districtPicker.show();
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void showAddress(Address address) {
        setResult(RESULT_OK, getIntent().putExtra("address", address));
        finish();
    }

    @Override
    public void showAddressUpdate(Address address) {
        setResult(RESULT_OK, getIntent().putExtra("address", address));
        finish();
    }

    @Override
    public void showToast(String info) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, info);
    }

    /**
     * The second column follows the same pattern. A city tap sets the header to "province city",
     * clears the tag and the third column, and requests counties for both the province and the
     * city.
     */
    @Override
    public void showCityList(final Province province, final List<City> cityList) {
        if (districtPicker != null) {
            final WheelChooserAdapter<City> adapter = new WheelChooserAdapter<City>(this, cityList) {
                @Override
                public void bindItem(WheelItemHolder holder, City city) {
                    holder.setTitle(city.getCity());
                }
            };
            districtPicker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    districtPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    districtPicker.setSelectText(String.format("%s %s", province.getProvince(), cityList.get(position).getCity()));
                    districtPicker.setTag(null);
                    districtPicker.setThirdList(null, null);
                    getPresenter().loadCounties(province, cityList.get(position));
                }
            });
            districtPicker.setListsEnabled(true);
        }
    }

    /**
     * Re-enabling the lists lets the user tap again after a failed load; the column that failed
     * keeps its previous contents.
     */
    @Override
    public void showCityError(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        if (districtPicker != null) {
            districtPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showProvinceError(String s) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, s);
        if (districtPicker != null) {
            districtPicker.setListsEnabled(true);
        }
    }

    /**
     * A county tap neither disables the lists nor loads anything. It stamps the province id onto
     * the county, sets the header to all three names and stores the county as the tag that
     * onConfirm reads.
     */
    @Override
    public void showCountyList(final Province province, final City city, final List<County> countyList) {
        if (districtPicker != null) {
            final WheelChooserAdapter<County> adapter = new WheelChooserAdapter<County>(this, countyList) {
                @Override
                public void bindItem(WheelItemHolder holder, County city) {
                    holder.setTitle(city.getCounty());
                }
            };
            districtPicker.setThirdList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    adapter.setSelectedPosition(position);
                    County county = countyList.get(position);
                    // onConfirm reads the province id only from the county, so it must be set
                    // here.
                    county.setPid(province.getPid());

                    districtPicker.setSelectText(String.format("%s %s %s",
                            province.getProvince(), city.getCity(), county.getCounty()));
                    districtPicker.setTag(county);
                }
            });
            districtPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyError(String notice) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, notice);
        if (districtPicker != null) {
            districtPicker.setListsEnabled(true);
        }
    }

    /**
     * Dismisses any open picker so it does not outlive the activity window.
     */
    @Override
    protected void onDestroy() {
        if (districtPicker != null) {
            districtPicker.dismiss();
        }
        super.onDestroy();
    }
}
