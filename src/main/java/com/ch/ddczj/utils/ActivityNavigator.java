/*
 * Starts activities by class, with optional extras, and can hold back protected screens until the
 * user is logged in. When protect is true and Constants.AppConfig.userInfo reports no login, the
 * built intent and a weak reference to the caller are parked in Constants.Routes and LoginActivity
 * opens instead. Otherwise the target starts directly. One lazily created instance is shared.
 */
package com.ch.ddczj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;

import java.lang.ref.WeakReference;

public class ActivityNavigator {
	private static ActivityNavigator instance;
	public static String indexKey = "index";
	public static String beanKey = "bean";

	private ActivityNavigator() {}

	public static ActivityNavigator getInstance() {
		if (instance == null) {
			synchronized (ActivityNavigator.class) {
				if (instance == null)
					instance = new ActivityNavigator();
			}
		}
		return instance;
	}

	public void startActivity(Context context, Class<?> cls, Bundle bundle, boolean protect) {
		Intent i = new Intent(context, cls);
		if (bundle != null)
			i.putExtras(bundle);

		if (protect && !Constants.AppConfig.userInfo.getIsLogin()) {
			// Each blocked protected call overwrites this field, so only the most recent held-back
			// destination is kept.
			Constants.Routes.routeIntent = i;
			Constants.Routes.contextRef = new WeakReference<>(context);
			context.startActivity(new Intent(context, LoginActivity.class));
		} else {
			context.startActivity(i);
		}
	}

	public void startActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode, boolean protect) {
		Intent i = new Intent(context, cls);
		if (bundle != null) {
			i.putExtras(bundle);
		}

		if(protect && !Constants.AppConfig.userInfo.getIsLogin()){
			// A plain startActivity carries no request code, so it rides along as the requestCode
			// extra on the parked intent.
			i.putExtra("requestCode", requestCode);
			Constants.Routes.routeIntent = i;
			Constants.Routes.contextRef = new WeakReference<>(context);
			context.startActivity(new Intent(context, LoginActivity.class));
		}else{
			// This cast needs the context to be an Activity; any other Context throws
			// ClassCastException here.
			Activity activity = (Activity) context;
			activity.startActivityForResult(i, requestCode);
		}
	}
}
