/*
 * Binds address rows and forwards taps on each row's default, edit and delete areas to an
 * AddressListener. convert stores the Address, and for edit also the position, as view tags with
 * this adapter as click listener. onClick reads the tags back and calls the listener method
 * matching the view id.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.mine.bean.Address;

import java.util.List;

public class AddressAdapter extends BaseRecycleAdapter<Address> {

    public AddressAdapter(int layoutResId, List<Address> data, Context context, AddressListener listener) {
        super(layoutResId, data, context, listener);
    }

    @Override
    public void convert(BaseViewHolder holder, Address data, int position) {
        super.convert(holder, data, position);

        ((TextView) holder.findViewCached(R.id.tv_name)).setText(data.getReceiver());
        ((TextView) holder.findViewCached(R.id.tv_mobile)).setText(data.getMobile());
        ((TextView) holder.findViewCached(R.id.tv_address)).setText(String.format("%s%s%s%s", data.getProvince(), data.getCity(), data.getCounty(), data.getDetail()));
        ((ImageView) holder.findViewCached(R.id.cb_default)).setImageResource((data.getSetdefault() == 1 ? R.mipmap.ic_mine_info_address_default_on : R.mipmap.ic_mine_info_address_default_off));

        // Tags are rewritten on every bind because a recycled row view may still carry another
        // address.
        holder.findViewCached(R.id.ll_default).setTag(R.id.tag_item_key, data);
        holder.findViewCached(R.id.ll_default).setOnClickListener(this);
        holder.findViewCached(R.id.ll_edit).setTag(R.id.tag_item_key, data);
        // Only the edit area also carries the position, which onEdit receives.
        holder.findViewCached(R.id.ll_edit).setTag(R.id.tag_item_position, position);
        holder.findViewCached(R.id.ll_edit).setOnClickListener(this);
        holder.findViewCached(R.id.ll_delete).setTag(R.id.tag_item_key, data);
        holder.findViewCached(R.id.ll_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_default:
                // Each case does nothing when no listener was given.
                if (listener != null) {
                    ((AddressListener) listener).onSetDefault(v.getTag(R.id.tag_item_key));
                }

                break;
            case R.id.ll_edit:
                if (listener != null) {
                    ((AddressListener) listener).onEdit(v.getTag(R.id.tag_item_key), (int) v.getTag(R.id.tag_item_position));
                }

                break;
            case R.id.ll_delete:
                if (listener != null) {
                    ((AddressListener) listener).onDelete(v.getTag(R.id.tag_item_key));
                }

                break;
        }
    }

    /**
     * Adds edit, set-default and delete callbacks to the base item listener; the adapter passes
     * the raw tag objects, which are Address instances.
     */
    public interface AddressListener<T> extends BaseRecycleAdapter.OnItemClickListener<T> {
        void onEdit(T data, int position);

        void onSetDefault(T data);

        void onDelete(T data);
    }
}
