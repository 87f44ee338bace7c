/*
 * Shows the details of one plastic order passed in the intent, and repaints them after a receive
 * or refund success from the presenter. loadData reads the PlasticBean stored under "order". It
 * fills the receiver, address and state texts, a rounded thumbnail of the first detail line, and
 * the item list. Each money amount is split at the decimal point into an integer TextView and a
 * fraction TextView. The two success callbacks change the order's state (6 or 7), call loadData
 * again and set RESULT_OK for the caller. A RESULT_OK returned for REQUEST_CODE closes this screen
 * and passes RESULT_OK on.
 */
package com.ch.ddczj.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.module.mine.adapter.MinePlasticAdapter;
import com.ch.ddczj.module.mine.presenter.MinePlasticDetailsPresenter;
import com.ch.ddczj.module.mine.bean.PlasticBean;
import com.ch.ddczj.module.mine.view.MinePlasticDetailsView;
import com.ch.ddczj.utils.DimenUtil;
import com.ch.ddczj.utils.ImageLoader;
import com.ch.ddczj.utils.ToastUtil;
import java.util.Locale;

public class MinePlasticDetailsActivity extends BaseActivity implements MinePlasticDetailsView {

    /**
     * Matched in onActivityResult: a RESULT_OK reply for this code finishes this screen after
     * forwarding RESULT_OK.
     */
    static final int REQUEST_CODE = 0x0001;
    @BindView(R.id.recycleriew)
    RecyclerView mRecycleriew;
    @BindView(R.id.rl_express)
    View           rl_express;
    @BindView(R.id.tv_express_price)
    TextView       mExpressPrice;
    @BindView(R.id.tv_express_decimal)
    TextView       mExpressDeci;
    @BindView(R.id.rl_expressname)
    View           rl_expressname;
    @BindView(R.id.tv_expressname)
    TextView       mExpressName;

    @BindView(R.id.rl_deliveryno)
    View     rl_deliveryno;
    @BindView(R.id.tv_deliveryno)
    TextView mDeliveryno;

    /**
     * Set from the intent in loadData; the receive and refund callbacks change its state before
     * repainting.
     */
    PlasticBean order;
    /**
     * Dismissed on refund success and in onDestroy, each time only when it is non-null.
     */
    Dialog        progressDialog;
    @Override
    public BasePresenter getPresenter() {
        // Each call builds a new presenter that holds this activity as its view.
        return createPresenter();
    }

    public MinePlasticDetailsPresenter createPresenter() {
        return new MinePlasticDetailsPresenter(this);
    }

    @Override
    public void initView() {
        setTitleTextWithIcon(R.mipmap.ic_back_white, "订单详情").setTitleColor(getResources().getColor(R.color.color_ffffff));
    }

