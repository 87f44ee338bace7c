/*
 * Lists a product's specification as attribute and value pairs in a RecyclerView. There is one
 * view type, the item layout id itself, which onCreateViewHolder hands to createItemView to
 * inflate directly. The list is held as given, so getItemCount reads its current size.
 */
package com.ch.ddczj.module.category.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.category.bean.Specification;

import java.util.List;

public class SpecificationAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<Specification> specifications;
    private int layoutId;

    public SpecificationAdapter(Context context, @LayoutRes int layoutId, List<Specification> specifications) {
        this.context = context;
        this.layoutId = layoutId;
        this.specifications = specifications;
    }

    /**
     * All rows share this one type, and createItemView relies on it being a layout resource.
     */
    @Override
    public int getItemViewType(int position) {
        return layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindSpecification(holder, position);
    }

    // the view type is the item layout id
    public BaseViewHolder createItemView(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false), viewType);
    }

    public void bindSpecification(BaseViewHolder holder, int position) {
        // Fills in the attribute name and its value for the row at this position.
        holder.setText(R.id.tv_attribute, specifications.get(position).getAttrname());
        holder.setText(R.id.tv_value, specifications.get(position).getVal());
    }

    @Override
    public int getItemCount() {
        return specifications.size();
    }
}
