/*
 * Shows a form for publishing a job offer, checks it and hands the filled JobOffer to
 * PublishJobOfferPresenter. Tapping a text row asks the presenter to open an editor, and the typed
 * value comes back through setTextValue into the row's TextView. The district is picked in a
 * two-level wheel dialog: provinces load first, a province tap loads its cities, and confirming a
 * city stores its cid in jobOffer. Publishing copies the fields into the single jobOffer instance
 * in a fixed order and stops at the first empty field. The presenter's callbacks re-enable the
 * dialog lists, report errors, or finish the activity on success.
 */
package com.ch.ddczj.module.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.common.view.TextValueView;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.presenter.PublishJobOfferPresenter;
import com.ch.ddczj.module.community.view.CommunityDialogView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

/**
 * Implements the view callbacks the presenter uses for area loading (AreaView), editor results
 * (TextValueView) and publish results (CommunityDialogView).
 */
public class PublishJobOfferActivity extends BasePresenterActivity
        implements AreaView, TextValueView, CommunityDialogView {

    @BindView(R.id.tv_company) TextView mTvCompany;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_amount) TextView mTvAmount;
    @BindView(R.id.tv_salary) TextView mTvSalary;
    @BindView(R.id.tv_district) TextView mTvDistrict;
    @BindView(R.id.tv_contact) TextView mTvContact;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.tv_description) TextView mTvDescription;
    @BindView(R.id.tv_introduction) TextView mTvIntroduction;

    /**
     * Created anew on each district tap and also read by the presenter callbacks. It stays null
     * until the first tap, which is why each callback checks it.
     */
    private WheelChooserDialog areaPicker;
    /**
     * Holds the offer across submit attempts. The cid is set only when a city is confirmed, and
     * the text fields are overwritten on each submit.
     */
    private JobOffer jobOffer = new JobOffer();

    @Override
    public BasePresenter createPresenter() {
        // Every getPresenter() cast to PublishJobOfferPresenter below relies on this returning
        // that type.
        return newPresenter();
    }

    public PublishJobOfferPresenter newPresenter() {
        return new PublishJobOfferPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_publish_job_offer;
    }

    @Override
    public void initViews() {
        setTitle(R.string.community_publish_job_offer_title);
    }

    /**
     * One handler serves the ten form rows and the publish button, and the binding class routes
     * each of those clicks here.
     */
    @OnClick({R.id.fl_company, R.id.fl_name, R.id.fl_amount, R.id.fl_salary, R.id.fl_district,
            R.id.fl_contact, R.id.fl_phone, R.id.fl_address, R.id.fl_description, R.id.fl_introduction,
            R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_company:
            case R.id.fl_name:
            case R.id.fl_amount:
            case R.id.fl_salary:
            case R.id.fl_contact:
            case R.id.fl_phone:
            case R.id.fl_address:
                // Each row holds one ViewGroup whose child 0 is the label. The label text becomes
                // the editor's hint.
                ViewGroup content = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                String hint = ((TextView) content.getChildAt(0)).getText().toString();
                ((PublishJobOfferPresenter) getPresenter()).showEditor(this, (TextView) content.getChildAt(1), hint,
                        "输入不能为空", view.getId() == R.id.fl_amount
                                || view.getId() == R.id.fl_phone, false);
                break;
            case R.id.fl_description:
            case R.id.fl_introduction:
                content = (ViewGroup) ((ViewGroup) view).getChildAt(0);
                hint = ((TextView) content.getChildAt(0)).getText().toString();
                ((PublishJobOfferPresenter) getPresenter()).showEditor(this, (TextView) content.getChildAt(2), hint,
                        "(选填)", false, true);
                break;
            case R.id.fl_district:
                showDistrictPicker();
                break;
            case R.id.tv_publish:
                submitJobOffer();
                break;
        }
    }

    private void showDistrictPicker() {
        // The confirm listener reads the dialog tag. It is set to a City only when a city item is
        // tapped and cleared on each province tap, so confirming with only a province chosen shows
        // the district error and keeps the dialog open.
        areaPicker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint,
                new WheelChooserDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(WheelChooserDialog dialog) {
                        City city = (City) dialog.getTag();
                        if (city != null) {
                            mTvDistrict.setText(dialog.getSelectText());
                            jobOffer.setCid(city.getCid());
                            areaPicker.dismiss();
                        } else {
                            ToastUtil.showToast(ToastUtil.Result.ERROR,
                                    R.string.community_publish_supply_demand_district_error);
                        }
                    }
                });
        // The lists stay disabled while provinces load. showProvinceList, showCountyError and
        // showCityError enable them again.
        areaPicker.setListsEnabled(false);
        ((PublishJobOfferPresenter) getPresenter()).loadProvinces();
    }

    /**
     * Checks run in form order and return at the first failure. Fields that passed earlier stay
     * set in jobOffer, so a later attempt overwrites them.
     */
    private void submitJobOffer() {
        // 去提交条件验证
        // 1 单位（非空）
        String company = mTvCompany.getText().toString();
        if (TextUtils.isEmpty(company)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_company_empty);
            return;
        }
        jobOffer.setUnit(company);
        // 2 岗位名称（非空）
        String name = mTvName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_name_empty);
            return;
        }
        jobOffer.setJobtype(name);
        // 3 招聘人数（非空）
        String amountStr = mTvAmount.getText().toString();
        if (TextUtils.isEmpty(amountStr)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_amount_empty);
            return;
        }
        // Integer.parseInt throws NumberFormatException on any non-numeric text, so this depends
        // on the row holding digits. Zero is then rejected with its own message.
        int amount = Integer.parseInt(amountStr);
        if (amount == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_amount_zero);
            return;
        }
        jobOffer.setNum(amount);
        // 4 薪资待遇（非空）
        String salary = mTvSalary.getText().toString();
        if (TextUtils.isEmpty(salary)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_salary_empty);
            return;
        }
        jobOffer.setPrice(salary);
        // 5 区县（非空）
        if (jobOffer.getCid() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_district_empty);
            return;
        }
        // 6 联系人（非空）
        String contact = mTvContact.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_contact_empty);
            return;
        }
        jobOffer.setContact(contact);
        // 7 联系电话（非空）
        String phone = mTvPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_phone_empty);
            return;
        }
        jobOffer.setPhone(phone);
        // 8 工作地点（非空）
        String address = mTvAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_offer_address_empty);
            return;
        }
        jobOffer.setAddress(address);
        // 9 岗位职责（选填）
        jobOffer.setJobdetail(mTvDescription.getText().toString());
        // 10 单位介绍（选填）
        jobOffer.setUnitdetail(mTvIntroduction.getText().toString());

        // 提交招聘信息
        ((PublishJobOfferPresenter) getPresenter()).publishJobOffer(jobOffer);
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.publish_success);
        // Closes the form only after the presenter reports success, so a failed publish keeps what
        // the user entered.
        finish();
    }

    @Override
    public void showProvinceError(String errorMessage) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMessage);
        // Re-enables the lists that showDistrictPicker disabled, so the user can retry.
        if (areaPicker != null) {
            areaPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showNotice(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void setTextValue(TextView editor, String text) {
        if (editor != null) {
            if (editor == mTvAmount) {
                // Normalises the amount through parseInt, for example "007" becomes "7".
                // Non-numeric text here throws.
                editor.setText(String.valueOf(Integer.parseInt(text)));
            } else {
                editor.setText(text);
            }
        }
    }

    @Override
    public void showProvinceList(final List<Province> provinces) {
        if (areaPicker != null) {
            final WheelChooserAdapter<Province> adapter =
                    new WheelChooserAdapter<Province>(this, provinces) {
                        @Override
                        public void bindItem(WheelItemHolder holder, Province item) {
                            holder.setTitle(item.getProvince());
                        }
                    };
            areaPicker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Lists stay disabled until showCityList or showCityError enables them again.
                    // The tag and the second list are cleared so that a city from the previous
                    // province cannot be confirmed.
                    areaPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    areaPicker.setSelectText(provinces.get(position).getProvince());
                    areaPicker.setTag(null);
                    areaPicker.setSecondList(null, null);
                    ((PublishJobOfferPresenter) getPresenter()).loadCities(provinces.get(position));
                }
            });
            areaPicker.setListsEnabled(true);
            // show() runs each time this callback fires, which is once per district tap in the
            // flow above.
            areaPicker.show();
        }
    }

    @Override
    public void showCityList(final Province province, final List<City> cities) {
        if (areaPicker != null) {
            final WheelChooserAdapter<City> adapter =
                    new WheelChooserAdapter<City>(this, cities) {
                        @Override
                        public void bindItem(WheelItemHolder holder, City item) {
                            holder.setTitle(item.getCity());
                        }
                    };
            areaPicker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedPosition(position);
                    City city = cities.get(position);
                    // The display text combines the province and city names through a format
                    // resource. Setting the tag to the city is what lets onConfirm accept the
                    // selection.
                    areaPicker.setSelectText(String.format(getString(R.string.community_publish_supply_demand_area_content),
                            province.getProvince(), city.getCity()));
                    areaPicker.setTag(city);
                }
            });
            // Ends the disabled state started by the province tap.
            areaPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyList(Province province, City city, List<County> counties) {
        // 不需要
    }

    @Override
    public void showCountyError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        if (areaPicker != null) {
            areaPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCityError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        if (areaPicker != null) {
            areaPicker.setListsEnabled(true);
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Runs the whole check-and-publish flow again with the current form contents once the base
        // class reports a login, so the pending publish goes ahead.
        submitJobOffer();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the picker before the activity is torn down, so its window does not outlive
        // the activity.
        if (areaPicker != null) {
            areaPicker.dismiss();
        }
        super.onDestroy();
    }
}
