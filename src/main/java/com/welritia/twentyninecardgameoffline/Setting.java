/*
 * Settings screen built in onCreate: it applies the shared typeface to the title and option
 * labels, sets the sound, vibrate and notification icons and labels from PreferenceManager, and
 * attaches click listeners from app.callbacks to each row and to the close button. Every listener
 * receives this activity, whose views and fields are public. showDialog builds a transparent
 * confirmation dialog whose buttons go to SettingDialogCloseListener and SettingExitListener.
 * cancelNotificationAlarm cancels the NotifyUser alarms for a fixed set of request codes.
 */
package com.welritia.twentyninecardgameoffline;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.CloseSettingsClick;
import app.callbacks.NotificationToggleListener;
import app.callbacks.OpenHelpClickListener;
import app.callbacks.SettingDialogCloseListener;
import app.callbacks.SettingExitListener;
import app.callbacks.SettingsFeedbackClickListener;
import app.callbacks.SoundToggleListener;
import app.callbacks.VibrateToggleListener;

import app.dialogs.AppDialogs;
import app.dialogs.SoundManager;

import utils.NotifyUser;
import utils.PreferenceManager;

public class Setting extends BaseActivity {
	public SoundManager soundManager;
    /**
     * The AppDialogs singleton supplies the typeface used for every label and the scaleHeight
     * values used for text sizes.
     */
    public final AppDialogs scaler = AppDialogs.getInstance();
	/**
	 * Holds the most recent dialog built by showDialog; each call replaces it.
	 */
	public Dialog dialog ;
	/**
	 * Assigned to this activity in onCreate.
	 */
	public Context context;
	public TextView tvTitle_setting,tx_sounds,tx_vibrate,tx_notofication,tx_feedback,tx_gamerule;
	public ImageView ll_sound,ll_vibrate,ll_notofication,ll_feedback,ll_gamerule;
    public ImageView iv_sound,iv_vibrate,iv_notification;
    public AlarmManager alarmManager;
	/**
	 * Uses the same NotifyUser intent and request codes as the scheduled alarms (13, 14, 15 from
	 * the dashboard; 13, 14, 21, 22, 30-33 from the notification toggle), because
	 * AlarmManager.cancel() only removes an alarm whose PendingIntent matches.
	 */
	public void cancelNotificationAlarm() {
		Intent intentAlarm = new Intent(this, NotifyUser.class);
		AlarmManager alarmAlarms = (AlarmManager)getSystemService(ALARM_SERVICE);
		for (int requestCode : new int[]{13, 14, 15, 21, 22, 30, 31, 32, 33}) {
			PendingIntent pendingAlarm = PendingIntent.getBroadcast(this, requestCode, intentAlarm, PendingIntent.FLAG_CANCEL_CURRENT);
			// getSystemService can return null, and this check then skips the cancel instead of
			// throwing.
			if(alarmAlarms != null) {
				alarmAlarms.cancel(pendingAlarm);
			}
		}
	}
	/**
	 * Show alert dialog with the passed title and message
	 *
	 * */
    public void showDialog(Activity cc, boolean disp, boolean freecoin, String description,String Title) {
        // The dialog is kept in a field rather than a local variable, so it stays reachable
        // through this activity after showDialog returns.
        dialog = new Dialog(cc,
                R.style.Theme_Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog_new_1);
        // With setCancelable(false), the back key does not dismiss the dialog.
        dialog.setCancelable(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes().windowAnimations = R.style.PauseDialogAnimation;

        // This local SoundManager comes from the application context and shadows the soundManager
        // field, which onCreate sets from the activity.
        SoundManager soundManager = SoundManager.getInstance(cc.getApplicationContext());

        AssetManager am = cc.getAssets();
        // Both typefaces are loaded from assets on every call, and createFromAsset throws if a
        // font file is missing.
        Typeface font = Typeface.createFromAsset(am, "fonts/PoetsenOne-Regular.otf");
        Typeface font1 = Typeface.createFromAsset(am, "fonts/Roboto-Black_74.ttf");

        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);
        Button btn_free = (Button) dialog.findViewById(R.id.btn_free);
        Button btn_buy = (Button) dialog.findViewById(R.id.btn_buy);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);

