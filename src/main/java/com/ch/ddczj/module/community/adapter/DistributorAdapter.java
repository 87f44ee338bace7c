/*
 * Binds distributor rows with name, formatted contact, phone and address, and forwards taps on the
 * phone number to an optional PhoneClickListener. The number is stored as the phone view's tag in
 * bindItemView and read back in onClick, where the adapter itself acts as the click listener.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.listener.PhoneClickListener;
import com.ch.ddczj.module.community.bean.Distributor;

import java.util.List;

/**
 * 经销商适配器
 */
public class DistributorAdapter extends PageableAdapter<Distributor> {
    private PhoneClickListener phoneListener;

    public DistributorAdapter(int layoutResId, Context context, List<Distributor> items, PhoneClickListener phoneListener) {
        super(layoutResId, context, items);
        this.phoneListener = phoneListener;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Distributor item, int position) {
        super.bindItemView(holder, item, position);
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_contact, String.format(context.getString(R.string.community_distributor_contact_hint), item.getContact()))
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getAddress());

        TextView phoneView = (TextView) holder.findViewCached(R.id.tv_phone);
        phoneView.setTag(item.getPhone());
        phoneView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ignored when no listener was given or another view was clicked; super.onClick still runs
        // first for every click.
        if (v.getId() == R.id.tv_phone && phoneListener != null) {
            phoneListener.onPhoneClick((String) v.getTag());
        }
    }
}
