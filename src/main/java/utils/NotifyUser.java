/*
 * Posts a daily reminder notification when a broadcast arrives whose intent has no "for" extra. It
 * reads the "DATE" day stamp, the push switch and a running reminder count through
 * PreferenceManager's static accessors, so PreferenceManager.onCreate must already have opened the
 * preferences. The reminder is built with icon, title, text and default sound, and its channel is
 * ensured on API 26 and up. It is posted only when the app is not in front, push is on, and the
 * count is at most 2 or exactly 8 or 18. Whenever the app is seen as not in front, the count rises
 * by one, shown or not.
 */
package utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.welritia.twentyninecardgameoffline.LoginActivity;
import com.welritia.twentyninecardgameoffline.R;

import java.util.Calendar;
import java.util.List;

public class NotifyUser extends BroadcastReceiver {

    /**
     * Returns true only when a running process whose name equals this package name, ignoring case,
     * has foreground importance; an empty list, or a match at any lower importance, gives false.
     */
    public final boolean isAppInForeground(Context context) {
        Context ctx = context.getApplicationContext();
        // The app's own task stays listed while it is in the background, so the importance of its
        // process tells whether it is in front.
        List<ActivityManager.RunningAppProcessInfo> services = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for(int i = 0;i < services.size();i++) {
            ActivityManager.RunningAppProcessInfo processInfo = services.get(i);
            if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && processInfo.processName.equalsIgnoreCase(ctx.getPackageName()))
                return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calendar.DATE is the day of the month, 1 to 31, so the default stored "DATE" of 0 never
        // matches and the reminder path runs; with 14 stored on the 14th the receiver returns at
        // once. This receiver only reads "DATE".
        int day = Calendar.getInstance().get(Calendar.DATE);
        Context ctx = context.getApplicationContext();
        Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String appname = ctx.getResources().getString(R.string.app_name);
        boolean isPush = PreferenceManager.isPushNoti();

        // Broadcasts carrying a "for" extra do nothing here.
        if(!intent.hasExtra("for")) {
            if(day == PreferenceManager.preferences.getInt("DATE", 0))
                return;

            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel id must match the channel created below so the posted reminder lands in
            // it on API 26 and up.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "com.welritia.29cardoffline");

            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(appname);

            Bitmap bitmap;
            // If decoding fails the bitmap stays null and setLargeIcon receives null.
            bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.loggo);
            if (bitmap != null) {
                // Below API 27 the icon is shrunk to the compat maximum, keeping its aspect by
                // taking the smaller ratio: a 512x256 image with a 128x128 limit gives ratios 0.25
                // and 0.5, so it becomes 128x64. Math.max(1, ...) keeps a zero dimension from
                // dividing by zero.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    final Resources res = builder.mContext.getResources();
                    int width = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                    int height = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                    // if the image is bigger than the space remote views allow, downscale it.
                    if (bitmap.getWidth() > width || bitmap.getHeight() > height) {
                        double widthRatio = (double) width / Math.max(1, (double) bitmap.getWidth());
                        double heightRatio = (double) height / Math.max(1, (double) bitmap.getHeight());

                        double scaleRatio = Math.min(widthRatio, heightRatio);
                        int dstWidth = (int) Math.ceil(bitmap.getWidth() * scaleRatio);
                        int dstHeight = (int) Math.ceil(bitmap.getHeight() * scaleRatio);

                        bitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);
                    }
                }
            }
            builder.setLargeIcon(bitmap);
            builder.setContentText(ctx.getResources().getString(R.string.daily_noti));
            builder.setAutoCancel(true);
            // setSound also sets the default stream and notification audio attributes. From API
            // 26 the channel settings, not these sound values, decide how the notification sounds.
            builder.setSound(ringtone);

            // Repeating this with the same id on each broadcast does not add a second channel.
            if (notificationManager != null && Build.VERSION.SDK_INT >= 26) {
                NotificationChannel mChannel = new NotificationChannel(
                        "com.welritia.29cardoffline", "29 card Offline", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(mChannel);
            }

            // Reminders go out at counts 0, 1, 2, 8 and 18; counts 3 to 7 and 9 to 17 are skipped
            // but still counted below, so from this receiver alone none follows once the count
            // passes 18.
            if(!isAppInForeground(ctx) && isPush && (PreferenceManager.getDailyNotiCount() <= 2 || PreferenceManager.getDailyNotiCount() == 8 || PreferenceManager.getDailyNotiCount() == 18)) {
                Intent i = new Intent(ctx, LoginActivity.class);
                i.putExtra("msg", ctx.getResources().getString(R.string.daily_noti));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A tap opens LoginActivity in a new task with the reminder text as its "msg"
                // extra.
                builder.setContentIntent(PendingIntent.getActivity(ctx, 0, i, 0));
                if (notificationManager != null) {
                    // Id 0 makes each reminder replace the previous one; PreferenceManager cancels
                    // all notifications when a DashBoard activity is destroyed.
                    notificationManager.notify(0, builder.build());
                }
                PreferenceManager.setDailyNotiCount(PreferenceManager.getDailyNotiCount() + 1);
            } else {
                int count = PreferenceManager.getDailyNotiCount();
                boolean inForeground = isAppInForeground(ctx);
                // Skipped days still advance the count while the app is not in front, which is how
                // it reaches 8 and 18; in front, it stays unchanged.
                if(!isAppInForeground(ctx))
                    PreferenceManager.setDailyNotiCount(PreferenceManager.getDailyNotiCount() + 1);
            }
        }
    }
}
