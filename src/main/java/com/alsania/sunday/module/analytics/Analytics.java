/*
 * Static event hooks: logEvent forwards to onEvent, which writes the event id to the debug log
 * under the tag Analytics; the context is never used.
 */
package com.alsania.sunday.module.analytics;

import android.content.Context;

import com.alsania.sunday.module.common.util.Logger;

/**
 * Stand-in: no analytics service is had here, so an event only records its id through Logger.
 */
public class Analytics {

    public static void onEvent(Context context, String eventId) {
        Logger.log("Analytics", eventId);
    }

    public static void logEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }
}
