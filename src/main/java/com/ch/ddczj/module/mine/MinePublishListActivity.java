/*
 * Lists the user's own posts in four tabs (job offers, job hunting, supply and demand), each
 * backed by a PublishAdapter held in publishAdapters at the tab's index. initViews builds the
 * adapters and tab titles and routes tab events to the MinePublishListPresenter. The presenter
 * answers through the PublishView callbacks, whose index argument selects the adapter to update. A
 * delete passes through a confirmation dialog, the presenter's showPublish call and then the
 * showPublish callback, which removes the item. onPostCreate starts things off by loading the
 * first page of the first tab.
 */
package com.ch.ddczj.module.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.community.PublishDetailsActivity;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.mine.adapter.PublishAdapter;
import com.ch.ddczj.module.mine.view.MinePublishListPresenter;
import com.ch.ddczj.module.mine.view.PublishView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

/**
 * ================================================
 * Description:the activity of mine publish
 */

public class MinePublishListActivity extends BasePresenterActivity implements PublishView{
    TabsFragment tabsFragment;

    /**
     * Indexes 0 to 3 follow the tab order below and the index passed back by every presenter
     * callback.
     */
    PublishAdapter[] publishAdapters = new PublishAdapter[4];

    @Override
    public void initViews() {
        setTitle(R.string.mine_publish);
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {
            {
                for (int i = 0; i < 4; i++) {
                    // A final copy of the loop index, so that each adapter's listener knows its
                    // tab when a delete is confirmed.
                    final int a = i;
                    add(publishAdapters[i] = new PublishAdapter(R.layout.adapter_mine_publish_list_item, new ArrayList<Publish>(), MinePublishListActivity.this, new PublishAdapter.PublishListener<Publish>() {
                        @Override
                        public void onItemClick(Publish value, int position) {
                            // The details screen receives the post plus a state flag of true.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("publish", value);
                            bundle.putBoolean("state", true);
                            ActivityNavigator.getInstance().startActivity(MinePublishListActivity.this, PublishDetailsActivity.class, bundle, true);
                        }

                        @Override
                        public void onDeleteClick(final Publish value, int position) {
                            new AlertDialog.Builder(MinePublishListActivity.this)
                                    .setCancelable(false)
                                    .setTitle("删除")
                                    .setMessage("确定要删除该条记录吗？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            long id;
                                            int pid;
                                            // The tab decides the post type and id. Tab 0 casts to
                                            // JobOffer with pid 1, tab 1 casts to JobHunting with
                                            // pid 2, and tabs 2 and 3 both cast to SupplyAndDemand
                                            // with pid 3. For example, deleting in the demand tab
                                            // sends getSdid() and pid 3. The cast assumes each
                                            // tab's adapter holds only its own type.
                                            switch (a) {
                                                case 0:
                                                    id = ((JobOffer) value).getJobid();
                                                    pid = 1;
                                                    break;
                                                case 1:
                                                    id = ((JobHunting) value).getJobid();
                                                    pid = 2;
                                                    break;
                                                default:
                                                    id = ((SupplyAndDemand) value).getSdid();
                                                    pid = 3;
                                                    break;
                                            }
                                            ((MinePublishListPresenter) getPresenter()).showPublish(a, value, id, pid);
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }));
                }
            }
        }, 1, 1, new ArrayList<Integer>() {
            {
                // The title order must match the adapter order above, and the empty-message list
                // below follows the same order.
                add(R.string.community_publish_job_offer);
                add(R.string.community_publish_job_hunting);
                add(R.string.community_publish_supply);
                add(R.string.community_publish_demand);
            }
        }, new ArrayList<Integer>() {
            {
                add(R.string.community_publish_job_offer_empty);
                add(R.string.community_publish_job_hunting_empty);
                add(R.string.community_publish_supply_empty);
                add(R.string.community_publish_demand_empty);
            }
        }).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int index) {
                // Each tab requests its first page. Tab 0 goes through onPostCreate to
                // showPage(1), and tab 1 calls removePublish(1). Tabs 2 and 3 share showRange,
                // with 1 or 2 as the first argument and page 1.
                switch (index) {
                    case 0:
                        onPostCreate();
                        break;
                    case 1:
                        ((MinePublishListPresenter) getPresenter()).removePublish(1);
                        break;
                    case 2:
                        ((MinePublishListPresenter) getPresenter()).showRange(1, 1);
                        break;
                    case 3:
                        ((MinePublishListPresenter) getPresenter()).showRange(2, 1);
                        break;
                }
            }

            @Override
            public void onTabEdit(int index) {
                // Uses the same per-tab mapping as onTabSelected.
                switch (index) {
                    case 0:
                        onPostCreate();
                        break;
                    case 1:
                        ((MinePublishListPresenter) getPresenter()).removePublish(1);
                        break;
                    case 2:
                        ((MinePublishListPresenter) getPresenter()).showRange(1, 1);
                        break;
                    case 3:
                        ((MinePublishListPresenter) getPresenter()).showRange(2, 1);
                        break;
                }
            }

            @Override
            public void onTabDelete(int index) {
                // Requests the next page only while the tab's adapter reports more. The page is
                // the loaded count plus one, so after two loaded pages, page 3 is requested
                // through the same per-tab methods.
                if (publishAdapters[index].hasMore()) {
                    int page = publishAdapters[index].getLoadedCount() + 1;
                    switch (index) {
                        case 0:
                            ((MinePublishListPresenter) getPresenter()).showPage(page);
                            break;
                        case 1:
                            ((MinePublishListPresenter) getPresenter()).removePublish(page);
                            break;
                        case 2:
                            ((MinePublishListPresenter) getPresenter()).showRange(1, page);
                            break;
                        case 3:
                            ((MinePublishListPresenter) getPresenter()).showRange(2, page);
                            break;
                    }
                }
            }
        });
        tabsFragment.setSlideEnabled(false);
    }

    /**
     * Initial load for tab 0, also reached from tab 0's select and edit events.
     */
    @Override
    protected void onPostCreate() {
        ((MinePublishListPresenter) getPresenter()).showPage(1);
    }

    @Override
    public void showPublishPage(int index, BasePagerData page) {
        // The paging counts are recorded first. For page 1, null is passed to setItems before the
        // append, and each page's list is then added at getDataCount().
        publishAdapters[index].setCounts(page.getPageno(), page.getPagetotal());
        if (page.getPageno() == 1)
            publishAdapters[index].setItems(null);
        publishAdapters[index].addItems(publishAdapters[index].getDataCount(), page.getList());
        // Load-more is always completed. When pageno reaches pagetotal, for example page 3 of 3,
        // it also ends with the no-more-data text.
        if (page.getPageno() < page.getPagetotal()) {
            publishAdapters[index].getLoadMoreView().loadComplete();
        } else {
            publishAdapters[index].getLoadMoreView().loadComplete();
            publishAdapters[index].getLoadMoreView().loadEnd(getString(R.string.data_no_more));
        }
    }
    @Override
    public void showPublishError(int index, int code, String error) {
        // The load-more view is marked complete and the error is toasted; items already loaded
        // stay in place.
        publishAdapters[index].getLoadMoreView().loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
    @Override
    public void showPublish(int index, Publish publish) {
        // Called after a successful delete: the post is removed from its tab's adapter.
        publishAdapters[index].removeItem(publish);
        publishAdapters[index].getLoadMoreView().loadComplete();
    }
    @Override
    public void showPublishWithMessage(int index, Publish publish, String error) {
        // A failed delete only toasts the message, and the post stays in the list.
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
    @Override
    public BasePresenter createPresenter() {
        return createPublishPresenter();
    }

    /**
     * The source of the presenter that every getPresenter() call in this class casts to
     * MinePublishListPresenter.
     */
    public MinePublishListPresenter createPublishPresenter() {
        return new MinePublishListPresenter();
    }
    @Override
    public int getLayoutId() {
        // A shared tab layout; it must contain the R.id.tabs TabsFragment that initViews looks up.
        return R.layout.activity_tabs;
    }

}
