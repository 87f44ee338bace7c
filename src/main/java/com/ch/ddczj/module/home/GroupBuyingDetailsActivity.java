/*
 * Shows a group-buying detail screen by reusing the product-details layout: it hides the
 * specification and message sections and shows the purchase bar. initViews builds a four-column
 * grid of color options. The grid's decoration and adapter are added in a runnable posted to the
 * grid view, so they are set up later from the main-thread queue rather than during initViews
 * itself. Tapping purchase routes to the purchase order screen by path through RouterHelper.
 */
package com.ch.ddczj.module.home;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.adapter.ItemEvents;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.home.adapter.ColorOptionAdapter;
import com.ch.ddczj.module.home.presenter.GroupBuyingDetailsPresenter;
import com.ch.ddczj.module.home.view.GroupBuyingDetailsView;
import com.ch.ddczj.utils.DisplayUtils;
import com.ch.ddczj.utils.GridDecorationFactory;
import com.ch.ddczj.utils.RouterHelper;

import java.util.ArrayList;

@Route(path = "/module/home/GroupBuyingDetailsActivity")
public class GroupBuyingDetailsActivity extends BaseActivity implements GroupBuyingDetailsView {

    @BindView(R.id.xrv_colors)
    XRecycleView mXrvColors;
    /**
     * Assigned only inside the posted runnable, so it stays null until that runnable has run.
     */
    ColorOptionAdapter colorAdapter;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to providePresenter so a subclass can supply a different presenter type.
        return providePresenter();
    }

    public GroupBuyingDetailsPresenter providePresenter() {
        return new GroupBuyingDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void initViews() {
        setTitle(R.string.group_buying_details);
        // The layout is shared with product details, so sections that do not apply here are hidden
        // and the purchase bar is turned on.
        findViewById(R.id.fl_specification).setVisibility(View.GONE);
        findViewById(R.id.ll_message).setVisibility(View.GONE);
        findViewById(R.id.ll_purchase).setVisibility(View.VISIBLE);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mXrvColors.setLayoutManager(linearLayoutManager);
        // Keeps the grid from handling nested scroll on its own, so scrolling passes to the
        // enclosing layout.
        mXrvColors.setNestedScrollingEnabled(false);
        mXrvColors.post(new Runnable() {
            @Override
            public void run() {
                // Splits the width left after four 86dp cells into five equal gaps; for example, a
                // 1080px screen where 86dp is 258px gives (1080 - 1032) / 5 = 9px.
                int space = (DisplayUtils.getScreenWidth(GroupBuyingDetailsActivity.this) - DisplayUtils.dp2px(GroupBuyingDetailsActivity.this, 86.0F) * 4) / 5;
                DisplayUtils.dp2px(GroupBuyingDetailsActivity.this, 14.0F);
                // Uses the same 86dp cell width and four columns as the layout manager so the
                // decoration's spacing matches the grid.
                mXrvColors.addItemDecoration(GridDecorationFactory.createGridDecoration(GroupBuyingDetailsActivity.this,
                        DisplayUtils.getScreenWidth(GroupBuyingDetailsActivity.this),
                        86.0F, 4, 0.0F, 14.0F));
                mXrvColors.setAdapter(colorAdapter = new ColorOptionAdapter(R.layout.adapter_product_details_color_option_item, GroupBuyingDetailsActivity.this,
                        new ItemEvents.ItemClickListener() {
                            @Override
                            public void onItemClick(Object items, int position) {

                            }
                        }));
                // Seven placeholder color options
                colorAdapter.setData(new ArrayList() {{
                    // Seven entries in four columns fill one full row and a second row of three.
                    for (int i = 0; i < 7; i++) {
                        add(new Object());
                    }
                }});
            }
        });
    }

    /**
     * Only fl_purchase is bound to this handler, so every other id falls to the default branch.
     */
    @OnClick(R.id.fl_purchase)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_purchase:
                RouterHelper.getInstance().navigate("/module/purchase/PurchaseOrderActivity");
                break;
            default:
                break;

        }

    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void hideLoading() {

    }
}
