/*
 * Declares no members; an instance carries only what BaseBean provides.
 */
package com.ch.ddczj.module.warehouse.bean;

import com.ch.ddczj.db.BaseBean;

public class SettledInfoEvent extends BaseBean {
}
