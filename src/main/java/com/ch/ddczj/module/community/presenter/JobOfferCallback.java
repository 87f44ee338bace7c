/*
 * Declares submission of a filled-in JobOffer record.
 */
package com.ch.ddczj.module.community.presenter;

import com.ch.ddczj.module.community.bean.JobOffer;

/**
 * 发布招聘的接口
 */

public interface JobOfferCallback {

    void publishJobOffer(JobOffer jobOffer);

}
