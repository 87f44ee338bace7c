/*
 * Holds the signed-in user's profile and session data and stores it as one row through the
 * greenDAO session from DaoManager. load reads that row, or returns an empty instance when there
 * is none. save replaces any stored row with this object. logout clears the session and profile
 * fields and the stored cookie, saves the cleared record, signs out of MessageManager and posts a
 * LogoutEvent. Changes made through the setters stay in memory until save is called.
 */
package com.ch.ddczj.module.mine.bean;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.db.BaseBean;
import com.ch.ddczj.db.DaoManager;
import com.ch.ddczj.db.greendao.UserInfoDao;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.utils.PreferenceUtils;
import com.ch.ddczj.utils.app.MessageManager;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class UserInfo extends BaseBean implements Serializable{
    /*** uid */
    public long uid;
    public int type;
    /*** easemobpwd  */
    public String easemobpwd;
    public String logintoken;
    /*** headpic  */
    public String headpic;
    /*** nickname  */
    public String nickname;
    public String name;
    //积分
    public int score;
    //邀请个数
    public int invitenum;
    //优惠券个数
    public int couponnum;
    public int roletype;
    /*** mobile  */
    public String mobile;
    public int unread;
    /**
     * Set to false by logout and stored with the row, so a load after logout returns a user with
     * this flag false.
     */
    public boolean isLogin;
    public String lastlogintime;
    public String createtime;
    public String modifytime;

    /**
     * Takes every persisted field in one call, in an order that differs from the field
     * declarations; several neighbouring parameters share a type, so swapped arguments still
     * compile.
     */
    public UserInfo(long uid, String mobile, String nickname, String name, String headpic, int unread,
                    boolean isLogin, String logintoken, String lastlogintime, int type, String easemobpwd,
                    String createtime, String modifytime, int score, int invitenum, int couponnum,
                    int roletype) {
        this.uid = uid;
        this.mobile = mobile;
        this.nickname = nickname;
        this.name = name;
        this.headpic = headpic;
        this.unread = unread;
        this.isLogin = isLogin;
        this.logintoken = logintoken;
        this.lastlogintime = lastlogintime;
        this.type = type;
        this.easemobpwd = easemobpwd;
        this.createtime = createtime;
        this.modifytime = modifytime;
        this.score = score;
        this.invitenum = invitenum;
        this.couponnum = couponnum;
        this.roletype = roletype;
    }

    /**
     * Used by load when no row is stored: numbers are 0, isLogin is false and strings are null.
     */
    public UserInfo() {
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUnread() {
        return this.unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getHeadpic() {
        return this.headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public boolean getIsLogin() {
        return this.isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEasemobpwd() {
        return this.easemobpwd;
    }

    public void setEasemobpwd(String easemobpwd) {
        this.easemobpwd = easemobpwd;
    }

    public String getLastlogintime() {
        return this.lastlogintime;
    }

    public void setLastlogintime(String lastlogintime) {
        this.lastlogintime = lastlogintime;
    }

    public String getLogintoken() {
        return this.logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getModifytime() {
        return this.modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public int getCouponnum() {
        return couponnum;
    }

    public void setCouponnum(int couponnum) {
        this.couponnum = couponnum;
    }

    public int getRoletype() {
        return roletype;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }

    public static UserInfo load() {
        // Builds a query with no conditions and takes its single result; save keeps the table at
        // one row, which this lookup relies on.
        UserInfo info = (UserInfo) DaoManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder().build().unique();
        // Callers get an empty object rather than null, so fields can be read without a null
        // check, with isLogin false.
        if (info == null) {
            info = new UserInfo();
        }
        return info;
    }

    /**
     * After this call the table holds just this object: every row is deleted first, then this one
     * is written.
     */
    public void save() {
        UserInfoDao userInfoDao = DaoManager.getInstance().getDaoSession().getUserInfoDao();
        // deleteAll() runs before insertOrReplace(this) on the same dao; keep this order when
        // changing how the row is written.
        userInfoDao.deleteAll();
        userInfoDao.insertOrReplace(this);
    }

    /**
     * Resets session and profile fields but leaves uid and roletype as they were; the reset object
     * is then written back through save.
     */
    public void logout() {
        mobile = null;
        nickname = null;
        name = null;
        headpic = null;
        unread = 0;
        isLogin = false;
        logintoken = null;
        lastlogintime = null;
        type = 0;
        easemobpwd = null;
        createtime = null;
        modifytime = null;
        //移除cookie
        Constants.AppConfig.cookie = null;
        // Clears the Cookie preference too, not only the in-memory copy above.
        PreferenceUtils.getInstance().put("Cookie", (Object) null);
        score = 0;
        invitenum = 0;
        couponnum = 0;
        // Saved only after every field is reset, so the stored row matches the logged-out state
        // before listeners hear of it.
        save();
        MessageManager.getInstance().logout(false);
        //退出成功通知
        EventBus.getDefault().post(new LogoutEvent());
    }
}
