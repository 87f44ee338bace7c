// Stand-in for the Umeng share SDK: the share targets (WeChat friends, WeChat moments).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
