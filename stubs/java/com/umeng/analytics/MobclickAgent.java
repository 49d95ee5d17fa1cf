// Stand-in for Umeng's MobclickAgent (an outside analytics service): records the attributes of each valued event in memory and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean sDebugMode;
    private static final Map<String, Map<String, String>> sEventValues = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Page tracking is done by the app's own onPageStart/onPageEnd calls either way. */
    public static void openActivityDurationTrack(boolean track) {
    }

    /** The signed-in user's id that later events belong to. */
    public static void onProfileSignIn(String id) {
        log("profile " + id);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    /** An event with attributes and a counted value (e.g. an amount). */
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        // Kept in memory and never sent, unlike Umeng, which reports the event.
        sEventValues.put(eventId, new HashMap<String, String>(map));
        log("event " + eventId + " " + map + " value " + value);
    }

    /** Called as the app exits; there is nothing queued to send. */
    public static void onKillProcess(Context context) {
        log("kill process");
    }

    /** Attributes of the latest recorded onEventValue with this id, or null. */
    public static Map<String, String> getEventAttributes(String eventId) {
        return sEventValues.get(eventId);
    }

    private static void log(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        }
    }
}
