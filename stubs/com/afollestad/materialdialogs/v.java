package com.afollestad.materialdialogs;

/**
 * Stand-in for the dialog library's button callback under its shrunk name.
 */
public interface v {
    void a(h dialog, c_2 which);
}
