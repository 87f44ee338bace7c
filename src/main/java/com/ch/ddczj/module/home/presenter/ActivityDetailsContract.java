/*
 * Declares one operation: loading an activity's details by id.
 */
package com.ch.ddczj.module.home.presenter;

public interface ActivityDetailsContract {
    void loadActivityDetails(long id);
}
