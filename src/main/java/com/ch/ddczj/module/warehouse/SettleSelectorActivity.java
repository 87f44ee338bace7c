/*
 * Lets a user choose how to join as supplier, distributor or shared warehouse, after accepting an
 * agreement. onPostCreate asks the presenter for the user's current settlement record, which
 * arrives through setSettledInfo and then gates every choice in onCick. The supplier and
 * distributor choices remember settleType and request the warehouse list. showSettledInfos hands
 * the warehouse names to the presenter's selector, and setTextLabel maps the picked name back to a
 * warehouse before opening NewSettleActivity. The shared warehouse choice opens NewSettleActivity
 * directly. A SettledInfoEvent received on the main thread closes the screen.
 */
package com.ch.ddczj.module.warehouse;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.common.view.TextLabelView;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;
import com.ch.ddczj.module.warehouse.bean.SettledInfoEvent;
import com.ch.ddczj.module.warehouse.contract.SettledView;
import com.ch.ddczj.module.warehouse.presenter.SettleSelectorPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettleSelectorActivity extends BasePresenterActivity<SettleSelectorPresenter> implements TextLabelView, SettledView{
    /**
     * The user's existing settlement, or null when none has been set; any non-null value blocks
     * joining as a different type.
     */
    private SettledInfo settledInfo;
    /**
     * Warehouses from the last showSettledInfos call; setTextLabel searches this list, so it must
     * be filled before a name can be picked.
     */
    private List<SettledInfo> settledInfos;
    /**
     * Type chosen in onCick, 1 for supplier or 2 for distributor, kept until a warehouse is picked
     * and then passed on as the "type" extra.
     */
    private int settleType;
    /**
     * Maps the type codes 1, 2 and 3 to string resources used in the refusal toasts; the raw
     * SparseArray returns Object, so callers cast to Integer before getString.
     */
    private SparseArray typeNames = new SparseArray(3) {{
        put(1, R.string.new_settle_supplier);
        put(2, R.string.new_settle_distributor);
        put(3, R.string.new_settle_warehouse);
    }};
    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @Override
    public SettleSelectorPresenter createPresenter() {
        return new SettleSelectorPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.settled_submit);
        // The hint becomes one text with a clickable, colored, non-underlined range covering
        // characters 8 up to but not including 17.
        SpannableString spannableString = new SpannableString(getString(R.string.settled_agreement_hint));
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.new_settle_agreement_protocol));
                bundle.putString("type", "url");
                bundle.putString("data", "https://www.app.example/weixin/app/mall/ruzhu/ruzhu.html");
                ActivityNavigator.getInstance().startActivity(SettleSelectorActivity.this, WebActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Dropping the underline leaves the color span below as the only marking of the
                // link.
                ds.setUnderlineText(false);
            }
        }, 8, 17 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 8, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onPostCreate() {
        getPresenter().loadSettleInfo();
    }

    @OnClick({R.id.ll_distributor, R.id.ll_share, R.id.ll_supplier})
    public void onCick(View v){
        // The agreement box must be checked first; otherwise only an error toast shows and nothing
        // is loaded or opened.
        if(!mCbAgreement.isChecked()){
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.new_settle_agreement_hint);
            return;
        }
        switch (v.getId()){
            case R.id.ll_supplier:
                // Allowed when there is no record or the record is already a supplier; e.g. a
                // record of type 2 shows a toast naming the distributor label instead.
                if(settledInfo != null && settledInfo.getType() != 1){
                    ToastUtil.showToast(ToastUtil.Result.ERROR, String.format("已经入驻%s的用户，无法入驻哦", getString(((Integer)typeNames.get(settledInfo.getType())))));
                }else{
                    // settleType is set before the list request so that the later pick in
                    // setTextLabel knows which type to pass.
                    settleType = 1;
                    getPresenter().loadSettleList();
                }
                break;
            case R.id.ll_distributor:
                if(settledInfo != null && settledInfo.getType() != 2){
                    ToastUtil.showToast(ToastUtil.Result.ERROR, String.format("已经入驻%s的用户，无法入驻哦", getString(((Integer)typeNames.get(settledInfo.getType())))));
                }else{
                    settleType = 2;
                    getPresenter().loadSettleList();
                }
                break;
            case R.id.ll_share:
                // Joining as a shared warehouse needs no record at all: type 3 gets its own repeat
                // message, and any other type gets the general refusal naming that type.
                if(settledInfo != null){
                    if(settledInfo.getType() == 3){
                        ToastUtil.showToast(ToastUtil.Result.ERROR, "已经入驻过共享仓，无法重复入驻哦");
                    }else{
                        ToastUtil.showToast(ToastUtil.Result.ERROR, String.format("已经入驻%s的用户，无法入驻哦", getString(((Integer)typeNames.get(settledInfo.getType())))));
                    }
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    // Opens the form with type 3 and no psid, skipping the warehouse selection
                    // used by the other two choices.
                    ActivityNavigator.getInstance().startActivity(this, NewSettleActivity.class, bundle, true);
                }
                break;
        }
    }

    @Override
    public void showLoadError(int code, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        finish();
    }

    @Override
    public void setSettledInfo(SettledInfo settledInfo) {
        this.settledInfo = settledInfo;
    }

    @Override
    public void showSettledInfos(List<SettledInfo> settledInfos) {
        this.settledInfos = settledInfos;
        // Null and empty both end in a toast, with no selector shown.
        if(settledInfos == null || settledInfos.size() == 0){
            ToastUtil.showToast(ToastUtil.Result.ERROR, "暂无可用共享仓库");
        }else{
            List<String> names = new ArrayList<>();
            for(SettledInfo info:settledInfos){
                names.add(info.getName());
            }
            // Only names reach the selector; setTextLabel later matches the returned name against
            // settledInfos.
            getPresenter().showWarehouseSelector(names);
        }
    }

    @Override
    public void showError(int code, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void setTextLabel(TextView v, String text) {
        if(text != null){
            // Each warehouse whose name equals the picked text is checked: if the user is already
            // linked to it by psid, a toast ends the method; otherwise the form opens with
            // settleType and that warehouse's sid as psid.
            for(SettledInfo info:settledInfos){
                if(info.getName().equals(text)){
                    if(settledInfo != null && settledInfo.getPsid() != null && settledInfo.getPsid() == info.getSid()){
                        ToastUtil.showToast(ToastUtil.Result.ERROR, "已经关联过该共享仓，无法关联入驻哦");
                        return;
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", settleType);
                        bundle.putLong("psid", info.getSid());
                        ActivityNavigator.getInstance().startActivity(this, NewSettleActivity.class, bundle, true);
                    }
                }
            }
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onSettledInfoEvent(SettledInfoEvent event){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_type;
    }
}
