/*
 * Declares no fields or methods; any data it carries comes from BaseBean.
 */
package com.ch.ddczj.module.message.bean;

import com.ch.ddczj.db.BaseBean;

public class PushMessageRefreshEvent extends BaseBean {
}
