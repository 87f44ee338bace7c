/*
 * Supplies the phone recharge screen with a number chosen from contacts and with two fixed price
 * lists. pickContact asks for contacts read permission and starts the system contact picker for a
 * result. queryContact takes a contact Uri, such as the one the picker returns, reads the name and
 * the first phone number, strips a country prefix and checks the length before showing them.
 * queryAccount starts a background lookup through ContactsQueryHandler, which clearAccount cancels
 * by the same token. Both price lists are built in memory, not fetched.
 */
package com.ch.ddczj.module.mine.contract;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MinePhoneRechargeActivity;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机充话费 activity逻辑处理
 */

public class MinePhoneRechargePresenter extends BasePresenter<MinePhoneRechargeActivity> {

    /**
     * Built once in the constructor on the application's ContentResolver rather than an
     * activity's.
     */
    ContactsQueryHandler contactsHandler;
    /**
     * Token shared by queryAccount and clearAccount. It is never changed in this class, so
     * cancelling targets every pending query started with 0.
     */
    int queryToken = 0;

    public MinePhoneRechargePresenter() {
        contactsHandler = new ContactsQueryHandler(ThisApp.getInstance().getContentResolver());
    }

    /**
     * requester must also be an Activity, because it is cast in order to start the picker; any
     * other requester throws ClassCastException. rechargeRequestCode comes back with the picker's
     * result in the activity's onActivityResult.
     */
    public void pickContact(PermissionRequester requester, final int rechargeRequestCode) {
        final Activity activity = (Activity) requester;
        PermissionManager.getInstance().request(requester, new PermissionCallback() {
            @Override public void onGranted(boolean granted) {
                // ACTION_PICK on the contacts URI lets the user choose one contact, whose Uri is
                // returned in the result intent.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), rechargeRequestCode);
            }

            @Override public void onDenied(List<String> permissions) {
                DialogUtil.showPermissionSettingsDialog(activity.getString(R.string.permission_contacts));
            }

            @Override public void onDenied(List<String> permissions, List<String> permissionsCannotRequest) {
                DialogUtil.showPermissionSettingsDialog(activity.getString(R.string.permission_contacts));
            }
        }, Permission.CONTACTS_READ);
    }

    /**
     * Runs synchronously on the caller's thread with two queries. The first reads the contact row
     * for its display name and id, and the second reads phone rows filtered by that id. result[0]
     * holds the name, and result[1] holds the first number, or null when there is none.
     */
    public void queryContact(Uri uri) {
        ContentResolver cr = ThisApp.getInstance().getContentResolver();
        String[] result = new String[2];
        Cursor phoneCursor = cr.query(uri, null, null, null, null);
        if (phoneCursor != null) {
            phoneCursor.moveToFirst();
            //取出联系人名字
            int nameIndex = phoneCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            result[0] = phoneCursor.getString(nameIndex);
            //取出电话号码
            int idIndex = phoneCursor.getColumnIndex(ContactsContract.Contacts._ID);
            String contactId = phoneCursor.getString(idIndex);
            // The contact id from the first query goes into the selection text. Only the first
            // matching row is read, so a contact with several numbers yields whichever one the
            // provider returns first.
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + contactId, null, null);
            if (phones != null && phones.moveToFirst()) {
                int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                result[1] = phones.getString(phoneIdx);
            }
            phones.close();
            phoneCursor.close();
        } else {
            //error
            view.showError("获取联系人信息失败");
            return;
        }
        // A contact with no number becomes an empty string here and is rejected by the length
        // check below.
        String phoneNo = result[1] == null ? "" : result[1];
        //检查手机号
        if (phoneNo.startsWith("+86") || phoneNo.startsWith("086"))
            phoneNo = phoneNo.substring(3);
        // Only the length is tested, not whether every character is a digit.
        if (phoneNo.length() != 11) {
            view.showError("所选择的联系人的号码不是手机号");
            return;
        }

        view.showRechargeResult(result[0], phoneNo);
    }

    /**
     * Cancels a lookup started by queryAccount. The handler can only drop an operation that has not
     * yet begun.
     */
    public void clearAccount() {
        //取消联系人查询
        if (contactsHandler != null)
            contactsHandler.cancelOperation(queryToken);
    }

    /**
     * Six call-credit entries with ids 1 to 6. Each has a face label, a price, price text that
     * repeats the price, and 1 as the last argument. The price and its text must be changed
     * together, for example 29.94 with "售价:29.94元". A new list is built on every call.
     */
    public void loadCallRecharge() {
        List<PhoneRecharge> rechargeRecommends = new ArrayList<PhoneRecharge>() {{
            add(new PhoneRecharge(1, "¥30", 29.94, "售价:29.94元", 1));
            add(new PhoneRecharge(2, "¥50", 49.9, "售价:49.90元", 1));
            add(new PhoneRecharge(3, "¥100", 99.8, "售价:99.80元", 1));
            add(new PhoneRecharge(4, "¥200", 199.6, "售价:199.60元", 1));
            add(new PhoneRecharge(5, "¥300", 299.4, "售价:299.40元", 1));
            add(new PhoneRecharge(6, "¥500", 498.88, "售价:498.88元", 1));
        }};
        view.showRechargeList(rechargeRecommends);
    }

    /**
     * Six data-package entries with ids 7 to 12 and 2 as the last argument, built the same way.
     * Price and price text must again match by hand, for example 1.38 with "售价:1.38元".
     */
    public void loadNetRecharge() {
        List<PhoneRecharge> rechargeFixed = new ArrayList<PhoneRecharge>() {{
            add(new PhoneRecharge(7, "30M", 1.38, "售价:1.38元", 2));
            add(new PhoneRecharge(8, "70M", 3.22, "售价:3.22元", 2));
            add(new PhoneRecharge(9, "150M", 6.9, "售价:6.90元", 2));
            add(new PhoneRecharge(10, "500M", 21.6, "售价:21.60元", 2));
            add(new PhoneRecharge(11, "1G", 44.25, "售价:44.25元", 2));
            add(new PhoneRecharge(12, "2G", 64.54, "售价:64.54元", 2));
        }};
        view.showRechargeMore(rechargeFixed);
    }

    /**
     * Looks in the background for phone rows whose NUMBER equals phoneNo exactly; a number stored
     * with a prefix or spaces does not match. phoneNo is bound as a selection argument rather than
     * spliced into the text. The outcome arrives in onQueryComplete.
     */
    public void queryAccount(String phoneNo) {
        contactsHandler.startQuery(queryToken, 0, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?",
                new String[]{phoneNo}, null);
    }

    /**
     * Declared as an inner class so the completion callback can reach the presenter's view.
     */
    class ContactsQueryHandler extends AsyncQueryHandler {

        public ContactsQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * A null cursor is ignored. If there are matches, the first row's display name is shown as
         * a toast, and the cursor is closed whether it had rows or not.
         */
        @Override protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            if (cursor == null) return;
            if (cursor.getCount() > 0) {
                cursor.moveToPosition(0);
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                view.showToast(contactName);
            }
            cursor.close();
        }
    }
}
