/*
 * Maps the app's backend endpoints onto Retrofit methods, so callers get typed requests without
 * building URLs or parsing JSON themselves. Every method here is a POST whose result arrives as an
 * RxJava Observable of BaseResponse, and paged lists are wrapped again in BasePagerData. Arguments
 * travel in one of two ways: a request object marked @Body is serialized whole by the converter,
 * while @FormUrlEncoded methods send each @Field as its own form key. Calling a method sends
 * nothing; the request runs only when the Observable is subscribed, and each new subscription
 * sends it again.
 */
package com.ch.ddczj.api;

import com.ch.ddczj.module.account.request.AccountRequest;
import com.ch.ddczj.module.account.request.ResetPasswordRequest;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.module.audio.bean.MusicRequest;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.common.bean.AppVersion;
import com.ch.ddczj.module.community.bean.Company;
import com.ch.ddczj.module.community.bean.Distributor;
import com.ch.ddczj.module.community.bean.Driver;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.community.bean.TrackArea;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.Banner;
import com.ch.ddczj.module.home.bean.Exhibition;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.module.home.bean.ProductOrder;
import com.ch.ddczj.module.home.bean.RewardHistory;
import com.ch.ddczj.module.message.bean.AppMessage;
import com.ch.ddczj.module.message.bean.BBSMessage;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.module.mine.bean.ExpressInfo;
import com.ch.ddczj.module.mine.bean.MyVideoRequest;
import com.ch.ddczj.module.mine.bean.PointRecord;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.bean.RushBuyingPrize;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.mine.bean.UserRecord;
import com.ch.ddczj.module.mine.request.AddressRequest;
import com.ch.ddczj.module.mine.request.EditUserInfoRequest;
import com.ch.ddczj.module.mine.request.FileUploadRequest;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.module.settled.bean.MySettled;
import com.ch.ddczj.module.settled.bean.SettledChannel;
import com.ch.ddczj.module.video.bean.Comment;
import com.ch.ddczj.module.video.bean.CommentRequest;
import com.ch.ddczj.module.video.bean.PublishRequest;
import com.ch.ddczj.module.video.bean.STSToken;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.VideoRequest;
import com.ch.ddczj.module.warehouse.bean.Category;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;
import com.ch.ddczj.module.warehouse.bean.WarehouseProduct;
import com.ch.ddczj.network.request.BasePagerRequest;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.network.response.BaseResponse;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Has no implementation of its own; Retrofit builds one at runtime from the annotations and
 * resolves each relative path, such as user/v1/login, against its configured base URL. Several
 * paths are shared by more than one method, and only the form keys each one sends tell the
 * variants apart.
 */
public interface ApiService {

    /**
     * 账号模块
     **/

    @POST("user/v1/login")
    Observable<BaseResponse<UserInfo>> login(@Body AccountRequest request);

    /**
     * Takes no arguments, so the POST carries no form fields or JSON body.
     */
    @POST("user/v1/logout")
    Observable<BaseResponse<String>> logout();

    /**
     * Reuses AccountRequest, the same body type as login, so the caller fills only the fields this
     * path needs before sending it.
     */
    @POST("sms/v1/getcode")
    Observable<BaseResponse<String>> sendSmsCode(@Body AccountRequest request);

    /**
     * Shares its request type with sendSmsCode, so a flow can keep one AccountRequest and post it
     * to the send path and then to this check path.
     */
    @POST("sms/v1/checkcode")
    Observable<BaseResponse<String>> checkSmsCode(@Body AccountRequest request);

    /**
     * Posts a ResetPasswordRequest body, unlike forgetPassword, which sends its values as separate
     * form keys.
     */
    @POST("user/v1/modifypwd")
    Observable<BaseResponse<String>> resetPassword(@Body ResetPasswordRequest request);

    @POST("sms/v1/checkmobile")
    Observable<BaseResponse<String>> checkMobile(@Body AccountRequest request);

    /**
     * The Boolean answer is the wrapped payload, which is separate from whether the call itself
     * failed with an error on the Observable.
     */
    @POST("user/v1/exist")
    Observable<BaseResponse<Boolean>> checkUserExist(@Body AccountRequest request);

    @POST("user/v1/modifymobile")
    Observable<BaseResponse<String>> changeMobile(@Body AccountRequest request);

    @POST("user/v1/register")
    Observable<BaseResponse<String>> registerUser(@Body AccountRequest request);

    @FormUrlEncoded
    @POST("user/v1/forgetpwd")
    Observable<BaseResponse<String>> forgetPassword(@Field("mobile") String mobile,
                                                    @Field("password") String password);

    /**
     * Because cid is a primitive int, the key is always sent, and a value of zero goes out as 0
     * rather than being left out.
     */
    @FormUrlEncoded
    @POST("unit/v1/countylist")
    Observable<BaseResponse<List<County>>> getCountyList(@Field("cid") int cid);

