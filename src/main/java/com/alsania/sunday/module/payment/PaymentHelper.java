/*
 * Static wrapper that fixes the title and description passed to BP.pay and the id string passed to
 * BP.init; MainActivity.onCreate calls init.
 */
package com.alsania.sunday.module.payment;

import android.app.Activity;
import android.content.Context;

import c.b.BP;
import c.b.PListener;

public class PaymentHelper {

    public static void pay(Activity activity, double amount, PListener pListener) {
        BP.pay(activity, "打赏日语五十音APP", "如果觉得日语五十音对你有帮助，打赏支持一下作者。", amount, true, pListener);
    }

    public static void init(Context context) {
        BP.init(context, "YOUR_BMOB_APP_ID");
    }
}
