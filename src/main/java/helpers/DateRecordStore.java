/*
 * Stores the date records as one JSON array string in the shared preferences, rewriting the whole
 * array on each addition. Each read parses that string afresh. Both methods use
 * PreferenceManager.preferences rather than the kept context.
 */
package helpers;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import utils.PreferenceManager;

/**
 * Keeps the days on which the daily bonus was collected, one record of _date/_month/_year/_day
 * strings each, in the preference "DATE_RECORDS".
 */
public class DateRecordStore {
    public final Context context;

    // Made in a field initializer before the activity is attached, so the context is only kept.
    public DateRecordStore(Context context) {
        this.context = context;
    }

    public void addDateRecord(HashMap<String, String> record) {
        JSONArray records = readRecords();
        // Each map entry becomes a string property of a new JSON object, appended to the array
        // just read.
        records.put(new JSONObject(record));
        // apply returns at once and saves the whole array asynchronously.
        PreferenceManager.preferences.edit().putString("DATE_RECORDS", records.toString()).apply();
    }

    public ArrayList<HashMap<String, String>> getDateRecords() {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        JSONArray records = readRecords();
        for (int i = 0; i < records.length(); i++) {
            JSONObject object = records.optJSONObject(i);
            HashMap<String, String> record = new HashMap<String, String>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every value is read back as a string.
                record.put(key, object.optString(key));
            }
            list.add(record);
        }
        return list;
    }

    private JSONArray readRecords() {
        try {
            return new JSONArray(PreferenceManager.preferences.getString("DATE_RECORDS", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
