/*
 * Static one-liners. The preference writes use apply, so they return at once and the value reaches
 * disk asynchronously.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * Small helpers for preference writes and log/text building, shared by the screens.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static void putInt(SharedPreferences preferences, String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static String concat(String first, String second) {
        // Plain concatenation, so a null argument becomes the text "null".
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
