/*
 * Binds the single nickname EditText of MineInfoNicknameActivity by id and clears it in unbind.
 * unbind may run once; a second call throws because target is already null.
 */
package com.ch.ddczj.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ch.ddczj.R;

public class MineInfoNicknameActivity_ViewBinding implements Unbinder {
    private MineInfoNicknameActivity target;

    @UiThread
    public MineInfoNicknameActivity_ViewBinding(MineInfoNicknameActivity target) {
        // Searches the whole window starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target 目标Activity
     * @param source 根控件
     */
    @UiThread
    public MineInfoNicknameActivity_ViewBinding(MineInfoNicknameActivity target, View source) {
        this.target = target;

        // Throws if et_nickname is missing from the layout or is not an EditText.
        target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineInfoNicknameActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // A null target marks the bindings as cleared for any later unbind call.
        this.target = null;
        target.mEtNickname = null;
    }
}
