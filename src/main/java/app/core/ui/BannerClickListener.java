/*
 * Click handler for dashboard banners, built either from a JSON item or from an index into
 * bannerPackageLinks. On click it appends the package to a JSON array kept in preferences and
 * closes bannerDialog when it is non-null. It then opens the item's url, or a store listing built
 * from the package name.
 */
package app.core.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

import utils.PreferenceManager;

/**
 * Opens the store page of the app a dashboard banner advertises and remembers its package in
 * "showedbannerids", so the remote list leaves it out from then on.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final DashBoard dashBoard;
    public final JSONObject item;

    public BannerClickListener(DashBoard dashBoard, JSONObject item) {
        this.dashBoard = dashBoard;
        this.item = item;
    }

    // The marketing banner keeps its package names in a list parallel to bannerLinks.
    public BannerClickListener(DashBoard dashBoard, int index) {
        // The index form produces an item with no url, so its click always falls back to the
        // listing built from packageName.
        this(dashBoard, new JSONObject(Collections.singletonMap("packageName", dashBoard.bannerPackageLinks.get(index))));
    }

    @Override
    public void onClick(View v) {
        String packageName = item.optString("packageName");
        try {
            // A missing key reads as an empty array. A stored value that is not a JSON array
            // throws and skips the save, but the banner still opens.
            JSONArray showed = new JSONArray(PreferenceManager.preferences.getString("showedbannerids", "[]"));
            // Duplicates are not checked, so clicking the same banner twice stores its package
            // twice.
            showed.put(packageName);
            PreferenceManager.preferences.edit().putString("showedbannerids", showed.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dashBoard.bannerDialog != null) {
            PreferenceManager.dismissDialog(dashBoard.bannerDialog);
        }
        // When url is absent the listing is used instead. packageName is empty when that key is
        // missing, which gives a listing with no id.
        String url = item.optString("url", "https://play.google.com/store/apps/details?id=" + packageName);
        try {
            // A failed start, such as no app for the URL, is printed and otherwise ignored.
            dashBoard.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