		// Sizes pass through scaler.scaleHeight and are applied as raw pixels: the title uses the
		// value for 40 and the message and buttons use the value for 30.
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(40));
		txt_message.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(30));
		btn_free.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(30));
        btn_buy.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(30));

        txt_title.setTypeface(font);
        txt_message.setTypeface(font);
        btn_free.setTypeface(font);
        btn_buy.setTypeface(font);

        // String concatenation shows a null Title or description as the word null instead of
        // throwing.
        txt_title.setText(""+Title);
        txt_message.setText(""+description);
        btn_free.setText("Free Chips");
        btn_buy.setText("OK");
        // The close icon is hidden, so the two buttons are the only controls the dialog can show.
        img_close.setVisibility(View.GONE);

		// If disp is true, btn_buy reads No when the title is Exit Game in any letter case and OK
		// otherwise; for example, showDialog(this, true, true, text, "exit game") shows No and
		// Yes. If disp is false, the button is hidden.
		if(disp){
          if (txt_title.getText().toString().equalsIgnoreCase("Exit Game")) {
			btn_buy.setText("No");
		  } else {
			btn_buy.setText("OK");
		  }

		   btn_buy.setVisibility(View.VISIBLE);
		}
		else
		  btn_buy.setVisibility(View.GONE);

		// If freecoin is true, the Free Chips label set above becomes Yes; otherwise btn_free is
		// hidden, so with disp and freecoin both false the dialog shows no button at all.
		if(freecoin){
			btn_free.setText("Yes");
		  btn_free.setVisibility(View.VISIBLE);
		}
        else
		  btn_free.setVisibility(View.GONE);

		// The button labelled OK/No gets SettingDialogCloseListener, and the button labelled Yes gets
		// SettingExitListener.
		btn_buy.setOnClickListener(new SettingDialogCloseListener(this,soundManager));
		btn_free.setOnClickListener(new SettingExitListener(this,soundManager));

		// isFinishing keeps the dialog from being shown over an activity that is closing, but the
		// dialog is still built and stored in the field.
		if (!isFinishing()) {
			AppDialogs.showDialog(dialog);
		}
    }
	/**
		* Called when the activity is first created.
		*
	*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup below returns null.
		setContentView(R.layout.settings_1);

		tvTitle_setting = findViewById(R.id.tvTitle_setting);
		tvTitle_setting.setTypeface(scaler.typeface);

		tx_sounds = findViewById(R.id.tx_sounds);
		tx_sounds.setTypeface(scaler.typeface);

		tx_vibrate = findViewById(R.id.tx_vibrate);
		tx_vibrate.setTypeface(scaler.typeface);

		tx_notofication = findViewById(R.id.tx_notofication);
		tx_notofication.setTypeface(scaler.typeface);

		tx_feedback = findViewById(R.id.tx_feedback);
		tx_feedback.setTypeface(scaler.typeface);

		tx_gamerule = findViewById(R.id.tx_gamerule);
		tx_gamerule.setTypeface(scaler.typeface);


		iv_sound = findViewById(R.id.iv_sound);
		// The icon and label show the stored sound preference once, when the activity is created;
		// nothing in onCreate updates them later.
		if(PreferenceManager.isSound()){
			iv_sound.setImageResource(R.drawable.ic_sound_on);
			tx_sounds.setText(R.string.soundon);
		}else{
			iv_sound.setImageResource(R.drawable.ic_sound_off);
			tx_sounds.setText(R.string.soundoff);
		}

		iv_vibrate = findViewById(R.id.iv_vibrate);
		// The vibrate row follows the same rule, using the stored vibrate preference.
		if(PreferenceManager.isVibrate()){
			iv_vibrate.setImageResource(R.drawable.ic_vibrate_on);
			tx_vibrate.setText(R.string.vibrateon);
		}else{
			iv_vibrate.setImageResource(R.drawable.ic_vibrate_off);
			tx_vibrate.setText(R.string.vibrateoff);
		}

		iv_notification = findViewById(R.id.iv_notification);
		// The notification row reflects the stored push setting in the same way.
		if(PreferenceManager.isPushNoti()){
			iv_notification.setImageResource(R.drawable.ic_notification_on);
			tx_notofication.setText(R.string.notificationon);
		}else{
			iv_notification.setImageResource(R.drawable.ic_notification_off);
			tx_notofication.setText(R.string.notificationoff);
		}

		Button btn_close = findViewById(R.id.close);
		// The close button gets its own listener, separate from the dialog's close listener.
		btn_close.setOnClickListener(new CloseSettingsClick(this));


		ll_sound = findViewById(R.id.ll_sound);
		ll_sound.setOnClickListener(new SoundToggleListener(this));

		ll_vibrate = findViewById(R.id.ll_vibrate);
		ll_vibrate.setOnClickListener(new VibrateToggleListener(this));

		context = this;
		ll_notofication = findViewById(R.id.ll_notofication);
		ll_notofication.setOnClickListener(new NotificationToggleListener(this));

		ll_feedback = findViewById(R.id.ll_feedback);
		ll_feedback.setOnClickListener(new SettingsFeedbackClickListener(this));

		ll_gamerule = findViewById(R.id.ll_gamerule);
		ll_gamerule.setOnClickListener(new OpenHelpClickListener(this));

		// soundManager is assigned after every listener is attached, but clicks are only handled
		// after onCreate returns, so any listener that reads it finds it already set.
		soundManager = SoundManager.getInstance(this);

	}
	/**
		* Called When App Activity onRestart Method Called
	*/
	@Override
	public void onRestart() {
		super.onRestart();
	}

}
