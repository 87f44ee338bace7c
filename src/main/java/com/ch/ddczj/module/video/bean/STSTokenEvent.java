package com.ch.ddczj.module.video.bean;

import com.ch.ddczj.db.BaseBean;

/**
 * 获取到新的STS token后发送
 */

public class STSTokenEvent extends BaseBean {
}
