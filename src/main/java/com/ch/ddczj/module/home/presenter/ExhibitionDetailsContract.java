/*
 * Declares one operation: loading an exhibition's details by id.
 */
package com.ch.ddczj.module.home.presenter;

public interface ExhibitionDetailsContract {
    void loadExhibitionDetails(long id);
}
