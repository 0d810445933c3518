package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the dialog library's builder under its shrunk name, building an h.
 */
public class m {

    private final h dialog;

    public m(Context context) {
        dialog = new h(context);
    }

    /**
     * Title.
     */
    public m a(CharSequence title) {
        dialog.setTitle(title);
        return this;
    }

    /**
     * Content.
     */
    public m b(CharSequence content) {
        dialog.setMessage(content);
        return this;
    }

    /**
     * Positive button text.
     */
    public m c(CharSequence text) {
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, dialog);
        return this;
    }

    /**
     * Negative button text.
     */
    public m d(CharSequence text) {
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, dialog);
        return this;
    }

    /**
     * Positive button colour.
     */
    public m a(int color) {
        dialog.positiveColor = color;
        return this;
    }

    /**
     * Negative button colour.
     */
    public m c(int color) {
        dialog.negativeColor = color;
        return this;
    }

    /**
     * Positive button callback.
     */
    public m a(v callback) {
        dialog.positiveCallback = callback;
        return this;
    }

    /**
     * Negative button callback.
     */
    public m b(v callback) {
        dialog.negativeCallback = callback;
        return this;
    }

    public m a(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Builds the dialog.
     */
    public h b() {
        return dialog;
    }

    /**
     * Builds and shows the dialog.
     */
    public h c() {
        dialog.show();
        return dialog;
    }
}
