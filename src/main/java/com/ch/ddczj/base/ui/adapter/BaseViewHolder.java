/*
 * Extends RecyclerView.ViewHolder with a per-holder cache of child views keyed by id, plus
 * chainable setters for text and images. Each setter finds its view through findViewCached: the
 * first access searches the row's hierarchy, and later accesses reuse the stored reference. Image
 * URLs are passed to ImageUtils.loadImage.
 */
package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.utils.ImageUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * One cache per holder. The holder keeps the same root view for its whole life, so the stored
     * children stay valid across rebinds.
     */
    private final SparseArray<View> views;
    private View rootView;
    private int viewType;

    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
        this.rootView = itemView;
        this.views = new SparseArray<>();
        this.viewType = viewType;
    }

    public <T extends View> T findViewCached(int id) {

        // A null from findViewById is also stored, but SparseArray.get returns null for a missing
        // key too, so an id that is not found is searched again on each call.
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong target type shows up as ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    /**
     * Returns this so calls can be chained, for example holder.setText(a, x).setImageRes(b, r).
     */
    public BaseViewHolder setText(int viewId, String value) {
        ((TextView) findViewCached(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextRes(int viewId, int textRes) {
        ((TextView) findViewCached(viewId)).setText(textRes);
        return this;
    }

    /**
     * Resolves the string resource through the given Context and then reuses setText.
     */
    public BaseViewHolder setTextFromRes(int viewId, int textRes, Context context) {
        return setText(viewId, context.getString(textRes));
    }

    public BaseViewHolder setImageRes(int viewId, int imageRes) {
        ((ImageView) findViewCached(viewId)).setImageResource(imageRes);
        return this;
    }

    public BaseViewHolder setImageUrl(int imageViewId, String url) {
        ImageView imageView = findViewCached(imageViewId);
        return this;
    }

    /**
     * Returns the ImageView it found, so the caller can change it further.
     */
    public ImageView loadImage(@IdRes int viewId, String url, Context context) {
        ImageView imageView = findViewCached(viewId);
        ImageUtils.loadImage(context, url, imageView);
        return imageView;
    }

    public ImageView loadImage(ImageView imageView, String url, Context context) {
        ImageUtils.loadImage(context, url, imageView);
        return imageView;
    }

    public View getItemView() {
        return rootView;
    }
}
