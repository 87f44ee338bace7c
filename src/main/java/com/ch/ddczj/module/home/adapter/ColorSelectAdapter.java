/*
 * Shows color names as a single-choice list of check boxes. A click on an item row stores that
 * row's tagged string as the selection and rebinds every row, so the new choice turns checked with
 * white text and the previous one reverts to unchecked grey.
 */
package com.ch.ddczj.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;

import java.util.List;

public class ColorSelectAdapter extends BaseRecycleAdapter<String> {
    /**
     * Null until the first click, so no row starts checked and getSelected returns null.
     */
    private String selected;

    public ColorSelectAdapter(int resource, List<String> items, Context context, BaseRecycleAdapter.OnItemClickListener<String> listener) {
        super(resource, items, context, listener);
    }

    @Override public void bindItemView(BaseViewHolder viewHolder, String item, int position) {
        super.bindItemView(viewHolder, item, position);
        CheckBox checkBox = (CheckBox) viewHolder.findViewCached(R.id.cb_color);
        checkBox.setText(item);
        checkBox.setChecked(item == selected);
        checkBox.setTextColor(context.getResources().getColor(item == selected ? R.color.color_ffffff : R.color.color_666666));
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.id_item_view) {
            selected = (String) v.getTag(R.id.tag_item_key);
            // A full rebind is needed because two rows change state at once: the old selection and
            // the new one.
            notifyDataSetChanged();
        }
    }

    public String getSelected() {
        return selected;
    }
}
