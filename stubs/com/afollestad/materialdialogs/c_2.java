package com.afollestad.materialdialogs;

/**
 * Stand-in for the dialog library's button kind under its shrunk name.
 */
public enum c_2 {
    POSITIVE, NEGATIVE
}
