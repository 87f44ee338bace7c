/*
 * Shows one organization received as the serializable "organization" extra. It puts its title in
 * the bar with a share icon and loads its content into the web view. Chat and message buttons open
 * the chat with its account or its message board. The share link combines the mapped type and the
 * organization's fid. mOrganization is set in onPostCreate, and every click handler and the share
 * action read it. Back steps through the web view's history before leaving.
 */
package com.ch.ddczj.module.community;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.module.message.BBSMessageListActivity;
import com.ch.ddczj.module.message.MessageChatActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class OrganizationActivity extends BaseActivity {
    @BindView(R.id.wb_content)
    MyWebView mWbContent;

    Organization mOrganization;
    // Maps the organization type to the type parameter of the share page
    Map<Integer, Integer> mTypeMap = new HashMap<Integer, Integer>() {
        {
            // Each organization type is mapped to the share page's own type number, for example
            // type 4 becomes 2. A type not listed makes get return null, and %1$d then formats it
            // as the text null.
            put(1, 1);
            put(4, 2);
            put(5, 3);
            put(6, 4);
            put(7, 5);
            put(9, 6);
            put(10, 7);
        }
    };

    @Override
    protected void onPostCreate() {
        mOrganization = (Organization) getIntent().getSerializableExtra("organization");
        setTitleTextWithRightIcon(mOrganization.getTitle(), R.mipmap.ic_share);
        mWbContent.loadContent(mOrganization.getContent());
    }

    @Override
    public void onRightOneClick(View view) {
        // The share image is the organization's pic path appended to the site root, and the title
        // becomes the share title.
        ShareUtil.share(this, ShareUtil.createShareData(this, String.format("https://www.portal.example/weixin/share/association.html?type=%1$d&fid=%2$d",
                mTypeMap.get(mOrganization.getType()),
                mOrganization.getFid()),
                mOrganization.getTitle(),"https://www.portal.example" + mOrganization.getPic(),""), false);
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.fl_chat, R.id.fl_message})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.fl_chat:
                // A uid of 0 means the organization has no chat account, so an error toast is
                // shown instead of opening the chat.
                if(mOrganization.getUid() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(mOrganization.getUid()));
                    ActivityNavigator.getInstance().startActivity(this, MessageChatActivity.class, bundle, true);
                } else {
                    ToastUtil.showToast(ToastUtil.Result.ERROR, "对不起，该机构暂时没有开通聊天账号");
                }
                break;
            case R.id.fl_message:
                Bundle bundle = new Bundle();
                // The board is opened with type 2 and the organization's fid as the id.
                bundle.putInt("type", 2);
                bundle.putLong("id", mOrganization.getFid());
                ActivityNavigator.getInstance().startActivity(this, BBSMessageListActivity.class, bundle, true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the pages opened inside the web view first. Only when there is no
        // history does it clear that history and close the activity.
        if(mWbContent.canGoBack()) {
            mWbContent.goBack();
        } else {
            mWbContent.clearHistory();
            super.onBackPressed();
        }
    }

    /**
     * Returning false opts this screen out of the base class's event bus registration; the next
     * override does the same for activity tracking.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_organization;
    }
}
