/*
 * Declares one operation: loading a numbered page of exhibitions.
 */
package com.ch.ddczj.module.home.presenter;

public interface ExhibitionListContract {
    void loadExhibitionList(int page);
}
