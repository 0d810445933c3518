/*
 * Screen where the user types an amount and pays it. Clicks go to PaymentClickListener, which
 * calls finish or pay. pay checks the amount, shows a non-cancelable progress dialog and passes
 * the payment to PaymentHelper with a PaymentCallback that closes that dialog.
 */
package com.alsania.sunday.module.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wushi.qiyuan.R;
import com.alsania.sunday.module.BaseActivity;

public class PaymentActivity extends BaseActivity {

    private View.OnClickListener clickListener = new PaymentClickListener(this);

    EditText amountInput;

    public static final void start(Activity activity) {
        activity.startActivity(new Intent(activity, PaymentActivity.class));
    }

    final void pay() {
        double amount = getAmount();
        // Unparseable or empty input comes back from getAmount as 0, so it ends up here along with
        // zero and negative amounts. For example, "abc" or "-5" only shows the toast.
        if (amount <= 0) {
            Toast.makeText(this, "请输入正确的数额~", Toast.LENGTH_SHORT).show();
        }else {
            // cancelable(false) stops the user from dismissing the dialog with back or an outside
            // tap, so only PaymentCallback closes it.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content("请稍后...")
                    .build();
            dialog.show();
            PaymentHelper.pay(this, amount, new PaymentCallback(this, dialog));
        }
    }

    private double getAmount() {
        double amount = 0;
        try {
            amount = Double.parseDouble(amountInput.getText().toString());
        }catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        findViewById(R.id.payment_txt_back).setOnClickListener(clickListener);
        findViewById(R.id.payment_btn_pay).setOnClickListener(clickListener);
        amountInput = findViewById(R.id.payment_edt_amount);
    }
}
