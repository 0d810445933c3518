package com.alsania.sunday.module.payment;

import android.widget.Toast;

import c.b.PListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alsania.sunday.module.common.util.Logger;

/**
 * Receives the payment result for PaymentActivity and updates its UI. It logs each event, closes
 * the progress dialog passed in by pay, and shows a toast for success or failure.
 */
class PaymentCallback implements PListener {

    final PaymentActivity activity;
    final MaterialDialog progressDialog;

    PaymentCallback(PaymentActivity activity, MaterialDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void orderId(String orderId) {
        Logger.log("PaymentActivity", "orderId = " + orderId);
        // succeed does not cancel the progress dialog, so this method, fail and unknow are the
        // callbacks that close it.
        progressDialog.cancel();
    }

    @Override
    public void succeed() {
        Logger.log("PaymentActivity", "成功打赏");
        // Clearing the input means a second tap on pay reads 0 and shows the invalid-amount toast
        // instead of paying the same sum again.
        activity.amountInput.setText("");
        Toast.makeText(activity, "感谢您的打赏支持~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(int code, String reason) {
        Logger.log("PaymentActivity", "打赏失败 errorCode = " + code + " tips = " + reason);
        progressDialog.cancel();
        Toast.makeText(activity, "您没有打赏成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void unknow() {
        Logger.log("PaymentActivity", "unknow");
        progressDialog.cancel();
        Toast.makeText(activity, "您没有打赏成功~", Toast.LENGTH_SHORT).show();
    }
}
