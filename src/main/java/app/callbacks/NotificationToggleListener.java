/*
 * Handles taps on the settings notification toggle by flipping the PUSH_NOTI preference. Turning
 * it off writes false and calls the screen's cancelNotificationAlarm. Turning it on first checks
 * that the system allows notifications for the app. It then writes true and schedules eight
 * one-shot broadcast alarms to NotifyUser, four starting at 13:00 and four at 21:00. When the
 * system blocks notifications, only an alert dialog is shown. Each alarm has its own request code,
 * so re-enabling updates those same eight slots instead of adding more.
 */
package app.callbacks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welritia.twentyninecardgameoffline.R;
import com.welritia.twentyninecardgameoffline.Setting;

import java.util.Calendar;

import androidx.core.app.NotificationManagerCompat;

import app.util.MessageBuilder;
import utils.NotifyUser;
import utils.PreferenceManager;

public class NotificationToggleListener implements View.OnClickListener {
    public final Setting setting;

    public NotificationToggleListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View view) {
        // The click sound plays before the branch, so it also sounds when the alert dialog path is
        // taken.
        setting.soundManager.playButtonClick();
        if (PreferenceManager.isPushNoti()) {
            // Notification OFF logic
            setting.iv_notification.setImageResource(R.drawable.ic_notification_off);
            setting.tx_notofication.setText(R.string.notificationoff);
            MessageBuilder.putBoolean(PreferenceManager.preferences, "PUSH_NOTI", false);
            setting.cancelNotificationAlarm();
        } else {
            // Notification ON logic
            if (NotificationManagerCompat.from(setting.context).areNotificationsEnabled()) {
                setting.iv_notification.setImageResource(R.drawable.ic_notification_on);
                setting.tx_notofication.setText(R.string.notificationon);
                MessageBuilder.putBoolean(PreferenceManager.preferences, "PUSH_NOTI", true);

                // Reminders at 13:00 and 21:00: today, then +1, +3 and +5 days added cumulatively
                setting.cancelNotificationAlarm();
                // This is fetched after cancelNotificationAlarm returns, so setting.alarmManager
                // holds the system service before any alarm below is set.
                setting.alarmManager = (AlarmManager) setting.getSystemService(Context.ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                // Only the hour and minute are overwritten below. Seconds and milliseconds keep
                // their current values, so each alarm falls within the minute after the hour.
                calendar.setTimeInMillis(System.currentTimeMillis());
                // If 13:00 has already passed today, the series starts tomorrow, so the first
                // alarm does not fire at once.
                calendar.set(Calendar.HOUR_OF_DAY, 13);
                calendar.set(Calendar.MINUTE, 0);
                // At 15:30 on day D, 13:00 today has passed, so the first alarm moves to D+1 and
                // the later steps give D+2, D+5 and D+10.
                if (calendar.getTimeInMillis() < System.currentTimeMillis())
                    calendar.add(Calendar.DATE, 1);
                Intent intent = new Intent(setting, NotifyUser.class);
                // Request code 13 names this slot. Codes 14, 30 and 31, then 21, 22, 32 and 33
                // below, keep the other seven alarms distinct PendingIntents.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(setting, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // FLAG_NO_CREATE only looks up an existing PendingIntent and returns null when
                // there is none, so the cancel runs only when this slot was created before.
                if (PendingIntent.getBroadcast(setting, 13, intent, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent);
                pendingIntent = PendingIntent.getBroadcast(setting, 13, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                // RTC_WAKEUP uses wall-clock time and wakes the device. Because set is inexact on
                // newer Android versions, delivery can be batched a little after the given time.
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                // The hour and minute are already 13:00 here, so setting them again leaves the
                // time unchanged.
                calendar.set(Calendar.HOUR_OF_DAY, 13);
                calendar.set(Calendar.MINUTE, 0);
                // The day is raised from the calendar's current value, so each step adds to the
                // earlier ones. A lenient Calendar carries a day past the year's end into the next
                // year.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                Intent intent2 = new Intent(setting, NotifyUser.class);
                PendingIntent pendingIntent2 = PendingIntent.getBroadcast(setting, 14, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 14, intent2, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent2);
                pendingIntent2 = PendingIntent.getBroadcast(setting, 14, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent2);

                calendar.set(Calendar.HOUR_OF_DAY, 13);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 3);
                Intent intent3 = new Intent(setting, NotifyUser.class);
                PendingIntent pendingIntent3 = PendingIntent.getBroadcast(setting, 30, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 30, intent3, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent3);
                pendingIntent3 = PendingIntent.getBroadcast(setting, 30, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent3);

                calendar.set(Calendar.HOUR_OF_DAY, 13);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 5);
                Intent intent4 = new Intent(setting, NotifyUser.class);
                PendingIntent pendingIntent4 = PendingIntent.getBroadcast(setting, 31, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 31, intent4, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent4);
                pendingIntent4 = PendingIntent.getBroadcast(setting, 31, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent4);

                // The service is fetched and stored again before the evening series, which uses
                // its own fresh calendar.
                setting.alarmManager = (AlarmManager) setting.getSystemService(Context.ALARM_SERVICE);
                // The evening series starts again from now, so it falls on days 0, 1, 4 and 9 at
                // 21:00, from tomorrow once 21:00 has passed.
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(System.currentTimeMillis());
                // At 15:30 on day D, 21:00 is still ahead. At 22:00 the whole evening series
                // shifts one day later, to D+1, D+2, D+5 and D+10.
                calendar2.set(Calendar.HOUR_OF_DAY, 21);
                calendar2.set(Calendar.MINUTE, 0);
                if (calendar2.getTimeInMillis() < System.currentTimeMillis())
                    calendar2.add(Calendar.DATE, 1);
                Intent intent5 = new Intent(setting, NotifyUser.class);
                // Codes 21, 22, 32 and 33 differ from the afternoon codes, so both series exist
                // side by side without replacing each other.
                PendingIntent pendingIntent5 = PendingIntent.getBroadcast(setting, 21, intent5, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 21, intent5, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent5);
                pendingIntent5 = PendingIntent.getBroadcast(setting, 21, intent5, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), pendingIntent5);

                calendar2.set(Calendar.HOUR_OF_DAY, 21);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.DAY_OF_YEAR, calendar2.get(Calendar.DAY_OF_YEAR) + 1);
                Intent intent6 = new Intent(setting, NotifyUser.class);
                PendingIntent pendingIntent6 = PendingIntent.getBroadcast(setting, 22, intent6, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 22, intent6, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent6);
                pendingIntent6 = PendingIntent.getBroadcast(setting, 22, intent6, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), pendingIntent6);

                calendar2.set(Calendar.HOUR_OF_DAY, 21);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.DAY_OF_YEAR, calendar2.get(Calendar.DAY_OF_YEAR) + 3);
                Intent intent7 = new Intent(setting, NotifyUser.class);
                PendingIntent pendingIntent7 = PendingIntent.getBroadcast(setting, 32, intent7, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 32, intent7, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent7);
                pendingIntent7 = PendingIntent.getBroadcast(setting, 32, intent7, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), pendingIntent7);

                calendar2.set(Calendar.HOUR_OF_DAY, 21);
                calendar2.set(Calendar.MINUTE, 0);
                calendar2.set(Calendar.DAY_OF_YEAR, calendar2.get(Calendar.DAY_OF_YEAR) + 5);
                Intent intent8 = new Intent(setting, NotifyUser.class);
                PendingIntent pendingIntent8 = PendingIntent.getBroadcast(setting, 33, intent8, PendingIntent.FLAG_UPDATE_CURRENT);
                if (PendingIntent.getBroadcast(setting, 33, intent8, PendingIntent.FLAG_NO_CREATE) != null)
                    setting.alarmManager.cancel(pendingIntent8);
                pendingIntent8 = PendingIntent.getBroadcast(setting, 33, intent8, PendingIntent.FLAG_UPDATE_CURRENT);
                setting.alarmManager.set(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), pendingIntent8);
            } else {
                // PUSH_NOTI stays false here, and the icon and label keep their off state.
                setting.showDialog(setting, true, false, "Please Enable It From Device Setting", "Alert");
            }
        }
    }
}
