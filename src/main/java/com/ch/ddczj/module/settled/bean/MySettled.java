/*
 * Holds a settlement application for a supplier or a dealer, sent as a request body. It carries
 * the channel and license codes, company and contact details, a county id, an address, a remark
 * and six picture fields. copy builds a new instance with every field except pic1 to pic6, which
 * start as null in the copy; its note says they are filled in again after upload. Each field has a
 * plain getter and setter, and no value is checked here.
 */
package com.ch.ddczj.module.settled.bean;

/**
 * 入驻申请, 作为请求体发送
 */
public class MySettled {

    public int type;    // 入驻类型, 1-供应商 2-经销商
    /**
     * channelid names a channel company, which goes with channeltype 2. Nothing here enforces that
     * pairing, and channelid stays 0 until set.
     */
    public int channeltype;    // 渠道, 1-自主 2-公司
    public int channelid;    // 渠道公司id
    /**
     * Codes 1, 2 and 3 are documented. The other fields are not cleared or checked according to
     * this value.
     */
    public int licensetype;    // 执照类型, 1-企业 2-个体 3-无
    public String name;
    public String code;    // 执照编号
    public String brand;
    public String contact;
    public String mobile;
    public String phone;
    public String email;
    /**
     * A real county must be non-zero, because 0 is read as none chosen.
     */
    public int countyid;    // 区县id, 0-未选择
    public String addr;
    public String remark;
    /**
     * The six picture fields are plain strings. copy leaves all six null in the new object.
     */
    public String pic1;
    public String pic2;
    public String pic3;
    public String pic4;
    public String pic5;
    public String pic6;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(int channeltype) {
        this.channeltype = channeltype;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getLicensetype() {
        return licensetype;
    }

    public void setLicensetype(int licensetype) {
        this.licensetype = licensetype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getCountyid() {
        return countyid;
    }

    public void setCountyid(int countyid) {
        this.countyid = countyid;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * 复制除图片外的全部字段, 图片在上传后重新填入
     */
    public MySettled copy() {
        // The copy shares the same String objects as the original. String is immutable, so later
        // setting a field on one object does not change the other.
        MySettled settled = new MySettled();
        settled.setType(type);
        settled.setChanneltype(channeltype);
        settled.setChannelid(channelid);
        settled.setLicensetype(licensetype);
        settled.setName(name);
        settled.setCode(code);
        settled.setBrand(brand);
        settled.setContact(contact);
        settled.setMobile(mobile);
        settled.setPhone(phone);
        settled.setEmail(email);
        settled.setCountyid(countyid);
        settled.setAddr(addr);
        // Copying stops after remark, so pic1 to pic6 keep their default null. For example, an
        // original with pic1 set yields a copy whose getPic1 returns null.
        settled.setRemark(remark);
        return settled;
    }
}
