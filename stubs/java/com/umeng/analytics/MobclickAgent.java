// Stand-in for Umeng's MobclickAgent (an outside analytics service): records the events in memory and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private static boolean sDebugMode;
    private static boolean sActivityDurationTrack = true;
    private static String sProfileId;
    private static final List<String> sEvents = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, Map<String, String>> sEventValues = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void openActivityDurationTrack(boolean track) {
        sActivityDurationTrack = track;
    }

    /** The signed-in user's id that later events belong to. */
    public static void onProfileSignIn(String id) {
        sProfileId = id;
        log("profile " + id);
    }

    public static void onProfileSignOff() {
        sProfileId = null;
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
        sEvents.add(eventId);
        log("event " + eventId);
    }

    /** An event with attributes and a counted value (e.g. an amount). */
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        sEvents.add(eventId);
        sEventValues.put(eventId, map == null ? new HashMap<String, String>() : new HashMap<String, String>(map));
        log("event " + eventId + " " + map + " value " + value);
    }

    /** Called as the app exits; there is nothing queued to send. */
    public static void onKillProcess(Context context) {
        log("kill process");
    }

    /** Ids of the events recorded so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (sEvents) {
            return new ArrayList<String>(sEvents);
        }
    }

    /** Attributes of the latest recorded onEventValue with this id, or null. */
    public static Map<String, String> getEventAttributes(String eventId) {
        return sEventValues.get(eventId);
    }

    public static String getProfileId() {
        return sProfileId;
    }

    private static void log(String message) {
        if (sDebugMode) {
            Log.d(TAG, message);
        }
    }
}
