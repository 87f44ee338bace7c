/*
 * Shows a submitted settlement application read-only, taken from a SettledInfo passed in the
 * intent extra "info". initViews fills the text fields and builds each image URL by joining a
 * fixed host prefix, the stored picture path and a "!small" suffix. When type is 2 it hides the
 * brand, trademark, email and phone rows; when checkstate is 0 it shows the reason and a
 * right-hand retry action. Tapping an image opens that picture in PhotoBrowserActivity, the right
 * action opens NewSettleActivity, and any SettledInfoEvent received on the main thread closes the
 * screen.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.PhotoBrowserActivity;
import com.ch.ddczj.module.warehouse.NewSettleActivity;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;
import com.ch.ddczj.module.warehouse.bean.SettledInfoEvent;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ImageUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSettleDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_warehouse)
    TextView mTvWarehouse;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.ll_brand)
    View mBrandView;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.line_brand)
    View mLineBrand;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.ll_trademark)
    View mTrademarkView;
    @BindView(R.id.iv_trademark)
    ImageView mIvTrademark;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.iv_id_1)
    ImageView mIvId_1;
    @BindView(R.id.iv_id_2)
    ImageView mIvId_2;
    @BindView(R.id.iv_company_shop_1)
    ImageView mIvCompanyShop_1;
    @BindView(R.id.iv_company_shop_2)
    ImageView mIvCompanyShop_2;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_email)
    View mEmailView;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.line_email)
    View mLineEmail;
    @BindView(R.id.ll_phone)
    View mPhoneView;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.line_phone)
    View mLinePhone;
    @BindView(R.id.tv_remark)
    TextView mTvReamrk;
    @BindView(R.id.ll_reason)
    View mReasonView;
    @BindView(R.id.tv_reason)
    TextView mTvReason;

    /**
     * Set once in initViews and read again by both click handlers, so those handlers depend on
     * initViews having run with the extra present.
     */
    SettledInfo settledInfo;

    @Override
    public void initViews() {
        // The "info" extra must be present and be a SettledInfo, because every line below
        // dereferences the result.
        settledInfo = (SettledInfo) getIntent().getSerializableExtra("info");
        mTvWarehouse.setText(settledInfo.getName());
        mTvCompany.setText(settledInfo.getUnit());
        mTvContact.setText(settledInfo.getContact());
        mTvMobile.setText(settledInfo.getMobile());
        // For type 2, the brand, trademark, email and phone rows and their dividers are hidden and
        // their contents are never set. Any other type fills them in and loads pic2 into the
        // trademark image.
        if (settledInfo.getType() == 2) {
            mBrandView.setVisibility(View.GONE);
            mLineBrand.setVisibility(View.GONE);
            mTrademarkView.setVisibility(View.GONE);
            mEmailView.setVisibility(View.GONE);
            mLineEmail.setVisibility(View.GONE);
            mPhoneView.setVisibility(View.GONE);
            mLinePhone.setVisibility(View.GONE);
        } else {
            mTvBrand.setText(settledInfo.getBrand());
            // Thumbnails use the stored path plus "!small", while the tap handler opens the same
            // path without the suffix. For example, a path "/a.jpg" loads "/a.jpg!small" here but
            // "/a.jpg" in onClick, both after the host prefix.
            ImageUtils.loadImage(this, "https://www.app-host.example" + settledInfo.getPic2() + "!small", mIvTrademark);
            mTvEmail.setText(settledInfo.getEmail());
            mTvPhone.setText(settledInfo.getPhone());
        }
        // The license, the two ID images and the two shop images (pic1 and pic3 to pic6) load for
        // every type.
        ImageUtils.loadImage(this, "https://www.app-host.example" + settledInfo.getPic1() + "!small", mIvLicense);
        mTvId.setText(settledInfo.getIdcard());
        ImageUtils.loadImage(this, "https://www.app-host.example" + settledInfo.getPic3() + "!small", mIvId_1);
        ImageUtils.loadImage(this, "https://www.app-host.example" + settledInfo.getPic4() + "!small", mIvId_2);
        ImageUtils.loadImage(this, "https://www.app-host.example" + settledInfo.getPic5() + "!small", mIvCompanyShop_1);
        ImageUtils.loadImage(this, "https://www.app-host.example" + settledInfo.getPic6() + "!small", mIvCompanyShop_2);
        mTvArea.setText(settledInfo.getArea());
        mTvAddress.setText(settledInfo.getAddr());
        mTvReamrk.setText(settledInfo.getRemark());
        // When checkstate is 0, the reason row is filled and the title bar gets the retry text
        // action. Any other value hides the reason row and shows only the back icon and title.
        if (settledInfo.getCheckstate() == 0) {
            mTvReason.setText(settledInfo.getReason());
            // The title defaults to the warehouse string and changes only for type 1 (supplier) or
            // type 2 (distributor). For example, type 3 keeps the warehouse title.
            int titleRes = R.string.new_settle_warehouse;
            if (settledInfo.getType() == 1) {
                titleRes = R.string.new_settle_supplier;
            } else if (settledInfo.getType() == 2) {
                titleRes = R.string.new_settle_distributor;
            }
            setTitleIconAndText(R.mipmap.ic_back_dark, titleRes).setRightText(R.string.mine_settle_retry).setRightTextColor(R.color.colorPrimary);
        } else {
            mReasonView.setVisibility(View.GONE);
            int titleRes = R.string.new_settle_warehouse;
            if (settledInfo.getType() == 1) {
                titleRes = R.string.new_settle_supplier;
            } else if (settledInfo.getType() == 2) {
                titleRes = R.string.new_settle_distributor;
            }
            setTitleIconAndText(R.mipmap.ic_back_dark, titleRes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_settle_details;
    }

    /**
     * Reopens the application form with the same type. Every type except 3 also passes the
     * record's sid as "psid"; type 3 starts the form with the type alone.
     */
    @Override
    public void onRightOneClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", settledInfo.getType());
        if (settledInfo.getType() != 3) {
            bundle.putLong("psid", settledInfo.getSid());
        }
        ActivityNavigator.getInstance().startActivity(this, NewSettleActivity.class, bundle, true);
    }

    @OnClick({R.id.iv_license, R.id.iv_trademark, R.id.iv_id_1, R.id.iv_id_2, R.id.iv_company_shop_1, R.id.iv_company_shop_2})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        String url = "https://www.app-host.example";
        int index = 0;
        switch (view.getId()) {
            case R.id.iv_license:
                url += settledInfo.getPic1();
                break;
            case R.id.iv_trademark:
                url += settledInfo.getPic2();
                break;
            case R.id.iv_id_1:
                url += settledInfo.getPic3();
                break;
            case R.id.iv_id_2:
                url += settledInfo.getPic4();
                break;
            case R.id.iv_company_shop_1:
                url += settledInfo.getPic5();
                break;
            case R.id.iv_company_shop_2:
                url += settledInfo.getPic6();
                break;
        }
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(url);
        bundle.putStringArrayList("photoList", photoList);
        bundle.putInt("index", index);
        ActivityNavigator.getInstance().startActivity(this, PhotoBrowserActivity.class, bundle, false);
    }

    /**
     * Runs on the main thread. Any SettledInfoEvent closes this details screen, whatever the event
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettledInfoEvent(SettledInfoEvent event) {
        finish();
    }
}
