/*
 * Empty bean type that adds nothing to what BaseBean provides.
 */
package com.ch.ddczj.module.category.bean;

import com.ch.ddczj.db.BaseBean;

public class BBSEvent extends BaseBean {
}
