/*
 * Full-screen pager of zoomable photos, opened with a list of image strings and a start position.
 * onPostCreate reads both from the intent and sets up the adapter so that a tap on any photo
 * closes the screen. It also keeps a "current / total" label in step with the page shown.
 */
package com.ch.ddczj.base.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.module.category.adapter.ZoomablePhotoAdapter;
import com.ch.ddczj.module.common.presenter.BlankPresenter;
import com.ch.ddczj.module.common.view.StatusView;

import java.util.List;

/**
 * 允许放大缩小的图片的浏览器
 *
 */
public class PhotoBrowserActivity extends BasePresenterActivity<BlankPresenter> implements StatusView {

    @BindView(R.id.vp_photos)
    MyViewPager mVpPhotos;
    @BindView(R.id.tv_index)
    TextView mTvIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_browser;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected boolean shouldAdjustStatusBar() {
        return false;
    }

    @Override
    protected void onPostCreate() {
        //图片可缩放，点击图片关闭页面
        List<String> photoDatas = getIntent().getStringArrayListExtra("photoList");
        // Starts at the first photo when no index is given.
        int index = getIntent().getIntExtra("index", 0);

        int count = photoDatas.size();

        ZoomablePhotoAdapter photoAdapter = new ZoomablePhotoAdapter(photoDatas, R.layout.layout_photo_item_zoomable, true, new BasePagerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(String s, int position) {
                finish();
            }
        });

        mVpPhotos.setAdapter(photoAdapter);
        mVpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so 1 is added: with 5 photos, position 2 passes 3 and
                // 5 to the format string.
                mTvIndex.setText(String.format(getString(R.string.product_details_photo_index), position + 1, count));
            }
        });
        // false jumps straight to the start page without a scroll animation.
        mVpPhotos.setCurrentItem(index, false);
        // The label is also set here so it is filled before any page change is reported; for index
        // 0 and 4 photos it gets 1 and 4.
        mTvIndex.setText(String.format(getString(R.string.product_details_photo_index), index + 1, count));
        mTvIndex.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dismissDialog2() {

    }

    @Override
    public BlankPresenter createPresenter() {
        return new BlankPresenter();
    }
}
