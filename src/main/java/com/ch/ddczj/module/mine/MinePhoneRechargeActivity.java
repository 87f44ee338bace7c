/*
 * Lets the user top up a phone number from two grids of recharge options. On start the presenter
 * loads both option lists, and the field is prefilled with the user's own mobile, shown as "3 4 4"
 * digit groups. A text watcher keeps the spaces in place while typing. Once exactly 11 digits are
 * present, it enables the grids and asks the presenter to look up the account name. Picking a
 * contact goes through the presenter. Tapping an option sends it, with the field's digits as
 * target, to PhoneRechargePaymentActivity.
 */
package com.ch.ddczj.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseListAdapter;
import com.ch.ddczj.module.mine.adapter.PhoneRechargeAdapter;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;
import com.ch.ddczj.module.mine.contract.MinePhoneRechargePresenter;
import com.ch.ddczj.module.mine.view.PhoneRechargeView;
import com.ch.ddczj.module.purchase.PhoneRechargePaymentActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

/**
 * @Description 手机充值
 */

public class MinePhoneRechargeActivity extends BasePresenterActivity implements PhoneRechargeView {

    /**
     * Request code passed to pickContact and matched in onActivityResult.
     */
    private static final int REQUEST_CONTACT = 1;

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.iv_contact)
    ImageView mIvContact;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.gv_call)
    GridView mGvCall;
    @BindView(R.id.gv_net)
    GridView mGvNet;

    /**
     * Assigned in showRechargeList and showRechargeMore; afterTextChanged toggles their enabled
     * state on each edit.
     */
    PhoneRechargeAdapter callRechargeAdapter;
    PhoneRechargeAdapter netRechargeAdapter;
    /**
     * The user's name, or the nickname when the name is empty; shown again whenever the field
     * holds the user's own number.
     */
    String accountName;

    @Override
    public BasePresenter createPresenter() {
        return createPhoneRechargePresenter();
    }

    public MinePhoneRechargePresenter createPhoneRechargePresenter() {
        return new MinePhoneRechargePresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_phone_recharge);
    }

    @Override
    protected void onPostCreate() {
        ((MinePhoneRechargePresenter) getPresenter()).loadCallRecharge();
        ((MinePhoneRechargePresenter) getPresenter()).loadNetRecharge();
        // formatPhoneNumber returns an empty string unless the stored mobile has exactly 11
        // characters.
        mEtPhone.setText(formatPhoneNumber(Constants.AppConfig.userInfo.getMobile()));
        mEtPhone.setSelection(mEtPhone.getText().length());
        accountName = TextUtils.isEmpty(Constants.AppConfig.userInfo.getName()) ? Constants.AppConfig.userInfo.getNickname() : Constants.AppConfig.userInfo.getName();
        mTvAccount.setText(accountName);
    }

    @OnClick({R.id.iv_contact, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_contact: // 通讯录
                ((MinePhoneRechargePresenter) getPresenter()).pickContact(this, REQUEST_CONTACT);
                break;
            case R.id.iv_clear: // 清除号码
                mEtPhone.setText(null);
                break;
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED, value = R.id.et_phone)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            return;
        }
        // Rebuilds the text, dropping spaces except at indices 3 and 8 and adding one whenever the
        // builder reaches length 4 or 9 without one; "13812345678" becomes "138 1234 5678".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // setText runs this watcher again, but the already formatted text rebuilds to itself, so
        // the second pass stops here.
        if (!sb.toString().equals(s.toString())) {
            // Places the caret after the edited character. If that slot now holds a space,
            // insertion skips past it and deletion steps back. Typing "1" after "138" (start 3,
            // before 0) gives "138 1" with the caret at 5.
            int index = start + 1;
            if (sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            mEtPhone.setText(sb.toString());
            mEtPhone.setSelection(index);
        }
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = R.id.et_phone)
    public void afterTextChanged(Editable p) {
        if (p.length() > 0) {
            mIvClear.setVisibility(View.VISIBLE);
            mIvContact.setVisibility(View.INVISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
            mIvContact.setVisibility(View.VISIBLE);
        }
        // Thirteen characters means 11 digits plus the two spaces; only then do the grids accept
        // taps and an account lookup run on the digits alone.
        if (p.length() == 13) { /* 查询手机账号 */
            callRechargeAdapter.setEnabled(true);
            netRechargeAdapter.setEnabled(true);
            String account = p.toString().replaceAll(" ", "");
            // The user's own number shows accountName at once; the presenter query still runs.
            if (account.equals(Constants.AppConfig.userInfo.getMobile())) {
                mTvAccount.setText(accountName);
            }
            ((MinePhoneRechargePresenter) getPresenter()).queryAccount(account);
        } else {
            // Any incomplete number disables both grids and drops the shown and pending account.
            callRechargeAdapter.setEnabled(false);
            netRechargeAdapter.setEnabled(false);
            mTvAccount.setText(null);
            ((MinePhoneRechargePresenter) getPresenter()).clearAccount();
        }
    }

    @Override
    public void showRechargeList(List<PhoneRecharge> rechargeList) {
        mGvCall.setAdapter(callRechargeAdapter = new PhoneRechargeAdapter(this, rechargeList, new BaseListAdapter.OnItemClickListener<PhoneRecharge>() {

            @Override
            public void onItemClick(PhoneRecharge phoneRecharge, int position) {
                // The target mobile is read from the field at tap time, with spaces stripped.
                phoneRecharge.setTargetmobile(mEtPhone.getText().toString().replaceAll(" ", ""));
                Bundle bundle = new Bundle();
                bundle.putSerializable("phoneRecharge", phoneRecharge);
                ActivityNavigator.getInstance().startActivity(MinePhoneRechargeActivity.this, PhoneRechargePaymentActivity.class, bundle, true);
            }
        }));
    }

    @Override
    public void showRechargeMore(List<PhoneRecharge> rechargeList) {
        mGvNet.setAdapter(netRechargeAdapter = new PhoneRechargeAdapter(this, rechargeList, new BaseListAdapter.OnItemClickListener<PhoneRecharge>() {

            @Override
            public void onItemClick(PhoneRecharge phoneRecharge, int position) {
                phoneRecharge.setTargetmobile(mEtPhone.getText().toString().replaceAll(" ", ""));
                Bundle bundle = new Bundle();
                bundle.putSerializable("phoneRecharge", phoneRecharge);
                ActivityNavigator.getInstance().startActivity(MinePhoneRechargeActivity.this, PhoneRechargePaymentActivity.class, bundle, true);
            }
        }));
    }

    @Override
    public void showRechargeResult(String name, String account) {
        // setText re-runs the watcher, which may clear the account label, so the name is set only
        // afterwards.
        mEtPhone.setText(formatPhoneNumber(account));
        mEtPhone.setSelection(mEtPhone.getText().length());
        mTvAccount.setText(name);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showToast(String message) {
        // Messages for this view go into the account label rather than a toast.
        mTvAccount.setText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CONTACT: // 联系人
                // A cancelled pick returns no Intent or no Uri, and then nothing is queried.
                if (data == null || data.getData() == null) {
                    return;
                }
                ((MinePhoneRechargePresenter) getPresenter()).queryContact(data.getData());
                break;
        }
    }

    private String formatPhoneNumber(String p) {
        // Anything other than exactly 11 characters, null included, yields an empty field.
        if (p == null || p.length() != 11) {
            return "";
        }
        StringBuilder sb = new StringBuilder(p);
        // The second index counts the first inserted space: "13812345678" becomes "138 1234 5678".
        sb.insert(3, " ").insert(8, " ");
        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_phone_recharge;
    }
}
