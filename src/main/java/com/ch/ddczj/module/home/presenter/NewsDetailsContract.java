/*
 * Declares one operation: loading a news item's details by id.
 */
package com.ch.ddczj.module.home.presenter;

public interface NewsDetailsContract {
    void loadNewsDetails(long id);
}
