/*
 * Declares paged loading of distributor lists filtered by an id.
 */
package com.ch.ddczj.module.community.presenter;

/**
 * 加载经销商的接口
 */

public interface DistributorsCallback {

    void loadDistributors(int categoryId, int pageNum);

}
