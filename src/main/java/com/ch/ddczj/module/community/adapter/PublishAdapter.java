/*
 * Binds community posts of three kinds into one shared row layout, choosing the fields by the
 * runtime type of each Publish item. SupplyAndDemand, JobOffer and JobHunting each fill the same
 * title, money, contact and two icon-plus-text attribute slots with their own data and icons. Item
 * clicks go through the listener given to PageableAdapter.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;

import java.util.List;

/**
 * 社区列表适配器
 */
public class PublishAdapter<T extends Publish> extends PageableAdapter<Publish> {
    public PublishAdapter(int layoutResId, List<Publish> items, Context context, BaseRecycleAdapter.OnItemClickListener listener) {
        super(layoutResId, items, context, listener);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Publish item, int pos) {
        super.bindItemView(holder, item, pos);
        // Each branch sets every slot it uses, because rows are recycled across kinds; a Publish
        // of any other type matches no branch, and its row keeps whatever the views showed before.
        if (item instanceof SupplyAndDemand) {
            SupplyAndDemand supplyAndDemand = (SupplyAndDemand) item;
            TextView tvTitle = (TextView) holder.findViewCached(R.id.tv_title);
            tvTitle.setText(supplyAndDemand.getProname());

            TextView tvMoney = (TextView) holder.findViewCached(R.id.tv_money);
            // Set back to VISIBLE since a recycled row may come from a JobHunting item, which
            // hides it.
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(supplyAndDemand.getPrice());

            // For supply and demand posts, attribute 1 is the location and attribute 2 the
            // quality.
            ImageView ivLocation = (ImageView) holder.findViewCached(R.id.iv_attribute_1);
            ivLocation.setImageResource(R.mipmap.ic_community_publish_location);

            TextView tvLocation = (TextView) holder.findViewCached(R.id.tv_attribute_1);
            tvLocation.setText(supplyAndDemand.getCity());

            ImageView ivQuality = (ImageView) holder.findViewCached(R.id.iv_attribute_2);
            ivQuality.setImageResource(R.mipmap.ic_community_publish_quality);
            TextView tvQuality = (TextView) holder.findViewCached(R.id.tv_attribute_2);
            tvQuality.setText(supplyAndDemand.getQuality());

            TextView tvContact = (TextView) holder.findViewCached(R.id.tv_contact);
            tvContact.setText(String.format("联系人: %s", supplyAndDemand.getContact()));
        } else if (item instanceof JobOffer) {
            JobOffer jobOffer = (JobOffer) item;
            TextView tvTitle = (TextView) holder.findViewCached(R.id.tv_title);
            tvTitle.setText(jobOffer.getJobtype());

            View viewMoney = holder.findViewCached(R.id.tv_money);
            viewMoney.setVisibility(View.VISIBLE);
            TextView tvMoney = (TextView) holder.findViewCached(R.id.tv_money);
            tvMoney.setText(jobOffer.getPrice());

            ImageView ivLocation = (ImageView) holder.findViewCached(R.id.iv_attribute_1);
            ivLocation.setImageResource(R.mipmap.ic_community_publish_location);
            TextView tvLocation = (TextView) holder.findViewCached(R.id.tv_attribute_1);
            tvLocation.setText(jobOffer.getCity());

            ImageView ivPeopleNumber = (ImageView) holder.findViewCached(R.id.iv_attribute_2);
            ivPeopleNumber.setImageResource(R.mipmap.ic_community_publish_people_number);
            TextView tvPeopleNumber = (TextView) holder.findViewCached(R.id.tv_attribute_2);
            // Head count with the 人 suffix, e.g. 5 becomes "5人".
            tvPeopleNumber.setText(String.format("%d人", jobOffer.getNum()));

            TextView tvContact = (TextView) holder.findViewCached(R.id.tv_contact);
            tvContact.setText(String.format("联系人: %s", jobOffer.getContact()));
        } else if (item instanceof JobHunting) {
            JobHunting jobHunting = (JobHunting) item;

            TextView tvTitle = (TextView) holder.findViewCached(R.id.tv_title);
            tvTitle.setText(jobHunting.getJob());

            View viewMoney = holder.findViewCached(R.id.tv_money);
            // Job seekers have no price, so the money view is hidden.
            viewMoney.setVisibility(View.GONE);

            // For job seekers the attribute slots show education and working years instead of
            // location.
            ImageView ivEducation = (ImageView) holder.findViewCached(R.id.iv_attribute_1);
            ivEducation.setImageResource(R.mipmap.ic_community_publish_education);
            TextView tvEducation = (TextView) holder.findViewCached(R.id.tv_attribute_1);
            tvEducation.setText(jobHunting.getEdu());

            ImageView ivWorkingYears = (ImageView) holder.findViewCached(R.id.iv_attribute_2);
            ivWorkingYears.setImageResource(R.mipmap.ic_community_publish_working_years);
            TextView tvWorkingYears = (TextView) holder.findViewCached(R.id.tv_attribute_2);
            // Years with the 年 suffix, e.g. 3 becomes "3年".
            tvWorkingYears.setText(String.format("%d年", jobHunting.getJobage()));

            TextView tvContact = (TextView) holder.findViewCached(R.id.tv_contact);
            // The seeker's own name fills the contact line.
            tvContact.setText(String.format("联系人: %s", jobHunting.getName()));
        }
    }
}
