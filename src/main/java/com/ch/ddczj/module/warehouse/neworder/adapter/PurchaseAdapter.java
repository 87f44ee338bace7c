/*
 * Binds one purchase line item per row of a pageable list. Each bind fills the thumbnail, name,
 * colour, unit price, quantities, line total, remark box and delivery-method label from a
 * PurchaseBean. It also installs an editor-action handler on the remark box. When the user presses
 * Done, that handler writes the typed note into the bound bean and hands the bean and its row
 * position to the RemarkListener set through setRemarkListener. The listener may be set after
 * construction and is read only when Done is pressed.
 */
package com.ch.ddczj.module.warehouse.neworder.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.List;

public class PurchaseAdapter extends PageableAdapter<PurchaseBean> {
    /**
     * Optional receiver of edited remarks; while it is null, pressing Done changes nothing and the
     * note is not written back.
     */
    private RemarkListener remarkListener;

    public void setRemarkListener(RemarkListener remarkListener) {
        this.remarkListener = remarkListener;
    }

    public PurchaseAdapter(int resourceId, List<PurchaseBean> datas, Context context, BaseRecycleAdapter.OnItemClickListener<PurchaseBean> listener) {
        super(resourceId, datas, context, listener);
    }

    @Override
    public void bindItemView(final BaseViewHolder holder, final PurchaseBean item, final int position) {
        // The superclass bind runs first, so the per-row fields below overwrite whatever it sets
        // on the same views.
        super.bindItemView(holder, item, position);
        // The image path from the bean is appended to a fixed host prefix, so getPic is expected
        // to be a relative path.
        ImageUtils.loadRoundedImage(context, "https://www.app-server.example" + item.getPic(), (ImageView) holder.findViewCached(R.id.iv_thumb),
                DensityUtil.dp2px(context, 8.0F), R.mipmap.ic_brand_default);
        holder.setText(R.id.tv_name, item.getProname());
        holder.setText(R.id.tv_color, String.format(context.getString(R.string.mine_group_buying_color), item.getName()));
        holder.setText(R.id.tv_price, String.format(context.getString(R.string.rmb), item.getSpecialprice()));
        holder.setText(R.id.tv_num, String.format(context.getString(R.string.mine_group_buying_num), item.getNum()));
        holder.setText(R.id.tv_quantity_total, String.format(context.getString(R.string.purchase_quantity_total), item.getNum()));
        // Line total is num × specialprice × per, computed from the bean at bind time; for example
        // num 2, specialprice 10.5 and per 1 give 21.0, which fills the total_price format string.
        holder.setText(R.id.tv_price_total, String.format(context.getString(R.string.total_price), item.getNum() * item.getSpecialprice()*item.getPer()));

        EditText etRemark = (EditText) holder.findViewCached(R.id.etRemark);
        etRemark.setText(item.getNote());
        // Moves the cursor to the end of the restored note so further typing appends to it.
        etRemark.setSelection(etRemark.getText().toString().length());
        holder.setText(R.id.etRemark, item.getNote());



        ((EditText) holder.findViewCached(R.id.etRemark)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled and consumed; any other IME action returns false
                // so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(remarkListener != null) {
                        // This is the same object as the list item, so setNote changes the
                        // adapter's data directly and the note survives rebinding.
                        PurchaseBean purchaseOrder = item;
                        purchaseOrder.setNote(((EditText) holder.findViewCached(R.id.etRemark)).getText().toString());
                        UserInputUtil.hideKeyboard(v);
                        // The position is the one captured at bind time; the handler is replaced
                        // on every bind, so a recycled view always reports the row it currently
                        // shows.
                        remarkListener.addRemark(position, purchaseOrder);
                    }
                    return true;
                }
                return false;
            }
        });

        // Send type codes 1, 2 and 3 map to fixed delivery-method labels; any other value clears
        // the label so a recycled row doesn't keep a stale one.
        int type = item.getSendtype();
        TextView tv_type = (TextView) holder.findViewCached(R.id.tv_type);
        if (type == 1){
            tv_type.setText("快递");
        }else if (type == 2){
            tv_type.setText("用户自提");
        }else if (type == 3){
            tv_type.setText("物流到付");
        }else {
            tv_type.setText("");
        }


    }




    /**
     * Callback through which a row's edited remark is passed on together with its adapter
     * position.
     */
    public interface RemarkListener {
        public void addRemark(int position, PurchaseBean item);
    }
}
