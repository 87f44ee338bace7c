package com.ch.ddczj.db;

import java.io.Serializable;

/**
 * 实体父类
 */
public class BaseBean implements Serializable {
}
