/*
 * Plain data holder for one exhibition ticket: holder name, mobile number, ticket number and an
 * int used flag. showBookedTicket reads mobile and used to build the result page address.
 */
package com.ch.ddczj.module.exhibition.bean;

/**
 * 展会门票
 */
public class ExhibitionTicket {

    public String name;    // 姓名
    public String mobile;    // 手机号
    public String ticketno;    // 票号
    /**
     * An int flag that defaults to 0 and is written into the page query as a number.
     */
    public int used;    // 是否已使用

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
