/*
 * Shows at most one in-app notice dialog for a pushed message, kept in a static field that show
 * and dismiss share. show builds a new non-cancelable dialog only when none is showing. Otherwise
 * it reuses the visible dialog and only replaces its title and open action, so a newer message
 * overwrites the older one on screen. dismiss closes the dialog and clears the field, so the next
 * show starts fresh.
 */
package com.ch.ddczj.module.message.service;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.module.message.MessageDetailsActivity;
import com.ch.ddczj.module.message.bean.PushMessage;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;

public class NoticeDialog {
    private static Dialog dialog;

    public static void show(final Activity activity, final PushMessage message) {
        // A dialog that exists but is no longer showing is discarded and rebuilt here, together
        // with its close button listener.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtil.showCustomDialog(activity, R.layout.dialog_notice, R.style.Popup_Dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(message.getTitle());
        // Rebound on every call so that open always refers to the latest message: it dismisses,
        // then starts MessageDetailsActivity with the msgid and a fixed state of 2.
        dialog.findViewById(R.id.tv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle args = new Bundle();
                args.putLong("msgid", message.getMsgid());
                args.putInt("state", 2);
                ActivityNavigator.getInstance().startActivity(activity, MessageDetailsActivity.class, args, false);
            }
        });
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing the field even when nothing was showing forces the next show to build a new
        // dialog.
        dialog = null;
    }
}