    /**
     * The addrid value comes from the Address entries returned by getAddressList and is sent as a
     * long form key.
     */
    @FormUrlEncoded
    @POST("user/v1/deladdress")
    Observable<BaseResponse<String>> deleteAddress(@Field("addrid") long addrid);

    /**
     * Paging values travel inside the MusicRequest body, not as separate pageno and count form
     * keys.
     */
    @POST("music/v1/list")
    Observable<BaseResponse<BasePagerData<Music>>> getMusicList(@Body MusicRequest request);

    /**
     * Posts a JobHunting directly as the body. getJobHuntingList returns the same type, so a field
     * added to it is both sent here and read back from the list.
     */
    @POST("talent/v1/jobsearch/add")
    Observable<BaseResponse<String>> addJobHunting(@Body JobHunting request);

    /**
     * Posts a JobOffer body; the same type comes back from getJobOfferList.
     */
    @POST("talent/v1/joboffer/add")
    Observable<BaseResponse<String>> addJobOffer(@Body JobOffer request);

    /**
     * Posts a SupplyAndDemand body; getSupplyDemandList returns the same type.
     */
    @POST("supply/v1/add")
    Observable<BaseResponse<String>> addSupplyAndDemand(@Body SupplyAndDemand request);

    /**
     * couponid is a boxed Long, so null leaves the couponid key out of the form. For example,
     * rechargeByWxpay(2, null, "x") sends only type=2 and targetmobile=x. The result is parsed as
     * WXPaymentInfo, while the matching Alipay path returns AliPaymentInfo.
     */
    @FormUrlEncoded
    @POST("recharge/v1/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> rechargeByWxpay(@Field("type") int type,
                                                            @Field("couponid") Long couponid,
                                                            @Field("targetmobile") String targetMobile);

    /**
     * Both paging values are primitives, so pageno and count are always sent.
     */
    @FormUrlEncoded
    @POST("news/v1/list")
    Observable<BaseResponse<BasePagerData<News>>> getNewsList(@Field("pageno") int pageno,
                                                              @Field("count") int count);

    /**
     * Posts the whole AddressRequest as the body. editAddress posts the same type to a different
     * path.
     */
    @POST("user/v1/addaddress")
    Observable<BaseResponse<String>> addAddress(@Body AddressRequest request);

    /**
     * Shares pro/v1/prolist with getNewestProducts, getRecommendedProducts and getThreeProducts.
     * Each of them sends one distinguishing key, here brandid, plus pageno and count, and leaves
     * out the keys of the other variants.
     */
    @FormUrlEncoded
    @POST("pro/v1/prolist")
    Observable<BaseResponse<BasePagerData<Product>>> getProductsByBrand(@Field("brandid") int brandid,
                                                                        @Field("pageno") int pageno,
                                                                        @Field("count") int count);

    /**
     * Posts an EditUserInfoRequest body; the result is a plain string payload.
     */
    @POST("user/v1/edit")
    Observable<BaseResponse<String>> editUserInfo(@Body EditUserInfoRequest request);

    /**
     * All four values are primitives and always sent, so ismy and type cannot be left out to mean
     * "any". The list is filtered only by the values the caller passes.
     */
    @FormUrlEncoded
    @POST("supply/v1/list")
    Observable<BaseResponse<BasePagerData<SupplyAndDemand>>> getSupplyDemandList(@Field("ismy") int ismy,
                                                                                 @Field("type") int type,
                                                                                 @Field("pageno") int pageno,
                                                                                 @Field("count") int count);

    /**
     * Sends the FileUploadRequest as a serialized body rather than as a multipart part, so the
     * file content must fit whatever that request type serializes.
     */
    @POST("file/v1/upload")
    Observable<BaseResponse<String>> uploadFile(@Body FileUploadRequest request);

    /**
     * state is always sent, but type and minPrice are boxed and may be null to drop their keys.
     * For example, getCouponList(1, 20, 0, null, null) sends only pageno=1, count=20 and state=0.
     */
    @FormUrlEncoded
    @POST("coupon/v1/list")
    Observable<BaseResponse<BasePagerData<Coupon>>> getCouponList(@Field("pageno") int pageno,
                                                                  @Field("count") int count,
                                                                  @Field("state") int state,
                                                                  @Field("type") Integer type,
                                                                  @Field("minprice") Double minPrice);

    /**
     * state is a boxed Integer, so null sends only pageno and count. getZchouActivityList has the
     * same shape and takes its arguments in the same order.
     */
    @FormUrlEncoded
    @POST("grouppro/v1/list")
    Observable<BaseResponse<BasePagerData<ActivityProduct>>> getActivityProductList(@Field("pageno") int pageno,
                                                                                    @Field("count") int count,
                                                                                    @Field("state") Integer state);

    /**
     * Takes the same three arguments as rechargeByWxpay, including the optional couponid. It
     * differs only in path and in returning AliPaymentInfo.
     */
    @FormUrlEncoded
    @POST("recharge/v1/alipay")
    Observable<BaseResponse<AliPaymentInfo>> rechargeByAlipay(@Field("type") int type,
                                                              @Field("couponid") Long couponid,
                                                              @Field("targetmobile") String targetMobile);

