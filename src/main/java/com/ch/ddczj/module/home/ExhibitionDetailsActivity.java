/*
 * Shows one exhibition, identified by the eid extra, with its title, web content, time, click
 * count, address and a ticket button styled by the exhibition's state. Details load after
 * creation, again from the error view's retry, and again when the ticket screen returns OK without
 * success. Tapping the ticket button opens the user's tickets if a ticket is already held.
 * Otherwise it marks a request as pending and goes to login or to the ticket screen. The right
 * title icon shares the exhibition once its details have arrived.
 */
package com.ch.ddczj.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.module.home.presenter.ExhibitionDetailsPresenter;
import com.ch.ddczj.module.home.view.ExhibitionDetailView;
import com.ch.ddczj.module.mine.MineTicketsActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

public class ExhibitionDetailsActivity extends BasePresenterActivity implements ExhibitionDetailView {
    /**
     * Request code that onActivityResult matches to recognise results from the ticket screen.
     */
    private static final int REQUEST_TICKET = 0x01;
    @BindView(R.id.tv_name)
    TextView mTvTitle;
    @BindView(R.id.wb_content)
    MyWebView mWbContent;
    @BindView(R.id.v_error)
    ErrorView mErrorView;
    @BindView(R.id.ll_content)
    View mVContent;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_review)
    TextView mTvReView;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_ticket)
    TextView mTvTicket;

    Exhibition exhibition;
    long exhibitionId;
    /**
     * Set when the ticket button is pressed without a held ticket; if details load again while it
     * is set, showExhibition clears it and reopens the ticket page.
     */
    boolean ticketPending;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ExhibitionDetailsPresenter newPresenter() {
        return new ExhibitionDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exhibition_details;
    }

    @Override
    public void initViews() {
        setTitleResWithIcon(R.string.home_exhibition, R.mipmap.ic_share);
        // A missing eid yields 0, and that value is still sent to the presenter.
        exhibitionId = getIntent().getLongExtra("eid", 0);
    }

    @Override
    protected void onPostCreate() {
        ((ExhibitionDetailsPresenter) getPresenter()).loadExhibitionDetails(exhibitionId);
    }

    @Override
    public void onRightOneClick(View view) {
        // Sharing does nothing until details have loaded, because the title, picture path and time
        // text come from the loaded exhibition; the link uses exhibitionId.
        if (exhibition != null) {
            String url = "https://www.appsite.example/weixin/share/exhibition.html?eid=" + exhibitionId;
            ShareUtil.share(this, ShareUtil.createShareContent(this, url, exhibition.getTitle(),
                "https://www.appsite.example" + exhibition.getPic(), exhibition.getTimedes()), false);
        }
    }

    @OnClick(R.id.tv_ticket)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ticket) {
            // Reads the loaded exhibition; a hasticket of 1 sends the user to the tickets screen
            // instead of booking again.
            if (exhibition.getHasticket() == 1) {
                ActivityNavigator.getInstance().startActivity(this, MineTicketsActivity.class, null, true);
            } else {
                ticketPending = true;
                openTicketPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web content's own history first; only when none is left is that
        // history cleared and the screen closed.
        if (mWbContent.canGoBack()) {
            mWbContent.goBack();
        } else {
            mWbContent.clearHistory();
            super.onBackPressed();
        }
    }

    /**
     * Has no body, so a rejected login triggers nothing on this screen.
     */
    @Override
    protected void onLoginRejected() {
    }

    @Override
    public void showExhibition(Exhibition exhibition) {
        mTvTitle.setText(exhibition.getTitle());
        mWbContent.loadContent(exhibition.getContent());
        mTvTime.setText(exhibition.getTimedes());
        mTvReView.setText(String.valueOf(exhibition.getClicknum()));
        mTvAddress.setText(exhibition.getAddress());

        // The ended state (0) takes priority over a held ticket, disabling and greying the button;
        // a held ticket changes the label to my tickets; otherwise only the background is set.
        if (exhibition.getState() == 0) { //已结束
            mIvState.setImageResource(R.mipmap.ic_home_exhibition_details_finished);
            mIvState.setVisibility(View.VISIBLE);
            mTvTicket.setEnabled(false);
            mTvTicket.setBackgroundResource(R.color.color_D6D6D6);
        } else if (exhibition.getHasticket() == 1) { //已报名
            mIvState.setImageResource(R.mipmap.ic_home_exhibition_details_sign);
            mIvState.setVisibility(View.VISIBLE);
            mTvTicket.setText(R.string.home_home_exhibition_my_tickets);
            mTvTicket.setBackgroundResource(R.drawable.selector_list_item_transparent);
        } else {
            mTvTicket.setBackgroundResource(R.drawable.selector_list_item_transparent);
        }
        // This hides the button whichever branch ran above.
        if (exhibition.getNeedticket() == 0) {
            mTvTicket.setVisibility(View.GONE);
        }

        mErrorView.setVisibility(View.GONE);
        mVContent.setVisibility(View.VISIBLE);
        // The field is set only after the views are filled; sharing, the ticket click and
        // onActivityResult all read it.
        this.exhibition = exhibition;
        if (ticketPending) {
            ticketPending = false;
            openTicketPage();
        }
    }

    @Override
    public void showExhibitionError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        mErrorView.setMessage(message);
        // Retry reruns onPostCreate with the same exhibitionId.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void openTicketPage() {
        // Without a login, the login screen opens with no result expected; with one, the ticket
        // screen gets the exhibition and reports back under REQUEST_TICKET.
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            ActivityNavigator.getInstance().startActivity(this, LoginActivity.class, null, false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("exhibition", exhibition);
            ActivityNavigator.getInstance().startActivityForResult(this, ExhibitionTicketActivity.class, bundle, REQUEST_TICKET, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result counts: success marks a ticket as held and updates the badge and label
        // locally, while an OK result without success reloads the details.
        if (requestCode == REQUEST_TICKET && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("success", false)) {
                exhibition.setHasticket(1);
                mIvState.setImageResource(R.mipmap.ic_home_exhibition_details_sign);
                mIvState.setVisibility(View.VISIBLE);
                mTvTicket.setText(R.string.home_home_exhibition_my_tickets);
            } else {
                onPostCreate();
            }
        }
    }
}
