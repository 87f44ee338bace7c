package com.ch.ddczj.network.request;

/**
 * 网络请求实体父类
 */
public class BaseRequest {
}
