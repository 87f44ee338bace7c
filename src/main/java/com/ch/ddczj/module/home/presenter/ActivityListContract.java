package com.ch.ddczj.module.home.presenter;

/**
 * Implemented here by three presenters that each fetch one numbered page.
 */
public interface ActivityListContract {
    void loadActivityList(int page);


}