    @Override
    protected void loadData() {
        // The starting intent must carry a PlasticBean under "order"; without it the toString on
        // the next line throws a NullPointerException.
        order = (PlasticBean) getIntent().getSerializableExtra("order");
        Log.d("============", "loadData: " + order.toString());

        // 收件人
        TextView tv = (TextView) findViewById(R.id.tv_receiver);
        tv.setText("收货人: " + order.getReceiver());

        // 电话
        tv = (TextView) findViewById(R.id.tv_mobile);
        tv.setText(order.getReceivermobile());

        // 地址
        tv = (TextView) findViewById(R.id.tv_address);
        tv.setText("【收货地址】: " + order.getAddr());

        // 订单号
        tv = (TextView) findViewById(R.id.tv_no);
        tv.setText("订单编号: " + order.getOid());

        // 订单状态
        tv = (TextView) findViewById(R.id.tv_state);
        // The label text comes from PlasticBean.STATE, looked up by the numeric order state.
        tv.setText(PlasticBean.STATE.get(order.getState()));

        // 图片
        ImageView iv = (ImageView) findViewById(R.id.iv_thumb);
        // The picture path of the first detail line is appended to a fixed base address, so
        // getDetaillist must hold at least one entry.
        String url = "https://www.store.example" + order.getDetaillist().get(0).getPic();
        // The corner radius of 8dp is converted to pixels for this screen's density;
        // ic_brand_default is the placeholder image.
        ImageLoader.loadRounded(this, url, iv, DimenUtil.dp2px(this, 8.0f), R.mipmap.ic_brand_default);

        // 加载采购列表
        MinePlasticAdapter adapter = new MinePlasticAdapter(this, order.getDetaillist());
        mRecycleriew.setLayoutManager(new LinearLayoutManager(this));
        mRecycleriew.setAdapter(adapter);
        // 总价
        String[] price = String.format(Locale.US, getString(R.string.rmb), order.getPrice()).split("\\.");
        tv = (TextView) findViewById(R.id.tv_price_total);
        tv.setText(price[0]);
        tv = (TextView) findViewById(R.id.tv_price_total_decimal);
        tv.setText("." + price[1]);
        // 邮费
        tv = (TextView) findViewById(R.id.tv_post);
        // The postage figures are always hidden here; only the shipping label below is shown.
        tv.setVisibility(View.GONE);
        tv = (TextView) findViewById(R.id.tv_post_decimal);
        tv.setVisibility(View.GONE);

        // 邮费文字说明
        tv = (TextView) findViewById(R.id.tv_shipping);
        // Send types 1 and 3 show the packing and express fee label; any other type shows an empty
        // text, and the view is still made visible.
        switch (order.getSendtype()) {
            case 1:
            case 3:
                tv.setText("包装快递费");
                break;
            default:
                tv.setText("");
                break;
        }
        tv.setVisibility(View.VISIBLE);
        // 订单合计
        price = String.format(Locale.US, getString(R.string.rmb), order.getTotalprice()).split("\\.");
        tv = (TextView) findViewById(R.id.tv_order_total);
        tv.setText(price[0]);
        tv = (TextView) findViewById(R.id.tv_order_total_decimal);
        tv.setText("." + price[1]);

        // 物流费
        price = String.format(Locale.US, getString(R.string.rmb), order.getOtherprice()).split("\\.");
        // The logistics row is hidden only for state -1, but its price texts are filled in every
        // case.
        rl_express.setVisibility(order.getState() == -1 ? View.GONE : View.VISIBLE);
        mExpressPrice.setText(price[0]);
        mExpressDeci.setText("." + price[1]);
        //快递公司
        rl_expressname.setVisibility(order.getExpressname() != null ? View.VISIBLE : View.GONE);
        //快递单号
        rl_deliveryno.setVisibility(order.getDeliveryno() != null ? View.VISIBLE : View.GONE);
        // Both texts are set even when null; the rows were already hidden above in that case.
        mExpressName.setText(order.getExpressname());
        mDeliveryno.setText(order.getDeliveryno());
        // 备注
        tv = (TextView) findViewById(R.id.tv_remark);
        // A null note shows a single space.
        tv.setText(order.getNote() == null ? " " : order.getNote());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_plastic_details;
    }

    public void onViewClick(View view) {
        view.getId();
    }

    @Override
    public void onReceiveSuccess(int requestId, PlasticBean plasticBean) {
        // Sets state 6 on the shown order, repaints through loadData, and reports RESULT_OK to the
        // screen that started this one.
        order.setState(6);
        loadData();
        setResult(RESULT_OK);
    }

    @Override
    public void onReceiveError(int requestId, int errorCode, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void onRefundSuccess(int requestId, String message, PlasticBean plasticBean) {
        // progressDialog is dismissed only if one exists. State 7 is set, the screen redraws, and
        // RESULT_OK is reported.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        order.setState(7);
        loadData();
        setResult(RESULT_OK);
    }

    @Override
    public void onRefundError(int requestId, int errorCode, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and non-OK results are passed to super and otherwise ignored.
        if (REQUEST_CODE == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the activity's window goes away keeps the dialog from outliving it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
