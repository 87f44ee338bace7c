/*
 * An empty BaseBean subclass that adds no fields or methods.
 */
package com.ch.ddczj.module.settled.bean;

import com.ch.ddczj.db.BaseBean;

public class MySettledEvent extends BaseBean {
}
