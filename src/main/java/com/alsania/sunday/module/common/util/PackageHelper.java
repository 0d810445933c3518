/*
 * Looks up the running app's own package metadata with no flags, turning the checked
 * NameNotFoundException into an unchecked IllegalStateException so that callers need no try block.
 */
package com.alsania.sunday.module.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageHelper {

    /**
     * This app's own PackageInfo, which is always installed.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
