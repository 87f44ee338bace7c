/*
 * Glide module that makes image decoding prefer full-quality ARGB_8888 bitmaps and registers no
 * extra components.
 */
package com.ch.ddczj.utils;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        // 设置高质量图片
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide options) {

    }
}