    /**
     * Posts a MySettled body to settled/v1/settled. submitNewSettled posts a different type,
     * SettledInfo, to newsettled/v1/settled.
     */
    @POST("settled/v1/settled")
    Observable<BaseResponse<String>> submitSettled(@Body MySettled request);

    /**
     * Comments come back paged; the CommentRequest body carries the video and paging values.
     */
    @POST("video/v1/review/list")
    Observable<BaseResponse<BasePagerData<Comment>>> getVideoComments(@Body CommentRequest request);

    /**
     * Posts the PublishRequest body and gets a string payload back.
     */
    @POST("video/v1/publish")
    Observable<BaseResponse<String>> publishVideo(@Body PublishRequest request);

    /**
     * Filtering and paging both live in the VideoRequest body.
     */
    @POST("video/v1/list")
    Observable<BaseResponse<BasePagerData<Video>>> getVideoList(@Body VideoRequest request);

    /**
     * Uses its own MyVideoRequest body type but returns the same paged Video data as getVideoList.
     */
    @POST("video/v1/mylist")
    Observable<BaseResponse<BasePagerData<Video>>> getMyVideoList(@Body MyVideoRequest request);

    /**
     * The Java parameter is named channel, but its value goes out under the form key type. This
     * pays an existing order by oid, whereas payGroupByAlipay posts a whole ProductOrder.
     */
    @FormUrlEncoded
    @POST("grouppro/v1/order/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payGroupOrderByAlipay(@Field("oid") long oid,
                                                                   @Field("type") int channel);

    /**
     * Posts a SettledInfo body. getSettledInfoList and getShopSettledList return the same type.
     */
    @POST("newsettled/v1/settled")
    Observable<BaseResponse<String>> submitNewSettled(@Body SettledInfo settledInfo);

    /**
     * Reads the messages that sendProductMessage posts for the same pid, page by page.
     */
    @FormUrlEncoded
    @POST("pro/v1/msglist")
    Observable<BaseResponse<BasePagerData<BBSMessage>>> getProductMessages(@Field("pid") long pid,
                                                                           @Field("pageno") int pageno,
                                                                           @Field("count") int count);

    /**
     * Takes the generic BasePagerRequest, so only paging values are sent in the body.
     */
    @POST("musictype/v1/list")
    Observable<BaseResponse<BasePagerData<MusicCategory>>> getMusicCategories(@Body BasePagerRequest request);

    /**
     * Both ids are primitive longs and always sent. The postage comes back as a Double payload.
     */
    @FormUrlEncoded
    @POST("postage/v1/get")
    Observable<BaseResponse<Double>> getPostage(@Field("pid") long pid,
                                                @Field("addrid") long addrid);

    /**
     * type is boxed, so null leaves the key out. The result is a plain List, not paged data.
     */
    @FormUrlEncoded
    @POST("newsettled/v1/settled/list")
    Observable<BaseResponse<List<SettledInfo>>> getSettledInfoList(@Field("type") Integer type);

    /**
     * The parameter named type is sent under the key ordertype, and null leaves that key out.
     */
    @FormUrlEncoded
    @POST("express/v1/list")
    Observable<BaseResponse<ExpressInfo>> getExpressInfo(@Field("oid") long oid,
                                                         @Field("ordertype") Integer type);

    /**
     * The nullable state comes first here, whereas getGroupOrderList and getZchouOrderList take it
     * last. Callers must match this positional order, because swapping arguments still compiles
     * when the values are ints.
     */
    @FormUrlEncoded
    @POST("shoppro/v1/order/list")
    Observable<BaseResponse<BasePagerData<ProductRecord>>> getProductOrders(@Field("state") Integer state,
                                                                            @Field("pageno") int pageNo,
                                                                            @Field("count") int count);

    /**
     * Confirms an order from the shoppro order list. Group and zchou orders have their own confirm
     * paths with the same oid key.
     */
    @FormUrlEncoded
    @POST("shoppro/v1/order/confirm")
    Observable<BaseResponse<String>> confirmOrder(@Field("oid") long oid);

    /**
     * Both paging values are boxed, so passing null drops them from the form. The result is a
     * plain List with no BasePagerData wrapper.
     */
    @FormUrlEncoded
    @POST("reward/v1/rewardlist")
    Observable<BaseResponse<List<RewardHistory>>> getRewardHistory(@Field("pageno") Integer pageno,
                                                                   @Field("count") Integer count);

    /**
     * Posts one message for the pid; getProductMessages reads these messages back.
     */
    @FormUrlEncoded
    @POST("pro/v1/message")
    Observable<BaseResponse<String>> sendProductMessage(@Field("pid") long pid,
                                                        @Field("message") String message);

