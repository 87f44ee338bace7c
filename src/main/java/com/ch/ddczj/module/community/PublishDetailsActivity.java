/*
 * Shows a supply/demand, job offer or job hunting post received as the serializable "publish"
 * extra in one shared layout. initViews fills the common contact rows and then picks a branch by
 * the post's runtime type. Each branch fills the titles, optional cards and pictures, and unused
 * sections stay at their layout default. With the "state" extra set, the screen shows review
 * status and any rejection remark instead of a share icon. Sharing builds a per-type link and text
 * in onRightOneClick. Phone taps go through PhoneCallPresenter, and picture taps open the photo
 * browser at the matching index.
 */
package com.ch.ddczj.module.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.PhotoBrowserActivity;
import com.ch.ddczj.module.common.presenter.PhoneCallPresenter;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishDetailsActivity extends BasePresenterActivity {
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.iv_title_1)
    ImageView mIvTitle1;
    @BindView(R.id.iv_title_2)
    ImageView mIvTitle2;
    @BindView(R.id.tv_title_1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.ll_card_1)
    View mCard1;
    @BindView(R.id.iv_card_icon_1)
    ImageView mIvCardIcon1;
    @BindView(R.id.tv_card_title_1)
    TextView mTvCardTitle1;
    @BindView(R.id.tv_card_content_1)
    TextView mTvCardContent1;
    @BindView(R.id.ll_card_2)
    View mCard2;
    @BindView(R.id.iv_card_icon_2)
    ImageView mIvCardIcon2;
    @BindView(R.id.tv_card_title_2)
    TextView mTvCardTitle2;
    @BindView(R.id.tv_card_content_2)
    TextView mTvCardContent2;
    @BindView(R.id.ll_card_3)
    View mCard3;
    @BindView(R.id.iv_card_icon_3)
    ImageView mIvCardIcon3;
    @BindView(R.id.tv_card_title_3)
    TextView mTvCardTitle3;
    @BindView(R.id.tv_card_content_3)
    TextView mTvCardContent3;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_address)
    View mAddressView;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_personal)
    View mPersonalView;
    @BindView(R.id.iv_contact_icon)
    ImageView mIvContactIcon;
    @BindView(R.id.tv_contact_title)
    TextView mTvContactTitle;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_failed)
    TextView mTvFailed;
    @BindView(R.id.ll_failed)
    View mViewFailed;
    @BindView(R.id.ll_photo)
    View mPhotoView;
    @BindView(R.id.iv_pic_1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic_2)
    ImageView mIvPic2;
    @BindView(R.id.iv_pic_3)
    ImageView mIvPic3;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * Set in initViews and read again by the share action and the click handlers.
     */
    Publish mPublish;
    // When set, the review status is shown instead of the share action
    boolean mIsPreview;
    /**
     * Only filled for SupplyAndDemand posts; for the other types it stays null.
     */
    ArrayList<String> mPhotoList;

    @Override
    public BasePresenter createPresenter() {
        return newCommonPresenter();
    }

    public PhoneCallPresenter newCommonPresenter() {
        return new PhoneCallPresenter();
    }

    @Override
    public void initViews() {
        mPublish = (Publish) getIntent().getSerializableExtra("publish");
        mIsPreview = getIntent().getBooleanExtra("state", false);
        // The contact line is set from the post's contact here, and the job hunting branch later
        // overwrites it with the person's name.
        mTvContact.setText(String.format(getString(R.string.community_publish_details_contact), mPublish.getContact()));
        mTvPhone.setText(mPublish.getPhone());
        // The address row is only made visible when an address is present.
        if(!TextUtils.isEmpty(mPublish.getAddress())) {
            mTvAddress.setText(mPublish.getAddress());
            mAddressView.setVisibility(View.VISIBLE);
        }
        // The first matching type wins. A post of none of these three types gets only contact,
        // phone and address.
        if(mPublish instanceof SupplyAndDemand) {
            SupplyAndDemand supplyAndDemand = (SupplyAndDemand) mPublish;
            if(mIsPreview) {
                // Type 1 gets the supply title and any other type gets the demand title; the same
                // rule picks the share page later.
                setTitle(supplyAndDemand.getType() == 1 ? R.string.community_publish_supply : R.string.community_publish_demand);
            } else {
                setTitleResWithIcon(supplyAndDemand.getType() == 1 ? R.string.community_publish_supply : R.string.community_publish_demand, R.mipmap.ic_share);
            }
            mTvName.setText(supplyAndDemand.getProname());
            mTvPrice.setText(supplyAndDemand.getPrice());
            mIvTitle1.setImageResource(R.mipmap.ic_community_publish_location);
            mTvTitle1.setText(supplyAndDemand.getCity());
            mIvTitle2.setImageResource(R.mipmap.ic_community_publish_quality);
            mTvTitle2.setText(supplyAndDemand.getQuality());
            mTvCompany.setText(supplyAndDemand.getUnit());
            // The product description card is shown only when a detail text exists.
            if(!TextUtils.isEmpty(supplyAndDemand.getDetail())) {
                mIvCardIcon2.setImageResource(R.mipmap.ic_community_publish_details_product);
                mTvCardTitle2.setText(R.string.community_publish_details_product_description);
                mTvCardContent2.setText(supplyAndDemand.getDetail());
                mCard2.setVisibility(View.VISIBLE);
            }
            // buildPicUrls skips empty slots, so the list is compacted. If only pic1 and pic3
            // exist, they appear in mIvPic1 and mIvPic2, and tapping the second opens index 1,
            // which is pic3.
            mPhotoList = buildPicUrls(supplyAndDemand);
            if(mPhotoList.size() > 0) {
                // The 5 dp corner radius is converted to pixels for the image loader.
                float radius = DensityUtil.dp2px(this, 5.0F);
                // A copy is consumed here, so mPhotoList stays intact for the photo browser.
                List<String> photos = new ArrayList<String>(mPhotoList);
                int i = 0;
                while (photos.size() > 0) {
                    String url = photos.remove(0);
                    // i is the position in the compacted list. buildPicUrls yields at most three
                    // URLs, so cases 0 to 2 cover every one.
                    switch(i) {
                        case 0:
                            ImageUtils.loadRoundedImage(this, url, mIvPic1, radius, R.mipmap.ic_brand_default);
                            mIvPic1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            ImageUtils.loadRoundedImage(this, url, mIvPic2, radius, R.mipmap.ic_brand_default);
                            mIvPic2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageUtils.loadRoundedImage(this, url, mIvPic3, radius, R.mipmap.ic_brand_default);
                            mIvPic3.setVisibility(View.VISIBLE);
                            break;
                    }
                    i ++;
                }
                // The photo row appears only when at least one picture URL was built.
                mPhotoView.setVisibility(View.VISIBLE);
            }
        } else if(mPublish instanceof JobOffer) {
            JobOffer joboffer = (JobOffer) mPublish;
            if(mIsPreview) {
                setTitle(R.string.community_publish_job_offer);
            } else {
                setTitleResWithIcon(R.string.community_publish_job_offer, R.mipmap.ic_share);
            }
            mTvName.setText(joboffer.getJobtype());
            mTvPrice.setText(joboffer.getPrice());
            mIvTitle1.setImageResource(R.mipmap.ic_community_publish_location);
            mTvTitle1.setText(joboffer.getCity());
            mIvTitle2.setImageResource(R.mipmap.ic_community_publish_people_number);
            // The headcount is shown with the people unit appended.
            mTvTitle2.setText(joboffer.getNum() + "人");
            mTvCompany.setText(joboffer.getUnit());
            // The job description (card 1) and company introduction (card 2) are shown
            // independently, each only when its text is non-empty.
            if(!TextUtils.isEmpty(joboffer.getJobdetail())) {
                mIvCardIcon1.setImageResource(R.mipmap.ic_community_publish_details_job);
                mTvCardTitle1.setText(R.string.community_publish_job_offer_description);
                mTvCardContent1.setText(joboffer.getJobdetail());
                mCard1.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(joboffer.getUnitdetail())) {
                mIvCardIcon2.setImageResource(R.mipmap.ic_community_publish_details_company);
                mTvCardTitle2.setText(R.string.community_publish_job_offer_introduction);
                mTvCardContent2.setText(joboffer.getUnitdetail());
                mCard2.setVisibility(View.VISIBLE);
            }
        } else if(mPublish instanceof JobHunting) {
            JobHunting jobhunting = (JobHunting) mPublish;
            if(mIsPreview) {
                setTitle(R.string.community_publish_job_hunting);
            } else {
                setTitleResWithIcon(R.string.community_publish_job_hunting, R.mipmap.ic_share);
            }
            mTvName.setText(jobhunting.getJob());
            mIvTitle1.setImageResource(R.mipmap.ic_community_publish_education);
            mTvTitle1.setText(jobhunting.getEdu());
            mIvTitle2.setImageResource(R.mipmap.ic_community_publish_working_years);
            // The working years are shown with the year unit appended.
            mTvTitle2.setText(jobhunting.getJobage() + "年");
            // For job seekers the contact line shows the person's name rather than the generic
            // contact field.
            mTvContact.setText(String.format(getString(R.string.community_publish_details_contact), jobhunting.getName()));
            mTvSex.setText(String.format(getString(R.string.community_publish_details_sex), jobhunting.getSex()));
            mTvAge.setText(String.format(getString(R.string.community_publish_details_age), jobhunting.getAge()));
            mTvDistrict.setText(String.format(getString(R.string.community_publish_details_district), jobhunting.getCity()));
            // The personal info block, with sex, age and district, is made visible only for job
            // hunting posts.
            mPersonalView.setVisibility(View.VISIBLE);
            mIvContactIcon.setImageResource(R.mipmap.ic_community_publish_details_personal_info);
            mTvContactTitle.setText(R.string.community_publish_details_personal_information);
            if(!TextUtils.isEmpty(jobhunting.getDetail())) {
                mIvCardIcon3.setImageResource(R.mipmap.ic_community_publish_details_personal_introduction);
                mTvCardTitle3.setText(R.string.community_publish_details_personal_introduction);
                mTvCardContent3.setText(jobhunting.getDetail());
                mCard3.setVisibility(View.VISIBLE);
            }
        }
        if(mIsPreview) {
            // A checkstate of 2 shows the waiting icon and 1 the success icon; every other value
            // shows the failed icon.
            mIvStatus.setImageResource(mPublish.getCheckstate() == 2 ? R.mipmap.ic_mine_publish_status_waiting :
                    (mPublish.getCheckstate() == 1 ? R.mipmap.ic_mine_publish_status_success : R.mipmap.ic_mine_publish_status_failed));
            // The remark row appears only for checkstate 0, so a value such as 3 shows the failed
            // icon with no remark.
            if(mPublish.getCheckstate() == 0) {
                mTvFailed.setText(mPublish.getRemark());
                mViewFailed.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRightOneClick(View view) {
        // The share content is chosen by the same runtime type check as initViews.
        if(mPublish instanceof SupplyAndDemand) {
            SupplyAndDemand supplyDemand = (SupplyAndDemand) mPublish;
            // Type 1 links to the supply page and other types to the demand page, both keyed by
            // sdid. The supply text adds province, city and address to the contact and phone,
            // while the demand text carries only contact and phone.
            ShareUtil.share(this, ShareUtil.createIconShareData(this, (supplyDemand.getType() == 1 ?
                    "https://www.portal.example/weixin/share/provide.html?sdid=" : "https://www.portal.example/weixin/share/needs.html?sdid=") + supplyDemand.getSdid(),
                    String.format(getString(supplyDemand.getType() == 1 ? R.string.community_publish_supply_demand_share_supply_title :
                            R.string.community_publish_supply_demand_share_demand_title), supplyDemand.getProname()),
                    R.mipmap.ic_logo, supplyDemand.getType() == 1 ? String.format(getString(R.string.community_publish_supply_demand_share_supply_description),
                            supplyDemand.getContact(), supplyDemand.getPhone(), supplyDemand.getProvince() + supplyDemand.getCity() + supplyDemand.getAddress()) :
                            String.format(getString(R.string.community_publish_supply_demand_share_demand_description), supplyDemand.getContact(), supplyDemand.getPhone())), false);
        } else if(mPublish instanceof JobOffer) {
            JobOffer jobOffer = (JobOffer) mPublish;
            // Job offers reuse the supply description string, filled with contact, phone and the
            // combined location.
            ShareUtil.share(this, ShareUtil.createIconShareData(this, "https://www.portal.example/weixin/share/job.html?jobid=" + jobOffer.getJobid(),
                    String.format(getString(R.string.community_publish_job_offer_share_title), jobOffer.getUnit(), jobOffer.getJobtype()),
                    R.mipmap.ic_logo, String.format(getString(R.string.community_publish_supply_demand_share_supply_description),
                            jobOffer.getContact(), jobOffer.getPhone(), jobOffer.getProvince() + jobOffer.getCity() + jobOffer.getAddress())), false);
        } else if(mPublish instanceof JobHunting) {
            JobHunting jobHunting = (JobHunting) mPublish;
            // The link is keyed by jobid. The title joins the job with province plus city, and the
            // text lists name, phone, sex and age.
            ShareUtil.share(this, ShareUtil.createIconShareData(this, "https://www.portal.example/weixin/share/jobsearch.html?jobid=" + jobHunting.getJobid(),
                    String.format(getString(R.string.community_publish_job_hunting_share_title), jobHunting.getJob(), jobHunting.getProvince() + jobHunting.getCity()),
                    R.mipmap.ic_logo, String.format(getString(R.string.community_publish_job_hunting_share_description),
                            jobHunting.getName(), jobHunting.getPhone(), jobHunting.getSex(), jobHunting.getAge())), false);
        }
    }

    @OnClick({R.id.tv_phone, R.id.iv_pic_1, R.id.iv_pic_2, R.id.iv_pic_3})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.tv_phone:
                ((PhoneCallPresenter) getPresenter()).showMessage(this, mTvPhone.getText().toString());
                break;
            case R.id.iv_pic_1:
                // Each picture view passes its fixed position, which matches its index in the
                // compacted mPhotoList.
                openPhotoBrowser(mPhotoList, 0);
                break;
            case R.id.iv_pic_2:
                openPhotoBrowser(mPhotoList, 1);
                break;
            case R.id.iv_pic_3:
                openPhotoBrowser(mPhotoList, 2);
                break;
        }
    }

    /**
     * Builds absolute URLs by prefixing the site root to each non-empty relative picture path,
     * keeping the pic1, pic2, pic3 order.
     */
    private ArrayList<String> buildPicUrls(SupplyAndDemand publish) {
        ArrayList<String> photos = new ArrayList<>();
        if(!TextUtils.isEmpty(publish.getPic1())) {
            photos.add("https://www.portal.example" + publish.getPic1());
        }
        if(!TextUtils.isEmpty(publish.getPic2())) {
            photos.add("https://www.portal.example" + publish.getPic2());
        }
        if(!TextUtils.isEmpty(publish.getPic3())) {
            photos.add("https://www.portal.example" + publish.getPic3());
        }
        return photos;
    }

    private void openPhotoBrowser(ArrayList<String> photoList, int index) {
        Bundle bundle = new Bundle();
        // The photo browser receives the whole list and the index to start from.
        bundle.putStringArrayList("photoList", photoList);
        bundle.putInt("index", index);
        ActivityNavigator.getInstance().startActivity(this, PhotoBrowserActivity.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_publish_details;
    }
}
