/*
 * Shows one exhibition passed in through the intent and lets the user request a ticket for it with
 * a name and a phone number. onPostCreate fills the header from the "exhibition" extra and
 * pre-fills the form from the stored user info. The ticket button runs submitTicket, which checks
 * both fields and passes the exhibition id, name and phone to the presenter. The presenter answers
 * through showActionSuccess or showActionError, and each one closes the screen with a "success"
 * flag in the result.
 */
package com.ch.ddczj.module.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.module.home.presenter.ExhibitionTicketPresenter;
import com.ch.ddczj.module.home.view.ActionResultView;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.ImageUtils;

public class ExhibitionTicketActivity extends BasePresenterActivity implements ActionResultView {

    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_name)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    /**
     * Set from the intent in onPostCreate and read again in submitTicket for the exhibition id.
     */
    Exhibition exhibition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exhibition_ticket;
    }

    @Override
    public BasePresenter createPresenter() {
        // submitTicket casts getPresenter() to ExhibitionTicketPresenter, so whatever
        // createTicketPresenter returns handles every ticket request.
        return createTicketPresenter();
    }

    public ExhibitionTicketPresenter createTicketPresenter() {
        return new ExhibitionTicketPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.home_home_exhibition_get_ticket);
    }

    @Override
    protected void onPostCreate() {
        exhibition = (Exhibition) getIntent().getSerializableExtra("exhibition");
        // The picture path is appended to a fixed host to form the image address, and the mipmap
        // resource is passed as the default image.
        ImageUtils.loadImage(this, "https://www.app-host.example" + exhibition.getPic(),
                mIvCover, R.mipmap.ic_product_pic_default, true);
        mTvTitle.setText(exhibition.getTitle());
        mTvTime.setText(exhibition.getTimedes());
        mTvAddress.setText(exhibition.getAddress());

        // The pre-filled values stay editable; submitTicket reads whatever the fields hold at
        // click time.
        mEtName.setText(Constants.AppConfig.userInfo.getName());
        mEtPhone.setText(Constants.AppConfig.userInfo.getMobile());
    }

    @OnClick({R.id.tv_ticket})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ticket://购票
                submitTicket();
                break;
        }
    }

    private void submitTicket() {
        // Trimming makes whitespace-only input count as empty, so "  " becomes "" and shows the
        // name hint. Name is checked before phone, so when both are empty only the name hint
        // appears.
        String name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.home_home_exhibition_get_ticket_name_hint);
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.home_home_exhibition_get_ticket_phone_hint);
            return;
        }
        ((ExhibitionTicketPresenter) getPresenter()).buyTicket(exhibition.getEid(), name, phone);
    }

    @Override
    public void showActionSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.home_home_exhibition_get_ticket_success);
        // Both outcomes return RESULT_OK, so the caller can tell them apart only by the "success"
        // boolean. The intent sent back is the launching one, so it still carries the "exhibition"
        // extra.
        setResult(RESULT_OK, getIntent().putExtra("success", true));
        finish();
    }

    @Override
    public void showActionError(String errorMsg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
        setResult(RESULT_OK, getIntent().putExtra("success", false));
        finish();
    }

    @Override
    protected void onLoginSuccess() {
       // Runs the whole submission again, reading and checking the current field values afresh.
       submitTicket();
    }
}
