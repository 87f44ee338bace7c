/*
 * Request bean carrying brand id, page number and count. The constructor sets only these three, so
 * newest and recommend keep the int default of zero.
 */
package com.ch.ddczj.module.category.request;

import com.ch.ddczj.network.request.BaseRequest;

public class ProductListRequest extends BaseRequest {
    private int brandid;
    private int newest;
    private int pageno;
    private int count;
    private int recommend;

    public ProductListRequest(int brandid, int pageno, int count) {
        this.brandid = brandid;
        this.pageno = pageno;
        this.count = count;
    }
}
