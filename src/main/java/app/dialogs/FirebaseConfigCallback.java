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
                String otherAppsJson = RemoteConfigManager.instance.remoteConfig.getString(manager.otherAdsKey);
                JSONObject object = new JSONObject(otherAppsJson);
                JSONArray apps = object.getJSONArray("apps");
                // With nothing stored this defaults to an empty array, and the filter below is
                // skipped.
                String showedArray = PreferenceManager.preferences.getString("showedbannerids", "[]");
                JSONArray shownIds = new JSONArray(showedArray);
                JSONArray keptApps = new JSONArray();
                Log.e("FirebaseConfigHelper", "onComplete: arry => " + apps + " | " + shownIds);
                if (shownIds.length() > 0) {
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject obj = apps.getJSONObject(i);
                        String newpkgname = obj.getString("packageName");
                        boolean shown = false;
                        // If reading a stored id fails, the scan for this app stops and the app is
                        // kept.
                        try {
                            for (int j = 0; j < shownIds.length(); j++) {
                                String oldpkgname = shownIds.getString(j);
                                // Names match ignoring case. One match drops the whole app entry.
                                if (newpkgname.equalsIgnoreCase(oldpkgname)) {
                                    shown = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!shown) keptApps.put(obj);
                    }
                    // Kept apps stay in their original order.
                    apps = keptApps;
                }
                manager.dialogs.jsonItems = apps;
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
