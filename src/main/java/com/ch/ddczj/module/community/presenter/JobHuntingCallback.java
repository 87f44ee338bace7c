/*
 * Declares submission of a filled-in JobHunting record.
 */
package com.ch.ddczj.module.community.presenter;

import com.ch.ddczj.module.community.bean.JobHunting;

/**
 * 发布求职的接口
 */

public interface JobHuntingCallback {

    void publishJobHunting(JobHunting jobHunting);

}
