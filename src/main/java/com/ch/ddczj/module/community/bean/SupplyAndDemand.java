/*
 * A mutable record for one supply or demand listing. It adds its product fields to the listing
 * fields it inherits from Publish, and reads those inherited fields directly. Every field is
 * public and also has a getter and setter. copy() builds a new instance through the setters, and
 * toString() prints both groups of fields together.
 */
package com.ch.ddczj.module.community.bean;

public class SupplyAndDemand extends Publish {

    public long sdid;          //供需列表id
    /**
     * Plain int with no range check here; the setter stores any value.
     */
    public int  type;          //供应信息类型
    public String proname;     //供应商品名称
    public String quality;     //品质
    public String unit;        //计量单位
    public String detail;      //商品描述
    /**
     * Three separate picture slots; each may be null independently.
     */
    public String pic1;        //供需图片
    public String pic2;
    public String pic3;

    public long getSdid() {
        return sdid;
    }

    public void setSdid(long sdid) {
        this.sdid = sdid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    /**
     * Copies the listing's own scalar fields and the Publish fields named below into a new object
     * by calling the setters one by one. pic1, pic2 and pic3 are not set, so the copy's pictures
     * start as null. String fields end up pointing at the same String objects as the source.
     */
    public SupplyAndDemand copy() {
        SupplyAndDemand supplyAndDemand = new SupplyAndDemand();
        supplyAndDemand.setSdid(sdid);
        supplyAndDemand.setType(type);
        supplyAndDemand.setProname(proname);
        supplyAndDemand.setQuality(quality);
        supplyAndDemand.setUnit(unit);
        supplyAndDemand.setDetail(detail);
        supplyAndDemand.setCid(cid);
        supplyAndDemand.setProvince(province);
        supplyAndDemand.setCity(city);
        supplyAndDemand.setContact(contact);
        supplyAndDemand.setPhone(phone);
        supplyAndDemand.setAddress(address);
        supplyAndDemand.setPrice(price);
        supplyAndDemand.setCheckstate(checkstate);
        supplyAndDemand.setRemark(remark);
        supplyAndDemand.setUid(uid);
        return supplyAndDemand;
    }

    /**
     * Mixes the inherited Publish fields in with this class's own fields. Null strings print as
     * the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "SupplyAndDemand{" +
                "sdid=" + sdid +
                ", type=" + type +
                ", proname='" + proname + '\'' +
                ", quality='" + quality + '\'' +
                ", cid=" + cid +
                ", unit='" + unit + '\'' +
                ", province='" + province + '\'' +
                ", detail='" + detail + '\'' +
                ", city='" + city + '\'' +
                ", pic1='" + pic1 + '\'' +
                ", contact='" + contact + '\'' +
                ", pic2='" + pic2 + '\'' +
                ", phone='" + phone + '\'' +
                ", pic3='" + pic3 + '\'' +
                ", address='" + address + '\'' +
                ", price='" + price + '\'' +
                ", checkstate=" + checkstate +
                ", remark='" + remark + '\'' +
                ", uid=" + uid +
                '}';
    }
}