    /**
     * Sends eid, mobile and name together; any null string drops its key.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/getTicket")
    Observable<BaseResponse<String>> getExhibitionTicket(@Field("eid") long eid,
                                                         @Field("mobile") String mobile,
                                                         @Field("name") String name);

    /**
     * cid is a boxed Long, so null sends an empty form. Parent categories come from
     * getParentCategories, which takes no arguments.
     */
    @FormUrlEncoded
    @POST("catagory/v1/s/list")
    Observable<BaseResponse<List<Category>>> getSubCategories(@Field("cid") Long cid);

    /**
     * Both cid and keywords may be null; each null drops its key, so with both null the search
     * sends only paging values.
     */
    @FormUrlEncoded
    @POST("shoppro/v1/list")
    Observable<BaseResponse<BasePagerData<WarehouseProduct>>> searchWarehouseProducts(@Field("cid") Long cid,
                                                                                      @Field("keywords") String keywords,
                                                                                      @Field("pageno") int pageno,
                                                                                      @Field("count") int count);

    @FormUrlEncoded
    @POST("user/v1/feed")
    Observable<BaseResponse<String>> submitFeedback(@Field("content") String content);

    /**
     * version is a string and devicetype an int that is always sent. The AppVersion payload
     * carries the server's answer.
     */
    @FormUrlEncoded
    @POST("sys/v1/update")
    Observable<BaseResponse<AppVersion>> checkAppUpdate(@Field("version") String version,
                                                        @Field("devicetype") int deviceType);

