/*
 * Watches incoming SMS broadcasts, rebuilds each message from its PDUs, and pulls a verification
 * code out of any message that holds both the app's name and the verification-code marker. Each
 * code found is posted on the default EventBus as an SMSEvent. A readable summary of every message
 * is built alongside and written to the debug log at the end.
 */
package com.ch.ddczj.module.account.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.ch.ddczj.R;
import com.ch.ddczj.module.account.bean.SMSEvent;
import com.ch.ddczj.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    public static final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Other broadcast actions are ignored entirely, so nothing is parsed or logged for them.
        if (smsReceivedAction.equals(intent.getAction())) {
            SmsMessage[] messages = extractMessages(intent);
            StringBuilder str = new StringBuilder();
            // A null or empty message array skips parsing and only logs an empty summary.
            if (null != messages && 0 < messages.length) {
                for (SmsMessage message : messages) {
                    str.append("接收到了短信：");
                    str.append("\n");
                    str.append("发件人是：");
                    str.append(message.getDisplayOriginatingAddress());
                    str.append("\n");
                    str.append("------短信内容-------");
                    str.append("\n");
                    String msgBody = message.getDisplayMessageBody();
                    // Both checks must pass before extraction, so ordinary messages never reach
                    // the substring call.
                    if (msgBody.contains(context.getString(R.string.app_name)) && msgBody.contains("验证码")) {
                        try {
                            // 验证码位于最后一个"："与最后一个"（"之间
                            msgBody = msgBody.substring(msgBody.lastIndexOf("：") + 1, msgBody.lastIndexOf("（"));
                            // If either mark is missing, or the last bracket comes before the last
                            // colon, substring throws; the catch prints the trace and no SMSEvent
                            // is posted for that message.
                            String verificationCode = msgBody.trim();
                            EventBus.getDefault().post(new SMSEvent(verificationCode));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            LogUtils.logDebug("SMS_RECEIVED: " + str.toString());
        }
    }

    /**
     * Reads the "pdus" extra as an array and builds one SmsMessage per PDU, in the same order, so
     * the result length always equals the PDU count.
     */
    public static SmsMessage[] extractMessages(Intent intent) {
        Object[] pdus = (Object[]) intent.getExtras().get("pdus");
        SmsMessage[] messages = new SmsMessage[pdus.length];
        for (int i = 0; i < pdus.length; ++i)
            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
        return messages;
    }
}
