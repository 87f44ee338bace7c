package com.ch.ddczj.utils;

import android.content.Context;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Only the decode format is configured; the second override changes nothing.
 */
public class GlideConfiguration implements com.bumptech.glide.e.a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.m builder) {
        // 设置高质量图片
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, com.bumptech.glide.l options) {

    }
}
