/*
 * Shows the outcome of a rush-buying order. On creation it asks the presenter for the order's
 * detail, then shows the invitations left, up to three joined users' avatars, the product photo,
 * name and price, and starts a countdown of the remaining time that ticks once a second. If
 * loading fails, the error view offers a retry that repeats the same load. The share button opens
 * a dialog whose two targets each request storage permission before sharing a web link to the
 * order. The loaded detail is state shared by the share dialog and the countdown, and both read
 * it.
 */
package com.ch.ddczj.module.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.PermissionCallback;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;
import com.ch.ddczj.module.mine.contract.RushBuyingRecordDetailPresenter;
import com.ch.ddczj.module.mine.view.RushBuyingRecordDetailView;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.TimeUtils;
import com.ch.ddczj.utils.permission.Permission;
import com.umeng.socialize.media.UMediaObject;

public class RushBuyingPaymentResultActivity extends BasePresenterActivity<RushBuyingRecordDetailPresenter>
    implements RushBuyingRecordDetailView {

  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.tv_people)
  TextView mTvPeople;
  @BindView(R.id.fl_avatar_1)
  View mAvatarView1;
  @BindView(R.id.iv_avatar_1)
  ImageView mIvAvatar1;
  @BindView(R.id.fl_avatar_2)
  View mAvatarView2;
  @BindView(R.id.iv_avatar_2)
  ImageView mIvAvatar2;
  @BindView(R.id.fl_avatar_3)
  View mAvatarView3;
  @BindView(R.id.iv_avatar_3)
  ImageView mIvAvatar3;

  @BindView(R.id.ll_content)
  View mContentView;

  @BindView(R.id.iv_photo)
  ImageView mIvPhoto;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_price)
  TextView mTvPrice;

  @BindView(R.id.v_error)
  ErrorView mErrorView;

  /**
   * The dialog is kept so that onDestroy can dismiss it if it is still showing.
   */
  Dialog shareDialog;

  /**
   * Taken from the "oid" extra, and 0 when that extra is absent.
   */
  long orderId;
  /**
   * Set by showRecordDetail, then read by the share dialog and read and updated by the countdown
   * task.
   */
  RushBuyingRecordDetail detail;

  @Override
  public int getLayoutId() {
    return R.layout.activity_rush_buying_success;
  }

  @Override
  public RushBuyingRecordDetailPresenter createPresenter() {
    return new RushBuyingRecordDetailPresenter();
  }

  @Override
  public void initViews() {
    boolean fromMine = getIntent().getBooleanExtra("from_mine", false);
    // The title depends on whether the caller passed from_mine as true, and it defaults to false.
    setTitle(fromMine ? R.string.mine_rush_buying : R.string.rush_buying_business);

    orderId = getIntent().getLongExtra("oid", 0);
  }

  @Override
  protected void onPostCreate() {
    // The error view's retry action also calls this, so each retry reloads the same orderId.
    getPresenter().loadRecordDetail(orderId);
  }

  @OnClick(R.id.tv_share)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_share:
        // Back and outside touches cannot cancel this dialog, so it closes only when a share
        // target is chosen.
        shareDialog = DialogUtil.showCustomDialog(this, R.layout.dialog_rush_buying_share, R.style.Popup_Dialog);
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(false);

        // The invitation text shows 3 minus the joined user count, so with 1 user it shows 2, and
        // a null user list counts as 0.
        int userCount = detail.getUsers() == null ? 0 : detail.getUsers().size();
        ((TextView) shareDialog.findViewById(R.id.tv_people))
            .setText(Html.fromHtml(getString(R.string.rush_buying_invitation_left, 3 - userCount)));

        // Both share targets below reuse this one media object, which is built each time the
        // dialog opens.
        final UMediaObject shareObject = ShareUtil.createWebMedia(this,
            "https://www.app.example/weixin/share/limitbuy/limitshare/joinIn.html?shareoid=" + orderId,
            getString(R.string.rush_buying_share_title, detail.getName()),
            "https://www.app.example" + detail.getPic(),
            getString(R.string.rush_buying_share_description, detail.getName()));

        shareDialog.findViewById(R.id.tv_wechat_friends).setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // The dialog is dismissed before the permission request, so it is gone whatever
                // the request returns.
                shareDialog.dismiss();

                ShareUtil.requestPermission(RushBuyingPaymentResultActivity.this,
                    new PermissionCallback(R.string.permission_storage) {
                      @Override
                      public void onGranted(boolean permissionGranted) {
                        // The clicked view's id tells ShareUtil which target to share to.
                        ShareUtil.share(R.id.tv_wechat_friends, RushBuyingPaymentResultActivity.this, shareObject, null);
                      }
                    }, Permission.STORAGE_READ);
              }
            });

        shareDialog.findViewById(R.id.tv_wechat_circle).setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                shareDialog.dismiss();

                ShareUtil.requestPermission(RushBuyingPaymentResultActivity.this,
                    new PermissionCallback(R.string.permission_storage) {
                      @Override
                      public void onGranted(boolean permissionGranted) {
                        ShareUtil.share(R.id.tv_wechat_circle, RushBuyingPaymentResultActivity.this, shareObject, null);
                      }
                    }, Permission.STORAGE_READ);
              }
            });

        break;
      default:
        break;
    }
  }

  @Override
  public void showRecordDetail(RushBuyingRecordDetail detail) {
    // This uses the same rule as the share dialog: 3 minus the user count, with a null list
    // counted as 0.
    int userCount = detail.getUsers() == null ? 0 : detail.getUsers().size();
    mTvPeople.setText(Html.fromHtml(getString(R.string.rush_buying_invitation_left, 3 - userCount)));

    // An avatar slot gets an image only if that many users exist, so with 2 users the first two
    // slots load images and the third keeps its default.
    if (userCount > 0) {
      ImageUtils.loadImage(this, "https://www.app.example" + detail.getUsers().get(0).getHeadpic(),
          mIvAvatar1, R.mipmap.ic_mine_avatar_default, false);
      mAvatarView1.setSelected(true);
    }
    if (userCount > 1) {
      ImageUtils.loadImage(this, "https://www.app.example" + detail.getUsers().get(1).getHeadpic(),
          mIvAvatar2, R.mipmap.ic_mine_avatar_default, false);
      mAvatarView2.setSelected(true);
    }
    if (userCount > 2) {
      ImageUtils.loadImage(this, "https://www.app.example" + detail.getUsers().get(2).getHeadpic(),
          mIvAvatar3, R.mipmap.ic_mine_avatar_default, false);
      mAvatarView3.setSelected(true);
    }
    mAvatarView1.setSelected(true);

    // The photo's corners are rounded by 8 dp, converted to pixels for this screen.
    ImageUtils.loadRoundedImage(this, "https://www.app.example" + detail.getPic(),
        mIvPhoto, DensityUtil.dip2px(this, 8), R.mipmap.ic_brand_default);
    mTvName.setText(detail.getName());
    // The price is formatted through the rmb string resource.
    mTvPrice.setText(String.format(getString(R.string.rmb), detail.getPrice()));

    // The detail is stored before the countdown starts, because the countdown task reads
    // this.detail.
    this.detail = detail;
    if (mErrorView.getVisibility() == View.VISIBLE)
      mErrorView.setVisibility(View.GONE);
    mContentView.setVisibility(View.VISIBLE);

    // Removing any pending task first keeps only one countdown running when a retry delivers a
    // second detail.
    stopCountdown();
    startCountdown();
  }

  @Override
  public void showError(String errorMessage) {
    mErrorView.setMessage(errorMessage);
    // The retry runs onPostCreate again, which asks the presenter for the same order.
    mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
      @Override
      public void onActionClick() {
        onPostCreate();
      }
    });
    mErrorView.setVisibility(View.VISIBLE);
  }

  private Handler handler = new Handler();
  // Decrements the remaining time once per second, never below zero.
  private Runnable countdownTask = new Runnable() {
    @Override
    public void run() {
      // The duration is changed inside detail itself, so the remaining time carries from tick to
      // tick; a value of 1 becomes 0 and then stays 0 on later ticks.
      long duration = detail.getDuration() - 1;
      if (duration < 0)
        duration = 0;
      detail.setDuration(duration);
      mTvTime.setText(TimeUtils.formatDuration(detail.getDuration()));

      // The task reposts itself, so it keeps ticking every second, even at zero, until
      // stopCountdown removes it.
      handler.postDelayed(this, 1000);
    }
  };

  public void startCountdown() {
    // The first tick comes one second after start, so mTvTime is first updated one second after
    // the detail is shown.
    if (handler != null && countdownTask != null)
      handler.postDelayed(countdownTask, 1000);
  }

  public void stopCountdown() {
    if (handler != null && countdownTask != null)
      handler.removeCallbacks(countdownTask);
  }

  @Override
  public void onBackPressed() {
    // Back always reports RESULT_OK to the caller before finishing.
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed here so that it does not outlive the activity's window.
    if (shareDialog != null && shareDialog.isShowing())
      shareDialog.dismiss();
    // The countdown is stopped so the task no longer updates views after the activity is
    // destroyed.
    stopCountdown();
    super.onDestroy();
  }
}
