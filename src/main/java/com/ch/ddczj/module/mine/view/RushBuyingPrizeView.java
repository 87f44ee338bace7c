/*
 * Callbacks that show the list of flash-sale prizes won, or an error message when loading fails.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.RushBuyingPrize;

import java.util.List;

/**
 * 抢购中奖视图
 */
public interface RushBuyingPrizeView extends BaseView {
    void showRushBuyingPrizes(List<RushBuyingPrize> prizes);

    //显示记录错误
    void showError(String errorMessage);
}
