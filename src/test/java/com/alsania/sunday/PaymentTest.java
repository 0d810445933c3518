/*
 * Opens the payment screen from the support entry of the settings tab. It feeds the amount field
 * invalid values and then a valid one, and checks that the payment SDK's unpaid answer closes the
 * progress dialog, shows a toast and is logged with its error code.
 */
package com.alsania.sunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alsania.sunday.module.payment.PaymentActivity;
import com.wushi.qiyuan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying from the support text of the settings tab.
 */
public class PaymentTest extends UserSteps {

    @Test
    public void badAmountsAreRefusedAndAPaymentAnswersUnpaid() {
        start();
        tap(find(main, R.id.main_txt_more));
        tap(find(main, R.id.about_txt_support));
        // The payment activity is built from the intent main recorded, so it gets the same extras
        // as a real start would.
        Activity payment = Robolectric.buildActivity(PaymentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText amount = (EditText) find(payment, R.id.payment_edt_amount);
        // Empty, zero, negative and non-numeric amounts are each refused with the same toast
        // before any dialog is created, so the latest dialog stays null through the loop.
        for (String bad : new String[]{"", "0", "-3", "abc"}) {
            amount.setText(bad);
            tap(find(payment, R.id.payment_btn_pay));
            assertEquals("请输入正确的数额~", ShadowToast.getTextOfLatestToast());
            assertEquals(null, ShadowDialog.getLatestDialog());
        }
        amount.setText("5");
        tap(find(payment, R.id.payment_btn_pay));
        // BP.pay answers fail inside the call, so by the time tap returns the progress dialog has
        // been created and dismissed again.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(progress).isCancelable());
        assertFalse(progress.isShowing());
        assertEquals("您没有打赏成功~", ShadowToast.getTextOfLatestToast());
        // BP.pay gives 6001 only after BP.init has run (without it, 9010), so this also shows the
        // app initialised the SDK. The code is read from the second entry under the tag; BP.pay
        // calls orderId before fail.
        assertTrue(ShadowLog.getLogsForTag("PaymentActivity").get(1).msg.contains("errorCode = 6001"));

        tap(find(payment, R.id.payment_txt_back));
        assertTrue(payment.isFinishing());
    }
}
