/*
 * Shows an order confirmation screen for the purchases passed in the "order" extra: a list with an
 * address header, an item count and a total price. After creation it asks ConfirmOrderPresenter
 * for the default address; showAddress fills the header or, when there is none, shows a dialog
 * that either closes the screen or opens the address picker. A remark tap records the row and
 * hands the item to the presenter; onPurchase copies a returned note into the matching orders and
 * marks the list modified, so leaving reports RESULT_OK. Submit opens ShopCartPaymentActivity, and
 * a RESULT_OK from it closes this screen with RESULT_OK too.
 */
package com.ch.ddczj.module.warehouse.neworder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.purchase.view.PurchaseOrderView;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.neworder.adapter.PurchaseAdapter;
import com.ch.ddczj.module.warehouse.neworder.presenter.ConfirmOrderPresenter;
import com.ch.ddczj.module.warehouse.neworder.presenter.PurchaseCallback;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.TimeUtils;

import java.util.ArrayList;

public class ConfirmOrderActivity extends BasePresenterActivity implements PurchaseOrderView, PurchaseAdapter.RemarkListener, PurchaseCallback {

    @BindView(R.id.xrv_list)
    XRecycleView recyclerView;


    @BindView(R.id.v_error)
    ErrorView mErrorView;

    //头部地址控件
    TextView tvContact;
    /**
     * These header views are looked up in initViews from the separately inflated header, so the
     * view binding leaves them untouched.
     */
    TextView tvMobile;
    View addressDefaultView;
    TextView tvAddress;

    @BindView(R.id.tv_num)
    TextView tvNum;

    @BindView(R.id.tv_price_submit)
    TextView tvTotalPriceTotal;//总价

    @BindView(R.id.tv_submit)
    TextView mTvPriceSubmit;

    @BindView(R.id.ll_order)
    View mOrderView;

    PurchaseAdapter adapter;
    /**
     * Replaced in initViews by the "order" extra before the adapter is built, so the adapter is
     * given this same list.
     */
    ArrayList<PurchaseBean> orders = new ArrayList<>();
    /**
     * Last address shown in the header; null until one is loaded or picked, and sent with the
     * orders to payment.
     */
    Address address;
    Dialog dialog;
    View headerView;
    /**
     * Tell the address picker's result apart from the payment result in onActivityResult.
     */
    static final int REQUEST_SELECT_ADDRESS = 1, REQUEST_PAY = 2;
    /**
     * Set by any remark change; decides whether leaving reports RESULT_OK.
     */
    private boolean modified = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ConfirmOrderPresenter newPresenter() {
        return new ConfirmOrderPresenter();
    }

    @Override
    public void initViews() {
        setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase_confirm)
                .setTitleTextColor(getResources().getColor(R.color.color_ffffff));
        // A missing extra would leave orders null and make the size check on the next line throw.
        orders = (ArrayList<PurchaseBean>) getIntent().getSerializableExtra("order");

        // With zero orders the whole list, header included, is hidden.
        recyclerView.setVisibility(orders.size() > 0 ? View.VISIBLE : View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(ThisApp.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setEmptyView(new EmptyView(ThisApp.getContext(), R.string.new_settle_product_empty, R.mipmap.ic_empty));
        //头部
        headerView = LayoutInflater.from(ThisApp.getContext()).inflate(R.layout.layout_confirm_order_header, null);
        tvContact = (TextView) headerView.findViewById(R.id.tv_contact);
        tvMobile = (TextView) headerView.findViewById(R.id.tv_mobile);
        addressDefaultView = headerView.findViewById(R.id.tv_address_default);
        tvAddress = (TextView) headerView.findViewById(R.id.tv_address);
        // The address block reuses onClick, whose fl_address case opens the picker with the
        // current address.
        headerView.findViewById(R.id.fl_address).setOnClickListener(this::onClick);
        recyclerView.addHeaderView(headerView);
        adapter = new PurchaseAdapter(R.layout.item_confirm_order, this.orders, ThisApp.getContext(), new BaseRecycleAdapter.OnItemClickListener<PurchaseBean>() {
            @Override
            public void onItemClick(PurchaseBean purchaseBean, int position) {

            }
        });

        // Remark taps arrive at addRemark with the row position and its item.
        adapter.setRemarkListener(this::addRemark);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Also used as the error view's retry action and after the picker returns a null address; each
     * call reloads the default address.
     */
    @Override
    protected void onPostCreate() {
        ((ConfirmOrderPresenter) getPresenter()).loadDefaultAddress();
    }

    @Override
    public void showAddress(Address address) {
        // Totals are recomputed on each address load: every item adds specialprice × num × per,
        // and the count sums num. Example: 10.0 × 2 × 1 plus 5.0 × 1 × 2 gives count 3 and total
        // 30.0.
        double totalPriceTotal = 0;//总价
        int num = 0;
        for (int i = 0; i < orders.size(); i++) {
            PurchaseBean bean = orders.get(i);
            num += bean.getNum();

            totalPriceTotal += bean.getSpecialprice() * bean.getNum() * bean.getPer();//总价
        }

        tvNum.setText(String.format(getString(R.string.total), num));
        tvTotalPriceTotal.setText(String.format(getString(R.string.rmb), totalPriceTotal));

        // Only the error view is hidden here; mOrderView becomes visible again only through
        // fillAddress.
        mErrorView.setVisibility(View.GONE);
        if (address != null) {
            fillAddress(address);
        } else {
            // No address: the dialog cannot be dismissed by back or an outside tap, so the user
            // must either leave the screen or add an address; it is kept in a field so onDestroy
            // can dismiss it.
            dialog = DialogUtil.showCustomDialog(this, R.layout.dialog_purchase_no_address, R.style.Popup_Dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Opens the picker with no current address.
                    selectAddress(null);
                }
            });
        }
    }


