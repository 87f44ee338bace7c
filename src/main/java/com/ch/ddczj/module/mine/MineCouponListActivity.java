/*
 * Lists the user's coupons on three tabs, each backed by its own CouponAdapter whose array index
 * equals the state passed to and returned by MineCouponListPresenter.loadCoupons. Selecting or
 * editing a tab reloads its page 1, the delete callback requests the next page, and showCoupons
 * fills the adapter for the returned state. Started with showSelect, the screen becomes a picker:
 * tabs are hidden and swiping is off, and the chosen coupon goes back in the "coupon" extra with
 * RESULT_OK.
 */
package com.ch.ddczj.module.mine;

import android.app.Activity;
import android.content.Intent;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.CouponAdapter;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.module.mine.contract.MineCouponListPresenter;
import com.ch.ddczj.module.mine.view.CouponView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 优惠券
 */
public class MineCouponListActivity extends BasePresenterActivity implements CouponView {

    /**
     * Hosts the pager and tabs; it is looked up from the layout in initViews.
     */
    TabsFragment tabsFragment;

    /**
     * True when the caller wants a coupon picked and returned rather than a plain list.
     */
    boolean showSelect;

    /**
     * Passed through unchanged as the second argument of every loadCoupons call.
     */
    int type;
    double price;

    /**
     * The caller's earlier choice, reselected in the first tab whenever that tab's data arrives.
     */
    Coupon selectedCoupon;

    /**
     * One adapter per tab, indexed both by tab position and by the state in presenter callbacks.
     */
    CouponAdapter[] adapters = new CouponAdapter[3];

    /**
     * Request code for the recharge screen; any result for it reloads the first tab.
     */
    static final int REQUEST_CODE = 0x1;

    @Override
    public MineCouponListPresenter createPresenter() {
        return new MineCouponListPresenter();
    }

    @Override
    public void onBackPressed() {
        // Starts from RESULT_CANCELED so a plain back returns nothing; only in picker mode with a
        // coupon selected in the first adapter is the result upgraded to RESULT_OK with that
        // coupon.
        setResult(Activity.RESULT_CANCELED, getIntent());
        if (showSelect && adapters[0] != null) {
            Coupon coupon = adapters[0].getSelectedCoupon();
            if (coupon != null) {
                getIntent().putExtra("coupon", coupon);
                setResult(Activity.RESULT_OK, getIntent());
            }

        }
        super.onBackPressed();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_coupon);
        showSelect = getIntent().getBooleanExtra("showSelect", false);
        selectedCoupon = (Coupon) getIntent().getSerializableExtra("coupon");

