/*
 * Short names for the dangerous Android permissions the app requests at runtime. Each one equals
 * the matching Manifest.permission string, so it can be passed wherever the platform expects a
 * permission name.
 */
package com.ch.ddczj.utils.permission;

import android.Manifest;

/**
 * 运行时权限名称
 */
public class Permission {

    public static final String STORAGE_READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String STORAGE_WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
    public static final String PHONE_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PHONE_CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String SMS_RECEIVE = Manifest.permission.RECEIVE_SMS;
    public static final String SMS_READ = Manifest.permission.READ_SMS;
    public static final String CONTACTS_READ = Manifest.permission.READ_CONTACTS;
}
