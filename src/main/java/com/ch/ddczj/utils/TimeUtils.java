/*
 * Unrelated static string helpers. They compute an MD5 hex digest of a password, format seconds as
 * a clock string and mask the middle of a phone number. They also read an asset file as UTF-8 text
 * and concatenate strings.
 */
package com.ch.ddczj.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 字符串和时间工具: 密码摘要, 时长格式化, 手机号打码, 读取assets文件, 字符串拼接
 */
public class TimeUtils {

    /**
     * 密码的MD5摘要(32位小写十六进制), 提交给服务器
     */
    public static String encrypt(String password) {
        try {
            // A fixed UTF-8 encoding makes the digest the same regardless of the device's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so %02x prints exactly two
                // lowercase digits, for example 0x0a as 0a.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support MD5 and UTF-8, so these checked exceptions
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 秒数格式化为 mm:ss, 超过一小时为 HH:mm:ss
     */
    public static String formatDuration(long seconds) {
        // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, printed as 01:02:05; 125 seconds
        // prints as 02:05.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /**
     * 播放时长(秒)格式化, 同formatDuration
     */
    public static String formatTime(long seconds) {
        return formatDuration(seconds);
    }

    /**
     * 手机号中间四位打码, 如 138****5678; 不足11位的原样返回
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7, so 13812345678 becomes
        // 138****5678; a longer string keeps its extra tail.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 读取assets下的文本文件(UTF-8), 读取失败返回null
     */
    public static String readAssetFile(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // The whole file is buffered before decoding, so multibyte characters split across
            // reads stay intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part appends the text null, and no parts give an empty string.
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
