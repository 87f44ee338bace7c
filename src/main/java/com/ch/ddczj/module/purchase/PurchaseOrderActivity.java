/*
 * Runs the order-confirmation screen. It takes a ProductOrder and an ActivityProduct from the
 * launching intent, asks the presenter for the default address, then fills in the product, price,
 * quantity, shipping and address, and reveals the order once the totals are ready. The presenter
 * answers through showAddress, showTotalPrice, showError and showPostageError, and bindAddress may
 * ask it for postage, which comes back through showTotalPrice into updateTotal. Quantity edits,
 * the shipping dialog and address picks all write into the shared productOrder (num, sendtype,
 * addrid, postprice, note), which is handed to the payment screen on submit. A payment result of
 * RESULT_OK is passed back to the caller and closes this screen.
 */
package com.ch.ddczj.module.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.ProductOrder;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.purchase.payment.PaymentAbortListener;
import com.ch.ddczj.module.purchase.payment.PurchaseOrderPresenterImpl;
import com.ch.ddczj.module.purchase.view.PurchaseOrderView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.TimeUtils;
import com.ch.ddczj.utils.ToastUtil;
import java.util.Locale;

/**
 * Acts as the presenter's PurchaseOrderView and as a PaymentAbortListener; the screen's state
 * lives in the fields below and in the shared productOrder.
 */
public class PurchaseOrderActivity extends BasePresenterActivity<PurchaseOrderPresenterImpl> implements PaymentAbortListener, PurchaseOrderView {

    /**
     * Request codes that onActivityResult uses to tell an address pick apart from a payment
     * result.
     */
    static final int addressRequestCode = 1;
    static final int paymentRequestCode = 2;

