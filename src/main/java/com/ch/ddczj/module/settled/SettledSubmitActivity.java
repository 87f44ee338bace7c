/*
 * Runs a two-tab registration screen where tab one holds the supplier form (channel 1) and tab two
 * the distributor form (channel 2), both inflated from the same layout. Each form has its own
 * MySettled in settleds and its own root view in tableViews, and both arrays are indexed by
 * channel minus one. createTableView tags each clickable view with its channel and target, and
 * onClick reads those tags to open the presenter's text editor, licence picker, area picker or
 * photo picker. Results come back through setTextValue, setTextLabel, the showProvinceList /
 * showCityList / showCountyList chain and onActivityResult. submitSettled checks one form field by
 * field and stops at the first gap with a toast. After the user confirms, it hands the MySettled
 * to the presenter, and on success the screen closes and a MySettledEvent is posted.
 */
package com.ch.ddczj.module.settled;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.PhotoBrowserActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.common.view.TextLabelView;
import com.ch.ddczj.module.common.view.TextValueView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.module.settled.bean.MySettled;
import com.ch.ddczj.module.settled.bean.MySettledEvent;
import com.ch.ddczj.module.settled.presenter.SettledSubmitPresenter;
import com.ch.ddczj.module.settled.view.SettledSubmitView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 入驻提交（Activity）
 */

