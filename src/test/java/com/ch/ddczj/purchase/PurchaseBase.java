package com.ch.ddczj.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.stubserver.User;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the web page, purchase and message board tests: log in, seed an address, read views. */
public abstract class PurchaseBase extends AppTest {

    /** An address of the user as the Mine tab's address screen stores it; returns its id. */
    protected long addAddress() {
        User user = server.user(MOBILE);
        long addrid = 9000 + user.addresses.size();
        user.addresses.add(new JSONObject(true).fluentPut("addrid", addrid).fluentPut("receiver", "张三")
                .fluentPut("mobile", "13912345678").fluentPut("province", "江苏省").fluentPut("city", "南京市")
                .fluentPut("county", "玄武区").fluentPut("detail", "中山路1号").fluentPut("setdefault", 1));
        return addrid;
    }

    /** A Home tab activity product (rushbuy, grouppro, zchou) as its list hands it to the web page. */
    protected static ActivityProduct product(String list, int type, long pid) throws Exception {
        JSONObject home = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/home.json")), "UTF-8"));
        for (Object o : home.getJSONArray(list)) {
            if (((JSONObject) o).getLongValue("pid") == pid) {
                ActivityProduct product = ((JSONObject) o).toJavaObject(ActivityProduct.class);
                product.setType(type);
                return product;
            }
        }
        throw new AssertionError("no product " + pid);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the TextViews under the view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
