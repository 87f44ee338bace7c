/*
 * Callbacks for showing cache text with a visibility and text colour, and for showing a message
 * tied to an Activity.
 */
package com.ch.ddczj.module.mine.contract;

import android.app.Activity;

public interface CacheView {
    void showCacheInfo(String size, int visibility, int textColor);

    void showCacheMessage(Activity activity, String msg);
}
