/*
 * Shows one news article fetched by id. initViews reads the id from the intent extra "newsid", and
 * onPostCreate asks the presenter to load it. The result arrives through showNewsDetail or
 * showNewsError. A successful load fills the header fields, renders the HTML body in the web view,
 * swaps the error view for the content and keeps the News, so the share icon in the title bar can
 * build a link. Until a load succeeds, sharing does nothing, and the error view's action reruns
 * the same load.
 */
package com.ch.ddczj.module.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.home.presenter.NewsDetailsPresenter;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.module.home.view.NewsDetailView;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

/**
 * 首页 新闻动态
 */

public class NewsDetailsActivity extends BasePresenterActivity implements NewsDetailView {
    @BindView(R.id.tv_name)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_review)
    TextView mTvReview;
    @BindView(R.id.wb_content)
    MyWebView mWbContent;
    @BindView(R.id.v_error)
    ErrorView mErrorView;
    @BindView(R.id.sv_content)
    View mVContent;

    /**
     * Holds -1 when the intent carries no "newsid" extra, and that value is still passed to the
     * presenter unchanged.
     */
    long newsId;

    /**
     * Stays null until showNewsDetail runs, which is what lets onRightOneClick ignore taps made
     * before the article loads.
     */
    News news;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_news_details;
    }

    @Override
    public BasePresenter createPresenter() {
        return createNewsDetailsPresenter();
    }

    public NewsDetailsPresenter createNewsDetailsPresenter() {
        return new NewsDetailsPresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    public void initViews() {
        setTitleResWithIcon(R.string.home_news, R.mipmap.ic_share);
        newsId = getIntent().getLongExtra("newsid", -1);
    }

    /**
     * Runs the first load, and also runs again from the error view's retry action.
     */
    @Override
    protected void onPostCreate() {
        ((NewsDetailsPresenter) getPresenter()).loadNewsDetails(newsId);
    }

    @Override
    public void onRightOneClick(View view) {
        if (news != null) {
            // The picture path is appended directly to the site root, so getPic is expected to be
            // a path starting with a slash, for example "/img/a.jpg".
            ShareUtil.share(this, ShareUtil.buildShareContent(this, "https://www.shop.example/weixin/share/news.html?newsid=" + news.getNewsid(), news.getTitle(), "https://www.shop.example" + news.getPic(), news.getCreatetime()), false);
        }
    }

    @Override
    public void showNewsDetail(News news) {
        mTvTitle.setText(news.getTitle());
        // A type of 1 gets the first label, the primary colour and an enabled view; any other
        // value gets the second label, the hint colour and a disabled view.
        mTvType.setText(news.getType() == 1 ? R.string.home_news_type_1 : R.string.home_news_type_2);
        mTvType.setTextColor(getResources().getColor(news.getType() == 1 ? R.color.colorPrimary : R.color.editTextColorHint));
        mTvType.setEnabled(news.getType() == 1);
        mTvAuthor.setText(news.getAuthor());
        mTvTime.setText(news.getCreatetime());
        mTvReview.setText(String.valueOf(news.getClicknum()));
        mWbContent.loadHtmlContent(news.getContent());

        // Hides any error view left over from an earlier failed attempt before the content is
        // shown.
        mErrorView.setVisibility(View.GONE);
        mVContent.setVisibility(View.VISIBLE);

        // Stored last, so sharing becomes possible only after every field has been filled.
        this.news = news;
    }

    @Override
    public void showNewsError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        mErrorView.setMessage(msg);
        // Retrying calls onPostCreate, which reloads the same newsId; the error view stays visible
        // until a later success hides it.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first walks through the pages opened inside the web view; only when there is no
        // page left does it clear the history and close the screen.
        if (mWbContent.canGoBack()) {
            mWbContent.goBack();

        } else {
            mWbContent.clearHistory();
            super.onBackPressed();
        }
    }
}
