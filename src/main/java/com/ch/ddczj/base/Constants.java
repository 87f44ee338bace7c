/*
 * Groups app-wide settings into nested holder classes: list load modes, click timing, media
 * recording and upload limits, image and layout values, route path strings, and web cache modes.
 * Besides final constants, several classes keep mutable static state that the whole app shares
 * with no synchronization: the current user, cookie, push token, STS tokens, a held Context and
 * Intent, and the active screen id. Directory paths, userInfo and cookie are computed once, when
 * their nested class is first initialized, through ThisApp.getInstance(), FileUtils and
 * PreferenceUtils. The application instance must therefore exist before any of those classes is
 * touched.
 */
package com.ch.ddczj.base;

import android.content.Context;
import android.content.Intent;

import com.aliyun.struct.common.VideoQuality;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.video.bean.STSToken;
import com.ch.ddczj.utils.FileUtils;
import com.ch.ddczj.utils.PreferenceUtils;

import java.lang.ref.WeakReference;

public class Constants {

    /**
     * Public, static and not final, so any code can change it. It starts at 1.
     */
    public static int enabled = 1;

    /**
     * Each mode carries an int code equal to its position: NORMAL 0, REFRESH 1, MORE 2, CACHE 3.
     */
    public enum LoadType {
        /**
         * 默认加载
         */
        NORMAL(0),
        /**
         * 下拉刷新
         */
        REFRESH(1),
        /**
         * 加载更多
         */
        MORE(2),
        /**
         * 读取缓存
         */
        CACHE(3);

        /**
         * Package-private and not final, so only code in com.ch.ddczj.base can read or reassign
         * it.
         */
        int loadType;

        LoadType(int loadType) {
            this.loadType = loadType;
        }
    }

    /**
     * 点击延时
     */
    public static final class TimingConfig {

        /**
         * In milliseconds: 2000 is two seconds.
         */
        public static final int CLICK_INTERVAL_MS = 2000;
        /**
         * Shared across all screens and starts at 0: the id of the tracked screen last resumed,
         * which alone reacts to a login result or a push.
         */
        public static long activeScreenId;
    }

    /**
     * 媒体组件配置常量
     */
    public static final class MediaConfig {

        /**
         * Preview and output share one frame size, 540 by 960. That is a 9:16 portrait ratio,
         * since 540 / 960 = 0.5625.
         */
        public static final int PREVIEW_WIDTH = 540;
        public static final int PREVIEW_HEIGHT = 960;
        public static final int OUTPUT_WIDTH = 540;
        public static final int OUTPUT_HEIGHT = 960;
        public static final int MIN_CLIP_COUNT = 1;
        /**
         * Durations are in milliseconds. The minimum is 3 seconds, and MAX_DURATION, 60 * 1000 =
         * 60000, is one minute.
         */
        public static final int RECORD_MIN_DURATION = 3000;
        public static final int MAX_DURATION = 60 * 1000;
        /**
         * Counted in decimal units: 50,000,000 bytes, which is less than 50 * 1024 * 1024 =
         * 52,428,800 and well inside int range.
         */
        public static final int MAX_FILE_SIZE = 50 * 1000 * 1000; //50M
        public static final int MAX_PHOTO_COUNT = 50;
        public static final int MAX_TAG_COUNT = 20;
        public static final int MAX_TITLE_LENGTH = 50;
        public static final int MIN_TEXT_LENGTH = 300;
        public static final int MAX_TEXT_LENGTH = 500;
        /**
         * Computed once, when MediaConfig is initialized, and then held, so a later change of the
         * storage directory is not seen here.
         */
        public static final String VIDEO_CACHE_DIR = FileUtils.getStorageDir(ThisApp.getInstance()) + "/VIDEO_CACHE";
        public static final String AUDIO_CACHE_DIR = FileUtils.getStorageDir(ThisApp.getInstance()) + "/AUDIO_CACHE";
        public static final String COVER_CACHE_DIR = FileUtils.getStorageDir(ThisApp.getInstance()) + "/COVER_CACHE";
        /**
         * Unlike the other cache folders, this one sits under the app's internal cache directory
         * from Context.getCacheDir().
         */
        public static final String PLAYER_CACHE_DIR = ThisApp.getInstance().
                getCacheDir().getAbsolutePath() + "/PLAYER_CACHE";
        public static final VideoQuality VIDEO_QUALITY = VideoQuality.SD;
        /**
         * Mutable and null until some code assigns a token. Both token fields are plain static
         * fields with no locking.
         */
        public static STSToken stsToken;
        public static STSToken uploadStsToken;

    }

