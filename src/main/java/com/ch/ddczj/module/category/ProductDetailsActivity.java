/*
 * Shows one product: a square, swipeable photo pager with a page counter, the name, a click count,
 * an HTML detail web view, and actions for sharing, chat, the message board and a specification
 * sheet. initViews takes a partial Product from the launching intent, and onPostCreate asks the
 * presenter to load the full record by its pid. The presenter answers through the
 * ProductDetailView callbacks. showProduct swaps in the loaded product and reveals the content,
 * while showError shows the error view, whose action button repeats the load. The share, chat and
 * message actions read the product field, so they use the loaded record once showProduct has run.
 */
package com.ch.ddczj.module.category;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.PhotoBrowserActivity;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.category.adapter.SpecificationAdapter;
import com.ch.ddczj.module.category.adapter.ZoomablePhotoAdapter;
import com.ch.ddczj.module.category.presenter.ProductDetailPresenter;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.category.bean.Specification;
import com.ch.ddczj.module.category.view.ProductDetailView;
import com.ch.ddczj.module.message.BBSMessageListActivity;
import com.ch.ddczj.module.message.MessageChatActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.LogUtils;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends BasePresenterActivity implements ProductDetailView{
    @BindView(R.id.rl_photo)
    View mRlPhoto;
    @BindView(R.id.vp_banner)
    MyViewPager mVpPics;
    @BindView(R.id.tv_index)
    TextView mTvPicIndex;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_review)
    TextView mTvReview;
    @BindView(R.id.v_error)
    ErrorView mViewError;
    @BindView(R.id.wb_details)
    MyWebView mWbDetails;

    /**
     * Starts as the intent extra, which must carry at least a pid, and is replaced by the loaded
     * record in showProduct.
     */
    Product product;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    /**
     * onPostCreate casts getPresenter() to ProductDetailPresenter, so this method must keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ProductDetailPresenter newPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public void initViews() {
        // The extra must be present, because onPostCreate reads its pid straight away.
        product = (Product) getIntent().getSerializableExtra("product");

        setTitleIconAndText(R.mipmap.ic_product_back, 0).setRightOneIcon(R.mipmap.ic_product_share);
        findViewById(R.id.title_layout).setBackgroundResource(0);
        findViewById(R.id.v_border_line).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_index_title)).setText(R.string.product_details_title);

        // A retry reruns the load with the same pid, and a success hides the error view again in
        // showProduct.
        mViewError.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });

        // keep the photo area square once its width is known
        mRlPhoto.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Width is 0 until the first layout pass, so the listener waits for a positive
                // width and then removes itself, so the height is set only once. Example: an area
                // 1080px wide gets a height of 1080.
                int width = mRlPhoto.getWidth();
                if (width > 0) {
                    mRlPhoto.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams lp = mRlPhoto.getLayoutParams();
                    lp.height = mRlPhoto.getWidth();
                    mRlPhoto.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * Loads by the pid of the current product, and the result arrives in showProduct or showError.
     */
    @Override
    protected void onPostCreate() {
        ((ProductDetailPresenter) getPresenter()).loadProduct(product.getPid());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
    @Override
    public void onRightOneClick(View v) {
        // The link and the title come from the product, and the image is the first photo path with
        // the site host in front, so piclist must hold at least one entry.
        ShareUtil.share(ProductDetailsActivity.this,
                ShareUtil.buildShareContent(ProductDetailsActivity.this,
                        "https://www.productportal.example/weixin/share/prodetail/prodetail.html?pid=" + product.getPid(),
                        product.getBrandname() + "-" + product.getName(),
                        "https://www.productportal.example" + product.getPiclist().get(0),
                        getString(R.string.product_share)),
                false);
    }

    @OnClick({R.id.fl_message, R.id.fl_chat, R.id.tv_specification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_chat:
                // A uid of 0 means the brand has no chat account, so an error toast is shown
                // instead of opening the chat.
                if (product.getUid() == 0) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "对不起，该品牌暂未开通聊天账号");
                } else {
                    Bundle bundle = new Bundle();
                    // The chat screen receives the uid as a string under "userId".
                    bundle.putString("userId", String.valueOf(product.getUid()));
                    ActivityNavigator.getInstance().startActivity(this, MessageChatActivity.class, bundle, true);
                }
                break;
            case R.id.fl_message:
                Bundle bundle = new Bundle();
                // The message list opens with type 1 and the product pid as its id.
                bundle.putInt("type", 1);
                bundle.putLong("id", product.getPid());
                ActivityNavigator.getInstance().startActivity(this, BBSMessageListActivity.class, bundle, true);
                break;
            case R.id.tv_specification:
                showSpecificationDialog();
                break;
        }
    }

    @Override
    public void showProduct(Product product) {
        // Replaces the intent product, so later actions use the full record.
        this.product = product;

        mViewError.setVisibility(View.GONE);
        findViewById(R.id.fl_specification).setVisibility(View.VISIBLE);

        // Photo paths are relative, so each one gets the site host in front. The same list goes to
        // the photo browser, so browser indexes match pager positions.
        final List<String> pics = new ArrayList<>();
        for (String pic : product.getPiclist()) {
            pics.add("https://www.productportal.example" + pic);
        }
        mVpPics.setAdapter(new ZoomablePhotoAdapter(pics, R.layout.layout_photo_item, new BasePagerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String item, int position) {
                Bundle bundle = new Bundle();
                // The cast holds because pics was created as an ArrayList.
                bundle.putStringArrayList("photoList", (ArrayList<String>) pics);
                bundle.putInt("index", position);
                ActivityNavigator.getInstance().startActivity(ProductDetailsActivity.this, PhotoBrowserActivity.class, bundle, false);
            }
        }));
        mVpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.logError("onPageSelected=====>" + position);
                // Pager positions start at 0 and the counter starts at 1. With 4 photos, position
                // 2 shows 3 of 4 in the product_details_photo_index format.
                mTvPicIndex.setText(String.format(getString(R.string.product_details_photo_index), position + 1, product.getPiclist().size()));
            }
        });
        // The counter starts at the first page here, and the listener changes it only after a page
        // change.
        mTvPicIndex.setText(String.format(getString(R.string.product_details_photo_index), 1, product.getPiclist().size()));
        mTvName.setText(product.getBrandname() + " " + product.getName());
        mTvReview.setText(String.valueOf(product.getClicknum()));
        mWbDetails.loadContent(product.getDetail(), true);
        // The message bar and the content are made visible only once a product has loaded.
        findViewById(R.id.ll_message).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_content).setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        // The error text appears both as a toast and on the error view, whose action retries the
        // load.
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        mViewError.setMessage(error);
        mViewError.setVisibility(View.VISIBLE);
    }

    private void showSpecificationDialog() {
        // Only attributes with a non-empty value are listed, and TextUtils.isEmpty treats both
        // null and "" as empty. Example: three attributes, one with an empty value, give a sheet
        // of two rows.
        List<Specification> specifications = new ArrayList<>();
        for (Specification s : product.getProAttrValueDtolist()) {
            if (!TextUtils.isEmpty(s.getVal())) {
                specifications.add(s);
            }
        }
        // When nothing is left after filtering, a toast is shown instead of the sheet.
        if (specifications.size() == 0) {
            ToastUtil.showToast(R.string.product_details_specification_empty);
        } else {
            final BottomSheetDialog dialog = DialogUtil.showBottomSheet(this, R.layout.dialog_product_details_specifications, 0);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_specification);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setAdapter(new SpecificationAdapter(this, R.layout.adapter_product_details_specification_item, specifications));
            // The confirm button only dismisses the sheet.
            dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the ShareUtil.share call in onRightOneClick, and runs before super.onDestroy.
        ShareUtil.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages opened inside the detail web view. Only when no
        // history is left does it clear the history and leave the screen.
        if (mWbDetails.canGoBack()) {
            mWbDetails.goBack();
        } else {
            mWbDetails.clearHistory();
            super.onBackPressed();
        }
    }
}
