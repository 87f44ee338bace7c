/*
 * Binds transport-company rows: name, contact, line and phone text, plus a photo strip of up to
 * three rounded images. bindItemView shows only the pictures that have a path and stores their
 * full URLs in order as the tag of the rl_photos container. It also makes the adapter itself the
 * click listener for the photos and the phone. onClick turns a photo tap into an index into that
 * tag list and opens PhotoBrowserActivity, or hands the phone number from the view's tag to the
 * PhoneClickListener.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.PhotoBrowserActivity;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.listener.PhoneClickListener;
import com.ch.ddczj.module.community.bean.Company;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输公司适配器
 */
public class CompanyAdapter extends PageableAdapter<Company> {
    /**
     * May be null; phone taps are then ignored.
     */
    private PhoneClickListener phoneListener;
    /**
     * Corner radius for all photos: 5 dp converted to pixels once in the constructor.
     */
    private float imageRadius;

    public CompanyAdapter(int layoutResId, Context context, List<Company> items, PhoneClickListener phoneListener) {
        super(layoutResId, context, items);
        this.phoneListener = phoneListener;
        imageRadius = DensityUtil.dpToPx(this.context, 5F);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Company item, int position) {
        super.bindItemView(holder, item, position);
        holder.setText(R.id.tv_name, String.format(context.getString(R.string.community_transport_information_companies_name), item.getName()))
                .setText(R.id.tv_contact, String.format(context.getString(R.string.community_transport_information_companies_contact), item.getContact()))
                .setText(R.id.tv_line, item.getLine())
                .setText(R.id.tv_phone, item.getPhone());

        // Collects only the present pictures, in pic1 to pic3 order, so its indexes shift when an
        // earlier picture is missing; onClick relies on this order.
        List<String> imageList = new ArrayList<>();

        ImageView pic1View = (ImageView) holder.findViewCached(R.id.iv_pic_1);
        if (!TextUtils.isEmpty(item.getPic1())) {
            // The stored path gets the server base address prepended; the same full URL is both
            // loaded into the view and kept for the photo browser.
            String pic1Url = "https://www.app.example" + item.getPic1();
            ImageUtils.loadRoundedImage(context, pic1Url, pic1View, imageRadius, R.mipmap.ic_brand_default);
            pic1View.setVisibility(View.VISIBLE);
            pic1View.setOnClickListener(this);
            imageList.add(pic1Url);
        } else {
            // Set to GONE so a recycled row does not keep a previous item's picture, and so
            // countVisible does not count this slot.
            pic1View.setVisibility(View.GONE);
        }

        ImageView pic2View = (ImageView) holder.findViewCached(R.id.iv_pic_2);
        if (!TextUtils.isEmpty(item.getPic2())) {
            String pic2Url = "https://www.app.example" + item.getPic2();
            ImageUtils.loadRoundedImage(context, pic2Url, pic2View, imageRadius, R.mipmap.ic_brand_default);
            pic2View.setVisibility(View.VISIBLE);
            pic2View.setOnClickListener(this);
            imageList.add(pic2Url);
        } else {
            pic2View.setVisibility(View.GONE);
        }

        ImageView pic3View = (ImageView) holder.findViewCached(R.id.iv_pic_3);
        if (!TextUtils.isEmpty(item.getPic3())) {
            String pic3Url = "https://www.app.example" + item.getPic3();
            ImageUtils.loadRoundedImage(context, pic3Url, pic3View, imageRadius, R.mipmap.ic_brand_default);
            pic3View.setVisibility(View.VISIBLE);
            pic3View.setOnClickListener(this);
            imageList.add(pic3Url);
        } else {
            pic3View.setVisibility(View.GONE);
        }

        // With no pictures the whole strip is hidden and its tag is not updated; since its photos
        // are all GONE, none of them can be tapped.
        if (imageList.size() > 0) {
            holder.findViewCached(R.id.rl_photos).setVisibility(View.VISIBLE);
            holder.findViewCached(R.id.rl_photos).setTag(imageList);
        } else {
            holder.findViewCached(R.id.rl_photos).setVisibility(View.GONE);
        }

        TextView phoneView = (TextView) holder.findViewCached(R.id.tv_phone);
        // The phone number travels in the view tag so the shared onClick can read it without
        // knowing the row.
        phoneView.setTag(item.getPhone());
        phoneView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pic_1:
                // Each photo view's parent must be the rl_photos container whose tag holds the URL
                // list.
                ArrayList<String> imageList = (ArrayList<String>) ((View) v.getParent()).getTag();
                openPhotoBrowser(imageList, 0);
                break;
            case R.id.iv_pic_2:
                imageList = (ArrayList<String>) ((View) v.getParent()).getTag();
                // The index equals the number of visible earlier pictures: if pic1 is missing, the
                // list is [pic2, pic3] and tapping pic2 opens index 0.
                openPhotoBrowser(imageList, countVisible((View) v.getParent(), R.id.iv_pic_1));
                break;
            case R.id.iv_pic_3:
                imageList = (ArrayList<String>) ((View) v.getParent()).getTag();
                // For example, with pic1 and pic3 present and pic2 missing, the list is [pic1,
                // pic3]; one earlier view is visible, so pic3 opens at index 1.
                openPhotoBrowser(imageList, countVisible((View) v.getParent(), R.id.iv_pic_1, R.id.iv_pic_2));
                break;
            case R.id.tv_phone:
                if (phoneListener != null) {
                    phoneListener.onPhoneClick((String) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts how many of the given child views of the photo strip are visible. DriverAdapter's
     * strip uses it too.
     */
    static int countVisible(View parent, int... viewIds) {
        int count = 0;
        for (int id : viewIds) {
            // findViewById returns null for an id outside parent, which would throw here, so every
            // id passed must be a child of parent.
            if (parent.findViewById(id).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private void openPhotoBrowser(ArrayList<String> imageList, int position) {
        Bundle bundle = new Bundle();
        // The keys "photoList" and "index" carry the URL list and the start position to
        // PhotoBrowserActivity.
        bundle.putStringArrayList("photoList", imageList);
        bundle.putInt("index", position);
        ActivityNavigator.getInstance().startActivity(context, PhotoBrowserActivity.class, bundle, false);
    }
}
