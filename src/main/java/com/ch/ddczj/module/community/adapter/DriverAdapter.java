/*
 * Binds driver rows with name, code, type and length from formatted string resources, the phone
 * number, and a strip of up to three rounded photos. It follows the same scheme as CompanyAdapter:
 * bindItemView keeps the full URLs of the present pictures, in order, as the rl_photos tag.
 * onClick maps a tapped photo to its index with CompanyAdapter.countVisible before opening
 * PhotoBrowserActivity. Phone taps pass the number stored in the view tag to the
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
import com.ch.ddczj.module.community.bean.Driver;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车手适配器
 */
public class DriverAdapter extends PageableAdapter<Driver> {
    private PhoneClickListener phoneListener;
    /**
     * 5 dp in pixels, computed once and used for every photo.
     */
    private float imageRadius;

    public DriverAdapter(int layoutResId, Context context, List<Driver> items, PhoneClickListener phoneListener) {
        super(layoutResId, context, items);
        this.phoneListener = phoneListener;
        imageRadius = DensityUtil.dpToPx(this.context, 5F);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Driver item, int position) {
        super.bindItemView(holder, item, position);
        holder.setText(R.id.tv_name, String.format(context.getString(R.string.community_transport_information_drivers_name), item.getName()))
                .setText(R.id.tv_code, String.format(context.getString(R.string.community_transport_information_drivers_code), item.getTrackcode()))
                .setText(R.id.tv_type, String.format(context.getString(R.string.community_transport_information_drivers_type), item.getTracktype()))
                .setText(R.id.tv_length, String.format(context.getString(R.string.community_transport_information_drivers_length), item.getTracklength()))
                .setText(R.id.tv_phone, item.getPhone());

        // Ordered list of present picture URLs; its indexes skip missing pictures.
        List<String> imageList = new ArrayList<>();

        ImageView pic1View = (ImageView) holder.findViewCached(R.id.iv_pic_1);
        if (!TextUtils.isEmpty(item.getPic1())) {
            // The path from the driver record, completed with the server base address.
            String pic1Url = "https://www.app.example" + item.getPic1();
            ImageUtils.loadRoundedImage(context, pic1Url, pic1View, imageRadius, R.mipmap.ic_brand_default);
            pic1View.setVisibility(View.VISIBLE);
            pic1View.setOnClickListener(this);
            imageList.add(pic1Url);
        } else {
            // GONE both hides a stale picture in a recycled row and keeps countVisible from
            // counting this slot.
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

        // The tag is set only when at least one picture exists; otherwise the hidden strip keeps
        // whatever tag it had, but none of its photos can be tapped.
        if (imageList.size() > 0) {
            holder.findViewCached(R.id.rl_photos).setVisibility(View.VISIBLE);
            holder.findViewCached(R.id.rl_photos).setTag(imageList);
        } else {
            holder.findViewCached(R.id.rl_photos).setVisibility(View.GONE);
        }

        TextView phoneView = (TextView) holder.findViewCached(R.id.tv_phone);
        // Stored on the view so onClick can pass this row's number to the listener.
        phoneView.setTag(item.getPhone());
        phoneView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pic_1:
                ArrayList<String> imageList = (ArrayList<String>) ((View) v.getParent()).getTag();
                // pic1, when visible, is always first in the list.
                openPhotoBrowser(imageList, 0);
                break;
            case R.id.iv_pic_2:
                imageList = (ArrayList<String>) ((View) v.getParent()).getTag();
                // The index is 1 if pic1 is shown, else 0.
                openPhotoBrowser(imageList, CompanyAdapter.countVisible((View) v.getParent(), R.id.iv_pic_1));
                break;
            case R.id.iv_pic_3:
                imageList = (ArrayList<String>) ((View) v.getParent()).getTag();
                // The index counts visible pic1 and pic2, giving 0, 1 or 2; e.g. with only pic2
                // and pic3 shown it is 1.
                openPhotoBrowser(imageList, CompanyAdapter.countVisible((View) v.getParent(), R.id.iv_pic_1, R.id.iv_pic_2));
                break;
            case R.id.tv_phone:
                if (phoneListener != null) {
                    // With a null listener the tap is ignored.
                    phoneListener.onPhoneClick((String) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    private void openPhotoBrowser(ArrayList<String> imageList, int position) {
        Bundle bundle = new Bundle();
        // Same keys as CompanyAdapter uses for the photo browser: the URL list and the start
        // position.
        bundle.putStringArrayList("photoList", imageList);
        bundle.putInt("index", position);
        ActivityNavigator.getInstance().startActivity(context, PhotoBrowserActivity.class, bundle, false);
    }
}
