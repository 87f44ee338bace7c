/*
 * Callbacks for a list of Publish items: refreshing a range, showing a page, and showing one item
 * with a uid and type or removing it.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.module.community.bean.Publish;

public interface PublishListView {
    void showRange(int positionStart, int itemCount);

    void showPage(int index);

    void showPublish(int index, Publish publish, long uid, int type);

    void removePublish(int index);
}
