/*
 * Shows a confirm-order screen for the part items passed in the starting Intent under "order". It
 * totals their quantity and price, lets the user choose a delivery address and add order or item
 * remarks, and submits the order through PartCartOrderPresenter. initView builds the list and its
 * header, then loadData asks the presenter for the default address, and the presenter answers
 * through showAddress, showError or showEmpty. An address picked in MineInfoAddressActivity comes
 * back through onActivityResult into selectedAddress, which submit reads. Remark edits set
 * hasChanged, so either back path then returns RESULT_OK to the caller.
 */
package com.ch.ddczj.module.part;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.mine.MinePlasticListActivity;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.part.adapter.PartCartOrderAdapter;
import com.ch.ddczj.module.part.presenter.PartCartOrderPresenter;
import com.ch.ddczj.module.part.view.PartCartOrderView;
import com.ch.ddczj.module.purchase.presenter.PurchaseItemListener;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.neworder.adapter.NewOrderRemarkHost;
import com.ch.ddczj.module.warehouse.neworder.presenter.OrderAmountListener;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.Navigator;
import com.ch.ddczj.utils.PhoneMaskUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.ArrayList;

public class PartCartConfirmOrderActivity extends BaseActivity implements PartCartOrderView,
		PurchaseItemListener, NewOrderRemarkHost.OnRemarkClickListener, OrderAmountListener {

	/**
	 * Request codes told apart in onActivityResult; REQUEST_ORDER_RESULT and REQUEST_PLASTIC_LIST
	 * both close this screen with RESULT_OK when the child returns RESULT_OK.
	 */
	static final int REQUEST_SELECT_ADDRESS = 1;
	static final int REQUEST_ORDER_RESULT = 2;
	static final int REQUEST_PLASTIC_LIST = 3;
	@BindView(R.id.llResult)
	View llResult;
	@BindView(R.id.v_error)
	ErrorView mErrorView;
	@BindView(R.id.ll_order)
	View mOrderView;
	@BindView(R.id.xrv_list)
	XRecycleView recyclerView;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.tv_price_submit)
	TextView tvTotalPriceTotal;
	@BindView(R.id.tv_submit)
	TextView mTvPriceSubmit;
	View headerView;
	TextView tvContact;
	TextView tvMobile;
	View viewAddressDefault;
	TextView tvAddress;
	TextView tvRemark;
	/**
	 * Address shown in the header and sent with the order; fillAddress sets it, and it is cleared
	 * when the address picker returns no address.
	 */
	Address selectedAddress;
	Dialog noAddressDialog;
	String channel;
	ArrayList<PurchaseBean> purchaseList = new ArrayList<>();
	PartCartOrderAdapter adapter;
	/**
	 * Set by updateProduct; makes onBackClick and onBackPressed report RESULT_OK so the caller can
	 * react to edited remarks.
	 */
	private boolean hasChanged = false;
	/**
	 * Delivery type sent with submitOrder; no method here changes it from 1.
	 */
	int deliveryType = 1;

	@Override
	public BasePresenter createPresenter() {
		return createOrderPresenter();
	}

	public PartCartOrderPresenter createOrderPresenter() {
		return new PartCartOrderPresenter();
	}

	@Override
	public void initView() {
		setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase_confirm)
				.setTitleColor(getResources().getColor(R.color.color_ffffff));
		UserInputUtil.hideKeyboard(this);
		// The caller must pass the list under "order"; without it purchaseList is null and the
		// size check on the next line throws.
		purchaseList = (ArrayList<PurchaseBean>) getIntent().getSerializableExtra("order");
		recyclerView.setVisibility(purchaseList.size() > 0 ? View.VISIBLE : View.GONE);
		recyclerView.setLayoutManager(new LinearLayoutManager(ThisApp.getContext(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setEmptyView(new EmptyView(ThisApp.getContext(), R.string.new_settle_product_empty,
				R.mipmap.ic_empty));
		// The header is inflated by hand, so its views are looked up here rather than through
		// @BindView.
		headerView = LayoutInflater.from(ThisApp.getContext()).inflate(R.layout.layout_confirm_order_header, null);
		tvRemark = headerView.findViewById(R.id.etRemark);
		// Both header listeners go through onClick, which handles R.id.etRemark and
		// R.id.fl_address alongside the bound buttons.
		tvRemark.setOnClickListener(this::onClick);
		headerView.findViewById(R.id.llOrderMessage).setVisibility(View.VISIBLE);
		tvContact = headerView.findViewById(R.id.tv_contact);
		tvMobile = headerView.findViewById(R.id.tv_mobile);
		viewAddressDefault = headerView.findViewById(R.id.tv_address_default);
		tvAddress = headerView.findViewById(R.id.tv_address);
		headerView.findViewById(R.id.fl_address).setOnClickListener(this::onClick);
		recyclerView.addHeaderView(headerView);
		adapter = new PartCartOrderAdapter(R.layout.item_confirm_plastic_order, purchaseList,
				ThisApp.getContext(), new AmountChangeListener(this));
		// Per-item remark clicks go to addRemark, which records the row position that
		// updateProduct later refreshes.
		adapter.setOnRemarkClickListener(this::addRemark);
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		((PartCartOrderPresenter) getPresenter()).loadDefaultAddress();
	}

	@Override
	public void showAddress(Address address) {
		// Totals are rebuilt from purchaseList on every address callback, not read from the
		// adapter.
		double total = 0.00d;
		int number = 0;
		for (int i = 0; i < purchaseList.size(); i++) {
			PurchaseBean product = purchaseList.get(i);
			number += product.getNum();
			double price;
			// Role type 2 uses the special price pair and other roles the normal pair; within a
			// pair, bp == 1 picks the bp price. Example: role 2, bp 0, specialprice 12.5, num 2
			// adds 25.0 to total and 2 to number.
			if (Constants.Session.user.getRoletype() == 2) {
				price = product.getBp() == 1 ? product.getSpecialbpprice() : product.getSpecialprice();
			} else {
				price = product.getBp() == 1 ? product.getBpprice() : product.getPrice();
			}
			total += price * product.getNum();
		}
		tvNum.setText(String.format(getString(R.string.total), number));
		tvTotalPriceTotal.setText(String.format(getString(R.string.rmb), total));
		mErrorView.setVisibility(View.GONE);
		// A null address means there is no default: the no-address dialog is built with cancel and
		// add-address buttons, and mOrderView is not made visible on this path.
		if (address != null) {
			fillAddress(address);
		} else {
			noAddressDialog = DialogUtil.create(this,
					R.layout.dialog_purchase_no_address, R.style.Popup_Dialog);
			noAddressDialog.setCancelable(false);
			noAddressDialog.setCanceledOnTouchOutside(false);
			noAddressDialog.findViewById(R.id.tv_cancel)
					.setOnClickListener(new AddressDialogCancelListener(this));
			noAddressDialog.findViewById(R.id.tv_add)
					.setOnClickListener(new AddAddressListener(this));
		}
	}

	@Override
	public void showError(String error) {
		mOrderView.setVisibility(View.GONE);
		mErrorView.setMessage(error);
		mErrorView.setOnRetryListener(new ErrorRetryListener(this));
		mErrorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Masks the mobile number, shows the default badge only when setdefault is 1, and joins
	 * province, city, county and detail with no separators. It then stores the address and reveals
	 * the order view.
	 */
	private void fillAddress(Address address) {
		tvContact.setText(address.getReceiver());
		tvMobile.setText(PhoneMaskUtil.mask(address.getMobile()));
		viewAddressDefault.setVisibility(address.getSetdefault() == 1
				? View.VISIBLE : View.GONE);
		tvAddress.setText(address.getProvince() + address.getCity()
				+ address.getCounty() + address.getDetail());
		selectedAddress = address;

		mOrderView.setVisibility(View.VISIBLE);
	}

	/**
	 * Opens the address list in select mode and passes the current address, which may be null; the
	 * choice comes back under REQUEST_SELECT_ADDRESS.
	 */
	private void selectAddress(Address address) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("select", true);
		bundle.putSerializable("address", address);
		Navigator.getInstance().navigate(PartCartConfirmOrderActivity.this,
				MineInfoAddressActivity.class, bundle, REQUEST_SELECT_ADDRESS, true);
	}

	@OnClick({R.id.tv_submit, R.id.tvGoTo})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvGoTo:
				//跳转至套塑列表
				setResult(RESULT_OK);
				finish();
				Navigator.getInstance()
						.navigate(PartCartConfirmOrderActivity.this, MinePlasticListActivity.class,
								null, REQUEST_PLASTIC_LIST, false);
				break;
			case R.id.fl_address:
				selectAddress(selectedAddress);
				break;
			case R.id.tv_submit:
				//零件下单
				String skuid = null;
				for (int idx = 0; idx < purchaseList.size(); idx++) {
					PurchaseBean p = purchaseList.get(idx);
					if (idx == 0) {
						skuid = p.getSkuid() + "";
					} else {
						skuid += "," + p.getSkuid();
					}
				}
				((PartCartOrderPresenter) getPresenter()).submitOrder(skuid, selectedAddress.getAddrid(), deliveryType, channel);
				break;
			case R.id.etRemark:
				// The header remark uses position 0 and does not update remarkPosition.
				showRemarkDialog(0, tvRemark);
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		switch (requestCode) {
			case REQUEST_SELECT_ADDRESS:
				if (responseCode == RESULT_OK) {
					Address address = (Address) intent.getSerializableExtra("address");
					// A null address from the picker means none is selected any more. The
					// selection is cleared, the order view is hidden and the default address is
					// reloaded, which calls showAddress again.
					if (address == null) {
						selectedAddress = null;
						mOrderView.setVisibility(View.GONE);
						loadData();
					} else {
						fillAddress(address);
					}
				}
				break;
			case REQUEST_ORDER_RESULT:
			case REQUEST_PLASTIC_LIST:
				if (responseCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_confirm_order;
	}

	@Override
	public void onSubmitFailed(long orderId, String error) {
	}

	@Override
	public void showToast(String message) {
		ToastUtil.showToast(message);
	}

	@Override
	protected void onDestroy() {
		// Dismisses the no-address dialog if it is still showing, so it does not outlive the
		// activity.
		if (noAddressDialog != null && noAddressDialog.isShowing()) {
			noAddressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onTotalUpdated(double amount) {

	}

	@Override
	public void updateProduct(PurchaseBean product) {
		hasChanged = true;
		for (int idx = 0; idx < purchaseList.size(); idx++) {
			// Copies the note to every entry with the same skuid (compared with ==), but the
			// adapter refreshes only the row at remarkPosition.
			if (purchaseList.get(idx).getSkuid() == product.getSkuid()) {
				purchaseList.get(idx).setNote(product.getNote());
			}
		}
		adapter.updateItem(remarkPosition, product);
	}

	/**
	 * Row of the last item remark opened through addRemark; it stays at its previous value when
	 * the header remark is edited.
	 */
	int remarkPosition = 0;

	@Override
	public void addRemark(int position, TextView textView) {
		remarkPosition = position;
		showRemarkDialog(position, textView);
	}

	private void showRemarkDialog(final int position, final TextView remarkTv) {
		View remarkView = LayoutInflater.from(PartCartConfirmOrderActivity.this).inflate(R.layout.dialog_input_number, null);
		final EditText remarkEdit = remarkView.findViewById(R.id.edit_commodity_show_num);
		TextView tvTitle = remarkView.findViewById(R.id.tv_tilte);
		remarkEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		tvTitle.setText("添加备注");
		remarkEdit.setHint("请输入内容");
		// Pre-fills the box with the remark view's current text and places the cursor at its end;
		// RemarkConfirmListener and RemarkCancelListener handle the two buttons.
		remarkEdit.setText(remarkTv.getText().toString());
		remarkEdit.setSelection(remarkTv.getText().toString().length());
		remarkView.findViewById(R.id.tv_confirm).setOnClickListener(new RemarkConfirmListener(this, remarkEdit));
		remarkView.findViewById(R.id.tv_cancel).setOnClickListener(new RemarkCancelListener(this));
		DialogUtil.show(this, remarkView);
	}

	@Override
	public void onBackClick(View view) {
		if (hasChanged) {
			setResult(RESULT_OK);
		}
		super.onBackClick(view);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		if (hasChanged) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void showEmpty() {
		// Replaces the order area with the llResult panel.
		mOrderView.setVisibility(View.GONE);
		llResult.setVisibility(View.VISIBLE);
	}
}
