/*
 * Holds the app's H5 page and API addresses, each built by appending a path to SITE_URL. Addresses
 * that end in a query key such as ?pid= or ?newsid= are prefixes: the caller appends an id.
 * Addresses with positional specifiers such as %1$s and %2$d are templates for String.format.
 * Their arguments must come in that order, and any %d argument must be an integer type.
 */
package com.ch.ddczj.api;

/**
 * Fields of an interface are implicitly public static final. The first constants use SITE_URL
 * before it is declared. This compiles and gives the full address because the reference is
 * qualified and SITE_URL is a compile-time constant, so each concatenation here is folded into one
 * literal.
 */
public interface UrlConstants {

    /**
     * 微信公众号
     */
    //历年奖项介绍
    String ACHIEVEMENT_MIEN_URL = UrlConstants.SITE_URL + "/weixin/app/ticket/2019tianjin/achievemien/mien.html";

    //门票入口
    String TICKET_ENTRANCE_URL = UrlConstants.SITE_URL + "/weixin/app/ticket/2019tianjin/entrance.html";
    //门票H5生成链接
    String TICKET_TIANJIN_URL = UrlConstants.SITE_URL + "/weixin/app/ticket/2019tianjin/tickettianjin.html?mobile=%1$s&get=%2$d";
    //门票H5分享链接
    String TICKET_TIANJIN_SHARE_URL = UrlConstants.SITE_URL + "/weixin/share/ticket/2019tianjin/tickettianjin.html";


    //短视频-分享地址
    String SHOT_VIDEO_SHARE_URL = UrlConstants.SITE_URL + "/weixin/share/shotvideo/shotvideo.html?vid=";

    //商城-入驻申请H5
    String SETTLE_IN_URL = UrlConstants.SITE_URL + "/weixin/app/mall/ruzhu/ruzhu.html";

    //商城-商品详情H5
    String MALL_PRODUCT_DETAIL_URL = UrlConstants.SITE_URL + "/weixin/app/mall/product/product-detail.html?pid=%1$d&token=%2$s&uid=%3$d";

    //商城-商品详情分享H5
    String MALL_PRODUCT_DETAIL_SHARE_URL = UrlConstants.SITE_URL + "/weixin/share/mall/product/product-detail.html?pid=";

    /**
     * 加密API
     */
    String SSL_API_BASE_URL = UrlConstants.SITE_URL + "/ddczjservice/app/ssl/";

    /**
     * API 网站地址
     */
    String SITE_URL = "https://www.site.example";

    /**
     * 产品信息
     */
    String PRODUCT_INFO_URL = SITE_URL + "/weixin/app/product/prodetail.html?pid=";

    /**
     * 产品信息分享
     */
    String PRODUCT_INFO_SHARE_URL = SITE_URL + "/weixin/share/prodetail/prodetail.html?pid=";

    /**
     * 限时购
     */
    String LIMIT_BUY_URL = SITE_URL + "/weixin/app/limitbuy/limitbuy.html?pid=";

    /**
     * 限时购分享
     */
    String LIMIT_BUY_SHARE_URL = SITE_URL + "/weixin/share/limitbuy/limitbuy.html?pid=";

    /**
     * 限时购参与
     */
    String LIMIT_BUY_SHARE_JOIN_URL = SITE_URL + "/weixin/share/limitbuy/limitshare/joinIn.html?shareoid=";

    /**
     * 团购
     */
    String GROUP_BUY_URL = SITE_URL + "/weixin/app/groupbuy/groupbuy.html?pid=";
    /**
     * 团购详情分享
     */
    String GROUP_BUY_SHARE_URL = SITE_URL + "/weixin/share/groupbuy/groupbuy.html?pid=";

    /**
     * 众筹
     */
    String CROWD_FUND_URL = SITE_URL + "/weixin/app/croudfound/crofound.html?pid=";
    /**
     * Share pages live under /weixin/share/ rather than /weixin/app/. Appending pid 12 gives
     * SITE_URL + /weixin/share/crofound/crofound.html?pid=12.
     */
    String CROWD_FUND_SHARE_URL = SITE_URL + "/weixin/share/crofound/crofound.html?pid=";

    /**
     * 行业资讯详情
     */
    String NEWS_URL = SITE_URL + "/weixin/app/home/news/news.html?newsid=";
    /**
     * Unlike the in-app news page, the share page sits directly under /weixin/share/ with no
     * module folder. The news id goes after newsid=.
     */
    String NEWS_SHARE_URL = SITE_URL + "/weixin/share/news.html?newsid=";

    /**
     * 行业展会详情
     */
    String EXHIBITION_SHARE_URL = SITE_URL + "/weixin/share/exhibition.html?eid=";

    /**
     * 行业协会
     */
    String ASSOCIATION_SHARE_URL = SITE_URL + "/weixin/share/association.html?type=%1$d&fid=%2$d";

    /**
     * 智客招聘
     */
    String JOB_SHARE_URL = SITE_URL + "/weixin/share/job.html?jobid=";

    /**
     * 智客招聘搜索分享
     */
    String JOB_SEARCH_SHARE_URL = SITE_URL + "/weixin/share/jobsearch.html?jobid=";

    /**
     * 智客圈
     */
    String NEEDS_SHARE_URL = SITE_URL + "/weixin/share/needs.html?sdid=";
    /**
     * Uses the same sdid key as NEEDS_SHARE_URL but points at a different page, so the same id
     * opens provide.html instead of needs.html.
     */
    String PROVIDE_SHARE_URL = SITE_URL + "/weixin/share/provide.html?sdid=";

    /**
     * 签到H5页面
     */
    String SIGN_UP_SHARE_URL = SITE_URL + "/weixin/share/signUp.html?fromuid=";

    /**
     * A fixed image address with no query part, usable as it stands.
     */
    String APP_ICON_URL = SITE_URL + "/admin/static/img/icon/Icon-144.png";

    /**
     * 抽奖H5页面
     */
    String DRAW_SHARE_URL = SITE_URL + "/weixin/share/draw.html?uid=%1$d&token=%2$s";
    //抽奖分享H5页面
    String SHARE_DRAW_URL = SITE_URL + "/weixin/share/shareDraw.html";
    //抽奖规则H5页面
    String DRAW_RULE_URL = SITE_URL + "/weixin/app/home/drawRule.html";

    /**
     * 入驻成功H5页面
     */
    String RUZHU_SUCCESS_URL = SITE_URL + "/weixin/app/ruzhu/success.html";

    /**
     * 首页成就榜单
     */
    String ACHIEVEMENT_URL = SITE_URL + "/weixin/app/ticket/2019tianjin/achievemien/achievement.html";
}