    @BindView(R.id.ll_order)
    View mOrderView;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_color)
    TextView mTvColor;

    @BindView(R.id.tv_contact)
    TextView mTvContact;

    @BindView(R.id.iv_deposit)
    View mIvDeposit;

    @BindView(R.id.tv_address_default)
    View mTvDefault;

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @BindView(R.id.iv_thumb)
    ImageView mIvPhoto;

    @BindView(R.id.tv_minus_quantity)
    TextView mBtnMinus;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_price_decimal)
    TextView mTvPriceDecimal;

    @BindView(R.id.tv_price_submit)
    TextView mTvPriceSubmit;

    @BindView(R.id.tv_price_decimal_submit)
    TextView mTvPriceSubmitDecimal;

    @BindView(R.id.tv_quantity)
    EditText mTvQuantity;

    @BindView(R.id.tv_quantity_total)
    TextView mTvQuantityTotal;

    @BindView(R.id.tv_post)
    TextView mTvPost;

    @BindView(R.id.tv_post_decimal)
    TextView mTvPostDecimal;

    @BindView(R.id.tv_price_total)
    TextView mTvPriceTotal;

    @BindView(R.id.tv_price_decimal_total)
    TextView mTvPriceTotalDecimal;

    @BindView(R.id.rl_total_price)
    View mTotalPriceView;

    @BindView(R.id.v_error)
    ErrorView mErrorView;

    @BindView(R.id.fl_post)
    View mPostView;

    @BindView(R.id.tv_shipping)
    TextView mTvShipping;

    @BindView(R.id.rl_quantity)
    View mQuantityView;

    @BindView(R.id.etRemark)
    EditText etRemark;
    /**
     * Set only when the remark field's Done action fires; abort copies it into the order note, so
     * it stays null if Done was never pressed.
     */
    private String remark;

    /**
     * Mirrors the last value parsed from the quantity field; the add button increments from it,
     * and the shipping dialog recomputes the totals with it.
     */
    private int quantity = 0;

    ProductOrder productOrder;
    ActivityProduct product;
    Address address;
    Dialog noAddressDialog;
    /**
     * 0 means no method has been chosen yet and blocks submit; 1 is express post, whose postage is
     * added to the total, 2 is self pickup and 3 is pay on arrival, matching the checkboxes in
     * showShippingDialog.
     */
    int shippingType;

    @Override
    public PurchaseOrderPresenterImpl createPresenter() {
        return new PurchaseOrderPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // productOrder is read here, not in initViews, because the layout choice depends on it;
        // type 3 selects the dark layout, and the later methods use productOrder without reading
        // it again.
        productOrder = (ProductOrder) getIntent().getSerializableExtra("order");
        return productOrder.getType() != 3 ? R.layout.activity_purchase_order : R.layout.activity_purchase_order_dark;
    }

    @Override
    public void initViews() {
        if (productOrder.getType() != 3) {
            setTitle(R.string.purchase_confirm);
        } else {
            setTitleIconAndText(R.mipmap.ic_back_white, R.string.purchase_confirm).setTitleTextColor(getResources().getColor(R.color.color_ffffff));
        }
        product = (ActivityProduct) getIntent().getSerializableExtra("product");
        // Products of type 0 get express shipping preselected, since showAddress hides their
        // shipping row; without this, submit would refuse them with shippingType 0.
        if (product.getType() == 0) {
            shippingType = 1;
            productOrder.setSendtype(shippingType);
        }
        // Caps the quantity field at 9 characters so afterTextChanged always parses a valid int.
        mTvQuantity.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        etRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed: the remark is saved, the field is switched to
                // input type 0 (TYPE_NULL), and the sku id and remark are passed to the presenter.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //获取备注内容
                    remark = v.getText().toString();
                    v.setInputType(0);
                    getPresenter().onResult(productOrder.getSkuid(), remark);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onPostCreate() {
        // Starts the load chain: the presenter's answer arrives in showAddress or showError, and
        // both the error retry and a cleared address come back through here.
        getPresenter().loadDefaultAddress();
    }

    @OnClick({R.id.fl_address, R.id.fl_post, R.id.fl_submit, R.id.tv_minus_quantity, R.id.tv_add_quantity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_address:
                startAddressSelect(address);
                break;
            case R.id.fl_post:
                showShippingDialog();
                break;
            case R.id.fl_submit:
                // Submitting needs a shipping method; type-0 products already have 1 from
                // initViews.
                if (shippingType == 0) {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "请选择配送方式");
                    return;
                }
                // By this point productOrder carries the quantity, shipping type, address id and
                // postage gathered on this screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("order", productOrder);
                bundle.putSerializable("product", product);
                ActivityNavigator.getInstance().startActivityForResult(PurchaseOrderActivity.this, PurchasePaymentActivity.class, bundle, paymentRequestCode, true);
                break;
            // Setting the text fires afterTextChanged, which parses it back into quantity and
            // calls updateTotal; for example, 2 becomes 3 and every total is recomputed for 3.
            case R.id.tv_add_quantity:
                quantity++;
                mTvQuantity.setText("" + quantity);
                mTvQuantity.setSelection(mTvQuantity.getText().toString().length());//将光标移至文字末尾
                break;
            // Decrements from the tag that updateTotal stores, which is the last value applied to
            // the totals; updateTotal disables this button once the lower bound is reached.
            case R.id.tv_minus_quantity:
                mTvQuantity.setText(String.valueOf((Integer) mTvQuantity.getTag() - 1));
                mTvQuantity.setSelection(String.valueOf((Integer) mTvQuantity.getTag() - 1).length());
                break;
        }
    }

    @OnTextChanged(value = R.id.tv_quantity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editEable) {
        String str = editEable.toString();
        // An empty field is ignored, so quantity and the totals keep their last values while the
        // user clears and retypes.
        if (TextUtils.isEmpty(str))
            return;
        quantity = Integer.parseInt(str);
        updateTotal(Integer.parseInt(str));
    }

    /**
     * Recomputes the quantity caption, both price displays and the minus button state for the
     * given quantity, then records the quantity in the tag and in productOrder.num.
     */
    private void updateTotal(int quantity) {
        mTvQuantityTotal.setText(String.format(getString(R.string.purchase_quantity_total), quantity));
        if (productOrder.getIsearnest() != null && productOrder.getIsearnest() == 1) {
            // Deposit orders (isearnest 1) show only the deposit, earnest × quantity × per, with
            // no postage; the formatted amount is split at the decimal point so the whole and
            // fractional parts go into separate views.
            String[] arrayPrice = String.format(Locale.US, getString(R.string.rmb), product.getEarnest() * quantity * productOrder.getPer()).split("\\.");
            mTvPriceTotal.setText("合计:  订金" + arrayPrice[0]);
            mTvPriceTotalDecimal.setText("." + arrayPrice[1]);
            mTvPriceSubmit.setText("订金" + arrayPrice[0]);
            mTvPriceSubmitDecimal.setText("." + arrayPrice[1]);
        } else {
            // Postage is added only for non-express orders with shippingType 1. With price 100,
            // quantity 3, per 1 and postprice 10, the total is 300 + 30 = 330; with self pickup
            // (2) it is 300.
            double price = productOrder.getPrice() * quantity * productOrder.getPer() + (productOrder.isExpress() || shippingType != 1 ? 0 : productOrder.getPostprice() * quantity * productOrder.getPer());
            String[] arrayPrice = String.format(Locale.US, getString(R.string.rmb), price).split("\\.");
            mTvPriceTotal.setText("合计:  " + arrayPrice[0]);
            mTvPriceTotalDecimal.setText("." + arrayPrice[1]);
            mTvPriceSubmit.setText(arrayPrice[0]);
            mTvPriceSubmitDecimal.setText("." + arrayPrice[1]);
        }
        // Any non-null isearnest, 0 included, makes the product's minnum the floor; otherwise the
        // floor is 1. Minus stays enabled only while the quantity is above the floor.
        if (productOrder.getIsearnest() != null) {
            mBtnMinus.setEnabled(quantity > product.getMinnum());
        } else {
            mBtnMinus.setEnabled(quantity > 1);
        }
        mBtnMinus.setTextColor(getResources().getColor(mBtnMinus.isEnabled() ? R.color.color_666666 : R.color.color_D6D6D6));
        // The tag is what the minus button decrements from, and num must be set before
        // updatePostPrice, which reads it back.
        mTvQuantity.setTag(quantity);
        productOrder.setNum(quantity);
        if (shippingType == 1) {
            updatePostPrice();
        }
    }

    private void showShippingDialog() {
        // Hides each option the product does not offer (post, manual or topay equal to 0) and
        // pre-checks the box matching the current shippingType.
        BottomSheetDialog dialog = DialogUtil.showBottomSheet(PurchaseOrderActivity.this, R.layout.dialog_shipping_option, 0);
        if (product.getPost() == 0) {
            dialog.findViewById(R.id.fl_post).setVisibility(View.GONE);
        }
        CheckBox shipping = (CheckBox) dialog.findViewById(R.id.cb_shipping);
        shipping.setChecked(shippingType == 1);

        if (product.getManual() == 0) {
            dialog.findViewById(R.id.fl_self).setVisibility(View.GONE);
        }
        CheckBox self = (CheckBox) dialog.findViewById(R.id.cb_self);
        self.setChecked(shippingType == 2);

        if (product.getTopay() == 0) {
            dialog.findViewById(R.id.fl_arrival).setVisibility(View.GONE);
        }
        CheckBox arrival = (CheckBox) dialog.findViewById(R.id.cb_arrival);
        arrival.setChecked(shippingType == 3);

        // The three row listeners make the checkboxes behave as one exclusive choice.
        dialog.findViewById(R.id.fl_self).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.setChecked(true);
                shipping.setChecked(false);
                arrival.setChecked(false);
            }
        });
        dialog.findViewById(R.id.fl_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.setChecked(false);
                shipping.setChecked(true);
                arrival.setChecked(false);
            }
        });
        dialog.findViewById(R.id.fl_arrival).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                self.setChecked(false);
                shipping.setChecked(false);
                arrival.setChecked(true);
            }
        });

        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the dialog stays open and shows an error toast. Otherwise
                // the express box wins over self pickup, and anything else is taken as pay on
                // arrival.
                if (self.isChecked() || shipping.isChecked() || arrival.isChecked()) {
                    shippingType = shipping.isChecked() ? 1 : self.isChecked() ? 2 : 3;
                    productOrder.setSendtype(shippingType);
                    dialog.dismiss();
                    // Types 2 and 3 replace the postage amount with a text label, and type 1 shows
                    // the amount again; updateTotal then adds postage to the total or drops it.
                    if (shippingType >= 2) {
                        mTvPost.setVisibility(View.INVISIBLE);
                        mTvPostDecimal.setVisibility(View.INVISIBLE);
                        mTvShipping.setText(shippingType == 2 ? "用户自提" : "物流到付");
                        mTvShipping.setVisibility(View.VISIBLE);
                    } else if (shippingType == 1) {
                        mTvPost.setVisibility(View.VISIBLE);
                        mTvPostDecimal.setVisibility(View.VISIBLE);
                        mTvShipping.setVisibility(View.INVISIBLE);
                    }
                    updateTotal(quantity);
                } else {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "请选择配送方式");
                }
            }
        });
    }

    private void updatePostPrice() {
        String[] postPrice;
        // Postage is postprice × num, and deposit orders with nonzero postage get a note that it
        // is paid with the balance. For example, 12.5 × 2 gives "快递 ¥25.00", which splits at the
        // point into "快递 ¥25" and "00" and is shown as "快递 ¥25" and ".00".
        if (productOrder.getPostprice() > 0 && productOrder.getIsearnest() != null && productOrder.getIsearnest() == 1) {
            postPrice = String.format(Locale.US, "快递 ¥%.2f (尾款支付)", productOrder.getPostprice() * productOrder.getNum()).split("\\.");
        } else {
            postPrice = String.format(Locale.US, "快递 ¥%.2f", productOrder.getPostprice() * productOrder.getNum()).split("\\.");
        }
        mTvPost.setText(postPrice[0]);
        mTvPostDecimal.setText("." + postPrice[1]);
    }

    @Override
    public void showAddress(Address address) {
        mErrorView.setVisibility(View.GONE);

        // The deposit badge appears only when isearnest is exactly 1.
        mIvDeposit.setVisibility(productOrder.getIsearnest() != null && productOrder.getIsearnest() == 1 ? View.VISIBLE : View.GONE);
        // The image path is the first entry of piclist appended to the store host, so piclist
        // needs at least one item.
        ImageUtils.loadRoundedImage(PurchaseOrderActivity.this, "https://www.store.example" + product.getPiclist().get(0), mIvPhoto, DensityUtil.dp2px(PurchaseOrderActivity.this, 8.0F), R.mipmap.ic_brand_default);
        mTvName.setText(product.getName());
        // Type-0 products show only the unit price; the total, shipping and quantity rows are
        // hidden and the quantity field is not filled in.
        if (product.getType() == 0) {
            mTvColor.setVisibility(View.INVISIBLE);

            String price[] = String.format(Locale.US, getString(R.string.rmb), productOrder.getPrice()).split("\\.");
            mTvPrice.setText(price[0]);
            mTvPriceDecimal.setText("." + price[1]);
            mTvPriceSubmit.setText(price[0]);
            mTvPriceSubmitDecimal.setText("." + price[1]);

            mTotalPriceView.setVisibility(View.INVISIBLE);
            mPostView.setVisibility(View.INVISIBLE);
            mQuantityView.setVisibility(View.INVISIBLE);
        } else {
            mTvColor.setText(String.format(getString(R.string.mine_group_buying_color), productOrder.getSku()));
            // Non-deposit, non-express orders leave the unit price to showTotalPrice, which fills
            // it in once the postage arrives.
            if (productOrder.getIsearnest() != null && productOrder.getIsearnest() == 1) {
                String price[] = String.format(Locale.US, getString(R.string.rmb), product.getEarnest()).split("\\.");
                mTvPrice.setText("订金" + price[0]);
                mTvPriceDecimal.setText("." + price[1]);
            } else if (productOrder.isExpress()) {
                String price[] = String.format(Locale.US, getString(R.string.rmb), productOrder.getPrice()).split("\\.");
                mTvPrice.setText(price[0]);
                mTvPriceDecimal.setText("." + price[1]);
            }
            // Setting the starting quantity runs afterTextChanged and so updateTotal; the start is
            // minnum when isearnest is non-null, else 1.
            mTvQuantity.setText(String.valueOf(productOrder.getIsearnest() != null ? product.getMinnum() : 1));
            mTvQuantity.setSelection(String.valueOf(productOrder.getIsearnest() != null ? product.getMinnum() : 1).length());
        }
        // Without an address, a dialog that cannot be cancelled offers two choices: leave the
        // screen, or open the address picker with nothing preselected.
        if (address != null) {
            bindAddress(address);
        } else {
            noAddressDialog = DialogUtil.showCustomDialog(PurchaseOrderActivity.this, R.layout.dialog_purchase_no_address, R.style.Popup_Dialog);
            noAddressDialog.setCancelable(false);
            noAddressDialog.setCanceledOnTouchOutside(false);
            noAddressDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noAddressDialog.dismiss();
                    finish();
                }
            });
            noAddressDialog.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noAddressDialog.dismiss();
                    startAddressSelect(null);
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        mOrderView.setVisibility(View.GONE);
        mErrorView.setMessage(message);
        // Retry restarts the whole load, beginning with the default address.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTotalPrice(double postPrice) {
        mErrorView.setVisibility(View.GONE);
        // Receives the postage for the bound address. It is stored on productOrder before
        // updateTotal so the total includes it, and the order becomes visible only afterwards;
        // updateTotal parses the quantity text that showAddress set before calling bindAddress.
        String price[] = String.format(Locale.US, getString(R.string.rmb), productOrder.getPrice()).split("\\.");
        mTvPrice.setText(price[0]);
        mTvPriceDecimal.setText("." + price[1]);

        productOrder.setPostprice(postPrice);
        updateTotal(Integer.parseInt(mTvQuantity.getText().toString()));

        mOrderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPostageError(final long addressId, String message) {
        mOrderView.setVisibility(View.GONE);
        mErrorView.setMessage(message);
        // Retry asks again for postage for the same address id captured here.
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                getPresenter().loadTotalPrice(product.getPid(), addressId);
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

    private void bindAddress(Address address) {
        mTvContact.setText(address.getReceiver());
        mTvMobile.setText(TimeUtils.formatMobile(address.getMobile()));
        mTvDefault.setVisibility(address.getSetdefault() == 1 ? View.VISIBLE : View.GONE);
        mTvAddress.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getDetail());

        // The address is also kept so that a later tap on the address row preselects it in the
        // picker.
        this.address = address;
        productOrder.setAddrid(this.address.getAddrid());
        // Express orders and deposit orders (isearnest non-null and nonzero) need no postage
        // lookup and show at once; the rest stay hidden until showTotalPrice or showPostageError
        // answers.
        if (productOrder.isExpress()) {
            mOrderView.setVisibility(View.VISIBLE);
        } else if (productOrder.getIsearnest() != null && productOrder.getIsearnest() != 0) {
            mOrderView.setVisibility(View.VISIBLE);
        } else {
            getPresenter().loadTotalPrice(product.getPid(), address.getAddrid());
        }
    }

    private void startAddressSelect(Address address) {
        Bundle bundle = new Bundle();
        // The "select" flag and the current address open the address list for choosing, and the
        // pick returns under addressRequestCode.
        bundle.putBoolean("select", true);
        bundle.putSerializable("address", address);
        ActivityNavigator.getInstance().startActivityForResult(PurchaseOrderActivity.this, MineInfoAddressActivity.class, bundle, addressRequestCode, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case addressRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    Address newAddress = (Address) data.getSerializableExtra("address");
                    // A null address in an OK result clears the binding, hides the order and
                    // reloads the default address, which may bring up the no-address dialog.
                    if (newAddress == null) {
                        this.address = null;
                        mOrderView.setVisibility(View.GONE);
                        onPostCreate();
                    } else {
                        bindAddress(newAddress);
                    }

                }
                break;
            case paymentRequestCode:
                // A successful payment is passed up to this screen's caller; any other result
                // leaves the order open so it can be submitted again.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the no-address dialog's window from outliving the activity.
        if (noAddressDialog != null && noAddressDialog.isShowing()) {
            noAddressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void abort() {
        productOrder.setNote(remark);
    }
}
