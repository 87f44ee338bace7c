/*
 * Empty BaseBean subtype that adds no fields or behaviour of its own.
 */
package com.ch.ddczj.module.exhibition.bean;

import com.ch.ddczj.db.BaseBean;

public class ExhibitionTicketEvent extends BaseBean {
}
