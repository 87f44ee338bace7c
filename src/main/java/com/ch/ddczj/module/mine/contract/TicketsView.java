/*
 * Ticket loading contract, implemented by MineTicketsPresenter, which passes the tab to the server
 * as the ticket list index.
 */
package com.ch.ddczj.module.mine.contract;

public interface TicketsView {
    void loadTickets(int tab, int page);
}
