/*
 * Shows a wheel chooser over a list of strings and writes the chosen entry into a TextView through
 * TextLabelView.setTextLabel. Tapping an item records it as the dialog's tag, and confirming reads
 * that tag back. Confirming with nothing picked shows the hint as an error toast and keeps the
 * dialog open.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.view.TextLabelView;
import com.ch.ddczj.module.mine.adapter.WheelChooserAdapter;
import com.ch.ddczj.module.mine.dialog.WheelChooserDialog;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

/**
 * @说明: 选择器Presenter类
 */

public class PickerPresenter extends BasePresenter<TextLabelView> implements PickerView {

    private WheelChooserDialog pickerDialog;

    public PickerPresenter(TextLabelView view) {
        super(view);
    }

    @Override
    public void showPicker(final Activity activity, final TextView tv_item, final List<String> data, final int hintRes) {
        pickerDialog = new WheelChooserDialog(activity, hintRes, new WheelChooserDialog.OnConfirmListener() {
            @Override
            public void onConfirm(WheelChooserDialog dialog) {
                // The tag is null until an item has been tapped, and that is what blocks
                // confirming an empty choice.
                final String content = (String) dialog.getTag();
                if (content != null) {
                    pickerDialog.dismiss();
                    view.setTextLabel(tv_item, content);
                } else {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, hintRes);
                }
            }
        });
        final WheelChooserAdapter<String> adapter = new WheelChooserAdapter<String>(activity, data) {
            @Override
            public void bindItem(WheelItemHolder holder, String item) {
                holder.setTitle(item);
            }
        };
        pickerDialog.setFirstList(adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the row, shows its text in the dialog, and stores it as the tag that
                // onConfirm reads.
                adapter.setSelectedPosition(position);
                pickerDialog.setSelectText(data.get(position));
                pickerDialog.setTag(data.get(position));
            }
        });
        pickerDialog.show();
    }

    @Override
    public void detachView() {
        if (pickerDialog!=null) {
            // Dismisses the last picker created, whether or not it is still showing.
            pickerDialog.dismiss();
        }
        super.detachView();
    }
}
