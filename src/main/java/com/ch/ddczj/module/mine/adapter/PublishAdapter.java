/*
 * Binds a user's own published posts of mixed kinds in one paged list. convert picks the row
 * content by the runtime subclass of Publish (job offer, job hunting, supply and demand). It then
 * fills the parts every kind shares: the contact line, the review-status icon, and the delete
 * button and content area, both tagged with the item and position. onClick reads those tags back
 * and calls either the PublishListener's delete callback or the base item-click callback.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;

import java.util.List;

public class PublishAdapter extends PageableAdapter<Publish> {

    public PublishAdapter(int layoutId, List<Publish> list, Context context, PublishListener listener) {
        super(layoutId, list, context, listener);
    }

    @Override
    public void convert(BaseViewHolder holder, Publish item, int position) {
        super.convert(holder, item, position);
        // Each branch sets the same generic views (tv_name, tv_price, both icon-and-text pairs,
        // tv_company), so a recycled row never keeps fields from a different kind. A Publish of
        // any other subclass gets only the shared fields below.
        if (item instanceof JobOffer) {
            JobOffer jobOffer = (JobOffer) item;
            holder.setText(R.id.tv_name, jobOffer.getJobtype())
                    .setText(R.id.tv_price, jobOffer.getPrice());
            holder.setImageRes(R.id.iv_icon1, R.mipmap.ic_community_publish_location);
            holder.setText(R.id.tv_1, jobOffer.getCity());
            holder.setImageRes(R.id.iv_icon2, R.mipmap.ic_community_publish_people_number);
            holder.setText(R.id.tv_2, jobOffer.getNum() + "人");
            // The company line is shown only when the unit is non-empty and is hidden otherwise,
            // which also clears what a recycled row held.
            if (!TextUtils.isEmpty(jobOffer.getUnit())) {
                holder.findViewCached(R.id.tv_company).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_company, jobOffer.getUnit());
            } else {
                holder.findViewCached(R.id.tv_company).setVisibility(View.GONE);
            }
        } else if (item instanceof JobHunting) {
            JobHunting jobHunting = (JobHunting) item;
            holder.setText(R.id.tv_name, jobHunting.getJob())
                    .setText(R.id.tv_price, "");
            holder.findViewCached(R.id.tv_company).setVisibility(View.GONE);
            holder.setImageRes(R.id.iv_icon1, R.mipmap.ic_community_publish_education);
            holder.setText(R.id.tv_1, jobHunting.getEdu());
            holder.setImageRes(R.id.iv_icon2, R.mipmap.ic_community_publish_working_years);
            holder.setText(R.id.tv_2, jobHunting.getJobage() + "年");
            // Copies the name into the item's contact field so the shared contact line below shows
            // it; this changes the data object, not only the view.
            jobHunting.setContact(jobHunting.getName());
        } else if (item instanceof SupplyAndDemand) {
            SupplyAndDemand supplyAndDemand = (SupplyAndDemand) item;
            holder.setText(R.id.tv_name, supplyAndDemand.getProname())
                    .setText(R.id.tv_price, supplyAndDemand.getPrice());
            holder.setImageRes(R.id.iv_icon1, R.mipmap.ic_community_publish_location);
            holder.setText(R.id.tv_1, supplyAndDemand.getCity());
            holder.setImageRes(R.id.iv_icon2, R.mipmap.ic_community_publish_quality);
            holder.setText(R.id.tv_2, supplyAndDemand.getQuality());
            if (!TextUtils.isEmpty(supplyAndDemand.getUnit())) {
                holder.findViewCached(R.id.tv_company).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_company, supplyAndDemand.getUnit());
            } else {
                holder.findViewCached(R.id.tv_company).setVisibility(View.GONE);
            }
        }
        // Check state 2 shows the waiting icon, 1 the success icon, and any other value the failed
        // icon.
        holder.setText(R.id.tv_contact, String.format(context.getString(R.string.community_publish_details_contact), item.getContact()))
                .setImageRes(R.id.iv_status, item.getCheckstate() == 2 ? R.mipmap.ic_mine_publish_status_waiting : item.getCheckstate() == 1 ? R.mipmap.ic_mine_publish_status_success : R.mipmap.ic_mine_publish_status_failed);
        // The delete button and the content area both get the item and position as tags, because
        // onClick receives only the view and must recover the row from it.
        View view = holder.findViewCached(R.id.btn_del);
        view.setTag(R.id.tag_item_key, item);
        view.setTag(R.id.tag_item_position, position);
        holder.findViewCached(R.id.btn_del).setOnClickListener(this);
        view = holder.findViewCached(R.id.fl_content);
        view.setTag(R.id.tag_item_key, item);
        view.setTag(R.id.tag_item_position, position);
        view.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both branches skip the callback when no listener was supplied; the delete branch casts
        // to PublishListener, which is the type the constructor requires.
        switch (v.getId()) {
            case R.id.btn_del:
                if (listener != null) {
                    ((PublishListener) listener).onDeleteClick((Publish) v.getTag(R.id.tag_item_key), (int) v.getTag(R.id.tag_item_position));
                }
                break;
            case R.id.fl_content:
                if (listener != null) {
                    listener.onItemClick((Publish) v.getTag(R.id.tag_item_key), (int) v.getTag(R.id.tag_item_position));
                }
                break;
        }
    }

    /**
     * Adds a delete callback on top of the plain item click, so one listener handles both actions
     * of a row.
     */
    public interface PublishListener<T> extends BaseRecycleAdapter.OnItemClickListener<T> {
        void onDeleteClick(T item, int position);
    }

}