    /**
     * Pays an existing shoppro order by oid alone, unlike payProductByAlipay, which posts a full
     * ProductOrder.
     */
    @FormUrlEncoded
    @POST("shoppro/v1/order/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payOrderByAlipay(@Field("oid") long oid);

    /**
     * Returns a PurchaseBean rather than a plain string, so the caller receives cart data back
     * from the delete.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/del")
    Observable<BaseResponse<PurchaseBean>> deleteCartItem(@Field("skuid") long skuid);

    /**
     * Several cart items travel as one string under the single key skuid. The caller must join the
     * ids into the form the server parses before calling.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payCartByAlipay(@Field("skuid") String skuids,
                                                             @Field("addrid") long addrid);

    /**
     * cid is boxed and may be null; name and brand are strings that are left out when null.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/home/getTicket")
    Observable<BaseResponse<ExhibitionTicket>> getHomeExhibitionTicket(@Field("name") String name,
                                                                       @Field("cid") Integer cid,
                                                                       @Field("brand") String brand);

    /**
     * Shares its path with getLoginTicketByMobile and getLoginExhibitionTicketWithSms. The server
     * tells them apart only by which of name, mobile, password, smscode, cid and brand arrive.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/home/login/getTicket")
    Observable<BaseResponse<ExhibitionTicket>> getLoginExhibitionTicket(@Field("name") String name,
                                                                        @Field("mobile") String mobile,
                                                                        @Field("password") String password,
                                                                        @Field("cid") Integer cid,
                                                                        @Field("brand") String brand);

    /**
     * Sends only mobile to the shared login ticket path. Its payload is parsed as a String, while
     * the other two methods on this path parse an ExhibitionTicket.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/home/login/getTicket")
    Observable<BaseResponse<String>> getLoginTicketByMobile(@Field("mobile") String mobile);

    /**
     * Differs from getLoginExhibitionTicket only by the extra smscode key.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/home/login/getTicket")
    Observable<BaseResponse<ExhibitionTicket>> getLoginExhibitionTicketWithSms(@Field("name") String name,
                                                                               @Field("mobile") String mobile,
                                                                               @Field("password") String password,
                                                                               @Field("smscode") String smsCode,
                                                                               @Field("cid") Integer cid,
                                                                               @Field("brand") String brand);

    /**
     * No arguments. Entries from this list supply the addrid values used by deleteAddress,
     * getPostage and payCartByAlipay.
     */
    @POST("user/v1/addresslist")
    Observable<BaseResponse<List<Address>>> getAddressList();

    @POST("user/v1/userinfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * pid is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("unit/v1/citylist")
    Observable<BaseResponse<List<City>>> getCityList(@Field("pid") int pid);

    @FormUrlEncoded
    @POST("exhibition/v1/list")
    Observable<BaseResponse<BasePagerData<Exhibition>>> getExhibitionList(@Field("pageno") int pageno,
                                                                          @Field("count") int count);

    /**
     * Sends newest together with paging to the shared prolist path; brandid, recommend and three
     * are absent.
     */
    @FormUrlEncoded
    @POST("pro/v1/prolist")
    Observable<BaseResponse<BasePagerData<Product>>> getNewestProducts(@Field("newest") int newest,
                                                                       @Field("pageno") int pageno,
                                                                       @Field("count") int count);

    /**
     * Same argument order and nullable state as getActivityProductList, but on the zchou path.
     */
    @FormUrlEncoded
    @POST("zchou/v1/list")
    Observable<BaseResponse<BasePagerData<ActivityProduct>>> getZchouActivityList(@Field("pageno") int pageno,
                                                                                  @Field("count") int count,
                                                                                  @Field("state") Integer state);

    /**
     * The payload is declared as a LinkedHashMap, which keeps keys in insertion order, so brand
     * groups iterate in the order the converter read them.
     */
    @FormUrlEncoded
    @POST("pro/v1/brandlist")
    Observable<BaseResponse<LinkedHashMap<String, List<Brand>>>> getBrandList(@Field("cid") long cid);

    /**
     * As with payGroupOrderByAlipay, the parameter channel is sent under the key type.
     */
    @FormUrlEncoded
    @POST("grouppro/v1/order/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> payGroupOrderByWxpay(@Field("oid") long oid,
                                                                 @Field("type") int channel);

    /**
     * Same paging shape as getProductMessages, keyed by fid instead of pid.
     */
    @FormUrlEncoded
    @POST("filetext/v1/msglist")
    Observable<BaseResponse<BasePagerData<BBSMessage>>> getFileTextMessages(@Field("fid") long fid,
                                                                            @Field("pageno") int pageno,
                                                                            @Field("count") int count);

    /**
     * Posts a message that getFileTextMessages reads back for the same fid.
     */
    @FormUrlEncoded
    @POST("filetext/v1/message")
    Observable<BaseResponse<String>> sendFileTextMessage(@Field("fid") long fid,
                                                         @Field("message") String message);

    /**
     * Posts a full ProductOrder to start a group purchase. To pay an order that already exists,
     * use payGroupOrderByAlipay with an oid.
     */
    @POST("grouppro/v1/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payGroupByAlipay(@Body ProductOrder order);

    @POST("grouppro/v1/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> payGroupByWxpay(@Body ProductOrder order);

    /**
     * Posts the same AddressRequest type as addAddress, to the edit path.
     */
    @POST("user/v1/editaddress")
    Observable<BaseResponse<String>> editAddress(@Body AddressRequest request);

    /**
     * Boxed paging values; passing null drops them from the form.
     */
    @FormUrlEncoded
    @POST("notice/v1/list")
    Observable<BaseResponse<BasePagerData<AppMessage>>> getNotices(@Field("pageno") Integer pageno,
                                                                   @Field("count") Integer count);

    /**
     * Looks up a ticket by mobile alone and returns an ExhibitionTicket payload.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/home/ticket/info")
    Observable<BaseResponse<ExhibitionTicket>> getExhibitionTicketInfo(@Field("mobile") String mobile);

    @POST("unit/v1/provincelist")
    Observable<BaseResponse<List<Province>>> getProvinceList();

    /**
     * The argument named id is sent under the key prizeid.
     */
    @FormUrlEncoded
    @POST("invite/v1/prize")
    Observable<BaseResponse<String>> claimInvitePrize(@Field("prizeid") int id);

    /**
     * Invitees come back as paged UserInfo records, the same type that login returns.
     */
    @FormUrlEncoded
    @POST("invite/v1/list")
    Observable<BaseResponse<BasePagerData<UserInfo>>> getInviteList(@Field("pageno") int pageno,
                                                                    @Field("count") int count);

    /**
     * Sends recommend with paging to the shared prolist path.
     */
    @FormUrlEncoded
    @POST("pro/v1/prolist")
    Observable<BaseResponse<BasePagerData<Product>>> getRecommendedProducts(@Field("recommend") int recommend,
                                                                            @Field("pageno") int pageno,
                                                                            @Field("count") int count);

    /**
     * state is boxed and placed last, unlike getProductOrders.
     */
    @FormUrlEncoded
    @POST("grouppro/v1/order/list")
    Observable<BaseResponse<BasePagerData<ProductRecord>>> getGroupOrderList(@Field("pageno") int pageno,
                                                                             @Field("count") int count,
                                                                             @Field("state") Integer state);

    @FormUrlEncoded
    @POST("pro/v1/detail")
    Observable<BaseResponse<Product>> getProductDetail(@Field("pid") long pid);

    /**
     * Both id and type are always sent, so the server can tell which kind of published item the id
     * refers to.
     */
    @FormUrlEncoded
    @POST("user/v1/del/my/publish")
    Observable<BaseResponse<String>> deleteMyPublish(@Field("id") long id,
                                                     @Field("type") int type);

    /**
     * quantity is sent under num and sendType under sendtype; all three keys are always sent.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/add")
    Observable<BaseResponse<String>> addToCart(@Field("skuid") long skuid,
                                               @Field("num") int quantity,
                                               @Field("sendtype") int sendType);

    /**
     * Posts a text review for vid. getVideoComments reads reviews back through a CommentRequest
     * body.
     */
    @FormUrlEncoded
    @POST("video/v1/review")
    Observable<BaseResponse<String>> submitVideoReview(@Field("vid") long vid,
                                                       @Field("content") String content);

    /**
     * Zchou counterpart of payGroupByAlipay, posting a full ProductOrder.
     */
    @POST("zchou/v1/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payZchouByAlipay(@Body ProductOrder order);

    /**
     * type is always sent and selects the token the STSToken payload describes.
     */
    @FormUrlEncoded
    @POST("user/v1/ststoken")
    Observable<BaseResponse<STSToken>> getStsToken(@Field("type") int type);

    @FormUrlEncoded
    @POST("user/v1/scorerecordlist")
    Observable<BaseResponse<BasePagerData<PointRecord>>> getPointRecords(@Field("pageno") int pageno,
                                                                         @Field("count") int count);

    /**
     * Sends three with paging to the shared prolist path.
     */
    @FormUrlEncoded
    @POST("pro/v1/prolist")
    Observable<BaseResponse<BasePagerData<Product>>> getThreeProducts(@Field("three") int three,
                                                                      @Field("pageno") int pageno,
                                                                      @Field("count") int count);

    /**
     * Zchou order list with the same argument order as getGroupOrderList.
     */
    @FormUrlEncoded
    @POST("zchou/v1/order/list")
    Observable<BaseResponse<BasePagerData<ProductRecord>>> getZchouOrderList(@Field("pageno") int pageno,
                                                                             @Field("count") int count,
                                                                             @Field("state") Integer state);

    /**
     * The Java parameter id goes out under the key newsid.
     */
    @FormUrlEncoded
    @POST("news/v1/detail")
    Observable<BaseResponse<News>> getNewsDetail(@Field("newsid") long id);

    /**
     * The parameter operator is sent under the key oper, so the caller picks the action by that
     * value.
     */
    @FormUrlEncoded
    @POST("music/v1/favor")
    Observable<BaseResponse<String>> favorMusic(@Field("mid") long mid,
                                                @Field("oper") int operator);

    /**
     * The remark is sent as given; null leaves the remark key out.
     */
    @FormUrlEncoded
    @POST("shoppro/v1/order/change")
    Observable<BaseResponse<String>> changeOrderRemark(@Field("oid") long oid,
                                                       @Field("remark") String remark);

    /**
     * Weixin counterpart of payZchouByAlipay, returning WXPaymentInfo.
     */
    @POST("zchou/v1/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> payZchouByWxpay(@Body ProductOrder order);

    /**
     * Returns an Integer payload for the given mobile.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/tj/ticket/info")
    Observable<BaseResponse<Integer>> getTjTicketInfo(@Field("mobile") String mobile);

    @POST("sys/v1/about")
    Observable<BaseResponse<String>> getAboutInfo();

    /**
     * Plain paging with both values always sent.
     */
    @FormUrlEncoded
    @POST("trackarea/v1/list")
    Observable<BaseResponse<BasePagerData<TrackArea>>> getTrackAreaList(@Field("pageno") int pageno,
                                                                        @Field("count") int count);

    /**
     * cid is a primitive int and always sent; the results are paged Distributor entries.
     */
    @FormUrlEncoded
    @POST("dealer/v1/list")
    Observable<BaseResponse<BasePagerData<Distributor>>> getDistributorList(@Field("cid") int cid,
                                                                            @Field("pageno") int pageno,
                                                                            @Field("count") int count);

    /**
     * Nullable state is placed last, as in the other order lists.
     */
    @FormUrlEncoded
    @POST("rushbuy/v1/order/list")
    Observable<BaseResponse<BasePagerData<RushBuyingRecord>>> getRushBuyingOrderList(@Field("pageno") int pageno,
                                                                                     @Field("count") int count,
                                                                                     @Field("state") Integer state);

    /**
     * The parameter id is sent under the key eid.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/detail")
    Observable<BaseResponse<Exhibition>> getExhibitionDetail(@Field("eid") long id);

    /**
     * Shares shopcart/v1/edit with editCartNote, editCartSendType and updateCartNote. Each sends
     * skuid plus exactly one other key, so a single call changes only that attribute.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/edit")
    Observable<BaseResponse<PurchaseBean>> editCartQuantity(@Field("skuid") long skuid,
                                                            @Field("num") int quantity);

    /**
     * Sends skuid and note and parses the payload as a PurchaseBean.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/edit")
    Observable<BaseResponse<PurchaseBean>> editCartNote(@Field("skuid") long skuid,
                                                        @Field("note") String note);

    /**
     * Posts a full ProductOrder to the rushbuy pay path.
     */
    @POST("rushbuy/v1/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payRushBuyByAlipay(@Body ProductOrder order);

    @POST("sys/v1/rprotocol")
    Observable<BaseResponse<String>> getRegisterProtocol();

    /**
     * Plain paging; only the caller's own favorites come back.
     */
    @FormUrlEncoded
    @POST("video/v1/myfaverlist")
    Observable<BaseResponse<BasePagerData<Video>>> getMyFavoriteVideos(@Field("pageno") int pageno,
                                                                       @Field("count") int count);

    /**
     * type is a primitive int and always sent, together with paging.
     */
    @FormUrlEncoded
    @POST("filetext/v1/list")
    Observable<BaseResponse<BasePagerData<Organization>>> getOrganizationList(@Field("type") int type,
                                                                             @Field("pageno") int pageno,
                                                                             @Field("count") int count);

    /**
     * Asks for the result of the payment identified by payid; the answer is an Integer payload.
     */
    @FormUrlEncoded
    @POST("recharge/v1/pay/result")
    Observable<BaseResponse<Integer>> getPayResult(@Field("payid") long payId);

    /**
     * Sends skuid and sendtype, the same key that addToCart uses.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/edit")
    Observable<BaseResponse<PurchaseBean>> editCartSendType(@Field("skuid") long skuid,
                                                            @Field("sendtype") int sendType);

    /**
     * Sends the same keys to the same path as editCartNote, but parses the payload as a String
     * instead of a PurchaseBean.
     */
    @FormUrlEncoded
    @POST("shopcart/v1/edit")
    Observable<BaseResponse<String>> updateCartNote(@Field("skuid") long skuid, @Field("note") String note);

    /**
     * Posts a full ProductOrder for a shoppro purchase.
     */
    @POST("shoppro/v1/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payProductByAlipay(@Body ProductOrder order);

    /**
     * Like getBrandList, it returns a LinkedHashMap, so the area groups keep the order in which
     * they were read.
     */
    @POST("dealer/v1/arealist")
    Observable<BaseResponse<LinkedHashMap<String, List<City>>>> getDealerAreaList();

    /**
     * ismy is always sent, so the caller must pick one value explicitly.
     */
    @FormUrlEncoded
    @POST("talent/v1/jobsearchlist")
    Observable<BaseResponse<BasePagerData<JobHunting>>> getJobHuntingList(@Field("ismy") int ismy,
                                                                          @Field("pageno") int pageno,
                                                                          @Field("count") int count);

    /**
     * Same shape as getJobHuntingList, returning JobOffer pages.
     */
    @FormUrlEncoded
    @POST("talent/v1/jobofferlist")
    Observable<BaseResponse<BasePagerData<JobOffer>>> getJobOfferList(@Field("ismy") int ismy,
                                                                      @Field("pageno") int pageno,
                                                                      @Field("count") int count);

    /**
     * Returns a single ActivityProduct, the same type that getActivityProductList pages through.
     */
    @FormUrlEncoded
    @POST("grouppro/v1/detail")
    Observable<BaseResponse<ActivityProduct>> getGroupProductDetail(@Field("pid") long pid);

    @POST("user/v1/useraccount")
    Observable<BaseResponse<UserRecord>> getUserAccount();

    /**
     * Takes the same payid key as getPayResult.
     */
    @FormUrlEncoded
    @POST("callback/v1/cancel/pay")
    Observable<BaseResponse<String>> cancelPay(@Field("payid") long payId);

    /**
     * areaid is always sent, together with paging.
     */
    @FormUrlEncoded
    @POST("track/v1/driverlist")
    Observable<BaseResponse<BasePagerData<Driver>>> getDriverList(@Field("areaid") int areaid,
                                                                  @Field("pageno") int pageno,
                                                                  @Field("count") int count);

    /**
     * Zchou counterpart of getGroupProductDetail.
     */
    @FormUrlEncoded
    @POST("zchou/v1/detail")
    Observable<BaseResponse<ActivityProduct>> getZchouDetail(@Field("pid") long pid);

    @FormUrlEncoded
    @POST("grouppro/v1/order/confirm")
    Observable<BaseResponse<String>> confirmGroupOrder(@Field("oid") long oid);

    @POST("user/v1/get/share/score")
    Observable<BaseResponse<String>> getShareScore();

    /**
     * Same areaid and paging shape as getDriverList, returning Company pages.
     */
    @FormUrlEncoded
    @POST("track/v1/trackcompanylist")
    Observable<BaseResponse<BasePagerData<Company>>> getCompanyList(@Field("areaid") int areaid,
                                                                    @Field("pageno") int pageno,
                                                                    @Field("count") int count);

    @POST("sys/v1/settled/protocol")
    Observable<BaseResponse<String>> getSettledProtocol();

    /**
     * state is a primitive int here, so it cannot be left out.
     */
    @FormUrlEncoded
    @POST("exhibition/v1/my/ticketlist")
    Observable<BaseResponse<BasePagerData<Exhibition>>> getMyExhibitionTickets(@Field("state") int state,
                                                                               @Field("pageno") int pageno,
                                                                               @Field("count") int count);

    /**
     * The answer is an Integer payload rather than a Boolean.
     */
    @POST("settled/v1/has/settled")
    Observable<BaseResponse<Integer>> hasSettled();

    @FormUrlEncoded
    @POST("zchou/v1/order/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payZchouOrderByAlipay(@Field("oid") long oid);

    /**
     * ismy comes last here, after the paging values, unlike the job and supply lists, where it
     * comes first.
     */
    @FormUrlEncoded
    @POST("invite/v1/prizelist")
    Observable<BaseResponse<BasePagerData<PrizeRecord>>> getPrizeRecords(@Field("pageno") int pageno,
                                                                         @Field("count") int count,
                                                                         @Field("ismy") int ismy);

    /**
     * Weixin counterpart of payZchouOrderByAlipay, keyed by oid.
     */
    @FormUrlEncoded
    @POST("zchou/v1/order/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> payZchouOrderByWxpay(@Field("oid") long oid);

    @POST("settled/v1/channellist")
    Observable<BaseResponse<List<SettledChannel>>> getSettledChannels();

    @FormUrlEncoded
    @POST("zchou/v1/order/confirm")
    Observable<BaseResponse<String>> confirmZchouOrder(@Field("oid") long oid);

    /**
     * No arguments; the result is a plain List of Banner.
     */
    @POST("banner/v1/list")
    Observable<BaseResponse<List<Banner>>> getBanners();

    /**
     * Fetches a string code for a group order by oid.
     */
    @FormUrlEncoded
    @POST("grouppro/v1/order/rewardcode")
    Observable<BaseResponse<String>> getRewardCode(@Field("oid") long oid);

    @POST("newsettled/v1/shop/list")
    Observable<BaseResponse<List<SettledInfo>>> getShopSettledList();

    /**
     * The parameter msgId is sent under the key msgid; deleteNotice uses the same key.
     */
    @FormUrlEncoded
    @POST("notice/v1/detail")
    Observable<BaseResponse<AppMessage>> getNoticeDetail(@Field("msgid") long msgId);

    @POST("catagory/v1/p/list")
    Observable<BaseResponse<List<Category>>> getParentCategories();

    @FormUrlEncoded
    @POST("notice/v1/del")
    Observable<BaseResponse<String>> deleteNotice(@Field("msgid") long id);

    /**
     * Sends only vid; the outcome comes back as a string payload.
     */
    @FormUrlEncoded
    @POST("video/v1/good")
    Observable<BaseResponse<String>> likeVideo(@Field("vid") long vid);

    /**
     * The parameter id is sent under the key reviewid.
     */
    @FormUrlEncoded
    @POST("video/v1/review/good")
    Observable<BaseResponse<String>> likeVideoReview(@Field("reviewid") long id);

    /**
     * No arguments; the cart comes back as a plain List of PurchaseBean.
     */
    @POST("shopcart/v1/list")
    Observable<BaseResponse<List<PurchaseBean>>> getCartList();

    /**
     * Pays an existing rushbuy order by oid, unlike payRushBuyByAlipay, which posts a
     * ProductOrder.
     */
    @FormUrlEncoded
    @POST("rushbuy/v1/order/alipay")
    Observable<BaseResponse<AliPaymentInfo>> payRushBuyOrderByAlipay(@Field("oid") long orderId);

    @FormUrlEncoded
    @POST("video/v1/share")
    Observable<BaseResponse<String>> shareVideo(@Field("vid") long id);

    /**
     * Weixin counterpart of payRushBuyOrderByAlipay.
     */
    @FormUrlEncoded
    @POST("rushbuy/v1/order/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> payRushBuyOrderByWxpay(@Field("oid") long orderId);

    @FormUrlEncoded
    @POST("video/v1/faver")
    Observable<BaseResponse<String>> favorVideo(@Field("vid") long vid);

    @FormUrlEncoded
    @POST("video/v1/del")
    Observable<BaseResponse<String>> deleteVideo(@Field("vid") long vid);

    /**
     * Weixin counterpart of payRushBuyByAlipay, posting a full ProductOrder.
     */
    @POST("rushbuy/v1/wxpay")
    Observable<BaseResponse<WXPaymentInfo>> payRushBuyByWxpay(@Body ProductOrder order);

    /**
     * Returns the detail record for one rushbuy order.
     */
    @FormUrlEncoded
    @POST("rushbuy/v1/order/detail")
    Observable<BaseResponse<RushBuyingRecordDetail>> getRushBuyingOrderDetail(@Field("oid") long oid);

    /**
     * Returns a plain List of RushBuyingPrize for the same oid key.
     */
    @FormUrlEncoded
    @POST("rushbuy/v1/order/win/detail")
    Observable<BaseResponse<List<RushBuyingPrize>>> getRushBuyingPrizes(@Field("oid") long oid);

    /**
     * Unlike the other activity lists, pageno and count are boxed here too, so any of the three
     * values can be null and left out.
     */
    @FormUrlEncoded
    @POST("rushbuy/v1/list")
    Observable<BaseResponse<BasePagerData<ActivityProduct>>> getRushBuyingList(@Field("pageno") Integer pageno,
                                                                               @Field("count") Integer count,
                                                                               @Field("state") Integer state);

    @POST("user/v1/sign")
    Observable<BaseResponse<String>> signIn();

    /**
     * Fetches a single Video by vid, the same type that the video lists page through.
     */
    @FormUrlEncoded
    @POST("video/v1/detail")
    Observable<BaseResponse<Video>> getVideoDetail(@Field("vid") long vid);
}
