package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Stand-in for the dialog library's dialog under its shrunk name: a platform AlertDialog whose
 * buttons have their colours and callbacks.
 */
public class h extends AlertDialog implements DialogInterface.OnClickListener {

    int positiveColor;
    int negativeColor;
    v positiveCallback;
    v negativeCallback;

    h(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (positiveColor != 0) {
            getButton(BUTTON_POSITIVE).setTextColor(positiveColor);
        }
        if (negativeColor != 0) {
            getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        v callback = which == BUTTON_POSITIVE ? positiveCallback : negativeCallback;
        if (callback != null) {
            callback.a(this, which == BUTTON_POSITIVE ? c_2.POSITIVE : c_2.NEGATIVE);
        }
    }
}
