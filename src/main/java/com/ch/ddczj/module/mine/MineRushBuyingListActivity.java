/*
 * Shows the user's rush-buying records in four tabs, each backed by its own paging adapter, and
 * routes item actions to payment, sharing, logistics or detail screens. initViews builds the
 * adapters and tab titles into a TabsFragment. Tab events and onPostCreate ask the presenter for a
 * page, and the presenter answers through showRushBuyingRecords or showRushBuyingError, using the
 * tab index as key. selectedTab remembers which tab started a payment, so onActivityResult can
 * reload page 1 of that tab after a successful payment.
 */
package com.ch.ddczj.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.callback.PermissionCallback;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.ItemActionListener;
import com.ch.ddczj.module.mine.adapter.RushBuyingRecordAdapter;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.module.mine.contract.MineRushBuyingListPresenter;
import com.ch.ddczj.module.mine.view.RushBuyingRecordView;
import com.ch.ddczj.module.purchase.PurchasePaymentActivity;
import com.ch.ddczj.module.purchase.RushBuyingPaymentResultActivity;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.umeng.socialize.media.UMediaObject;

import java.util.ArrayList;

public class MineRushBuyingListActivity extends BasePresenterActivity
        implements RushBuyingRecordView {

    /**
     * Request code matched in onActivityResult to recognise the return from the payment screen.
     */
    static final int REQUEST_PAYMENT = 1;

    TabsFragment tabsFragment;
    /**
     * Indexed by tab: slot i belongs to the i-th title below and is the key sent to loadRecords
     * and used by the show methods.
     */
    RushBuyingRecordAdapter[] adapters = new RushBuyingRecordAdapter[4];
    /**
     * Kept in a field so onDestroy can dismiss it if it is still showing.
     */
    Dialog shareDialog;
    /**
     * Set only when an item's secondary action fires; stays 0 until then.
     */
    int selectedTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineRushBuyingListPresenter newPresenter() {
        return new MineRushBuyingListPresenter();
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_rush_buying);
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        // Double-brace initialisation: an anonymous ArrayList subclass whose initializer fills the
        // list.
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {{
            for (int i = 0; i < 4; i++) {
                // Final copy of the loop index so each anonymous listener captures its own tab
                // number.
                final int tabIndex = i;
                // Stores each adapter in the array as it is added, so the array and the page list
                // share the same instances.
                add(adapters[i] = new RushBuyingRecordAdapter(
                        R.layout.adapter_mine_rush_buying_list_item, new ArrayList<>(),
                        MineRushBuyingListActivity.this, new ItemActionListener<RushBuyingRecord>() {

                    @Override
                    public void onItemSecondary(RushBuyingRecord record, int position) {
                        selectedTab = tabIndex;
                        // Paystate 2 opens the payment screen for a result; any other paystate
                        // opens the share dialog instead.
                        if (record.getPaystate() == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("rushBuyingRecord", record);
                            ActivityNavigator.getInstance().startActivityForResult(
                                    MineRushBuyingListActivity.this,
                                    PurchasePaymentActivity.class, bundle, REQUEST_PAYMENT, true);
                        } else {
                            showShareDialog(record);
                        }
                    }

                    @Override
                    public void onItemPrimary(RushBuyingRecord record, int position) {
                        // 查看物流
                        Bundle bundle = new Bundle();
                        // Passes the whole record under the same extra key the payment screen
                        // receives.
                        bundle.putSerializable("rushBuyingRecord", record);
                        ActivityNavigator.getInstance().startActivity(MineRushBuyingListActivity.this,
                                MineProductExpressActivity.class, bundle, true);
                    }

                    @Override
                    public void onItemClick(RushBuyingRecord record, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("oid", record.getOid());
                        // Only a record that is paid, not refunded, has winstate 2 and fewer than
                        // 3 users goes to the payment result screen with from_mine set. For
                        // example, usersnum 2 qualifies, while usersnum 3 falls through to the
                        // details screen.
                        if (record.getPaystate() == 1 && record.getRefundstate() != 1
                                && record.getWinstate() == 2 && record.getUsersnum() < 3) {
                            bundle.putBoolean("from_mine", true);
                            ActivityNavigator.getInstance().startActivity(MineRushBuyingListActivity.this,
                                    RushBuyingPaymentResultActivity.class, bundle, true);
                        } else {
                            ActivityNavigator.getInstance().startActivity(MineRushBuyingListActivity.this,
                                    MineRushBuyingDetailsActivity.class, bundle, true);
                        }
                    }
                }));
            }
        }},
        1, 1, new ArrayList<Integer>() {{
            // Titles in tab order, matching adapters 0 to 3.
            add(R.string.mine_rush_buying_all);
            add(R.string.mine_group_buying_for_pay);
            add(R.string.mine_rush_buying_for_share);
            add(R.string.mine_group_buying_done);
        }}, new ArrayList<Integer>() {{
            // One empty-state message per tab, the same for all four.
            add(R.string.rush_buying_empty);
            add(R.string.rush_buying_empty);
            add(R.string.rush_buying_empty);
            add(R.string.rush_buying_empty);
        }}).setTabListener(new TabsFragment.OnTabActionListener() {

            // Selecting a tab reloads its first page.
            @Override
            public void onTabSelected(int id) {
                ((MineRushBuyingListPresenter) getPresenter()).loadRecords(id, 1);
            }

            @Override
            public void onTabEdit(int id) {
                ((MineRushBuyingListPresenter) getPresenter()).loadRecords(id, 1);
            }

            @Override
            public void onTabDelete(int id) {
                // Asks for another page only while the adapter reports more, passing
                // getLoadedCount() + 1 as the page number.
                if (adapters[id].hasMore()) {
                    ((MineRushBuyingListPresenter) getPresenter()).loadRecords(id, adapters[id].getLoadedCount() + 1);
                }
            }
        });
    }

    /**
     * The first load shows page 1 of tab 0, the same tab selectedTab defaults to.
     */
    @Override
    protected void onPostCreate() {
        ((MineRushBuyingListPresenter) getPresenter()).loadRecords(0, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the lists unchanged.
        if (requestCode == REQUEST_PAYMENT && resultCode == RESULT_OK) {
            // 支付成功，刷新列表
            ((MineRushBuyingListPresenter) getPresenter()).loadRecords(selectedTab, 1);
        }
    }

    private void showShareDialog(RushBuyingRecord record) {
        shareDialog = DialogUtil.showCustomDialog(this, R.layout.dialog_rush_buying_share,
                R.style.Popup_Dialog);
        // With both cancel paths off, the dialog closes only through one of its two share buttons.
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(false);
        // Remaining invitations are 3 minus the joined users, so usersnum 1 shows 2. The text goes
        // through Html.fromHtml, so the string resource may carry markup.
        int count = 3 - record.getUsersnum();
        ((TextView) shareDialog.findViewById(R.id.tv_people)).setText(
                Html.fromHtml(getString(R.string.rush_buying_invitation_left, count)));

        // The share link embeds the order id, and the image URL is the site root plus the record's
        // relative pic path. The media is built once and captured by both buttons.
        final UMediaObject media = ShareUtil.createMedia(this,
                "https://www.app.example/weixin/share/limitbuy/limitshare/joinIn.html?shareoid="
                        + record.getOid(), getString(R.string.rush_buying_share_title,
                        record.getName()), "https://www.app.example" + record.getPic(),
                getString(R.string.rush_buying_share_description, record.getName()));
        shareDialog.findViewById(R.id.tv_wechat_friends).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the storage-read permission request; sharing
                // happens only in the callback.
                shareDialog.dismiss();
                ShareUtil.requestStoragePermission(MineRushBuyingListActivity.this,
                        new PermissionCallback(R.string.permission_storage) {

                            @Override
                            public void onGranted(boolean granted) {
                                // The clicked button's own id is passed to ShareUtil.share along
                                // with the media; the granted flag is not checked here.
                                ShareUtil.share(R.id.tv_wechat_friends, MineRushBuyingListActivity.this, media, null);
                            }
                        }, Permission.STORAGE_READ);
            }
        });
        shareDialog.findViewById(R.id.tv_wechat_circle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                ShareUtil.requestStoragePermission(MineRushBuyingListActivity.this,
                        new PermissionCallback(R.string.permission_storage) {

                            @Override
                            public void onGranted(boolean granted) {
                                // Same flow as the other button, differing only in the id handed
                                // to ShareUtil.share.
                                ShareUtil.share(R.id.tv_wechat_circle, MineRushBuyingListActivity.this, media, null);
                            }
                        }, Permission.STORAGE_READ);
            }
        });
    }

    @Override
    public void showRushBuyingRecords(Integer key, int pageno, BasePagerData<RushBuyingRecord> data) {
        // The page counts come from the response body, not from the pageno argument.
        adapters[key].setCounts(data.getPageno(), data.getPagetotal());
        // Page 1 is a refresh: the data is cleared first so the merge below starts from an empty
        // list.
        if (data.getPageno() == 1) {
            // 刷新
            adapters[key].setData(null);
        }
        // Appends the new page after the items already held.
        adapters[key].mergeItems(adapters[key].getItems(), data.getList());

        // Both branches stop the load-more state; only the last page (pageno equal to or past
        // pagetotal) also sets the footer to the no-more text.
        if (data.getPageno() < data.getPagetotal()) {
            // 未加载完
            adapters[key].getLoadMoreView().finishLoadMore();
        } else {
            // 已经加载完
            adapters[key].getLoadMoreView().finishLoadMore();
            adapters[key].getLoadMoreView().setFooterText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showRushBuyingError(Integer key, int pageno, String message) {
        // Ends the load-more state for that tab before showing the message as an error toast.
        adapters[key].getLoadMoreView().finishLoadMore();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onDestroy() {
        // 销毁Dialog
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        super.onDestroy();
    }
}
