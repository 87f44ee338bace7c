/*
 * Renders an indexed city directory in which each row pairs an index title with its cities, shown
 * as a title above a nested three-column grid. buildCityAdapters creates one CityAdapter per
 * group, both from the constructor and from setItems. It keeps each adapter in cityAdapters at its
 * group's index, so bindItemView can attach the grid for position pos. Tapping a city opens
 * DistributorsActivity with that city's cid.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.community.DistributorsActivity;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市组适配器
 */
public class CityGroupAdapter extends BaseRecycleAdapter<Pair<String, List<City>>> {
    /**
     * Parallel to the group list: entry i drives the grid of group i, so it must be rebuilt
     * whenever the groups change.
     */
    private List<CityAdapter> cityAdapters = new ArrayList<>();
    /**
     * One decoration shared by all nested grids, built once from the width given to the
     * constructor.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    public CityGroupAdapter(@LayoutRes int layoutResId, Context context, List<Pair<String, List<City>>> items, int width) {
        super(layoutResId, context, items);
        // width / 3 is integer division before the dp conversion, e.g. width 100 gives 33.
        itemDecoration = GridSpacingUtil.createSpacingDecoration(this.context, width, DensityUtil.dpToPxInt(context, width / 3), 3, 0F, 0F);
        buildCityAdapters(items);
    }

    @Override
    public void setItems(List<Pair<String, List<City>>> items) {
        // Rebuilt before the base class takes the items so cityAdapters already matches the new
        // groups by index when rows bind.
        buildCityAdapters(items);
        super.setItems(items);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Pair<String, List<City>> item, int pos) {
        super.bindItemView(holder, item, pos);
        TextView indexTitleView = (TextView) holder.findViewCached(R.id.tv_index_title);
        indexTitleView.setText(item.first);

        RecyclerView categoryView = (RecyclerView) holder.findViewCached(R.id.xrv_brand);
        // A grid with no adapter has not been set up yet; the layout manager and decoration are
        // added only then, so a recycled holder does not stack a second decoration.
        if (categoryView.getAdapter() == null) {
            categoryView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            categoryView.addItemDecoration(itemDecoration);
            categoryView.setNestedScrollingEnabled(false);
            categoryView.setAdapter(cityAdapters.get(pos));
        } else {
            // A recycled grid still swaps to the adapter of its current position.
            categoryView.setAdapter(cityAdapters.get(pos));
        }
    }

    private void buildCityAdapters(List<Pair<String, List<City>>> items) {
        // Clearing first drops the adapters of the old groups; a null list leaves no nested
        // adapters.
        cityAdapters.clear();
        if (items != null) {
            for (Pair<String, List<City>> data : items) {
                CityAdapter cityAdapter = new CityAdapter(context, R.layout.adapter_community_distributor_city_item,
                        data.second, new BaseRecyclerAdapter.OnItemClickListener<City>() {
                    @Override
                    public void onItemClick(City city, int position) {
                        Bundle bundle = new Bundle();
                        // Only the city's cid is passed on to DistributorsActivity.
                        bundle.putInt("cid", city.getCid());
                        ActivityNavigator.getInstance().startActivity(context, DistributorsActivity.class, bundle, false);
                    }
                });

                cityAdapters.add(cityAdapter);
            }
        }
    }
}
