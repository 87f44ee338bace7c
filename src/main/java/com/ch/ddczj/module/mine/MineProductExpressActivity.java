/*
 * Shows the shipping progress of one order that arrives as either a ProductRecord or a
 * RushBuyingRecord intent extra. initViews reads both extras and sets up a vertical list.
 * onPostCreate asks the MineProductExpressPresenter for tracking data by the order's oid, and the
 * presenter answers through showExpressInfo or showError. showExpressInfo fills the product header
 * from whichever record is non-null, then picks the content, empty-result or error state from the
 * status and return code of the ExpressInfo. Each retry action calls onPostCreate again, so a
 * retry repeats the same request.
 */
package com.ch.ddczj.module.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.adapter.ExpressInfoAdapter;
import com.ch.ddczj.module.mine.bean.ExpressInfo;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.module.mine.contract.MineProductExpressPresenter;
import com.ch.ddczj.module.mine.view.ExpressInfoView;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

/*
 * ================================================
 * Description:the activity of mine product express
 * ================================================
 */

public class MineProductExpressActivity extends BasePresenterActivity implements ExpressInfoView{
    @BindView(R.id.v_error)
    ErrorView       mErrorView;
    @BindView(R.id.sv_content)
    View            mContentView;
    @BindView(R.id.iv_thumb)
    ImageView       mIvPhoto;
    @BindView(R.id.tv_name)
    TextView        mTvName;
    @BindView(R.id.tv_mail_id)
    TextView        mTvMailID;
    @BindView(R.id.tv_address)
    TextView        mTvAddress;
    @BindView(R.id.ll_empty)
    View            mEmptyView;
    @BindView(R.id.xrv_express)
    RecyclerView    mXrvExpress;

    /**
     * At least one of these two must be non-null, because every fallback below dereferences
     * rushBuyingRecord whenever productRecord is null.
     */
    ProductRecord productRecord;
    RushBuyingRecord rushBuyingRecord;
    //页面加载的逻辑
    @Override
    public void initViews() {
        setTitle(R.string.mine_express_details);
        productRecord = (ProductRecord) getIntent().getSerializableExtra("productRecord");
        rushBuyingRecord = (RushBuyingRecord) getIntent().getSerializableExtra("rushBuyingRecord");
        mXrvExpress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on the list, which sits inside the content container, so
        // the list does not take nested scroll gestures itself.
        mXrvExpress.setNestedScrollingEnabled(false);
    }

    /**
     * The oid and the second argument come from the same record: 5 for a rush-buying order and
     * null for a product order. For example, with only rushBuyingRecord set, the call is
     * loadExpressInfo(rushBuyingRecord.getOid(), 5).
     */
    @Override
    protected void onPostCreate() {
        ((MineProductExpressPresenter) getPresenter()).loadExpressInfo(
              productRecord == null ? rushBuyingRecord.getOid() : productRecord.getOid(),
                productRecord == null ? 5 : null
        );
    }

    //获取展示物流信息
    @Override
    public void showExpressInfo(ExpressInfo info) {
        // There are three outcomes. A null info or status 1 shows the empty message with the
        // reload button hidden. Otherwise ret_code 0 with status of at least 1 (so 2 or more here,
        // since 1 is already excluded) shows the details. Anything else, such as status 0, shows
        // the error with reload.
        if (info!=null && info.getStatus()!=1){
            if (info.getRet_code()==0 && info.getStatus()>=1){
                // The image path is appended to a fixed host prefix and loaded with 5dp rounded
                // corners, falling back to the default brand icon.
                ImageUtils.loadRoundedImage(this, "https://www.shop.example" + (productRecord == null ? rushBuyingRecord.getPic() : productRecord.getPic()), mIvPhoto, DensityUtil.dp2px(this, 5.0F), R.mipmap.ic_brand_default, false);
                mTvName.setText(productRecord != null ? productRecord.getProname() : rushBuyingRecord.getName());
                // A mail number of "-1" marks a self-pickup order, which gets a fixed label
                // instead of the courier name and number.
                if ("-1".equals(info.getMailNo()))
                    mTvMailID.setText("快递公司:用户自提");
                else
                    mTvMailID.setText(info.getExpTextName() + ":" + info.getMailNo());
                mTvAddress.setText(productRecord != null ? productRecord.getExpressinfo() : rushBuyingRecord.getAddr());

                // With no tracking entries, the empty view replaces the list. Otherwise a new
                // adapter is built from info.getData() on every call.
                if (info.getDataSize()==0){
                    mEmptyView.setVisibility(View.VISIBLE);
                    mXrvExpress.setVisibility(View.GONE);
                }else {
                    mEmptyView.setVisibility(View.GONE);
                    mXrvExpress.setAdapter(new ExpressInfoAdapter(this, R.layout.adapter_mine_product_express_item, info.getData()));
                    mXrvExpress.setVisibility(View.VISIBLE);
                }
                mErrorView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
            }else {
                mErrorView.setMessage(getString(R.string.mine_express_details_error));
                // The reload button is made visible here and its action reruns onPostCreate. The
                // empty-result branch below hides it with INVISIBLE, which keeps its layout space.
                mErrorView.findViewById(R.id.rtv_reload).setVisibility(View.VISIBLE);
                mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
                    @Override
                    public void onActionClick() {
                        onPostCreate();
                    }
                });
                mErrorView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            }
        }else {
            mErrorView.setMessage(getString(R.string.mine_express_details_empty));
            mErrorView.findViewById(R.id.rtv_reload).setVisibility(View.INVISIBLE);
            mErrorView.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.GONE);
        }
    }

    //显示错误
    @Override
    public void showError(String error) {
        // Errors are toasted and the content is replaced by the error view. The reload button's
        // visibility is left as any earlier showExpressInfo call set it.
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        mErrorView.setMessage(error);
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    @Override
    public BasePresenter createPresenter() {
        return createExpressPresenter();
    }

    /**
     * Supplies the presenter that onPostCreate later reaches through getPresenter() with a cast to
     * this type.
     */
    public MineProductExpressPresenter createExpressPresenter() {
        return new MineProductExpressPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_product_express;
    }

}
