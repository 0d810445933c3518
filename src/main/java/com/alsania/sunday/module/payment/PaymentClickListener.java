package com.alsania.sunday.module.payment;

import android.view.View;

import com.wushi.qiyuan.R;

/**
 * Routes PaymentActivity's back and pay clicks; any other view id is ignored.
 */
class PaymentClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_txt_back:
                activity.finish();
                break;
            case R.id.payment_btn_pay:
                // pay is package-private, so this call works only from within the payment package.
                activity.pay();
                break;
        }
    }
}