    /**
     * APP配置常量
     */
    public static final class AppConfig {

        /**
         * Six distinct mode codes, 0 to 5.
         */
        public static final int MODE_SINGLE = 0;
        public static final int MODE_MULTI = 1;
        public static final int MODE_CROP = 2;
        public static final int MODE_PREVIEW = 3;
        public static final int MODE_CAMERA = 4;
        public static final int MODE_GALLERY = 5;
        public static final int SPACING = 16;
        public static final int PADDING = 16;
        public static final int PADDING_SMALL = 16;
        public static final int COLUMN_COUNT = 4;
        public static final int SPAN_COUNT = 6;
        /**
         * The int product 100 * 1024 = 102400 is multiplied by 1.024f. The result is the float
         * 104857.6, one tenth of 1024 * 1024.
         */
        public static final float MAX_IMAGE_BYTES = 100 * 1024 * 1.024f;
        public static final int IMAGE_QUALITY = 70;
        public static final int THUMBNAIL_SIZE = 200;
        //界面设计基准尺寸
        public static final float DESIGN_WIDTH = 720;
        /**
         * The 720 by 1280 design size has the same 9:16 ratio as the 540 by 960 media frame, which
         * is 0.75 of it on each side.
         */
        public static final float DESIGN_HEIGHT = 1280;
        public static final String DCIM_DIR = FileUtils.getStorageDir(ThisApp.getInstance()) + "/DCIM";
        /**
         * Loaded once, when AppConfig is first used. BaseSubscriber checks it for null and calls
         * logout() on it after an HTTP 401.
         */
        public static UserInfo userInfo = UserInfo.load();
        /**
         * Read once from the preference key Cookie when AppConfig is initialized. A later change
         * to that preference shows here only if this field is reassigned.
         */
        public static String cookie = PreferenceUtils.getInstance().getString("Cookie");
        public static String pushToken;

        /**
         * A plain assignment, with the same effect as writing pushToken directly. The field stays
         * null until this is called.
         */
        public static final void setPushToken(String token) {
            pushToken = token;
        }
    }

    /**
     * 路由信息
     */
    public static final class Routes {

        /**
         * A weak reference, so the held Context can still be garbage collected and get() may
         * return null.
         */
        public static WeakReference<Context> contextRef;
        /**
         * Mutable and null until assigned.
         */
        public static Intent routeIntent;
        /**
         * The route paths are string keys. Each names one screen and begins with a slash.
         */
        public static final String ROUTE_GUIDE = "/module/GuideActivity";
        public static final String ROUTE_MAIN = "/module/MainActivity";
        public static final String ROUTE_LOGIN = "/module/account/LoginActivity";
        public static final String ROUTE_REGISTER = "/module/account/RegisterActivity";
        public static final String ROUTE_VERIFY_SMS_CODE = "/module/account/VerifySmsCodeActivity";
        public static final String ROUTE_RESET_PASSWORD = "/module/account/ResetPasswordActivity";
        public static final String ROUTE_AGREEMENT = "/module/account/AgreementActivity";

        public static final String ROUTE_GROUP_BUYING_LIST = "/module/home/GroupBuyingListActivity";
        public static final String ROUTE_GROUP_BUYING_DETAILS = "/module/home/GroupBuyingDetailsActivity";

        public static final String ROUTE_CATEGORY_BRAND = "/module/category/CategoryBrandActivity";
        public static final String ROUTE_PRODUCT_DETAILS = "/module/category/ProductDetailsActivity";

        public static final String ROUTE_PURCHASE_ORDER = "/module/purchase/PurchaseOrderActivity";
        public static final String ROUTE_PURCHASE_PAYMENT = "/module/purchase/PurchasePaymentActivity";
        public static final String ROUTE_PHONE_RECHARGE_PAYMENT = "/module/purchase/PhoneRechargePaymentActivity";

        public static final String ROUTE_NEWS_LIST = "/module/home/NewsListActivity";
        public static final String ROUTE_NEWS_DETAILS = "/module/home/NewsDetailsActivity";

        public static final String ROUTE_EXHIBITION_LIST = "/module/home/ExhibitionListActivity";
        public static final String ROUTE_EXHIBITION_DETAILS = "/module/home/ExhibitionDetailsActivity";
        public static final String ROUTE_EXHIBITION_TICKET = "/module/home/ExhibitionTicketActivity";

