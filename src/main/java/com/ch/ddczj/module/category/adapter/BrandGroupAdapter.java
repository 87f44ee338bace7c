/*
 * Lists brands grouped under index titles, and each row holds a title and a nested three-column
 * brand grid. buildBrandAdapters makes one BrandAdapter per group, in group order, so the adapter
 * at index i serves the row at position i. It runs in the constructor and again whenever new data
 * is set. Tapping a brand in any grid opens CategoryBrandActivity with that brand.
 */
package com.ch.ddczj.module.category.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.category.CategoryBrandActivity;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.GridSpacingUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandGroupAdapter extends BaseRecycleAdapter<Pair<String, List<Brand>>> {
    /**
     * Runs parallel to the data list, and bindItemView looks adapters up by row position. The
     * adapters live here rather than in the rows, so each group keeps its expand state when a row
     * is recycled.
     */
    private List<BrandAdapter> brandAdapters = new ArrayList<>();
    private RecyclerView.ItemDecoration itemDecoration;

    public BrandGroupAdapter(@LayoutRes int viewResid, int size, List<Pair<String, List<Brand>>> datas, Context context, OnItemClickListener onItemClickListener) {
        super(viewResid, datas, context, onItemClickListener);

        // One decoration, built from the size passed in, is shared by every nested grid.
        itemDecoration = GridSpacingUtil.createItemDecoration(this.context, size, 54.0F, 3, 5.0F, 5.0F);

        buildBrandAdapters(datas);
    }

    @Override
    public void setData(List<Pair<String, List<Brand>>> datas) {
        // The adapters are rebuilt before the base class receives the data, so they match the new
        // list index for index.
        buildBrandAdapters(datas);
        super.setData(datas);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Pair<String, List<Brand>> item, int position) {
        super.bindItemView(holder, item, position);

        ((TextView) holder.findViewCached(R.id.tv_index_title)).setText(item.first);
        RecyclerView rvBrand = (RecyclerView) holder.findViewCached(R.id.xrv_brand);
        // A recycled row that already has an adapter was set up earlier, so only its adapter is
        // swapped. This keeps the layout manager and the shared decoration from being added twice.
        if (rvBrand.getAdapter() == null) {
            // Three columns match BrandAdapter's COLUMN_COUNT, which its padding and divider logic
            // assume.
            rvBrand.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            rvBrand.addItemDecoration(itemDecoration);
            // Nested scrolling is off so the outer list handles the scrolling.
            rvBrand.setNestedScrollingEnabled(false);
            rvBrand.setAdapter(brandAdapters.get(position));
        } else {
            rvBrand.setAdapter(brandAdapters.get(position));
        }
    }

    private void buildBrandAdapters(List<Pair<String, List<Brand>>> datas) {
        // Cleared first so that old adapters never line up with new rows. A null list leaves no
        // adapters.
        brandAdapters.clear();
        if (datas != null) {
            BrandAdapter adapter;
            for (Pair<String, List<Brand>> data : datas) {
                adapter = new BrandAdapter(context, R.layout.adapter_category_expandable_grid_item, data.second, new BaseRecyclerAdapter.OnItemClickListener<Brand>() {
                    @Override
                    public void onItemClick(Brand item, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("brand", item);
                        ActivityNavigator.getInstance().startActivity(context, CategoryBrandActivity.class, bundle, false);
                    }
                });
                brandAdapters.add(adapter);
            }
        }
    }
}