public class SettledSubmitActivity extends BasePresenterActivity
        implements View.OnClickListener, AreaView, TextValueView, TextLabelView, SettledSubmitView {

    /**
     * Area dialog, rebuilt on every district tap. The presenter callbacks below fill its three
     * wheels only while it is non-null, and onDestroy dismisses it.
     */
    WheelChooserDialog addressPicker;

    /**
     * Tab host found in the layout. It receives both form views and their titles in initViews.
     */
    TabsFragment tabsFragment;

    /**
     * Root view of each form, indexed by channel minus one. submitSettled, setTextLabel and
     * onActivityResult look up child views through it, so it must be filled before any click can
     * occur.
     */
    View[] tableViews = new View[2];

    /**
     * Holds one request per form, indexed by channel minus one. It keeps the values that are not
     * plain text on screen: licence type, county id and the six photo paths. The text fields are
     * copied in only during submitSettled.
     */
    MySettled[] settleds = new MySettled[]{new MySettled(), new MySettled()};

    @Override
    public BasePresenter createPresenter() {
        // Delegates to createSettledPresenter. Every getPresenter() call in this class is cast to
        // SettledSubmitPresenter, so that factory must return one.
        return createSettledPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

    /**
     * Presenter factory. It is public so a subclass can return another SettledSubmitPresenter.
     */
    public SettledSubmitPresenter createSettledPresenter() {
        return new SettledSubmitPresenter();
    }

    @Override
    public void initViews() {
        // Both extras default to 0 when the starting intent does not carry them.
        int channelType = getIntent().getIntExtra("type", 0);
        int channelId = getIntent().getIntExtra("channel", 0);

        settleds[0].setChanneltype(channelType);
        settleds[1].setChanneltype(channelType);
        // The channel id is copied only when the incoming type is 2. Otherwise channelid keeps
        // whatever default MySettled starts with. Both forms get the same values, so whichever tab
        // is submitted carries them.
        if (channelType == 2) {
            settleds[0].setChannelid(channelId);
            settleds[1].setChannelid(channelId);
        }

        setTitle(R.string.settled_submit);
        // The cast assumes the layout's R.id.tabs fragment is a TabsFragment. A different fragment
        // there throws ClassCastException.
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        // The views and titles are passed as two parallel lists, so position 0 is the supplier
        // form (channel 1) and position 1 the distributor form (channel 2). tableViews is assigned
        // inline so its index matches the tab order.
        tabsFragment.setupViewPages(new ArrayList<View>() {{
            add(tableViews[0] = createTableView(1));
            add(tableViews[1] = createTableView(2));
        }}, new ArrayList<Integer>() {{
            add(R.string.settled_submit_supplier);
            add(R.string.home_category_distributor);
        }});
    }

    @Override
    public void onLeftClick(View view) {
        // The toolbar back button goes through onBackPressed, so it shows the same
        // cancel-confirmation dialog as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Leaving always requires confirmation. Cancelling the dialog keeps the activity, and with
        // it both half-filled forms.
        DialogUtil.showDialog(R.string.tab_settled, R.string.settled_submit_cancel, R.string.confirm, R.string.cancel,
                true, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean ok) {
                        if (ok) {
                            // The outer class's super is named explicitly. A plain onBackPressed()
                            // here would call the override again and reopen this dialog instead of
                            // leaving.
                            SettledSubmitActivity.super.onBackPressed();
                        }
                    }
                });
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Every listener registered in createTableView lands here. The view's id picks the action,
        // and its tag, or its parent's tag, supplies which form and which target view are meant.
        switch (view.getId()) {
            // 删除图片
            case R.id.iv_delete_1: {
                // Delete-button tag is {channel, slot ImageView}, so channel 2 clears settleds[1].
                Object[] tag = (Object[]) view.getTag();
                // Both the stored path and the shown image are cleared. With no drawable left, the
                // next tap on the slot opens the picker instead of the viewer. The five cases
                // below repeat this for slots 2 to 6.
                settleds[(Integer) tag[0] - 1].setPic1(null);
                ((ImageView) tag[1]).setImageResource(0);
                // Hides the button. onActivityResult shows it again once a new photo arrives.
                view.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_delete_2: {
                Object[] tag = (Object[]) view.getTag();
                settleds[(Integer) tag[0] - 1].setPic2(null);
                ((ImageView) tag[1]).setImageResource(0);
                view.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_delete_3: {
                Object[] tag = (Object[]) view.getTag();
                settleds[(Integer) tag[0] - 1].setPic3(null);
                ((ImageView) tag[1]).setImageResource(0);
                view.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_delete_4: {
                Object[] tag = (Object[]) view.getTag();
                settleds[(Integer) tag[0] - 1].setPic4(null);
                ((ImageView) tag[1]).setImageResource(0);
                view.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_delete_5: {
                Object[] tag = (Object[]) view.getTag();
                settleds[(Integer) tag[0] - 1].setPic5(null);
                ((ImageView) tag[1]).setImageResource(0);
                view.setVisibility(View.GONE);
                break;
            }
            case R.id.iv_delete_6: {
                Object[] tag = (Object[]) view.getTag();
                settleds[(Integer) tag[0] - 1].setPic6(null);
                ((ImageView) tag[1]).setImageResource(0);
                view.setVisibility(View.GONE);
                break;
            }
            // 查看或上传图片
            case R.id.iv_pic1:
            case R.id.iv_pic2:
            case R.id.iv_pic3:
            case R.id.iv_pic4:
            case R.id.iv_pic5:
            case R.id.iv_pic6:
                // Shared branch for all six photo slots.
                ImageView imageView = (ImageView) view;
                // Parent tag is int[]{channel, slot}, with slots 0 to 5 matching iv_pic1 to
                // iv_pic6.
                int[] order = (int[]) ((View) view.getParent()).getTag();
                MySettled item = settleds[order[0] - 1];
                // A drawable on the ImageView means a photo is loaded, so it is shown in the
                // viewer; otherwise the picker opens. The placeholder icons are set as
                // backgrounds, not drawables, so an empty slot takes the else path.
                if (imageView.getDrawable() != null) {
                    // Only non-empty paths go into the list, in slot order. The viewer index can
                    // therefore differ from the slot number. Example: with only slots 0 and 2
                    // filled, tapping slot 2 gives list [pic1, pic3], url pic3 and index 1.
                    ArrayList<String> list = new ArrayList<>();
                    String url = "";
                    if (!TextUtils.isEmpty(item.getPic1())) {
                        if (order[1] == 0) {
                            url = item.getPic1();
                        }
                        list.add(item.getPic1());
                    }
                    if (!TextUtils.isEmpty(item.getPic2())) {
                        if (order[1] == 1) {
                            url = item.getPic2();
                        }
                        list.add(item.getPic2());
                    }
                    if (!TextUtils.isEmpty(item.getPic3())) {
                        if (order[1] == 2) {
                            url = item.getPic3();
                        }
                        list.add(item.getPic3());
                    }
                    if (!TextUtils.isEmpty(item.getPic4())) {
                        if (order[1] == 3) {
                            url = item.getPic4();
                        }
                        list.add(item.getPic4());
                    }
                    if (!TextUtils.isEmpty(item.getPic5())) {
                        if (order[1] == 4) {
                            url = item.getPic5();
                        }
                        list.add(item.getPic5());
                    }
                    if (!TextUtils.isEmpty(item.getPic6())) {
                        if (order[1] == 5) {
                            url = item.getPic6();
                        }
                        list.add(item.getPic6());
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photoList", list);
                    // The index is looked up in the compacted list built above, not taken from the
                    // slot number.
                    bundle.putInt("index", list.indexOf(url));
                    ActivityNavigator.getInstance().startActivity(this, PhotoBrowserActivity.class, bundle, false);
                } else {
                    ((SettledSubmitPresenter) getPresenter()).showPhotoPicker(order[0], order[1]);
                }
                break;
            // 编辑信息
            case R.id.fl_company:
            case R.id.fl_brand:
            case R.id.fl_contact:
            case R.id.fl_mobile:
            case R.id.fl_phone:
            case R.id.fl_email:
            case R.id.fl_address:
            case R.id.fl_license_code:
                // The current text is read by walking the first child of the first child of the
                // tapped frame. The layout must keep that nesting, or these casts fail. The
                // frame's tag is the TextView that receives the edit. The fifth argument is true
                // only for the mobile and phone rows, and the sixth is false for all of these
                // rows.
                String old = ((TextView) ((ViewGroup) ((ViewGroup) view).getChildAt(0))
                        .getChildAt(0)).getText().toString();
                ((SettledSubmitPresenter) getPresenter())
                        .showEditor(this, (TextView) view.getTag(), old, "输入不能为空",
                                view.getId() == R.id.fl_mobile || view.getId() == R.id.fl_phone, false);
                break;
            // 执照类型选择
            case R.id.fl_license:
                ((SettledSubmitPresenter) getPresenter())
                        .showPicker(this, (TextView) view.getTag(), new ArrayList<String>() {{
                            // The options are enterprise, individual and none, in that order.
                            // setTextLabel maps the chosen text back to licence types 1, 2 and 3
                            // by comparing against these same strings.
                            add(getString(R.string.settled_submit_license_enterprise));
                            add(getString(R.string.settled_submit_license_individual));
                            add(getString(R.string.settled_submit_license_none));
                        }}, R.string.settled_submit_license_empty);
                break;
            // 备注
            case R.id.fl_remark:
                // Reuses the old variable declared in the case above, because all cases share one
                // switch scope. The remark is the only row opened with the sixth argument set to
                // true.
                old = ((TextView) ((ViewGroup) ((ViewGroup) view).getChildAt(0))
                        .getChildAt(0)).getText().toString();
                ((SettledSubmitPresenter) getPresenter())
                        .showEditor(this, (TextView) view.getTag(), old, "(选填)", false, true);
                break;
            // 所在地区
            case R.id.fl_district:
                // District tag is {channel, TextView}, set in createTableView, so the picker knows
                // which form's county to set and where to show the text.
                Object[] params = (Object[]) view.getTag();
                showDistrictPicker((Integer) params[0], (TextView) params[1]);
                break;
            // 提交
            case R.id.tv_submit:
                // Submit button tag is the form's channel.
                submitSettled((Integer) view.getTag());
                break;
        }
    }

    /**
     * 创建表单
     *
     * @param channel 表单类型，1-供应商、2-经销商
     */
    private View createTableView(final int channel) {
        // Inflated without a parent, so the layout's root layout attributes are not applied here;
        // the view is handed to the tabs fragment afterwards.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_settled_table, null);

        // 企业名称
        TextView textView = view.findViewById(R.id.tv_name);
        // Pattern for every text row: the clickable fl_ frame is tagged with the TextView it
        // edits, and onClick passes that tag on to the presenter.
        view.findViewById(R.id.fl_company).setTag(textView);
        view.findViewById(R.id.fl_company).setOnClickListener(this);

        // 执照类型
        textView = view.findViewById(R.id.tv_license);
        // The licence label itself carries the channel. setTextLabel reads it to know which form's
        // licence type to change.
        textView.setTag(channel);
        view.findViewById(R.id.fl_license).setTag(textView);
        view.findViewById(R.id.fl_license).setOnClickListener(this);

        // 营业执照号
        textView = view.findViewById(R.id.tv_license_code);
        view.findViewById(R.id.fl_license_code).setTag(textView);
        view.findViewById(R.id.fl_license_code).setOnClickListener(this);

        // 经销商
        if (channel == 2) {
            // 隐藏供应商专有信息
            view.findViewById(R.id.ll_brand).setVisibility(View.GONE);
            view.findViewById(R.id.ll_phone).setVisibility(View.GONE);
            view.findViewById(R.id.ll_email).setVisibility(View.GONE);
            // 调整图片背景
            view.findViewById(R.id.iv_pic3).setBackgroundResource(R.mipmap.ic_settled_shop);
            view.findViewById(R.id.iv_pic4).setBackgroundResource(R.mipmap.ic_settled_shop);
            view.findViewById(R.id.iv_pic5).setBackgroundResource(R.mipmap.ic_settled_shop);
            view.findViewById(R.id.iv_pic6).setBackgroundResource(R.mipmap.ic_settled_shop);
            // 调整图片标签
            ((TextView) view.findViewById(R.id.tv_pic_title3)).setText(R.string.settled_submit_upload_shop);
            ((TextView) view.findViewById(R.id.tv_pic_title4)).setText(R.string.settled_submit_upload_shop);
            ((TextView) view.findViewById(R.id.tv_pic_title5)).setText(R.string.settled_submit_upload_shop);
            ((TextView) view.findViewById(R.id.tv_pic_title6)).setText(R.string.settled_submit_upload_shop);
        } else {
            // 供应商专有
            // 品牌
            textView = view.findViewById(R.id.tv_brand);
            view.findViewById(R.id.fl_brand).setTag(textView);
            view.findViewById(R.id.fl_brand).setOnClickListener(this);
            // 固话
            textView = view.findViewById(R.id.tv_phone);
            view.findViewById(R.id.fl_phone).setTag(textView);
            view.findViewById(R.id.fl_phone).setOnClickListener(this);
            // 邮箱
            textView = view.findViewById(R.id.tv_email);
            view.findViewById(R.id.fl_email).setTag(textView);
            view.findViewById(R.id.fl_email).setOnClickListener(this);
            // 调整图片背景
            view.findViewById(R.id.iv_pic3).setBackgroundResource(R.mipmap.ic_settled_trademark);
            view.findViewById(R.id.iv_pic4).setBackgroundResource(R.mipmap.ic_settled_company);
            view.findViewById(R.id.iv_pic5).setBackgroundResource(R.mipmap.ic_settled_company);
            view.findViewById(R.id.iv_pic6).setBackgroundResource(R.mipmap.ic_settled_company);
            // 调整图片标签
            ((TextView) view.findViewById(R.id.tv_pic_title3)).setText(R.string.settled_submit_upload_trademark);
            ((TextView) view.findViewById(R.id.tv_pic_title4)).setText(R.string.settled_submit_upload_company);
            ((TextView) view.findViewById(R.id.tv_pic_title5)).setText(R.string.settled_submit_upload_company);
            ((TextView) view.findViewById(R.id.tv_pic_title6)).setText(R.string.settled_submit_upload_company);
        }

        // 联系人
        textView = view.findViewById(R.id.tv_contact);
        view.findViewById(R.id.fl_contact).setTag(textView);
        view.findViewById(R.id.fl_contact).setOnClickListener(this);
        // 手机号
        textView = view.findViewById(R.id.tv_mobile);
        view.findViewById(R.id.fl_mobile).setTag(textView);
        view.findViewById(R.id.fl_mobile).setOnClickListener(this);

        // 所在地区
        textView = view.findViewById(R.id.tv_district);
        // Carries both channel and target TextView, because the area picker writes to settleds as
        // well as to the label.
        view.findViewById(R.id.fl_district).setTag(new Object[]{channel, textView});
        view.findViewById(R.id.fl_district).setOnClickListener(this);
        // 详细地址
        textView = view.findViewById(R.id.tv_address);
        view.findViewById(R.id.fl_address).setTag(textView);
        view.findViewById(R.id.fl_address).setOnClickListener(this);
        // 备注
        textView = view.findViewById(R.id.tv_remark);
        view.findViewById(R.id.fl_remark).setTag(textView);
        view.findViewById(R.id.fl_remark).setOnClickListener(this);

        // 上传图片
        ((View) view.findViewById(R.id.iv_pic1).getParent()).setTag(new int[]{channel, 0});
        ((View) view.findViewById(R.id.iv_pic2).getParent()).setTag(new int[]{channel, 1});
        ((View) view.findViewById(R.id.iv_pic3).getParent()).setTag(new int[]{channel, 2});
        ((View) view.findViewById(R.id.iv_pic4).getParent()).setTag(new int[]{channel, 3});
        ((View) view.findViewById(R.id.iv_pic5).getParent()).setTag(new int[]{channel, 4});
        ((View) view.findViewById(R.id.iv_pic6).getParent()).setTag(new int[]{channel, 5});

        // Together with the parent tags above, each delete button learns its form and the
        // ImageView it empties. The pic views are found again in the parent view here, so these
        // lookups must hit the same views that onActivityResult later fills.
        view.findViewById(R.id.iv_delete_1).setTag(new Object[]{channel, view.findViewById(R.id.iv_pic1)});
        view.findViewById(R.id.iv_delete_2).setTag(new Object[]{channel, view.findViewById(R.id.iv_pic2)});
        view.findViewById(R.id.iv_delete_3).setTag(new Object[]{channel, view.findViewById(R.id.iv_pic3)});
        view.findViewById(R.id.iv_delete_4).setTag(new Object[]{channel, view.findViewById(R.id.iv_pic4)});
        view.findViewById(R.id.iv_delete_5).setTag(new Object[]{channel, view.findViewById(R.id.iv_pic5)});
        view.findViewById(R.id.iv_delete_6).setTag(new Object[]{channel, view.findViewById(R.id.iv_pic6)});
        // Photo slots and delete buttons all route to onClick.
        view.findViewById(R.id.iv_pic1).setOnClickListener(this);
        view.findViewById(R.id.iv_pic2).setOnClickListener(this);
        view.findViewById(R.id.iv_pic3).setOnClickListener(this);
        view.findViewById(R.id.iv_pic4).setOnClickListener(this);
        view.findViewById(R.id.iv_pic5).setOnClickListener(this);
        view.findViewById(R.id.iv_pic6).setOnClickListener(this);
        view.findViewById(R.id.iv_delete_1).setOnClickListener(this);
        view.findViewById(R.id.iv_delete_2).setOnClickListener(this);
        view.findViewById(R.id.iv_delete_3).setOnClickListener(this);
        view.findViewById(R.id.iv_delete_4).setOnClickListener(this);
        view.findViewById(R.id.iv_delete_5).setOnClickListener(this);
        view.findViewById(R.id.iv_delete_6).setOnClickListener(this);

        // 提交
        view.findViewById(R.id.tv_submit).setTag(channel);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        return view;
    }

    //--------------------------------------- 地区选择器 ---------------------------------------

    private void showDistrictPicker(final int channel, final TextView textView) {
        // A fresh dialog replaces any earlier one. Its confirm listener captures this form's
        // channel and label. The dialog's tag holds a County only after a county row is picked,
        // because province and city clicks reset it to null. Confirming earlier only shows an
        // error toast and leaves the dialog open.
        addressPicker = new WheelChooserDialog(this, R.string.mine_info_address_edit_district_hint,
                new WheelChooserDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(final WheelChooserDialog dialog) {
                        final County county = (County) dialog.getTag();
                        if (county != null) {
                            settleds[channel - 1].setCountyid(county.getCountyid());
                            textView.setText(dialog.getSelectText());
                            addressPicker.dismiss();
                        } else {
                            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.mine_info_address_edit_district_error);
                        }
                    }
                });
        // The wheels stay disabled until provinces arrive. The dialog is not shown here;
        // showProvinceList shows it, so if loading fails it never appears.
        addressPicker.setListsEnabled(false);
        ((SettledSubmitPresenter) getPresenter()).loadProvinces();
    }

    //--------------------------------------- 提交入驻信息 ---------------------------------------

    private void submitSettled(int channel) {
        // Checks run top to bottom and return at the first missing field with a specific toast.
        // Fields set before that point stay written into item and are overwritten on the next
        // attempt.
        MySettled item = settleds[channel - 1];
        View tableView = tableViews[channel - 1];
        String text;

        // 企业名称
        text = ((TextView) tableView.findViewById(R.id.tv_name)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_company_empty);
            return;
        }
        item.setName(text);

        // 执照类型
        if (item.getLicensetype() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_license_empty);
            return;
        }

        // 营业执照号
        text = ((TextView) tableView.findViewById(R.id.tv_license_code)).getText().toString().trim();
        // The licence number is required unless the type is 3. For type 3 setTextLabel clears the
        // field, so an empty code is stored. The toast text is the enterprise message for type 1
        // and the individual message for type 2.
        if (TextUtils.isEmpty(text) && item.getLicensetype() != 3) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, item.getLicensetype() == 1 ?
                    R.string.settled_submit_license_enterprise_code_empty :
                    R.string.settled_submit_license_individual_code_empty);
            return;
        }
        item.setCode(text);

        // 供应商
        if (channel == 1) {
            // 品牌
            text = ((TextView) tableView.findViewById(R.id.tv_brand)).getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_brand_empty);
                return;
            }
            item.setBrand(text);
        }

        // 联系人
        text = ((TextView) tableView.findViewById(R.id.tv_contact)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_contact_empty);
            return;
        }
        item.setContact(text);

        // 手机号
        text = ((TextView) tableView.findViewById(R.id.tv_mobile)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_mobile_empty);
            return;
        }
        item.setMobile(text);

        // 供应商
        if (channel == 1) {
            // 固话
            text = ((TextView) tableView.findViewById(R.id.tv_phone)).getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_phone_empty);
                return;
            }
            item.setPhone(text);
            // 邮箱
            text = ((TextView) tableView.findViewById(R.id.tv_email)).getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_email_empty);
                return;
            }
            item.setEmail(text);
        }

        // 所在地区
        if (item.getCountyid() == 0) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_district_empty);
            return;
        }

        // 详细地址
        text = ((TextView) tableView.findViewById(R.id.tv_address)).getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_address_empty);
            return;
        }
        item.setAddr(text);

        // 备注
        text = ((TextView) tableView.findViewById(R.id.tv_remark)).getText().toString().trim();
        // The remark is optional and is stored even when empty.
        item.setRemark(text);

        // 上传图片
        if (TextUtils.isEmpty(item.getPic1()) || TextUtils.isEmpty(item.getPic2()) || TextUtils.isEmpty(item.getPic3())
                || TextUtils.isEmpty(item.getPic4()) || TextUtils.isEmpty(item.getPic5()) || TextUtils.isEmpty(item.getPic6())) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.settled_submit_upload_empty);
            return;
        }

        // 表单类型，1-供应商、2-经销商
        item.setType(channel);
        // The request is sent only after a second confirmation. The callback uses item, which is
        // effectively final, so it submits this form's MySettled.
        DialogUtil.showDialog(R.string.tab_settled, R.string.settled_submit_confirm, R.string.confirm, R.string.cancel,
                true, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean ok) {
                        if (ok) {
                            ((SettledSubmitPresenter) getPresenter()).submitSettled(item);
                        }
                    }
                });
    }

    @Override
    public void onSubmitSuccess() {
        // Success toast, then the screen closes and a MySettledEvent goes out on the default
        // EventBus for any subscriber.
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.settled_submit_success);
        finish();
        EventBus.getDefault().post(new MySettledEvent());
    }

    @Override
    public void showSubmitError(String error) {
        // The presenter supplies the message, shown as-is.
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    //--------------------------------------- 设置文本 ---------------------------------------

    @Override
    public void setTextValue(TextView view, String text) {
        // Editor results are written back to the TextView tagged in createTableView. A null view
        // is ignored.
        if (view != null) {
            view.setText(text);
        }
    }

    @Override
    public void setTextLabel(TextView view, String text) {
        // Besides showing the label, the licence row also drives the form state.
        if (view != null) {
            view.setText(text);
            // 执照类型
            if (view.getId() == R.id.tv_license) {
                // The channel comes from the tag set on tv_license in createTableView.
                int channel = (Integer) view.getTag();
                // The match is by display text against the three picker strings. Any other text
                // changes the label but leaves the licence type as it was.
                if (getString(R.string.settled_submit_license_enterprise).equals(text)) {
                    settleds[channel - 1].setLicensetype(1);
                    ((TextView) tableViews[channel - 1].findViewById(R.id.tv_license_code_title))
                            .setText(R.string.settled_submit_license_enterprise_code);
                    // Types 1 and 2 show the number row, each with its own title.
                    tableViews[channel - 1].findViewById(R.id.ll_license_code).setVisibility(View.VISIBLE);
                } else if (getString(R.string.settled_submit_license_individual).equals(text)) {
                    settleds[channel - 1].setLicensetype(2);
                    ((TextView) tableViews[channel - 1].findViewById(R.id.tv_license_code_title))
                            .setText(R.string.settled_submit_license_individual_code);
                    tableViews[channel - 1].findViewById(R.id.ll_license_code).setVisibility(View.VISIBLE);
                } else if (getString(R.string.settled_submit_license_none).equals(text)) {
                    // Type 3 hides the number row and empties it, so submitSettled stores an empty
                    // code and skips the check.
                    settleds[channel - 1].setLicensetype(3);
                    tableViews[channel - 1].findViewById(R.id.ll_license_code).setVisibility(View.GONE);
                    ((TextView) tableViews[channel - 1].findViewById(R.id.tv_license_code)).setText(null);
                }
            }
        }
    }

    //--------------------------------------- 省市选择器列表 ---------------------------------------

    @Override
    public void showProvinceList(final List<Province> list) {
        // These lists are built only while the dialog from showDistrictPicker exists.
        if (addressPicker != null) {
            final WheelChooserAdapter adapter = new WheelChooserAdapter<Province>(this, list) {
                @Override
                public void bindItem(WheelItemHolder holder, final Province item) {
                    holder.setTitle(item.getProvince());
                }
            };
            // Picking a province locks the wheels, marks the row, shows its name, drops any chosen
            // county from the tag, clears the city wheel and asks the presenter for cities.
            // showCityList or showCityError unlocks the wheels again.
            addressPicker.setFirstList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    addressPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    addressPicker.setSelectText(list.get(position).getProvince());
                    addressPicker.setTag(null);
                    addressPicker.setSecondList(null, null);
                    ((SettledSubmitPresenter) getPresenter()).loadCities(list.get(position));
                }
            });
            // The dialog is shown only here, once the first wheel is filled.
            addressPicker.setListsEnabled(true);
            addressPicker.show();
        }
    }

    @Override
    public void showProvinceError(final String result) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, result);
        if (addressPicker != null) {
            // Re-enables the wheels so the user can try again. The dialog stays unshown if it was
            // never displayed.
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCityList(final Province province, final List<City> list) {
        if (addressPicker != null) {
            // Same flow one level down. The dialog is already visible, so only the second wheel
            // and the lock change.
            final WheelChooserAdapter adapter = new WheelChooserAdapter<City>(this, list) {
                @Override
                public void bindItem(WheelItemHolder holder, final City item) {
                    holder.setTitle(item.getCity());
                }
            };
            addressPicker.setSecondList(adapter, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    addressPicker.setListsEnabled(false);
                    adapter.setSelectedPosition(position);
                    // Example: with the province and city rows picked, the shown text is "province
                    // city", separated by one space.
                    addressPicker.setSelectText(String.format("%s %s",
                            province.getProvince(), list.get(position).getCity()));
                    addressPicker.setTag(null);
                    // Clears the county wheel so counties from the last city cannot be picked
                    // while new ones load.
                    addressPicker.setThirdList(null, null);
                    ((SettledSubmitPresenter) getPresenter()).loadCounties(province, list.get(position));
                }
            });
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCityError(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyList(final Province province, final City city, final List<County> list) {
        if (addressPicker != null) {
            final WheelChooserAdapter adapter;
            // The adapter is assigned inline so the click listener below can mark the selected row
            // on it.
            addressPicker.setThirdList(adapter = new WheelChooserAdapter<County>(this, list) {
                @Override
                public void bindItem(WheelItemHolder holder, final County item) {
                    holder.setTitle(item.getCounty());
                }
            }, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The last level loads nothing more and does not lock the wheels. It only
                    // records the choice.
                    adapter.setSelectedPosition(position);
                    County county = list.get(position);
                    // Copies the province's pid onto the chosen county object.
                    county.setPid(province.getPid());
                    addressPicker.setSelectText(String.format("%s %s %s",
                            province.getProvince(), city.getCity(), county.getCounty()));
                    // The tag now holds a County, which is what the confirm listener in
                    // showDistrictPicker needs to accept the choice.
                    addressPicker.setTag(county);
                }
            });
            addressPicker.setListsEnabled(true);
        }
    }

    @Override
    public void showCountyError(String notice) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, notice);
        if (addressPicker != null) {
            addressPicker.setListsEnabled(true);
        }
    }

    //--------------------------------------- 选择照片回调 ---------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 5 is handled here. It carries the form channel, the slot 0 to 5 and
        // the photo path. Any other code, or a result other than RESULT_OK, changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择图片返回
            case 5:
                if (resultCode == RESULT_OK) {
                    int channel = data.getIntExtra("channelType", 0);
                    int option = data.getIntExtra("position", 0);
                    String path = data.getStringExtra("photoUrl");

                    // Each slot case stores the path, loads a rounded image with a 5 dp corner
                    // (giving the slot a drawable, so the next tap opens the viewer) and shows
                    // that slot's delete button.
                    switch (option) {
                        case 0:
                            settleds[channel - 1].setPic1(path);
                            ImageUtils.loadRoundedImage(this, path, (ImageView) tableViews[channel - 1].findViewById(R.id.iv_pic1), DensityUtil.dp2px(this, 5), 0);
                            tableViews[channel - 1].findViewById(R.id.iv_delete_1).setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            settleds[channel - 1].setPic2(path);
                            ImageUtils.loadRoundedImage(this, path, (ImageView) tableViews[channel - 1].findViewById(R.id.iv_pic2), DensityUtil.dp2px(this, 5), 0);
                            tableViews[channel - 1].findViewById(R.id.iv_delete_2).setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            settleds[channel - 1].setPic3(path);
                            ImageUtils.loadRoundedImage(this, path, (ImageView) tableViews[channel - 1].findViewById(R.id.iv_pic3), DensityUtil.dp2px(this, 5), 0);
                            tableViews[channel - 1].findViewById(R.id.iv_delete_3).setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            settleds[channel - 1].setPic4(path);
                            ImageUtils.loadRoundedImage(this, path, (ImageView) tableViews[channel - 1].findViewById(R.id.iv_pic4), DensityUtil.dp2px(this, 5), 0);
                            tableViews[channel - 1].findViewById(R.id.iv_delete_4).setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            settleds[channel - 1].setPic5(path);
                            ImageUtils.loadRoundedImage(this, path, (ImageView) tableViews[channel - 1].findViewById(R.id.iv_pic5), DensityUtil.dp2px(this, 5), 0);
                            tableViews[channel - 1].findViewById(R.id.iv_delete_5).setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            settleds[channel - 1].setPic6(path);
                            ImageUtils.loadRoundedImage(this, path, (ImageView) tableViews[channel - 1].findViewById(R.id.iv_pic6), DensityUtil.dp2px(this, 5), 0);
                            tableViews[channel - 1].findViewById(R.id.iv_delete_6).setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    //--------------------------------------- 释放资源 ---------------------------------------

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away so its window is not left attached
        // to a destroyed activity.
        if (addressPicker != null) {
            addressPicker.dismiss();
        }
        super.onDestroy();
    }
}
