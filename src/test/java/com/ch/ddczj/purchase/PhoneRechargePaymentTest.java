/*
 * Follows a phone recharge payment: a PhoneRecharge package starts the payment screen, the coupon
 * picker is answered by hand through the shadow's receiveResult, and confirming goes to the stub
 * server. The test asserts the total on screen, the amount the server recorded and that one coupon
 * was used up, while Alipay's answer leaves the screen open with a failure toast.
 */
package com.ch.ddczj.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ch.ddczj.R;
import com.ch.ddczj.module.mine.MineCouponListActivity;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;
import com.ch.ddczj.module.purchase.PhoneRechargePaymentActivity;

import org.junit.Test;

public class PhoneRechargePaymentTest extends PurchaseBase {

    @Test
    public void pickedCouponLowersTheTotalAndAlipayAnswersUnpaid() {
        login();
        // The coupon count is read before paying so that using up one coupon can be checked.
        int coupons = server.user(MOBILE).couponnum;
        PhoneRecharge recharge = new PhoneRecharge(3, "¥100", 99.8, "售价:99.80元", 1);
        recharge.setTargetmobile(MOBILE);
        PhoneRechargePaymentActivity payment = start(PhoneRechargePaymentActivity.class, new Intent().putExtra("phoneRecharge", recharge));
        assertEquals("¥99.80", text(payment, R.id.tv_total));

        click(payment, R.id.fl_coupon);
        Intent picker = shadowOf(payment).getNextStartedActivity();
        assertEquals(MineCouponListActivity.class.getName(), picker.getComponent().getClassName());
        Coupon coupon = new Coupon();
        coupon.setCouponid(101);
        coupon.setPrice(5);
        // Returns a 5.00 coupon as the picker's select mode does, so 99.80 - 5.00 gives the
        // expected 94.80 total.
        shadowOf(payment).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("coupon", coupon));
        assertEquals("-¥5.00", text(payment, R.id.tv_coupon));
        assertEquals("¥94.80", text(payment, R.id.tv_total));

        click(payment, R.id.tv_confirm);
        waitUntil(() -> "支付失败".equals(toast()));
        // A failed payment must not close the screen.
        assertFalse(payment.isFinishing());
        // the server charges the package's price less the coupon, which is now used
        assertEquals(94.8, server.purchase.payments(1).get(0).getDoubleValue("amount"), 0.001);
        assertEquals(coupons - 1, server.user(MOBILE).couponnum);
    }
}
