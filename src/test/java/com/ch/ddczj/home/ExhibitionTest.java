/*
 * Covers exhibition ticket booking from the list, through the details, to the ticket form. It also
 * covers the phone-first flow, which branches to login for a known number or to registration for a
 * new one, and the name-only step for a logged-in user. Activities start through inherited
 * helpers. Follow-on pages and results are checked through Robolectric shadows, toasts, the fake
 * server and the app's own API client called with blocking.
 */
package com.ch.ddczj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.exhibition.ExhibitionLoginActivity;
import com.ch.ddczj.module.exhibition.ExhibitionNameActivity;
import com.ch.ddczj.module.exhibition.ExhibitionPhoneActivity;
import com.ch.ddczj.module.exhibition.ExhibitionRegisterActivity;
import com.ch.ddczj.module.home.ExhibitionDetailsActivity;
import com.ch.ddczj.module.home.ExhibitionListActivity;
import com.ch.ddczj.module.home.ExhibitionTicketActivity;
import com.ch.ddczj.network.RetrofitClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ExhibitionTest extends HomeBase {

    /**
     * Reads a TextView by id; fails with a cast error if the view is another type.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aTicketIsBookedFromTheExhibitionDetails() {
        login();
        Activity list = start(ExhibitionListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.xrv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() >= 3);
        // Called only for the layout pass it forces, so the row at position 1 exists before the
        // tap.
        texts(rows);
        tap(rows.getLayoutManager().findViewByPosition(1));
        Activity details = next(list);
        waitUntil(() -> "天津国际电动车展览会".equals(text(details, R.id.tv_name)));

        click(details, R.id.tv_ticket);
        // Robolectric records a start-for-result without launching it, so the ticket activity is
        // built by hand from the recorded intent.
        ShadowActivity.IntentForResult forResult = shadowOf(details).getNextStartedActivityForResult();
        Activity ticket = Robolectric.buildActivity(ExhibitionTicketActivity.class, forResult.intent).setup().get();
        // The phone field is prefilled with the logged-in user's number.
        assertEquals("13800000001", text(ticket, R.id.et_phone));
        // A name made of a single space is refused just like an empty one.
        type(ticket, R.id.et_name, " ");
        click(ticket, R.id.tv_ticket);
        assertEquals("请输入您的姓名", toast());
        assertFalse(ticket.isFinishing());
        type(ticket, R.id.et_name, "王明");
        click(ticket, R.id.tv_ticket);
        waitUntil(ticket::isFinishing);
        // Hands the ticket activity's result code and intent back to the details, which then
        // relabels its ticket button.
        shadowOf(details).receiveResult(forResult.intent, shadowOf(ticket).getResultCode(), shadowOf(ticket).getResultIntent());
        assertEquals("我的门票", text(details, R.id.tv_ticket));
        // Confirms through the API, blocking for the first emission, that exhibition 501 now
        // reports a ticket.
        assertEquals(1, RetrofitClient.getApiService().getExhibitionDetail(501).blockingFirst().getData().getHasticket());
    }

    @Test
    public void anEndedExhibitionTakesNoBooking() {
        // Exhibition 503 has ended, so its ticket button must stay disabled.
        Intent intent = new Intent().putExtra("eid", 503L);
        Activity details = start(ExhibitionDetailsActivity.class, intent);
        waitUntil(() -> "春季新能源车展".equals(text(details, R.id.tv_name)));
        assertFalse(details.findViewById(R.id.tv_ticket).isEnabled());
    }

    /** Home's exhibition image, logged out: phone step, then login and booking. */
    @Test
    public void aRegisteredNumberLogsInAndBooks() {
        Activity phone = start(ExhibitionPhoneActivity.class, null);
        click(phone, R.id.tv_next);
        assertEquals("请输入您的手机号码", toast());
        type(phone, R.id.et_phone, "13800000001");
        click(phone, R.id.tv_next);
        // A known number leads to the login step rather than registration.
        waitUntil(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Activity login = next(phone);
        assertTrue(login instanceof ExhibitionLoginActivity);
        type(login, R.id.et_password, "123456");
        type(login, R.id.et_name, "王明");
        click(login, R.id.tv_get);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent page = started(login, WebActivity.class);
        // The booking page URL carries the number and get=0, and both the phone and login steps
        // must be finishing.
        assertTrue(page.getStringExtra("data").endsWith("tickettianjin.html?mobile=13800000001&get=0"));
        assertTrue(phone.isFinishing() && login.isFinishing());
        // The server must now hold a ticket under that number with the typed name.
        assertEquals("王明", RetrofitClient.getApiService().getExhibitionTicketInfo("13800000001").blockingFirst().getData().getName());
    }

    @Test
    public void aNewNumberRegistersThenBooks() {
        Activity phone = start(ExhibitionPhoneActivity.class, null);
        type(phone, R.id.et_phone, "13900000001");
        click(phone, R.id.tv_next);
        waitUntil(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Activity register = next(phone);
        assertTrue(register instanceof ExhibitionRegisterActivity);
        assertEquals("13900000001", text(register, R.id.tv_phone));
        click(register, R.id.tv_send);
        // The code is read back from the fake server once the send request has stored it.
        waitUntil(() -> server.smsCode("13900000001") != null);
        type(register, R.id.et_code, server.smsCode("13900000001"));
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_name, "赵六");
        click(register, R.id.tv_get);
        waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertTrue(started(register, WebActivity.class).getStringExtra("data").contains("mobile=13900000001"));
        // Registration must have created the account on the server.
        assertNotNull(server.user("13900000001"));
    }

    /** Home's exhibition image, logged in with no ticket yet: the name step. */
    @Test
    public void theNameStepBooksForTheLoggedInUser() {
        login();
        Activity name = start(ExhibitionNameActivity.class, null);
        click(name, R.id.tv_get);
        assertEquals("请输入您的姓名", toast());
        type(name, R.id.et_name, "王明");
        click(name, R.id.tv_get);
        waitUntil(() -> shadowOf(name).peekNextStartedActivity() != null);
        // The page URL uses the logged-in user's number even though this step asks only for a
        // name.
        assertTrue(started(name, WebActivity.class).getStringExtra("data").endsWith("mobile=13800000001&get=0"));
    }
}
