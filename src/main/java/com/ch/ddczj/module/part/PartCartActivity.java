/*
 * Runs the parts shopping cart: it loads the cart through the presenter and lets the user tick
 * lines, change quantities, delete ticked lines and check out the ticked ones. cartItems is the
 * single list shared with the adapter, so each change to it is followed by a notify call and
 * updateTotal. updateTotal recomputes the ticked total and the hasSelection flag that gates
 * deletion. A quantity change updates the bean locally and sends it to the presenter;
 * onUpdateNumSuccess then copies the returned quantity into matching lines. Checkout starts with
 * request code 1, and a RESULT_OK for that code reloads the cart.
 */
package com.ch.ddczj.module.part;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.part.adapter.PartCartAdapter;
import com.ch.ddczj.module.part.presenter.PartCartPresenter;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.view.PurchaseCartView;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.ArrayList;
import java.util.List;

public class PartCartActivity extends BaseActivity
        implements PartCartAdapter.OnAmountChangeListener, PartCartAdapter.OnItemCheckListener, PurchaseCartView {

    @BindView(R.id.xrv_list)
    XRecycleView recyclerView;

    /**
     * Built in initView over cartItems, so it reads the same list this activity edits.
     */
    PartCartAdapter adapter;

    private android.support.design.widget.x designWidget;

    @BindView(R.id.rl_bottom)
    View rlBottom;

    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    ArrayList<PurchaseBean> cartItems = new ArrayList<>();

    @BindView(R.id.ck_all)
    CheckBox ckAll;

    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;

    @BindView(R.id.tv_settlement)
    TextView tvSettlement;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    boolean allChecked = false;

    /**
     * True only while the ticked total is above zero; a ticked line priced at 0 alone leaves it
     * false and blocks deletion.
     */
    boolean hasSelection = false;

    private double totalPrice = 0;

    /**
     * Index of the last line changed with plus or minus; onUpdateNumSuccess refreshes the adapter
     * at this index.
     */
    int position = 0;

    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    public PartCartPresenter createPresenter() {
        return new PartCartPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_list;
    }

    @SuppressLint("ResourceType")
    @Override
    public void initView() {

        setTitleIconAndText(R.mipmap.ic_back_white, R.string.cart)
                .setTitleColor(getResources().getColor(R.color.color_ffffff))
                .setRightText(R.string.delete)
                .setRightTextColor(R.color.color_ffffff);

        UserInputUtil.hideSoftInput(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(ThisApp.getInstance(),
                LinearLayoutManager.VERTICAL,
                false));

        EmptyView emptyView = new EmptyView(ThisApp.getInstance(),
                R.string.new_settle_product_empty,
                R.mipmap.ic_empty);
        recyclerView.setEmptyView(emptyView);

        adapter = new PartCartAdapter(R.layout.item_plastic, cartItems, ThisApp.getInstance(), (view, index) -> {
        });

        //设置数量变化监听
        adapter.setOnAmountChangeListener((PartCartAdapter.OnAmountChangeListener) this);
        adapter.setOnItemCheckListener((PartCartAdapter.OnItemCheckListener) this);
        recyclerView.setAdapter(adapter);
        // Refresh empties the list and reloads. Load-more also reloads the whole cart, because the
        // cart arrives in one response.
        recyclerView.setLoadListener(new XRecycleView.OnLoadListener() {
            @Override
            public void onRefresh() {
                cartItems.clear();
                loadData();
                allChecked = false;
            }

            @Override
            public void onLoadMore() {
                ((PartCartPresenter) presenter()).loadCart();
            }
        });
        // Shows a zero total before any data has loaded.
        updateTotal();
    }


    @Override
    protected void loadData() {
        ((PartCartPresenter) presenter()).loadCart();
    }

    /**
     * 获取购物车商品
     *
     * @param list
     */
    @Override
    public void onCartListSuccess(List<PurchaseBean> list) {
        // Clearing first keeps a reload from duplicating lines already in the list.
        if (cartItems.size() > 0) {
            cartItems.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            PurchaseBean bean = list.get(i);
            // Every loaded line starts ticked, which matches the select-all box being checked just
            // below.
            bean.setChoosed(true);
            cartItems.add(bean);
        }
        ckAll.setChecked(true);     //默认全选

        // An empty cart removes the right-hand delete text, and the bottom bar below is hidden.
        if (cartItems.size() <= 0) {
            setTitleIconAndText(R.mipmap.ic_back_white, R.string.cart)
                    .setRightText(0);
        } else {
            setTitleIconAndText(R.mipmap.ic_back_white, R.string.cart)
                    .setTitleColor(getResources().getColor(R.color.color_ffffff))
                    .setRightText(R.string.delete)
                    .setRightTextColor(R.color.color_ffffff);
        }
        rlBottom.setVisibility(cartItems.size() > 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        recyclerView.loadComplete();
        recyclerView.setNoMore(getString(R.string.data_no_more));   //没有加载步骤
        updateTotal();      //默认全选  刷新价格
    }

    @Override
    public void onRequestError(String message) {
        recyclerView.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void onDeleteSuccess() {
        // Rather than removing lines locally, the whole cart is reloaded from the presenter.
        ToastUtil.showToast("删除成功");
        //加载购物车
        loadData();
    }

    @Override
    public void onOperateError(String message) {

    }

    /**
     * 零件采购修改数量成功
     * @param purchaseBean
     */
    @Override
    public void onUpdateNumSuccess(PurchaseBean purchaseBean) {
        //刷新单条数据
        for (int i = 0; i < cartItems.size(); i++) {
            // Every line with the returned skuid gets the returned quantity.
            if (cartItems.get(i).getSkuid() == purchaseBean.getSkuid()) {
                cartItems.get(i).setNum(purchaseBean.getNum());
            }
        }
        adapter.updateItem(position, purchaseBean);
        updateTotal();
    }

    @Override
    public void onItemChecked(int position, boolean isChecked) {
        cartItems.get(position).setChoosed(isChecked);
        // Keeps the select-all box in step with the lines: it is checked only while no line is
        // unticked.
        if (isAllChoosed()) {
            ckAll.setChecked(true);
        } else {
            ckAll.setChecked(false);
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * 是否全选
     */
    private boolean isAllChoosed() {
        // Returns true for an empty cart, since no line is unticked.
        for (PurchaseBean bean : cartItems) {
            if (!bean.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums price times quantity over the ticked lines. Role type 2 uses the special prices, and
     * within each role bp equal to 1 selects the bp price. For example, ticked lines of 3.5 by 2
     * and 10 by 1 give 17.0.
     */
    public void updateTotal() {
        totalPrice = 0;
        for (int i = 0; i < cartItems.size(); i++) {
            PurchaseBean bean = cartItems.get(i);
            if (bean.isChoosed()) {
                double price;
                if (Constants.Session.user.getRoletype() == 2) {
                    price = bean.getBp() == 1 ? bean.getSpecialbpprice() : bean.getSpecialprice();
                } else {
                    price = bean.getBp() == 1 ? bean.getBpprice() : bean.getPrice();
                }
                totalPrice = totalPrice + price * bean.getNum();
            }
        }
        hasSelection = totalPrice > 0;
        tvShowPrice.setText(String.format(getString(R.string.rmb),
                totalPrice));
    }

    @Override
    public void onNumClick(int position, TextView textView) {
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_input_number, null);
        EditText editText = (EditText) dialogView
                .findViewById(R.id.edit_commodity_show_num);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is allowed while typing; the confirm button checks for it again.
                if (s.toString().isEmpty())
                    return;
                int num = Integer.valueOf(s.toString());
                if (num <= 0) {
                    // Replacing the text fires afterTextChanged once more with "1", which then
                    // passes, so zero or negative input becomes 1.
                    s = s.replace(0, s.length(), "1");
                }
            }
        });
        // Pre-fills the current quantity and puts the caret at its end.
        editText.setText(textView.getText().toString());
        editText.setSelection(textView.getText().toString().length());

        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐藏键盘
                        UserInputUtil.hideSoftInputFrom(PartCartActivity.this,
                                editText);
                        if (editText.getText().toString().isEmpty()) {
                            ToastUtil.showToast("请输入数量!");
                            return;
                        }
                        // position here is this method's parameter, not the field. The quantity is
                        // set on the bean before the presenter call.
                        PurchaseBean bean = cartItems.get(position);
                        bean.setNum(Integer.valueOf(editText.getText().toString()));
                        ((PartCartPresenter) presenter()).updateNum(bean, 1);
                        DialogUtil.dismiss();
                    }
                });

        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐藏键盘
                        UserInputUtil.hideSoftInputFrom(PartCartActivity.this,
                                editText);
                        DialogUtil.dismiss();
                    }
                });

        DialogUtil.showCustomDialog(this, dialogView);
    }

    @OnClick({R.id.ck_all, R.id.tv_settlement})
    public void onClick(View v) {
        switch (v.getId()) {
            //购物车全选
            case R.id.ck_all:
                // The select-all box ticks or unticks every line to match its new state; an empty
                // cart only recomputes the total.
                if (cartItems.size() != 0) {
                    if (ckAll.isChecked()) {
                        for (int i = 0; i < cartItems.size(); i++) {
                            cartItems.get(i).setChoosed(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < cartItems.size(); i++) {
                            cartItems.get(i).setChoosed(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                updateTotal();
                break;
            //去结算
            case R.id.tv_settlement:
                // Collects the ticked lines in list order; with none ticked, a toast is shown and
                // the screen stays.
                ArrayList<PurchaseBean> selectBeans = new ArrayList<>();
                for (int i = 0; i < cartItems.size(); i++) {
                    PurchaseBean bean = cartItems.get(i);
                    if (bean.isChoosed()) {
                        selectBeans.add(bean);
                    }
                }
                if (selectBeans.size() <= 0) {
                    ToastUtil.showToast("你还没选择商品哦");
                    return;
                }
                Intent intent = new Intent(this, PartCartConfirmOrderActivity.class);
                intent.putExtra("order", selectBeans);
                // Request code 1 is matched in onActivityResult to reload the cart after checkout.
                startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemRemoved(int position) {
        // Removes by index, so the caller must pass a position that is still in the list.
        cartItems.remove(position);
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    @Override
    public void onIncrease(int position, View view, boolean flag) {
        this.position = position;
        PurchaseBean bean = cartItems.get(position);
        // The quantity is raised locally and shown right away, before the presenter's reply; 2
        // becomes 3.
        int num = bean.getNum() + 1;
        bean.setNum(num);
        ((PartCartPresenter) presenter()).updateNum(bean, 1);
        ((TextView) view).setText(num + "");
        updateTotal();
    }

    @Override
    public void onDecrease(int position, View view, boolean flag) {
        this.position = position;
        PurchaseBean bean = cartItems.get(position);
        int num = bean.getNum();
        // A quantity of 1 does not go lower, and no request is sent.
        if (num == 1) {
            return;
        }
        num = num - 1;
        bean.setNum(num);
        ((PartCartPresenter) presenter()).updateNum(bean, 1);
        ((TextView) view).setText(num + "");
        updateTotal();
    }

    @Override
    public void onDeleteClick(View v) {
        super.onDeleteClick(v);
        // hasSelection comes from the last updateTotal, so deletion needs a ticked total above
        // zero.
        if (!hasSelection) {
            ToastUtil.showToast("请选择要删除的商品");
            return;
        }
        DialogUtil.showConfirmDialog("确认刪除", "确定要删除吗?\n",
                "确定", "取消", true,
                new DialogUtil.IosIDialogListener() {
                    @Override
                    public void onConfirm(View view) {
                        // Builds a comma list of ticked skuids: 11 and 12 give "11,12," and the
                        // trailing comma is then cut to "11,12".
                        String ids = "";
                        for (PurchaseBean bean : cartItems) {
                            if (bean.isChoosed()) {
                                ids += bean.getSkuid() + ",";
                            }
                        }
                        ids = ids.substring(0, ids.length() - 1);
                        ((PartCartPresenter) presenter()).deleteCart(ids);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
    }

    /**
     * 结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for checkout request 1 reloads the cart.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //加载购物车
                loadData();
            }
        }
    }

}
