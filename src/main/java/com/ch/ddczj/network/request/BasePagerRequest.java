package com.ch.ddczj.network.request;

/**
 * 分页请求实体父类, 分页参数以公有字段发送 (pageno, count)
 */
public class BasePagerRequest extends BaseRequest {

    public int pageno = 1;    //  页码, 从1开始
    public int count = 16;    //  每页条数

    public BasePagerRequest() {
    }

    public BasePagerRequest(int page, int pageSize) {
        this.pageno = page;
        this.count = pageSize;
    }
}
