/*
 * Carries one settlement application, for a warehouse, supplier or dealer, as a Serializable set
 * of public fields with matching accessors. It holds contact and address details, an id card
 * number, six picture fields and the review result. No accessor validates or changes its value, so
 * ranges such as countyid 0 or checkstate 0-2 depend on the code that fills and reads the object.
 */
package com.ch.ddczj.module.warehouse.bean;

import java.io.Serializable;

/**
 * 入驻信息(仓库、供应商、经销商), 作为入驻申请的请求体发送
 */
public class SettledInfo implements Serializable {

    /**
     * Primitive long, so an unset id reads as 0 rather than null, unlike psid below.
     */
    public long sid;    // 入驻id
    /**
     * Boxed for the case with no parent; getPsid can return null, and unboxing that into a long
     * throws NullPointerException.
     */
    public Long psid;    // 上级入驻id, 无上级为null
    /**
     * Plain int with no constants or checks here, so any value is accepted.
     */
    public int type;    // 入驻类型
    public String name;    // 名称
    public String unit;    // 单位名称
    public String contact;    // 联系人
    public String mobile;    // 手机号
    public String brand;    // 品牌
    public String email;
    public String phone;    // 固定电话
    /**
     * Zero means nothing is chosen; nothing here checks that countyid and area agree.
     */
    public int countyid;    // 区县id, 0-未选择
    public String area;    // 地区
    public String addr;    // 详细地址
    public String idcard;    // 身份证号
    public String remark;    // 备注
    /**
     * A new instance starts at 0, which on this field's own scale reads as not passed rather than
     * under review.
     */
    public int checkstate;    // 审核状态, 0-未通过 1-已通过 2-审核中
    /**
     * Meaningful only alongside checkstate 0; nothing here clears it when the state changes.
     */
    public String reason;    // 未通过原因
    /**
     * Six separate picture fields rather than a list; each setter replaces only its own slot.
     */
    public String pic1;
    public String pic2;
    public String pic3;
    public String pic4;
    public String pic5;
    public String pic6;

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public Long getPsid() {
        return psid;
    }

    public void setPsid(Long psid) {
        this.psid = psid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getCountyid() {
        return countyid;
    }

    public void setCountyid(int countyid) {
        this.countyid = countyid;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCheckstate() {
        return checkstate;
    }

    /**
     * Stores any int; values outside 0, 1 and 2 are not rejected.
     */
    public void setCheckstate(int checkstate) {
        this.checkstate = checkstate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public String getPic6() {
        return pic6;
    }

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }
}