    @Override
    public void showTotalPrice(double totalPrice) {

    }

    @Override
    public void showPostageError(long addressId, String message) {

    }

    /**
     * Hides the order bar, shows the message, and lets the retry action reload the default
     * address.
     */
    @Override
    public void showError(String message) {
        mOrderView.setVisibility(View.GONE);
        mErrorView.setMessage(message);
        mErrorView.setOnActionClickListener(() -> onPostCreate());
        mErrorView.setVisibility(View.VISIBLE);
    }


    /**
     * Fills the header, then stores the address and shows the order bar; a setdefault value of 1
     * shows the default tag, and the address text joins the parts without separators.
     */
    private void fillAddress(Address address) {
        tvContact.setText(address.getReceiver());
        tvMobile.setText(TimeUtils.formatMobile(address.getMobile()));
        addressDefaultView.setVisibility(address.getSetdefault() == 1 ? View.VISIBLE : View.GONE);
        tvAddress.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getDetail());
        this.address = address;
        mOrderView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the address list in select mode; the chosen address comes back to onActivityResult
     * under REQUEST_SELECT_ADDRESS.
     */
    private void selectAddress(Address address) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("select", true);
        bundle.putSerializable("address", address);
        ActivityNavigator.getInstance().startActivityForResult(this, MineInfoAddressActivity.class,
                bundle, REQUEST_SELECT_ADDRESS, true);
    }

    /**
     * Handles both submit, bound by annotation, and the address header, wired in initViews.
     */
    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit: {
                // Payment reads these two extras, "order" and "address", in its own initViews.
                Intent intent = new Intent(this, ShopCartPaymentActivity.class);
                intent.putExtra("order", orders);
                intent.putExtra("address", address);
                startActivityForResult(intent, REQUEST_PAY);
                break;
            }
            case R.id.fl_address: {
                selectAddress(address);
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SELECT_ADDRESS: {
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with a null address clears the stored one, hides the order bar
                    // and reloads the default, which can bring back the no-address dialog.
                    Address address = (Address) data.getSerializableExtra("address");
                    if (address == null) {
                        this.address = null;
                        mOrderView.setVisibility(View.GONE);
                        onPostCreate();
                    } else {
                        fillAddress(address);
                    }
                }
                break;
            }
            case REQUEST_PAY: {
                if (resultCode == RESULT_OK) {
                    // Payment succeeded, so this screen passes RESULT_OK on to its own caller and
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void onPurchase(PurchaseBean purchaseBean) {
        modified = true;
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i).getSkuid() == purchaseBean.getSkuid()) {
                orders.get(i).setNote(purchaseBean.getNote());
            }
        }
        adapter.updateItem(remarkPosition, purchaseBean);
    }

    /**
     * Row of the last remark tap, which onPurchase uses to choose the row to refresh.
     */
    int remarkPosition = 0;

    @Override
    public void addRemark(int position, PurchaseBean bean) {
        remarkPosition = position;
        ((ConfirmOrderPresenter) getPresenter()).onPurchaseSelected(bean);
    }

    /**
     * The back icon, like the back key below, reports RESULT_OK only when a remark changed.
     */
    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        if (modified) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // the result has to be set before the activity finishes
        if (modified) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }
}
