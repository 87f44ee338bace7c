/*
 * Home screen callbacks extending MineStatusView, with paired success and error methods for
 * banners, rewards and typed product pages, plus a count and a general error.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.Banner;
import com.ch.ddczj.module.home.bean.RewardHistory;
import com.ch.ddczj.module.mine.view.MineStatusView;
import com.ch.ddczj.network.response.BasePagerData;

import java.util.List;

public interface HomeView extends MineStatusView {

    void showBanners(List<Banner> banners);

    void showBannersError(String message);

    void showRewards(List<RewardHistory> rewardHistories);

    void showRewardsError(String message);

    /**
     * type tells which product list this page or error belongs to.
     */
    void showHomeProducts(int type, BasePagerData<ActivityProduct> pagerData);

    void showHomeProductsError(int type, String message);

    void showHomeError(String message);

    void showCount(int count);

}
