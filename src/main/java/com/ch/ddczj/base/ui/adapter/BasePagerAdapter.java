/*
 * Supplies ViewPager pages from a list. When a layout id is given, it inflates that layout and
 * tags the page for clicks; when none is given, it asks a subclass to build the page. Each page
 * view is itself the key object the pager tracks, so isViewFromObject compares identity and
 * destroyItem removes that same view. Clicks on tagged pages go to the listener with the item and
 * its index in the list.
 */
package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter implements View.OnClickListener {

    /**
     * May be null until setItems, replaceItems or a list-taking constructor provides one; getCount
     * then reports 0.
     */
    protected List<T> items;
    private int layoutId;
    protected OnItemClickListener listener;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiatePage(container, position);
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public BasePagerAdapter() {
    }

    public BasePagerAdapter(List<T> items) {
        this.items = items;
    }

    public BasePagerAdapter(List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }


    public BasePagerAdapter(List<T> items, int layoutId, OnItemClickListener listener) {
        this.items = items;
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_item_view && listener != null) {
            listener.onItemClick(view.getTag(R.id.tag_item_key), (Integer) view.getTag(R.id.tag_item_position));
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public View instantiatePage(ViewGroup container, int position) {
        // 位置对数据大小取模
        int realPosition = position % items.size();
        T item = items.get(realPosition);
        View pageView = null;
        // A non-zero layoutId means inflate and then call bindPageView. 0, the default for the
        // shorter constructors, hands page creation to createPageView.
        if (layoutId != 0) {
            pageView = LayoutInflater.from(container.getContext()).inflate(layoutId, null);
            bindPageView(pageView, item, realPosition);
        } else {
            pageView = createPageView(item, realPosition);
        }
        // The page must be attached to the container here, because PagerAdapter expects
        // instantiateItem to add it.
        container.addView(pageView);
        return pageView;
    }

    public void bindPageView(View pageView, T item, int realPosition) {
        pageView.setId(R.id.id_item_view);
        pageView.setTag(R.id.tag_item_key, item);
        pageView.setTag(R.id.tag_item_position, realPosition);
        // Reuses the same id and tag keys as the list adapters, so onClick reads the item and
        // realPosition back from the page.
        pageView.setOnClickListener(this);
    }

    public View createPageView(T item, int realPosition) {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected void loadImage(Context context, ImageView imageView, String imageUrl) {
        ImageUtils.loadImage(context, imageUrl, imageView);
    }

    protected void loadImage(Context context, ImageView imageView, String imageUrl, int errorResId) {
        ImageUtils.loadImage(context, imageUrl, imageView, errorResId, false);
    }


    /**
     * Copies into the existing list, creating one if there is none. The clear runs first, so the
     * argument must not be the same list as items.
     */
    public void replaceItems(List<T> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

}
