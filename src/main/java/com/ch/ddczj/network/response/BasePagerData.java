/*
 * Generic holder for one page of results: the items plus the current page, total pages, total
 * records and page size. All values are stored as given, and none is derived from the others.
 */
package com.ch.ddczj.network.response;

import java.util.List;

/**
 * 分页数据实体
 */
public class BasePagerData<T> {

    /**
     * Has no initializer, so readers must handle null as well as an empty list.
     */
    public List<T> list;
    public int pageno;         //  当前页码
    public int pagetotal;      //  总页数
    public int recordTotal;    //  总记录数
    public int count;          //  每页条数

    public BasePagerData() {
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public int getRecordTotal() {
        return recordTotal;
    }

    public void setRecordTotal(int recordTotal) {
        this.recordTotal = recordTotal;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
