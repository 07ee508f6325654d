package app.dialogs;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.PreferenceManager;

/**
 * Completion handler for the remote config task: on success stores the flag read under
 * {@code resultVideoKey} and the "apps" JSON list read under {@code otherAdsKey}, leaving out
 * any package names already listed in the {@code showedbannerids} preference entry, then
 * notifies the callback. Errors are passed to the callback.
 */
public final class FirebaseConfigCallback implements OnCompleteListener<Boolean> {

    public final RemoteConfigManager manager;
    public final RemoteConfigManager.Callback callback;

    @Override
    public final void onComplete(Task<Boolean> task) {
        try {
            // Values are read and onSuccess is called only when the task succeeded. Otherwise
            // onError is told of the failure.
            if (task.isSuccessful()) {
                // Set before any JSON parsing, so enabled keeps its new value even if the parsing
                // below fails.
                manager.dialogs.enabled = RemoteConfigManager.instance.remoteConfig
                        .getBoolean(manager.resultVideoKey);
                Log.e("FirebaseConfigHelper", "Firebase remote after >>" + manager.dialogs.enabled);
                String sendResponse = RemoteConfigManager.instance.remoteConfig.getString(manager.otherAdsKey);
                JSONObject object = new JSONObject(sendResponse);
                JSONArray arry = object.getJSONArray("apps");
                // With nothing stored this defaults to an empty array, and the filter below is
                // skipped.
                String showedArray = PreferenceManager.preferences.getString("showedbannerids", "[]");
                JSONArray frr = new JSONArray(showedArray);
                JSONArray n = new JSONArray();
                Log.e("FirebaseConfigHelper", "onComplete: arry => " + arry + " | " + frr);
                if (frr.length() > 0) {
                    for (int i = 0; i < arry.length(); i++) {
                        JSONObject obj = arry.getJSONObject(i);
                        String newpkgname = obj.getString("packageName");
                        boolean is = false;
                        // If reading a stored id fails, the scan for this app stops and the app is
                        // kept.
                        try {
                            for (int j = 0; j < frr.length(); j++) {
                                String oldpkgname = frr.getString(j);
                                // Names match ignoring case. One match drops the whole app entry.
                                if (newpkgname.equalsIgnoreCase(oldpkgname)) {
                                    is = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!is) n.put(obj);
                    }
                    // Kept apps stay in their original order.
                    arry = n;
                }
                manager.dialogs.jsonItems = arry;
                Log.e("FirebaseConfigHelper", "onComplete: arry => " + manager.dialogs.jsonItems);

                if (callback != null) callback.onSuccess();
            } else if (callback != null) {
                callback.onError(task.getException());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors, such as a missing "apps" array or "packageName" field, go to onError
            // instead of onSuccess.
            if (callback != null) callback.onError(e);
        }
    }

    public FirebaseConfigCallback(RemoteConfigManager manager, RemoteConfigManager.Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }
}
