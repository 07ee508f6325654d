/*
 * Builds one shared Firebase Remote Config holder and fills it with defaults read from
 * R.xml.remote_config_defaults. The XML is read as entry elements, each with a key and a value;
 * complete pairs become the default map. fetchConfig then fetches and activates remote values and
 * reports the outcome through the Callback interface. getInstance must have run before
 * fetchConfig, because only getInstance sets remoteConfig.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.welritia.twentyninecardgameoffline.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import utils.PreferenceManager;

public class RemoteConfigManager {

    public FirebaseRemoteConfig remoteConfig;
    /**
     * Filled in when the object is created, so the first getInstance here also creates the
     * AppDialogs shared object if it does not exist yet.
     */
    public final AppDialogs dialogs = AppDialogs.getInstance();

    public String resultVideoKey = "Result_Watch_Video";

	public String otherAdsKey = "other_apps_ad";

    public static RemoteConfigManager instance = null;

    /**
     * The first call creates the instance, reads R.xml.remote_config_defaults into a string map
     * and hands it over as defaults.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            // The field is assigned before setup finishes, so getInstance returns that same object
            // on every later call.
            RemoteConfigManager manager = instance = new RemoteConfigManager();

            manager.remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfig config = instance.remoteConfig;
            // PreferenceManager.appContext must be set before the first call. Only parse and IO
            // errors are caught below, so a null context ends this call with an exception.
            Context context = PreferenceManager.appContext;
            HashMap<String, String> defaults = new HashMap<>();
            XmlResourceParser xml = null;
            // Read the key/value entries of remote_config_defaults.xml
            try {
                Resources resources = context.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                } else {
                    xml = resources.getXml(R.xml.remote_config_defaults);
                    int eventType = xml.getEventType();
                    String tagName = null;
                    String key = null;
                    String value = null;
                    // Remembers the most recent start tag and stores the text under it as key or
                    // value. Each closing entry commits the pair:
                    // <entry><key>ads_per</key><value>6</value></entry> yields ads_per = "6".
                    for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tagName = xml.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (xml.getName().equals("entry")) {
                                // An entry missing either part is skipped with a warning, and both
                                // parts are reset so they cannot leak into the next entry.
                                if (key != null && value != null) {
                                    defaults.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig",
                                            "An entry in the defaults XML has an invalid key and/or value tag.");
                                }
                                key = null;
                                value = null;
                            }
                            // Any closing tag clears tagName, so text between elements is not
                            // mistaken for a key or value.
                            tagName = null;
                        } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                            switch (tagName) {
                                case "key":
                                    key = xml.getText();
                                    break;
                                case "value":
                                    value = xml.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig",
                                            "Encountered an unexpected tag while parsing the defaults XML.");
                                    break;
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException ex) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
            } finally {
                if (xml != null) {
                    // Closed in finally so the parser is released even when parsing fails partway.
                    xml.close();
                }
            }

            // Every default is passed on as a string; the copy only widens the map type to what
            // setDefaultsAsync accepts.
            config.setDefaultsAsync(new HashMap<String, Object>(defaults));
        }

        return instance;
    }

    /**
     * The fetch runs asynchronously and its completion goes to FirebaseConfigCallback with the
     * caller's callback. Only an IllegalArgumentException raised at call time goes straight to
     * callback.onError.
     */
    public void fetchConfig(final Callback callback) {
        try {
            remoteConfig.fetchAndActivate().addOnCompleteListener(new FirebaseConfigCallback(this, callback));
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Implemented by callers of fetchConfig to learn whether the fetch succeeded or failed.
     */
    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }
}
