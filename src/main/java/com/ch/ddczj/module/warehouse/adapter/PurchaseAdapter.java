/*
 * Binds rows of a purchase list: thumbnail, name, color, unit price, an editable quantity, a
 * delivery-mode label and a selection checkbox. The adapter does not compute totals or counts. It
 * forwards checkbox taps to `CheckedChangeListener`, and it forwards add, subtract, delivery-mode
 * taps and typed quantities to `PurchaseItemListener`, passing the row position and the relevant
 * view. The only data it writes itself is a typed quantity stored into the bean. Taps on
 * `ll_content` become item clicks through view tags.
 */
package com.ch.ddczj.module.warehouse.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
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
     * Called on every checkbox tap with no null check, so it must be set before rows can be
     * tapped.
     */
    private CheckedChangeListener checkedChangeListener;
    /**
     * Only the quantity editor checks this for null. Add, subtract and delivery-mode taps call it
     * directly, so it must be set first.
     */
    private PurchaseItemListener itemListener;

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setItemListener(PurchaseItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public PurchaseAdapter(int layoutResId, List<PurchaseBean> items, Context context, BaseRecycleAdapter.OnItemClickListener<PurchaseBean> listener) {
        super(layoutResId, items, context, listener);
    }

    @Override
    public void bindItemView(final BaseViewHolder holder, final PurchaseBean item, final int position) {
        super.bindItemView(holder, item, position);
        ImageUtils.loadRoundedImage(context, "https://www.shop.example" + item.getPic(),
                (ImageView) holder.findViewCached(R.id.iv_thumb),
                DensityUtil.dpToPx(context, 8f),
                R.mipmap.ic_brand_default);
        holder.setText(R.id.tv_name, item.getProname());
        holder.setText(R.id.tv_color, String.format(context.getString(R.string.mine_group_buying_color), item.getName()));
        holder.setText(R.id.tv_price, String.format(context.getString(R.string.rmb), item.getSpecialprice()));

        EditText num = (EditText) holder.findViewCached(R.id.edit_commodity_show_num);
        // Shown as text with the cursor placed after the last digit.
        num.setText(item.getNum() + "");
        num.setSelection(num.getText().toString().length());

        // Codes 1, 2 and 3 show express delivery, customer pickup and freight paid on arrival. Any
        // other value shows an empty label, so a recycled row never keeps an old mode.
        int sendtype = item.getSendtype();
        TextView type = (TextView) holder.findViewCached(R.id.tv_type);
        if (sendtype == 1) {
            type.setText("快递");
        } else if (sendtype == 2) {
            type.setText("用户自提");
        } else if (sendtype == 3) {
            type.setText("物流到付");
        } else {
            type.setText("");
        }

        // The state is set in both branches because a recycled holder would otherwise keep the
        // previous row's checked state.
        if (item.isChoosed()) {
            ((CheckBox) holder.findViewCached(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox) holder.findViewCached(R.id.checkbox)).setChecked(false);
        }
        // Listeners are reattached on every bind with the current position and item, so a recycled
        // view acts on the row it now shows.
        holder.findViewCached(R.id.checkbox).setOnClickListener(view -> onCheckChanged(position, view));
        ((EditText) holder.findViewCached(R.id.edit_commodity_show_num))
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the Done action commits. Without an item listener, Done is consumed
                        // and nothing is parsed. Non-numeric, empty or out-of-int-range text
                        // restores the previous count and keeps the keyboard open; for example,
                        // typing "abc" over 3 puts "3" back. A valid number is written into the
                        // bean before `onNumEdited` is told.
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            if (itemListener != null) {
                                PurchaseBean bean = item;
                                try {
                                    bean.setNum(Integer.parseInt(v.getText().toString()));
                                } catch (NumberFormatException e) {
                                    v.setText(bean.getNum() + "");
                                    return true;
                                }
                                UserInputUtil.hideKeyboard(v);
                                itemListener.onNumEdited(position, bean);
                            }
                            return true;
                        }
                        return false;
                    }
                });
        // Add and subtract pass the quantity field and the current checkbox state; the listener
        // changes the number, not the adapter.
        holder.findViewCached(R.id.iv_add).setOnClickListener(view -> onAddClicked(position, holder,view));
        holder.findViewCached(R.id.tv_sub).setOnClickListener(view -> onSubClicked(position, holder,view));
        holder.findViewCached(R.id.rlSendType).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label view is handed over so the listener can update the shown delivery mode
                // after the user picks one.
                itemListener.onSendTypeClicked(position, holder.findViewCached(R.id.tv_type));
            }
        });
    }


    /**
     * The checkbox has already toggled when the click fires, so `isChecked` is the new state.
     */
    private void onCheckChanged(int position, View view) {
        boolean b = ((CheckBox) view).isChecked();
        checkedChangeListener.onItemChecked(position, b);
    }

    private void onAddClicked(int position, BaseViewHolder holder, View view) {
        itemListener.onNumIncreased(position, holder.findViewCached(R.id.edit_commodity_show_num),
                ((CheckBox) holder.findViewCached(R.id.checkbox)).isChecked());
    }

    private void onSubClicked(int position, BaseViewHolder holder, View view) {
        itemListener.onNumDecreased(position, holder.findViewCached(R.id.edit_commodity_show_num),
                ((CheckBox) holder.findViewCached(R.id.checkbox)).isChecked());
    }

    /**
     * The base handling runs first. A tap on the row content then reports the item and position
     * read from the view's tags.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_content:
                if (listener != null) {
                    listener.onItemClick((PurchaseBean) v.getTag(R.id.tag_item_key), (Integer) v.getTag(R.id.tag_item_position));
                }
                break;
        }
    }

    public interface CheckedChangeListener {
        void onItemChecked(int position, boolean isChecked);
    }

    public interface PurchaseItemListener {

        void onNumIncreased(int position, View view, boolean isChecked);

        void onNumEdited(int position, PurchaseBean bean);

        void onNumDecreased(int position, View view, boolean isChecked);

        void onItemRemoved(int position);

        void onSendTypeClicked(int position, View view);
    }

    /**
     * Rebinds every visible row, re-reading each item's checked state and quantity.
     */
    public void refresh(boolean ischeck) {
        notifyDataSetChanged();
    }
}
