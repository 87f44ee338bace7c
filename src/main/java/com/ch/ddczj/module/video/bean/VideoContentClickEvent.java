/*
 * Event type with no fields of its own, so its class alone identifies it.
 */
package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

public class VideoContentClickEvent extends BaseBean {
}
