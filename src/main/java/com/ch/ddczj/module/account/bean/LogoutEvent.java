/*
 * Event type that carries no fields of its own beyond BaseBean.
 */
package com.ch.ddczj.module.account.bean;

import com.ch.ddczj.db.BaseBean;

public class LogoutEvent extends BaseBean {}
