/*
 * Collects a job-seeking post from a form and hands it to the presenter for publishing. Tapping a
 * row either opens a text editor or opens a list picker through the presenter, and the presenter
 * writes the chosen value back through setTextValue. The district is chosen in a two-level wheel
 * dialog: the presenter loads provinces and then cities, and those results come back through
 * showProvinceList and showCityList. submit checks the fields in a fixed order, copies each one
 * into a single JobHunting object, and calls publishJobHunting; showSuccess then closes the
 * screen.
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
import com.ch.ddczj.module.common.view.TextLabelView;
import com.ch.ddczj.module.common.view.TextValueView;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.presenter.PublishJobHuntingPresenter;
import com.ch.ddczj.module.community.view.CommunityPanelView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发布求职
 */
public class PublishJobHuntingActivity extends BasePresenterActivity implements AreaView, TextValueView, TextLabelView, CommunityPanelView {
  /**
   * These TextViews hold the values the user picked or typed. submit reads them back as strings,
   * so a row counts as empty when its text is empty.
   */
  @BindView(R.id.tv_contact)
  TextView mTvContact;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.tv_age)
  TextView mTvAge;
  @BindView(R.id.tv_years)
  TextView mTvYears;
  @BindView(R.id.tv_education)
  TextView mTvEducation;
  @BindView(R.id.tv_sex)
  TextView mTvSex;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_district)
  TextView mTvDistrict;
  @BindView(R.id.tv_cv)
  TextView mTvCv;

  /**
   * The form's single JobHunting object is reused across submit attempts. Values set before a
   * failed check stay on it until they are overwritten, and the district id is set only by the
   * picker.
   */
  private JobHunting jobHunting = new JobHunting();

  @Override
  public int getLayoutId() {
    return R.layout.activity_community_publish_job_hunting;
  }

  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  /**
   * getPresenter is cast to PublishJobHuntingPresenter throughout this class, which relies on
   * createPresenter returning this type.
   */
  public PublishJobHuntingPresenter newPresenter() {
    return new PublishJobHuntingPresenter();
  }

  @Override
  public void initViews() {
    setTitle(R.string.community_publish_job_hunting_title);
  }

  @OnClick({R.id.fl_contact, R.id.fl_name, R.id.fl_phone, R.id.fl_district, R.id.fl_age, R.id.fl_sex, R.id.fl_years,
      R.id.fl_education, R.id.fl_cv, R.id.tv_publish})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_contact:
      case R.id.fl_name:
      case R.id.fl_phone: {
        // Each row is expected to contain a layout whose child 0 is the label. The editor is
        // titled with the label text and fills the TextView at child 1. The first flag is true
        // only for the phone row.
        ViewGroup flContent = (ViewGroup) v;
        ViewGroup contentLayout = (ViewGroup) flContent.getChildAt(0);
        TextView tvLabel = (TextView) contentLayout.getChildAt(0);
        String title = tvLabel.getText().toString();
        ((PublishJobHuntingPresenter) getPresenter()).showEditor(this, (TextView) contentLayout.getChildAt(1), title, "输入不能为空", v.getId() == R.id.fl_phone, false);
        break;
      }
      case R.id.fl_district:
        showDistrictPicker();
        break;
      case R.id.fl_sex:
        ((PublishJobHuntingPresenter) getPresenter()).showPicker(this, mTvSex, new ArrayList<String>() {{
          // The sex options are the two fixed strings shown here. Whichever one is picked is
          // stored on the post unchanged.
          add("男");
          add("女");
        }}, R.string.community_publish_job_hunting_sex_empty);
        break;
      case R.id.fl_age:
        ((PublishJobHuntingPresenter) getPresenter()).showPicker(this, mTvAge, new ArrayList<String>() {{
          // Ages run from 18 to 65 inclusive, which is 48 entries. They are plain digits, so
          // submit can parse them directly.
          for (int i = 18; i <= 65; i++) {
            add(String.valueOf(i));
          }
        }}, R.string.community_publish_job_hunting_age_empty);
        break;
      case R.id.fl_years:
        ((PublishJobHuntingPresenter) getPresenter()).showPicker(this, mTvYears, new ArrayList<String>() {{
          // The years options run from 0 to 50 inclusive, which is 51 entries, each with the 年
          // suffix (for example "12年"). submit removes that suffix before parsing.
          for (int i = 0; i <= 50; i++) {
            add(String.format("%d年", i));
          }
        }}, R.string.community_publish_job_hunting_years_empty);
        break;
      // Education choices come from a string-array resource, and the chosen text is stored on the
      // post as is.
      case R.id.fl_education:
        ((PublishJobHuntingPresenter) getPresenter()).showPicker(this, mTvEducation, Arrays.asList(getResources().getStringArray(R.array.publish_education)),
            R.string.community_publish_job_hunting_education_empty);
        break;
      case R.id.fl_cv: {
        ViewGroup flContent = (ViewGroup) v;
        ViewGroup contentLayout = (ViewGroup) flContent.getChildAt(0);
        TextView tvLabel = (TextView) contentLayout.getChildAt(0);
        // The résumé row keeps its value TextView at child 2, not child 1. It passes false for the
        // phone flag and true for the last flag, and its hint marks the field as optional.
        String title = tvLabel.getText().toString();
        ((PublishJobHuntingPresenter) getPresenter()).showEditor(this, (TextView) contentLayout.getChildAt(2), title, "(选填）", false, true);
        break;
      }
      case R.id.tv_publish:
        submit();
        break;
    }
  }

  /**
   * A new dialog replaces this field on each tap on the district row. The presenter callbacks
   * below act on whichever dialog is current and do nothing while it is null.
   */
  private WheelChooserDialog picker;

  /**
   * The dialog is created with its lists disabled and is not shown yet. It appears only when
   * showProvinceList receives the provinces that loadProvinces requests.
   */
  private void showDistrictPicker() {
    picker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint,
        new WheelChooserDialog.OnConfirmListener() {
          @Override
          public void onConfirm(WheelChooserDialog dialog) {
            // The tag is set to a City only after a city is tapped. Tapping a province resets it
            // to null, so confirming with only a province selected shows an error and leaves the
            // dialog open.
            City tag = (City) dialog.getTag();
            if (tag != null) {
              mTvDistrict.setText(dialog.getSelectText());
              jobHunting.setCid(tag.getCid());
              picker.dismiss();
            } else {
              ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_district_error);
            }
          }
        });
    picker.setListsEnabled(false);
    ((PublishJobHuntingPresenter) getPresenter()).loadProvinces();
  }


  /**
   * Checks run in a fixed order: contact, phone, age, years, education, sex, name, district. The
   * first empty field shows its error toast and stops the submit. The résumé has no check and may
   * be empty.
   */
  private void submit() {
    String contact = mTvContact.getText().toString();
    if (TextUtils.isEmpty(contact)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_contact_empty);
      return;
    }
    // The contact text is stored through setName, and further down the name row's text is stored
    // through setJob.
    jobHunting.setName(contact);

    String phone = mTvPhone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_supply_demand_phone_empty);
      return;
    }
    jobHunting.setPhone(phone);

    String age = mTvAge.getText().toString();
    if (TextUtils.isEmpty(age)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_hunting_age_empty);
      return;
    }
    jobHunting.setAge(Integer.parseInt(age));

    String years = mTvYears.getText().toString();
    if (TextUtils.isEmpty(years)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_hunting_years_empty);
      return;
    }
    // For example, "12年" becomes "12" and then the job age 12.
    years = years.replace("年", "");
    jobHunting.setJobage(Integer.parseInt(years));

    String education = mTvEducation.getText().toString();
    if (TextUtils.isEmpty(education)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_hunting_education_empty);
      return;
    }
    jobHunting.setEdu(education);

    String sex = mTvSex.getText().toString();
    if (TextUtils.isEmpty(sex)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_hunting_sex_empty);
      return;
    }
    jobHunting.setSex(sex);

    String name = mTvName.getText().toString();
    if (TextUtils.isEmpty(name)) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_hunting_name_empty);
      return;
    }
    jobHunting.setJob(name);


    // A cid of 0 is treated as no district chosen. The only place that sets cid is the district
    // dialog's confirm handler.
    if (jobHunting.getCid() == 0) {
      ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.community_publish_job_hunting_district_empty);
      return;
    }

    String cv = mTvCv.getText().toString();
    jobHunting.setDetail(cv);

    ((PublishJobHuntingPresenter) getPresenter()).publishJobHunting(jobHunting);
  }

  /**
   * Called after publishing succeeds. It shows a success toast and closes the form.
   */
  @Override
  public void showSuccess() {
    ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.publish_success);
    finish();
  }

  @Override
  public void showNotice(String s) {
    ToastUtil.showToast(ToastUtil.Result.ERROR, s);
  }

  /**
   * Called back by the presenter with the TextView it was given, for example after an editor or
   * picker confirms. A null view is ignored.
   */
  @Override
  public void setTextValue(TextView contentView, String value) {
    if (contentView != null) {
      contentView.setText(value);
    }
  }

  @Override
  public void setTextLabel(TextView labelView, String label) {
    if (labelView != null) {
      labelView.setText(label);
    }
  }

  /**
   * Fills the first wheel with provinces, enables the lists, and only now shows the dialog.
   */
  @Override
  public void showProvinceList(final List<Province> provinces) {
    if (picker != null) {
      final WheelChooserAdapter<Province> adapter = new WheelChooserAdapter<Province>(this, provinces) {
        @Override
        public void bindItem(WheelItemHolder wheelItemHolder, Province item) {
          wheelItemHolder.setTitle(item.getProvince());
        }
      };
      picker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Choosing a province locks both lists, clears any chosen city and the second wheel, and
          // requests that province's cities. showCityList or showCityError unlocks the lists
          // again.
          picker.setListsEnabled(false);
          adapter.setSelectedPosition(position);
          picker.setSelectText(provinces.get(position).getProvince());
          picker.setTag(null);
          picker.setSecondList(null, null);
          ((PublishJobHuntingPresenter) getPresenter()).loadCities(provinces.get(position));
        }
      });
      picker.setListsEnabled(true);
      picker.show();
    }
  }

  /**
   * A failed province load unlocks the lists so the user can still interact, but the dialog is not
   * shown, because show is called only on success.
   */
  @Override
  public void showProvinceError(String s) {
    ToastUtil.showToast(ToastUtil.Result.ERROR, s);
    if (picker != null) {
      picker.setListsEnabled(true);
    }
  }

  /**
   * Fills the second wheel with the given province's cities and unlocks the lists.
   */
  @Override
  public void showCityList(final Province province, final List<City> cities) {
    if (picker != null) {
      final WheelChooserAdapter<City> adapter = new WheelChooserAdapter<City>(this, cities) {
        @Override
        public void bindItem(WheelItemHolder wheelItemHolder, City item) {
          wheelItemHolder.setTitle(item.getCity());
        }
      };
      picker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The selected text combines the province and city through a format resource. The City
          // stored as the tag is what the confirm handler reads for cid.
          adapter.setSelectedPosition(position);
          City value = cities.get(position);
          picker.setSelectText(String.format(getString(R.string.community_publish_supply_demand_area_content),
              province.getProvince(), value.getCity()));
          picker.setTag(value);
        }
      });
      picker.setListsEnabled(true);
    }
  }

  @Override
  public void showCityError(String s) {
    ToastUtil.showToast(ToastUtil.Result.ERROR, s);
    if (picker != null) {
      picker.setListsEnabled(true);
    }
  }

  @Override
  public void showCountyList(Province province, City city, List<County> counties) {

  }

  @Override
  public void showCountyError(String s) {

  }

  /**
   * After the base activity reports a successful login, the form is submitted again with whatever
   * values it currently holds.
   */
  @Override
  protected void onLoginSuccess() {
    submit();
  }

  @Override
  protected void onDestroy() {
    // Dismissing the dialog before the activity is destroyed keeps its window from outliving the
    // activity.
    if (picker != null) {
      picker.dismiss();
    }
    super.onDestroy();
  }
}
