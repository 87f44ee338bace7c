/*
 * Lists plastic orders in a tab host, with one adapter slot per tab, and pages in data from the
 * presenter. initView wires the TabsFragment with retry, page-creator, title and tab-select
 * helpers, each of which is given this activity. loadData requests page 1 of tab 0. onListSuccess
 * resets a tab's adapter when page 1 arrives, appends each page, and marks the list finished on
 * the last page. A RESULT_OK from either refresh request code reloads page 1 of currentTab.
 */
package com.ch.ddczj.module.mine;

import android.app.Dialog;
import android.content.Intent;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.MinePlasticListAdapter;
import com.ch.ddczj.module.mine.presenter.MinePlasticListPresenter;
import com.ch.ddczj.module.mine.bean.PlasticBean;
import com.ch.ddczj.module.mine.view.MinePlasticListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

public class MinePlasticListActivity extends BaseActivity
    implements MinePlasticListView {

  final static int REQUEST_REFRESH_ALT = 0x0002;

  final static int REQUEST_REFRESH = 0x0001;

  TabsFragment tabsFragment;

  /**
   * Six slots indexed by tab. The callbacks index this array with tabIndex directly, so a tab's
   * slot must be filled before its first response arrives, and tabIndex must lie in 0..5.
   */
  MinePlasticListAdapter[] adapters = new MinePlasticListAdapter[6];

  /**
   * Set to 0 in loadData; used as the tab to reload after a child screen returns RESULT_OK.
   */
  int currentTab;

  Dialog dialog;

  @Override
  public BasePresenter getPresenter() {
    return createPresenter();
  }

  public MinePlasticListPresenter createPresenter() {
    return new MinePlasticListPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tabs_dark;
  }

  @Override
  public void initView() {
    setTitleIconAndText(R.mipmap.ic_back_white, R.string.mine_part)
        .setTitleColor(getResources().getColor(R.color.color_ffffff));

    tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
    // This activity is passed to every helper, so they can reach the adapters and the presenter
    // through it.
    tabsFragment.setup(new MinePlasticRetryListener(this), 1, 1,
        new MinePlasticPageCreator(this), new MinePlasticTitleProvider(this))
        .setOnTabSelectListener(new MinePlasticTabSelectListener(this));
  }

  @Override
  protected void loadData() {
    currentTab = 0;
    ((MinePlasticListPresenter) presenter()).loadList(currentTab, 1);
  }

  @Override
  public void onListSuccess(int tabIndex, int requestCode, BasePagerData<PlasticBean> basePageData) {
    // For page 1 the adapter is emptied first, so the page is appended at index 0. For later pages
    // the new rows go after the existing ones. For example, page 2 of 3 appends its rows and
    // leaves more loading enabled.
    adapters[tabIndex].setPage(basePageData.getPageno(), basePageData.getPagetotal());
    if (basePageData.getPageno() == 1) {
      adapters[tabIndex].setData(null);
    }
    adapters[tabIndex].addData(adapters[tabIndex].getDataSize(), basePageData.getList());

    // Both branches end the loading spinner; only the last page (pageno equal to or above
    // pagetotal) also shows the no-more text.
    if (basePageData.getPageno() < basePageData.getPagetotal()) {
      adapters[tabIndex].getRecycleView().loadComplete();
    } else {
      adapters[tabIndex].getRecycleView().loadComplete();
      adapters[tabIndex].getRecycleView().setNoMore(getString(R.string.data_no_more));
    }
  }

  @Override
  public void onListError(int tabIndex, int requestCode, int errorCode, String message) {
    adapters[tabIndex].getRecycleView().loadComplete();
    ToastUtil.showToast(ToastUtil.Result.ERROR, message);
  }

  @Override
  public void onReceiveSuccess(int tabIndex, PlasticBean part) {
    // Replaces the matching order in place instead of reloading the whole tab.
    adapters[tabIndex].updateItem(part);
    adapters[tabIndex].getRecycleView().loadComplete();
  }

  @Override
  public void onReceiveError(int requestId, int errorCode, String message) {
    ToastUtil.showToast(ToastUtil.Result.ERROR, message);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes trigger the same reload of page 1 of the current tab; other codes are
    // ignored.
    switch (requestCode) {
      case REQUEST_REFRESH:
        if (resultCode == RESULT_OK) {
          ((MinePlasticListPresenter) presenter()).loadList(currentTab, 1);
        }
        break;
      case REQUEST_REFRESH_ALT:
        if (resultCode == RESULT_OK) {
          ((MinePlasticListPresenter) presenter()).loadList(currentTab, 1);
        }
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Only a dialog that is still showing is dismissed and released.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
  }

  /**
   * Refund results cause no reaction on this list.
   */
  @Override
  public void onRefundSuccess(int requestId, String message, PlasticBean part) {
  }

  @Override
  public void onRefundError(int requestId, int errorCode, String message) {
  }
}
