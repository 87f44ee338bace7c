/*
 * Plain data holder for a distributor listing with name, contact person, phone and address. All
 * four are public strings with matching getters and setters. Nothing is checked or normalised, so
 * unset fields stay null.
 */
package com.ch.ddczj.module.community.bean;

/**
 * 经销商
 */
public class Distributor {

    public String name;
    public String contact;
    public String phone;
    public String address;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
