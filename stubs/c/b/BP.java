package c.b;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the payment SDK: no payment service is had here, so every payment answers unpaid.
 * It makes an order, reports its id, then fails.
 */
public class BP {

    private static String appId;
    private static int orders;

    public static void init(Context context, String appId) {
        BP.appId = appId;
    }

    public static void pay(Activity activity, String title, String description, double amount, boolean alipay,
                           PListener listener) {
        if (appId == null) {
            listener.fail(9010, "BP.init was not called");
            return;
        }
        listener.orderId(appId + "-" + System.currentTimeMillis() + "-" + ++orders);
        listener.fail(6001, "no payment service");
    }
}