        public static final String ROUTE_SETTLED_SUBMIT = "/module/settled/SettledSubmitActivity";

        public static final String ROUTE_ORGANIZATION = "/module/community/OrganizationActivity";
        public static final String ROUTE_DISTRIBUTORS = "/module/community/DistributorsActivity";
        public static final String ROUTE_PUBLISH_SUPPLY = "/module/community/PublishSupplyActivity";
        public static final String ROUTE_PUBLISH_DETAILS = "/module/community/PublishDetailsActivity";
        public static final String ROUTE_PUBLISH_JOB_OFFER = "/module/community/PublishJobOfferActivity";
        public static final String ROUTE_PUBLISH_JOB_HUNTING = "/module/community/PublishJobHuntingActivity";
        public static final String ROUTE_TRANSPORT_INFORMATION = "/module/community/TransportInformationActivity";

        public static final String ROUTE_MINE_INFO = "/module/mine/MineInfoActivity";
        public static final String ROUTE_MINE_INFO_NICKNAME = "/module/mine/MineInfoNicknameActivity";
        public static final String ROUTE_MINE_INFO_ADDRESS = "/module/mine/MineInfoAddressActivity";
        public static final String ROUTE_MINE_INFO_ADDRESS_EDIT = "/module/mine/MineInfoAddressEditActivity";
        public static final String ROUTE_MINE_POINTS = "/module/mine/MinePointsActivity";
        public static final String ROUTE_MINE_POINTS_DETAILS = "/module/mine/MinePointsDetailsActivity";
        public static final String ROUTE_MINE_PUBLISH_LIST = "/module/mine/MinePublishListActivity";
        public static final String ROUTE_MINE_PHONE_RECHARGE = "/module/mine/MinePhoneRechargeActivity";
        public static final String ROUTE_MINE_COUPON_LIST = "/module/mine/MineCouponListActivity";
        public static final String ROUTE_MINE_TICKETS = "/module/mine/MineTicketsActivity";
        public static final String ROUTE_MINE_INVITATION = "/module/mine/MineInvitationActivity";
        public static final String ROUTE_MINE_INVITATION_HISTORY = "/module/mine/MineInvitationHistoryActivity";
        public static final String ROUTE_MINE_INVITATION_PRIZE = "/module/mine/MineInvitationPrizeActivity";
        public static final String ROUTE_MINE_INVITATION_PRIZE_HISTORY = "/module/mine/MineInvitationPrizeHistoryActivity";
        public static final String ROUTE_MINE_SYSTEM_SETTINGS = "/module/mine/MineSystemSettingsActivity";
        public static final String ROUTE_MINE_SETTINGS_PASSWORD = "/module/mine/MineSettingsPasswordActivity";
        public static final String ROUTE_MINE_ABOUT_US = "/module/mine/MineAboutUsActivity";
        public static final String ROUTE_MINE_FEEDBACK = "/module/mine/MineFeedbackActivity";
        /**
         * The web and photo screens sit under /base/ui rather than /module.
         */
        public static final String ROUTE_WEB = "/base/ui/WebActivity";
        public static final String ROUTE_PHOTO_SELECT = "/base/ui/PhotoSelectActivity";
        public static final String ROUTE_PHOTO_BROWSER = "/base/ui/PhotoBrowserActivity";
        public static final String ROUTE_MINE_SIGN = "/module/mine/MineSignActivity";

        public static final String ROUTE_MESSAGE_CHAT = "/module/message/MessageChatActivity";
        public static final String ROUTE_MESSAGE_LIST = "/module/message/MessageListActivity";
        public static final String ROUTE_BBS_MESSAGE_LIST = "/module/message/BBSMessageListActivity";

    }

    public static final class WebCacheConfig {

        //WEB缓存模式
        public static final int WEB_CACHE_MODE_NONE = 1;
        /**
         * The cache mode codes start at 1, not 0: NONE 1, PARTIAL 2, FULL 3.
         */
        public static final int WEB_CACHE_MODE_PARTIAL = 2;
        public static final int WEB_CACHE_MODE_FULL = 3;

        //WEB应用缓存目录
        public static final String WEB_CACHE_DIR = FileUtils.getStorageDir(ThisApp.getInstance()) + "/WEB_APP_CACHE";

    }
}
