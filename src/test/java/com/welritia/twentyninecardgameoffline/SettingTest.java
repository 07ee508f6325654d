/*
 * Drives the Setting screen opened from the dashboard's settings icon, after draining what the
 * dashboard started during setup. Each row toggles a stored preference and swaps its label and
 * icon; the notification row also schedules or cancels NotifyUser alarms, which the tests inspect
 * and fire through ShadowAlarmManager. One test plays a reminder alarm through to the notification
 * it posts, checking channel, text, target and the daily count, and the last test checks the mail,
 * rules and close actions.
 */
package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import utils.NotifyUser;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Setting openFromDashboard() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        // Pops everything DashBoard started during setup, so the next started activity is the one
        // the settings icon starts.
        while (shadowOf(board).getNextStartedActivity() != null) {
        }
        board.settingsIcon.performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
        idle();
        return setting;
    }

    private static String label(Setting setting, int id) {
        // Labels are read from string resources, so the expected text is whatever the app ships.
        return setting.getString(id);
    }

    private static ShadowAlarmManager alarms(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void soundAndVibrateTogglesFlipTheirPreferenceLabelAndIcon() {
        Setting setting = openFromDashboard();
        assertEquals(label(setting, R.string.soundon), setting.tx_sounds.getText().toString());

        setting.ll_sound.performClick();
        assertFalse(PreferenceManager.isSound());
        assertEquals(label(setting, R.string.soundoff), setting.tx_sounds.getText().toString());
        assertEquals(R.drawable.ic_sound_off, shadowOf(setting.iv_sound.getDrawable()).getCreatedFromResId());
        setting.ll_sound.performClick();
        assertTrue(PreferenceManager.isSound());
        assertEquals(label(setting, R.string.soundon), setting.tx_sounds.getText().toString());

        setting.ll_vibrate.performClick();
        assertFalse(PreferenceManager.isVibrate());
        assertEquals(label(setting, R.string.vibrateoff), setting.tx_vibrate.getText().toString());
        assertEquals(R.drawable.ic_vibrate_off, shadowOf(setting.iv_vibrate.getDrawable()).getCreatedFromResId());
        setting.ll_vibrate.performClick();
        assertTrue(PreferenceManager.isVibrate());
        assertEquals(label(setting, R.string.vibrateon), setting.tx_vibrate.getText().toString());
    }

    @Test
    public void notificationsOnScheduleTheRemindersAndOffCancelsEveryAlarm() {
        Setting setting = openFromDashboard();
        // Notifications start on, so the first click turns them off and leaves no alarm scheduled.
        setting.ll_notofication.performClick();
        assertFalse(PreferenceManager.isPushNoti());
        assertEquals(label(setting, R.string.notificationoff), setting.tx_notofication.getText().toString());
        assertTrue(alarms(setting).getScheduledAlarms().isEmpty());

        setting.ll_notofication.performClick();
        assertTrue(PreferenceManager.isPushNoti());
        assertEquals(label(setting, R.string.notificationon), setting.tx_notofication.getText().toString());
        assertEquals(R.drawable.ic_notification_on, shadowOf(setting.iv_notification.getDrawable()).getCreatedFromResId());
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms(setting).getScheduledAlarms();
        // Turning them on schedules eight alarms, each one's PendingIntent aimed at NotifyUser.
        assertEquals(8, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            assertEquals(NotifyUser.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }

        setting.ll_notofication.performClick();
        assertFalse(PreferenceManager.isPushNoti());
        // Turning them off again leaves the alarm manager with nothing scheduled.
        assertTrue(alarms(setting).getScheduledAlarms().isEmpty());
    }

    @Test
    public void theReminderAlarmPostsTheDailyNotification() {
        Setting setting = openFromDashboard();
        NotificationManager manager = (NotificationManager) setting.getSystemService(Context.NOTIFICATION_SERVICE);

        // The dashboard records the day it was opened; the reminder is for a day it was not.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Only the day of the month is stored under DATE; yesterday's day differs from today's
        // even across a month change.
        PreferenceManager.preferences.edit().putInt("DATE", yesterday.get(Calendar.DATE)).apply();

        // A broadcast that carries "for" is dropped.
        new NotifyUser().onReceive(setting, new Intent(setting, NotifyUser.class).putExtra("for", "bonus"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        setting.ll_notofication.performClick();
        // Off then on schedules a fresh set of reminders, whose earliest is the one fired below.
        setting.ll_notofication.performClick();
        // The player has left the app, whose task the device still lists.
        TableTaps.inBackground();
        ShadowAlarmManager.ScheduledAlarm reminder = alarms(setting).peekNextScheduledAlarm();
        // Firing sends the alarm's PendingIntent to NotifyUser; idle then lets its work on the
        // main looper finish.
        alarms(setting).fireAlarm(reminder);
        idle();

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("com.welritia.29cardoffline", notification.getChannelId());
        assertEquals(setting.getString(R.string.daily_noti),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification opens LoginActivity, and the daily notification count goes from 0 to 1.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, PreferenceManager.getDailyNotiCount());
    }

    @Test
    public void feedbackMailsGameRuleOpensHelpAndCloseLeaves() {
        Setting setting = openFromDashboard();
        setting.ll_feedback.performClick();
        Intent mail = shadowOf(setting).getNextStartedActivity();
        // The feedback row starts an ACTION_SENDTO with a mailto URI.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        setting.ll_gamerule.performClick();
        assertEquals(Help.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // The close view finishes the screen.
        setting.findViewById(R.id.close).performClick();
        assertTrue(setting.isFinishing());
    }
}
