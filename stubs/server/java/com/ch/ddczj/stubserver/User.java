package com.ch.ddczj.stubserver;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/** A registered user; serialized as the app's UserInfo (password and server state left out). */
public class User {
    public long uid;
    public String mobile;
    public String nickname;
    public String name;
    public String headpic;
    public String easemobpwd;
    public String logintoken;
    public String createtime;
    public String modifytime;
    public int roletype;
    public int score;
    public int couponnum;

    /** As the app sends it: already hashed. */
    @JSONField(serialize = false)
    public String password;
    @JSONField(serialize = false)
    public String devicetoken;
    /** Date (yyyy-MM-dd) of the last sign-in. */
    @JSONField(serialize = false)
    public String signdate;
    /** This user's notices, newest first; given the data file's notices on first use. */
    @JSONField(serialize = false)
    public List<Notice> notices;
    /** This user's addresses, as the app's Address. */
    @JSONField(serialize = false)
    public List<JSONObject> addresses = new ArrayList<>();
    /** Feedback texts this user sent, oldest first. */
    @JSONField(serialize = false)
    public List<String> feedbacks = new ArrayList<>();
    /** This user's orders, oldest first, as the app's ProductRecord / RushBuyingRecord (PurchaseApi). */
    @JSONField(serialize = false)
    public List<JSONObject> orders = new ArrayList<>();
}
