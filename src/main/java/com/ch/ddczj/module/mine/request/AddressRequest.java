/*
 * Builds the request parameters for saving an address by copying fields from an Address. The
 * province, city and county names are not copied, so only the region ids travel with the request.
 */
package com.ch.ddczj.module.mine.request;

import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.network.request.BaseRequest;

/**
 * 新增、修改收货地址的请求参数
 */
public class AddressRequest extends BaseRequest {

    public long addrid;        //  地址id, 新增时为0
    public String receiver;    //  收货人
    public String mobile;
    public int provinceid;
    public int cityid;
    public int countyid;
    public String detail;      //  详细地址
    public int setdefault;     //  是否默认地址, 1-默认

    /**
     * Every field is read from address, so passing null throws NullPointerException at the first
     * getter call.
     */
    public AddressRequest(Address address) {
        this.addrid = address.getAddrid();
        this.receiver = address.getReceiver();
        this.mobile = address.getMobile();
        this.provinceid = address.getProvinceid();
        this.cityid = address.getCityid();
        this.countyid = address.getCountyid();
        this.detail = address.getDetail();
        this.setdefault = address.getSetdefault();
    }
}
