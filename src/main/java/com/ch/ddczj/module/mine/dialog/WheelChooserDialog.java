/*
 * Wraps a popup Dialog that shows a title, a selection text and up to three cascading ListViews,
 * all taken from the layout inflated in the constructor. Callers chain setFirstList, setSecondList
 * and setThirdList to supply adapters and item-click handlers. Passing null hides that list and
 * the ones after it, while a non-null adapter shows a hidden second or third list again. The
 * confirm button only hands the dialog to the OnConfirmListener, which can read getSelectText and
 * getTag and decide whether to dismiss. Cancel and touches outside close the dialog without
 * calling the listener.
 */
package com.ch.ddczj.module.mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ch.ddczj.R;

public class WheelChooserDialog {
    private Activity activity;
    /**
     * Caller-owned value carried along with the dialog so the confirm listener can read it back
     * through getTag; the dialog itself never reads it.
     */
    private Object tag;
    private ListView firstList;
    private ListView secondList;
    private ListView thirdList;
    private TextView selectView;
    private TextView titleView;

    private View cancelView;
    private View confirmView;
    private Dialog dialog;
    private OnConfirmListener callback;

    public WheelChooserDialog(Activity activity, int title, OnConfirmListener callback) {
        this.activity = activity;
        View view = View.inflate(this.activity, R.layout.dialog_wheel_chooser, null);
        titleView = view.findViewById(R.id.title_tv);
        selectView = view.findViewById(R.id.select_tv);
        firstList = view.findViewById(R.id.lv_1);
        secondList = view.findViewById(R.id.lv_2);
        thirdList = view.findViewById(R.id.lv_3);
        cancelView = view.findViewById(R.id.cancel_tv);
        confirmView
                 = view.findViewById(R.id.confirm_tv);
        this.callback = callback;
        // The title argument is a string resource id, resolved through the activity's resources.
        titleView.setText(this.activity.getResources().getString(title));
        dialog = new Dialog(activity, R.style.Popup_Dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the dialog, so the listener must call dismiss itself;
                // with a null listener the button does nothing.
                if (WheelChooserDialog.this.callback != null) {
                    WheelChooserDialog.this.callback.onConfirm(WheelChooserDialog.this);
                }

            }
        });
    }

    /**
     * A null adapter hides all three lists, because the later lists depend on the first. Unlike
     * the later setters, a non-null adapter here leaves the first list's visibility unchanged.
     */
    public WheelChooserDialog setFirstList(ListAdapter adapter, AdapterView.OnItemClickListener l) {
        if (adapter != null) {
            firstList.setAdapter(adapter);
            firstList.setOnItemClickListener(l);
        } else {
            firstList.setVisibility(View.GONE);
            secondList.setVisibility(View.GONE);
            thirdList.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A null adapter hides the second and third lists. A non-null adapter shows the second list
     * again if an earlier null call hid it, but leaves the third list's visibility alone.
     */
    public WheelChooserDialog setSecondList(ListAdapter adapter, AdapterView.OnItemClickListener l) {
        if (adapter != null) {
            secondList.setAdapter(adapter);
            secondList.setOnItemClickListener(l);
            if (secondList.getVisibility() == View.GONE) {
                secondList.setVisibility(View.VISIBLE);
            }
        } else {
            secondList.setVisibility(View.GONE);
            thirdList.setVisibility(View.GONE);
        }
        return this;
    }

    public WheelChooserDialog setThirdList(ListAdapter adapter, AdapterView.OnItemClickListener l) {
        if (adapter != null) {
            thirdList.setAdapter(adapter);
            thirdList.setOnItemClickListener(l);
            if (thirdList.getVisibility() == View.GONE) {
                thirdList.setVisibility(View.VISIBLE);
            }
        } else {
            thirdList.setVisibility(View.GONE);
        }
        return this;
    }

    public void setSelectText(String text) {
        selectView.setText(text);
    }

    /**
     * Returns the text last passed to setSelectText, or the layout's initial text if it was never
     * set.
     */
    public String getSelectText() {
        return selectView.getText().toString();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Applies to all three lists, including hidden ones.
     */
    public void setListsEnabled(boolean enabled) {
        firstList.setEnabled(enabled);
        secondList.setEnabled(enabled);
        thirdList.setEnabled(enabled);
    }


    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when the dialog is not showing, so repeated calls are harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 回调接口
     */
    public interface OnConfirmListener {
        /**
         * 确认回调
         *
         * @param dialog
         */
        void onConfirm(WheelChooserDialog dialog);
    }

}
