/*
 * Drives the home fragment. It fetches products, banners, reward history and a count directly, and
 * delegates messages, exhibitions, videos, news and the version load to other presenters. Each of
 * those helpers is given the same fragment as its view. The version presenter is built in the
 * constructor; the others are created lazily on first use and then reused. detachView detaches
 * each helper that has been created, then detaches itself.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.exhibition.presenter.ExhibitionPresenter;
import com.ch.ddczj.module.home.HomeFragment;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.Banner;
import com.ch.ddczj.module.home.bean.RewardHistory;
import com.ch.ddczj.module.message.presenter.AppMessageListPresenter;
import com.ch.ddczj.module.mine.contract.MineVersionPresenter;
import com.ch.ddczj.module.video.presenter.VideoListPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.LogUtils;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeFragment>  implements HomeContract {

    /**
     * These helpers stay null until their open or load method first runs; only minePresenter is
     * set in the constructor.
     */
    AppMessageListPresenter messagePresenter;
    ExhibitionPresenter exhibitionPresenter;
    VideoListPresenter videoPresenter;
    NewsListPresenter newsPresenter;
    MineVersionPresenter minePresenter;


    public HomePresenter(HomeFragment v) {
        super(v);
        // Created eagerly, so load() has a presenter to delegate to from the start.
        minePresenter = new MineVersionPresenter(v);
    }

    @Override
    public void load(){
        if(minePresenter != null){
            minePresenter.load();
        }
    }

    /**
     * Always asks for page 1 with 16 items and 1 as the third argument, where the list screens
     * pass null. No loading dialog is shown or hidden here. For example, type 2 falls through to
     * the crowdfunding call.
     */
    @Override
    public void loadProductList(final int type){
        // type 0: rush buying, 1: group buying, otherwise crowdfunding
        subscribe(type == 0 ? getApi().getRushBuyingList(1,16,1) : type == 1 ? getApi().getActivityProductList(1,16,1) : getApi().getZchouActivityList(1,16,1), new BaseSubscriber<BasePagerData<ActivityProduct>>() {
            @Override
            public void onSuccess(BasePagerData<ActivityProduct> data, int code) {

                // Each item is stamped with the requested type, so crowdfunding items get whatever
                // non-0/1 value was passed, such as 2.
                if (data.getList() != null) {
                    for (ActivityProduct item : data.getList())
                        item.setType(type);
                }
                ((HomeFragment)view).showHomeProducts(type,data);
            }

            @Override
            public void onFailure(String errMsg, int code) {
                LogUtils.logError("getActivityProductList failed:"+errMsg);
                // The type goes back with the error message, so both success and failure identify
                // the section that was requested.
                view.showHomeProductsError(type,errMsg);
            }
        });
    }

    @Override
    public void loadRewardHistory(){
        // Passes null for both arguments and hands the whole returned list to the fragment.
        subscribe(getApi().getRewardHistory(null,null), new BaseSubscriber<List<RewardHistory>>() {
            @Override
            public void onSuccess(List<RewardHistory> item, int code) {
                ((HomeFragment)view).showRewards(item);
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.showHomeError(errMsg);
            }
        });
    }

    public void openMessages(){
        // Without a logged-in user no request is made; the view gets an error for page 1 with a
        // fixed message.
        if(!Constants.AppConfig.userInfo.getIsLogin()) {
            view.showAppMessagesError(1,"未登录");
            return;
        }

        if(messagePresenter == null){
            messagePresenter = new AppMessageListPresenter(view);
        }
        // Each call reloads page 1 through the same helper instance.
        messagePresenter.loadAppMessages(1,false);
    }


    public void loadBanners(){
        subscribe(getApi().getBanners(), new BaseSubscriber<List<Banner>>() {
            @Override
            public void onSuccess(List<Banner> item, int code) {
                ((HomeFragment)view).showBanners(item);
            }
            @Override
            public void onFailure(String errMsg, int code) {
                view.showBannersError(errMsg);
            }
        });
    }

    public void openExhibitions(){
        if(exhibitionPresenter == null){
            exhibitionPresenter = new ExhibitionPresenter(view);
        }
        // Reuses one helper and passes null to loadTicket on every call.
        exhibitionPresenter.loadTicket(null);
    }

    public void openVideos(){
        if(videoPresenter == null){
            videoPresenter = new VideoListPresenter(view);
        }
        // Always requests the first page of videos.
        videoPresenter.loadVideos(1);
    }

    @Override
    public void loadUnreadCount(){
        // The request is keyed by the stored user's mobile number, and unlike openMessages it does
        // not check login first.
        subscribe(getApi().getTjTicketInfo(Constants.AppConfig.userInfo.getMobile()), new BaseSubscriber<Integer>() {
            @Override
            public void onSuccess(Integer count, int code) {
                ((HomeFragment)view).showCount(count);
            }

            @Override
            public void onFailure(String errMsg, int code) {
                // A failed count is reported through the banner error callback.
                view.showBannersError(errMsg);
            }
        });
    }

    /**
     * Paging is fully delegated; the page 1 waiting dialog is shown inside NewsListPresenter.
     */
    public void loadNews(int page){
        if(newsPresenter == null){
            newsPresenter = new NewsListPresenter(view);
        }
        newsPresenter.loadNewsList(page);
    }

    @Override
    public void detachView(){
        // Helpers that were never opened are still null and are skipped; super.detachView runs
        // last.
        if(minePresenter != null){
            minePresenter.detachView();
        }
        if(messagePresenter != null){
            messagePresenter.detachView();
        }
        if(exhibitionPresenter != null){
            exhibitionPresenter.detachView();
        }
        if(videoPresenter != null){
            videoPresenter.detachView();
        }
        if(newsPresenter != null){
            newsPresenter.detachView();
        }
        super.detachView();

    }
}
