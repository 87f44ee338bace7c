package com.ch.ddczj.base.ui.widget.photoview;

import android.widget.ImageView;

/**
 * A single tap on a PhotoView. x and y are fractions (0 to 1) of the view's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
