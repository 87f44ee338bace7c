/*
 * Shows the purchase list and lets the user tick items one by one or all at once, change
 * quantities and delivery type, and then either settle the ticked items or, in edit mode, confirm
 * deleting them. Data comes from PurchaseListPresenter.loadPurchases into showPurchases, which
 * refills the shared purchaseList that the adapter draws. Adapter callbacks change that same list
 * and send updates through the presenter, which answers through updatePurchase, onDeleteSuccess or
 * showError. updateTotalPrice recomputes the shown sum from each item's chosen flag after
 * selection or quantity changes. editMode, toggled by the title's right button, switches the
 * bottom button between settlement and deletion.
 */
package com.ch.ddczj.module.warehouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.warehouse.adapter.PurchaseAdapter;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.contract.PurchaseView;
import com.ch.ddczj.module.warehouse.neworder.ConfirmOrderActivity;
import com.ch.ddczj.module.warehouse.presenter.PurchaseListPresenter;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListActivity extends BasePresenterActivity implements PurchaseAdapter.CheckedChangeListener, PurchaseAdapter.PurchaseItemListener,
    PurchaseView {

  @BindView(R.id.xrv_list)
  XRecycleView recyclerView;
  @BindView(R.id.ck_all)
  CheckBox     ckAll;
  @BindView(R.id.tv_show_price)
  TextView     tvShowPrice;
  @BindView(R.id.tv_settlement)
  TextView     tvSettlement;
  @BindView(R.id.rl_bottom)
  View         rlBottom;

  @BindView(R.id.tv_total)
  TextView tvTotal;

  /**
   * The adapter holds the same purchaseList instance, so in-place list changes appear after
   * notifyDataSetChanged.
   */
  PurchaseAdapter adapter;

  /**
   * Never reassigned. showPurchases clears and refills it so the adapter keeps a valid reference.
   */
  ArrayList<PurchaseBean> purchaseList   = new ArrayList<>();
  boolean                 editMode       = false;
  /**
   * Rebuilt from zero on each updateTotalPrice call.
   */
  private double          totalPrice     = 0;
  /**
   * Row of the last quantity or delivery action. updatePurchase uses it to tell the adapter which
   * row to redraw.
   */
  int                     selectedPosition = 0;

  @Override
  public BasePresenter createPresenter() {
    // The presenter must be a PurchaseListPresenter, because every getPresenter() call below casts
    // to that type.
    return newPresenter();
  }

  public PurchaseListPresenter newPresenter() {
    return new PurchaseListPresenter();
  }

  @SuppressLint("ResourceType")
  @Override
  public void initViews() {
    setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase)
        .setTitleTextColor(getResources().getColor(R.color.color_ffffff))
        .setRightOneText(R.string.edit)
        .setRightOneTextColor(R.color.color_ffffff);

    recyclerView.setLayoutManager(new LinearLayoutManager(ThisApp.getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setEmptyView(new EmptyView(ThisApp.getContext(), R.string.new_settle_product_empty, R.mipmap.ic_empty));
    // Row clicks do nothing here. Checkbox, quantity, delivery and removal events arrive through
    // the two listeners set next.
    adapter = new PurchaseAdapter(R.layout.item_shopping_trolley, purchaseList, ThisApp.getContext(), new BaseRecycleAdapter.OnItemClickListener<PurchaseBean>() {
      @Override
      public void onItemClick(PurchaseBean purchaseBean, int position) {
      }
    });
    adapter.setCheckedChangeListener(this);
    adapter.setItemListener(this);
    recyclerView.setAdapter(adapter);
    recyclerView.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh reloads the whole list from the presenter.
        onPostCreate();
      }

      @Override
      public void onLoadMore() {
        adapter.loadMore();
      }
    });
    // Runs on the still-empty list, so the price shows zero until data arrives.
    updateTotalPrice();
  }

  @Override
  protected void onPostCreate() {
    ((PurchaseListPresenter) getPresenter()).loadPurchases();
  }

  @Override
  public void showPurchases(List<PurchaseBean> purchases) {
    // Clearing and refilling keeps the list instance the adapter holds. Skipping the clear on an
    // empty list changes nothing.
    if (purchaseList.size() > 0) {
      purchaseList.clear();
    }
    purchaseList.addAll(purchases);

    if (purchaseList.size() <= 0) {
      setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase);
    }
    setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase)
        .setTitleTextColor(getResources().getColor(R.color.color_ffffff))
        .setRightOneText(purchaseList.size() > 0 ? R.string.edit : 0)
        .setRightOneTextColor(R.color.color_ffffff);
    // Every reload leaves edit mode and restores the settlement layout. The bottom bar is hidden
    // when the list is empty.
    editMode = false;
    adapter.refresh(editMode);
    tvShowPrice.setVisibility(View.VISIBLE);
    tvSettlement.setText(getString(R.string.go_settle_accounts));
    tvTotal.setVisibility(View.VISIBLE);
    rlBottom.setVisibility(purchaseList.size() <= 0 ? View.GONE : View.VISIBLE);

    adapter.notifyDataSetChanged();
    // Ends the pull indicator whether the reload came from a pull or from another path.
    recyclerView.stopRefresh();
    recyclerView.setNoMoreText(getString(R.string.data_no_more));
  }

  @Override
  public void showError(String message) {
    // Errors also stop the refresh indicator, so it does not keep spinning.
    recyclerView.stopRefresh();
    ToastUtil.showToast(ToastUtil.Result.ERROR, message);
  }

  @Override
  public void onDeleteSuccess() {
    ToastUtil.showToast("删除成功");
    // After a deletion the whole list is reloaded from the presenter instead of removing rows
    // locally.
    onPostCreate();
  }

  @Override
  public void updatePurchase(PurchaseBean bean) {
    for (int i = 0; i < purchaseList.size(); i++) {
      // Matches by skuid and copies num and sendtype into each matching entry.
      if (purchaseList.get(i).getSkuid() == bean.getSkuid()) {
        purchaseList.get(i).setNum(bean.getNum());
        purchaseList.get(i).setSendtype(bean.getSendtype());
      }
    }
    // The row redrawn is selectedPosition, the row of the last quantity or delivery action, not
    // the index found in the loop.
    adapter.updateItem(selectedPosition, bean);
  }

  /**
   * Item选择监听
   */
  @Override
  public void onItemChecked(int pos, boolean isChecked) {
    // Stores the tick, then syncs select-all: it is ticked only when every item is chosen.
    purchaseList.get(pos).setChoosed(isChecked);

    if (isAllChoosed()) {
      ckAll.setChecked(true);
    } else {
      ckAll.setChecked(false);
    }
    adapter.notifyDataSetChanged();
    updateTotalPrice();
  }

  /**
   * 判断是否全部被选择
   */
  private boolean isAllChoosed() {
    // Returns true for an empty list, because the loop never runs.
    for (PurchaseBean bean : purchaseList) {
      if (!bean.isChoosed()) {
        return false;
      }
    }
    return true;
  }

  /**
   * 计算总价
   */
  public void updateTotalPrice() {
    // Sums specialprice × num × per over chosen items. Example: chosen items 10.0×2×1 and 5.0×3×2
    // give 20.0 + 30.0 = 50.0, shown through the R.string.rmb format.
    totalPrice = 0d;
    for (int i = 0; i < purchaseList.size(); i++) {
      PurchaseBean bean = purchaseList.get(i);
      if (bean.isChoosed()) {
        totalPrice += bean.getSpecialprice() * bean.getNum() * bean.getPer();
      }
    }
    tvShowPrice.setText(String.format(getString(R.string.rmb), totalPrice));
  }

  /**
   * Item商品数量点击监听
   */
  @Override
  public void onNumIncreased(int position, View editText, boolean isEdit) {
    // Increments with no upper bound and sends the bean with code 1, the same code used for
    // decreases and edits; delivery changes send 2.
    selectedPosition = position;
    PurchaseBean bean = purchaseList.get(position);
    int number = bean.getNum() + 1;
    bean.setNum(number);
    ((PurchaseListPresenter) getPresenter()).updatePurchase(bean, 1);
    ((TextView) editText).setText("" + number);
    // The passed view is cast to EditText, and the cursor is moved to the end of the new count.
    EditText mEditText = (EditText) editText;
    mEditText.setSelection(mEditText.getText().toString().length());
    updateTotalPrice();

  }

  @Override
  public void onNumDecreased(int position, View editText, boolean isEdit) {
    selectedPosition = position;

    PurchaseBean bean = purchaseList.get(position);
    int number = bean.getNum();
    // Quantity stops at 1. A decrease at 1 returns before any update, so 3 goes to 2, then to 1,
    // then stays.
    if (number == 1) {
      return;
    } else {
      number = number - 1;
    }
    bean.setNum(number);
    ((PurchaseListPresenter) getPresenter()).updatePurchase(bean, 1);
    EditText mEditText = (EditText) editText;
    mEditText.setText("" + number);
    mEditText.setSelection(mEditText.getText().toString().length());
    updateTotalPrice();
  }

  @Override
  public void onNumEdited(int position, PurchaseBean bean) {
    // Typed quantities go to the presenter as given, with no local total recalculation, unlike
    // increase and decrease.
    selectedPosition = position;
    ((PurchaseListPresenter) getPresenter()).updatePurchase(bean, 1);
  }

  @Override
  public void onSendTypeClicked(int position, View view) {
    showShippingDialog(position, view);
  }

  private void showShippingDialog(int position, View view) {
    selectedPosition = position;
    PurchaseBean b = purchaseList.get(position);
    // The dialog starts from the current sendtype: 1 ticks shipping, 2 self pickup, 3 arrival, and
    // 0 leaves all unticked.
    int sendtype = b.getSendtype();
    BottomSheetDialog dialog = DialogUtil.showBottomSheet(this, R.layout.dialog_shipping_option, 0);
    CheckBox shipping = (CheckBox) dialog.findViewById(R.id.cb_shipping);
    shipping.setChecked(sendtype == 1);
    CheckBox self = (CheckBox) dialog.findViewById(R.id.cb_self);
    self.setChecked(sendtype == 2);
    CheckBox arrival = (CheckBox) dialog.findViewById(R.id.cb_arrival);
    arrival.setChecked(sendtype == 3);

    // The shipping row is always hidden. Self pickup shows only when manual is non-zero, and
    // arrival only when topay is non-zero.
    dialog.findViewById(R.id.fl_post).setVisibility(View.GONE);
    dialog.findViewById(R.id.fl_self).setVisibility(b.getManual() == 0 ? View.GONE : View.VISIBLE);
    dialog.findViewById(R.id.fl_arrival).setVisibility(b.getTopay() == 0 ? View.GONE : View.VISIBLE);

    // Each row acts like a radio button by unticking the other two boxes.
    dialog.findViewById(R.id.fl_self).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        self.setChecked(true);
        shipping.setChecked(false);
        arrival.setChecked(false);
      }
    });
    dialog.findViewById(R.id.fl_post).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        self.setChecked(false);
        shipping.setChecked(true);
        arrival.setChecked(false);
      }
    });
    dialog.findViewById(R.id.fl_arrival).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        self.setChecked(false);
        shipping.setChecked(false);
        arrival.setChecked(true);
      }
    });
    dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirm requires one ticked box, then maps shipping to 1, self to 2 and anything else to
        // 3.
        if (!self.isChecked() && !shipping.isChecked() && !arrival.isChecked()) {
          ToastUtil.showToast(ToastUtil.Result.ERROR, "请选择配送方式");
          return;
        }
        int type;
        if (shipping.isChecked()) {
          type = 1;
        } else if (self.isChecked()) {
          type = 2;
        } else {
          type = 3;
        }
        // The bean is changed in place before the presenter call, so the list already holds the
        // new type.
        b.setSendtype(type);
        ((PurchaseListPresenter) getPresenter()).updatePurchase(b, 2);
        dialog.dismiss();

        // The row label shows text for types 2 and 3. For type 1 it becomes INVISIBLE, which keeps
        // its space.
        if (type >= 2) {
          ((TextView) view).setText(type == 2 ? "用户自提" : "物流到付");
          view.setVisibility(View.VISIBLE);
        } else if (type == 1) {
          view.setVisibility(View.INVISIBLE);
        }
      }
    });
  }

  /**
   * 删除Item
   */
  @Override
  public void onItemRemoved(int position) {
    // Removes the row locally only, with no presenter call, then recomputes the total.
    purchaseList.remove(position);
    adapter.notifyDataSetChanged();
    updateTotalPrice();
  }

  @OnClick({R.id.tv_settlement, R.id.ck_all})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ck_all: {
        // Select-all copies the checkbox state onto every item. With an empty list nothing
        // changes, but the total is still recomputed.
        if (purchaseList.size() != 0) {
          if (ckAll.isChecked()) {
            for (int i = 0; i < purchaseList.size(); i++) {
              purchaseList.get(i).setChoosed(true);
            }
            adapter.notifyDataSetChanged();
          } else {
            for (int i = 0; i < purchaseList.size(); i++) {
              purchaseList.get(i).setChoosed(false);
            }
            adapter.notifyDataSetChanged();
          }
        }

        updateTotalPrice();
      }
      break;
      case R.id.tv_settlement: {
        // In edit mode the button deletes. After confirmation, each chosen item is passed to
        // loadPurchaseDetail in turn.
        if (editMode) {
          DialogUtil.showDialog("确认刪除", "确定要删除选中的订单吗?\n", "确定", "取消", true, new ConfirmCallback() {
            @Override
            public void onConfirm(boolean isConfirm) {
              if (isConfirm) {
                for (int i = 0; i < purchaseList.size(); i++) {
                  PurchaseBean bean = purchaseList.get(i);
                  if (bean.isChoosed()) {
                    ((PurchaseListPresenter) getPresenter()).loadPurchaseDetail(bean);
                  }
                }
              }
            }
          });
        } else {
          // The settlement path collects the chosen items in list order.
          ArrayList<PurchaseBean> order = new ArrayList<>();
          for (int i = 0; i < purchaseList.size(); i++) {
            PurchaseBean bean = purchaseList.get(i);
            if (bean.isChoosed()) {
              order.add(bean);
            }
          }
          // A chosen item with sendtype 0 blocks settlement. This check runs before the empty
          // check; with nothing chosen it passes and the no-selection toast shows.
          for (int i = 0; i < order.size(); i++) {
            if (order.get(i).getSendtype() == 0) {
              ToastUtil.showToast(ToastUtil.Result.ERROR, "请选择配送方式");
              return;
            }
          }
          if (order.size() <= 0) {
            ToastUtil.showToast("你还没选择商品哦");
            return;
          }
          Intent intent = new Intent(this, ConfirmOrderActivity.class);
          intent.putExtra("order", order);
          // Request code 1 pairs with onActivityResult, which reloads the list only after a
          // successful return.
          startActivityForResult(intent, 1);
        }
      }
    }
  }

  @Override
  public void onRightOneClick(View view) {
    super.onRightOneClick(view);
    // Flips edit mode. In edit mode the price and total are hidden and the bottom button is
    // relabelled for deletion.
    editMode = !editMode;
    adapter.refresh(editMode);
    setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase)
        .setTitleTextColor(getResources().getColor(R.color.color_ffffff))
        .setRightOneText(editMode ? R.string.done : R.string.edit)
        .setRightOneTextColor(R.color.color_ffffff);
    tvShowPrice.setVisibility(editMode ? View.GONE : View.VISIBLE);
    tvSettlement.setText(editMode ? "删除订单" : getString(R.string.go_settle_accounts));
    tvTotal.setVisibility(editMode ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a RESULT_OK from the confirm-order screen (request 1) reloads the list.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      onPostCreate();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_purchase_list;
  }

  @Override
  public void showToast(String text) {

  }
}
