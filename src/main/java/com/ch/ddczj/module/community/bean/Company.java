/*
 * Plain data holder for a logistics company listing: name, contact person, route, phone and up to
 * three picture paths. The pictures sit in the separate fields pic1 to pic3 rather than in a list.
 * Every field is a public string with a matching getter and setter and no validation, so any of
 * them may be null.
 */
package com.ch.ddczj.module.community.bean;

/**
 * 物流公司
 */
public class Company {

    public String name;
    public String contact;
    public String line;    // 线路
    public String phone;
    /**
     * Three fixed picture slots; an unused slot stays null.
     */
    public String pic1;
    public String pic2;
    public String pic3;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
}
