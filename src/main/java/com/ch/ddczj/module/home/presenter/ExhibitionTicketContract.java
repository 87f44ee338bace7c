/*
 * Declares an exhibition ticket purchase taking id, name and mobile.
 */
package com.ch.ddczj.module.home.presenter;

public interface ExhibitionTicketContract {
    void buyTicket(long id,String name, String mobile);
}
