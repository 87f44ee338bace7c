/*
 * Shows a three-page image walkthrough with a dot indicator that follows the selected page. An
 * enter button appears only on the last page and opens the main screen. Once this screen has been
 * set up, it marks the walkthrough as seen in preferences, the flag the splash screen reads to
 * decide whether to show it again. The back key is disabled, so the only way forward is the
 * button.
 */
package com.ch.ddczj.module;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.module.home.adapter.ResourceBannerAdapter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.PreferenceUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    MyViewPager mVpGuide;
    @BindView(R.id.rg_dot)
    RadioGroup mRgDot;
    @BindView(R.id.tv_go)
    View mGo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isPushEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        // Exactly three images; the page indexes 0 to 2 used in onPageSelected depend on this list
        // keeping that size and order.
        mVpGuide.setAdapter(new ResourceBannerAdapter(new ArrayList<Integer>() {
            {
                add(R.mipmap.ph_guide_1);
                add(R.mipmap.ph_guide_2);
                add(R.mipmap.ph_guide_3);
            }
        }, R.layout.layout_photo_item));
        mVpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the third and last page, so the enter button is visible only there
                // and hidden again when swiping back.
                if (position == 2) {
                    mGo.setVisibility(View.VISIBLE);
                } else {
                    mGo.setVisibility(View.GONE);
                }
                // Keeps the radio dot in step with the page; an index outside 0 to 2 would leave
                // the previous dot checked.
                switch (position) {
                    case 0:
                        mRgDot.check(R.id.rb_dot_1);
                        break;
                    case 1:
                        mRgDot.check(R.id.rb_dot_2);
                        break;
                    case 2:
                        mRgDot.check(R.id.rb_dot_3);
                        break;
                }
            }
        });
        mVpGuide.setCanLoop(false);
    }

    @Override
    protected void onPostCreate() {
        // Setting the flag to false makes SplashActivity, which reads it with a default of true,
        // go straight to the main screen on later launches.
        PreferenceUtils.getInstance().put("showGuide", false);
    }

    @OnClick(R.id.tv_go)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go:
                ActivityNavigator.getInstance().startActivity(this, MainActivity.class, null, false);
                // Finishing removes the walkthrough from the back stack, so pressing back in the
                // main screen does not return here.
                finish();
                break;
        }
    }

    /**
     * Left empty so back does nothing, which keeps the user on the walkthrough until they press
     * the button.
     */
    @Override
    public void onBackPressed() {

    }
}