        type = getIntent().getIntExtra("type", 0);
        price = getIntent().getDoubleExtra("price", 0);

        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        // setupPages receives the three adapters, two ints passed as 1 and 1, the tab title
        // resources and the per-tab empty-text resources, all in tab order.
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {
                    {
                        for (int i = 0; i < 3; i++) {
                            // index of the adapter this click listener belongs to
                            final int index = i;
                            // In picker mode, a click on any coupon marks it, returns it and
                            // finishes. Otherwise only first-tab items open
                            // MinePhoneRechargeActivity for a result, and the other two tabs get
                            // no click listener.
                            adapters[i] = new CouponAdapter(R.layout.adapter_mine_coupon_list_item, new ArrayList<Coupon>(), MineCouponListActivity.this, showSelect, showSelect ? new BaseRecycleAdapter.OnItemClickListener<Coupon>() {
                                @Override
                                public void onItemClick(Coupon item, int position) {
                                    adapters[index].setSelectedPosition(position);
                                    getIntent().putExtra("coupon", item);
                                    setResult(RESULT_OK, getIntent());
                                    finish();
                                }
                            } : (i == 0 ? new BaseRecycleAdapter.OnItemClickListener<Coupon>() {
                                @Override
                                public void onItemClick(Coupon item, int position) {
                                    ActivityNavigator.getInstance().startActivityForResult(MineCouponListActivity.this, MinePhoneRechargeActivity.class, null, REQUEST_CODE, true);
                                }
                            } : null));
                            add(adapters[i]);
                        }
                    }
                }, 1, 1, new ArrayList<Integer>() {
                    {
                        add(R.string.mine_coupon_invalid);
                        add(R.string.mine_coupon_used);
                        add(R.string.mine_coupon_expired);
                    }
                },
                new ArrayList<Integer>() {
                    {
                        add(R.string.mine_coupon_empty);
                        add(R.string.mine_coupon_empty);
                        add(R.string.mine_coupon_empty);
                    }
                })
                .setTabListener(new TabsFragment.OnTabActionListener() {
                    @Override
                    public void onTabSelected(int position) {
                        // Tab 0 delegates to onPostCreate so its load arguments live in one place;
                        // tabs 1 and 2 request page 1 with their own third arguments, 0 and 2.
                        switch (position) {
                            case 0:
                                onPostCreate();
                                break;

                            case 1:
                                ((MineCouponListPresenter) getPresenter()).loadCoupons(1, type, 0, 1);
                                break;

                            case 2:
                                ((MineCouponListPresenter) getPresenter()).loadCoupons(2, type, 2, 1);
                                break;
                        }
                    }

                    @Override
                    public void onTabEdit(int position) {
                        switch (position) {
                            case 0:
                                onPostCreate();
                                break;

                            case 1:
                                ((MineCouponListPresenter) getPresenter()).loadCoupons(1, type, 0, 1);
                                break;

                            case 2:
                                ((MineCouponListPresenter) getPresenter()).loadCoupons(2, type, 2, 1);
                                break;
                        }
                    }

                    @Override
                    public void onTabDelete(int position) {
                        // Serves as the load-more trigger: when the adapter reports more data it
                        // requests page getLoadedCount() + 1 (a count of 2 asks for page 3), with
                        // the same per-tab third argument as the first-page loads.
                        if (adapters[position].hasMore()) {
                            int pageCount = adapters[position].getLoadedCount() + 1;
                            switch (position) {
                                case 0:
                                    ((MineCouponListPresenter) getPresenter()).loadCoupons(0, type, 1, pageCount);
                                    break;

                                case 1:
                                    ((MineCouponListPresenter) getPresenter()).loadCoupons(1, type, 0, pageCount);
                                    break;

                                case 2:
                                    ((MineCouponListPresenter) getPresenter()).loadCoupons(2, type, 2, pageCount);
                                    break;
                            }
                        }
                    }
                });
        // Picker mode locks the pager and hides the tab strip, so only the first tab is reachable.
        tabsFragment.setSlideEnabled(!showSelect);
        if (showSelect) {
            tabsFragment.hideTabs();
        }
    }

    /**
     * Loads page 1 of the first tab; the tab callbacks and the recharge result also call this.
     */
    @Override
    protected void onPostCreate() {
        ((MineCouponListPresenter) getPresenter()).loadCoupons(0, type, 1, 1);
    }

    @Override
    public void showCoupons(int state, BasePagerData<Coupon> data) {
        // Page bookkeeping is updated first so that hasMore and getLoadedCount reflect this
        // response.
        adapters[state].setCounts(data.getPageno(), data.getPagetotal());
        // Page 1 replaces the list by clearing it before appending; later pages append at the
        // current end.
        if (data.getPageno() == 1) {
            adapters[state].setItems((List<Coupon>) null);
        }
        adapters[state].addItems(adapters[state].getDataCount(), data.getList());
        // The footer always stops loading; on the last page, for example page 3 of 3, it also
        // shows the no-more text.
        if (data.getPageno() < data.getPagetotal()) {
            adapters[state].getLoadMoreFooter().finishLoading();
        } else {
            adapters[state].getLoadMoreFooter().finishLoading();
            adapters[state].getLoadMoreFooter().showNoMore(getString(R.string.data_no_more));
        }
        // The caller's selection is reapplied after each first-tab load so a refreshed list still
        // shows it.
        if (showSelect && selectedCoupon != null && state == 0) {
            adapters[0].selectCoupon(selectedCoupon);
        }
        // Marks the intent with "empty" when the first tab has no records at all; the flag travels
        // with whichever result the activity returns.
        if (state == 0 && data.getRecordTotal() == 0) {
            getIntent().putExtra("empty", true);
        }
    }

    @Override
    public void showCouponError(int state, int page, String error) {
        // On failure, only the footer stops loading and the error is toasted; items already loaded
        // stay.
        adapters[state].getLoadMoreFooter().finishLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the recharge screen reloads the first tab whatever its result code.
        switch (requestCode) {
            case REQUEST_CODE:
                onPostCreate();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }
}
