package app.dialogs;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;

import com.welritia.twentyninecardgameoffline.R;

import utils.PreferenceManager;

/**
 * Shared sound player. The pool, clip ids, MediaPlayer, volume and background Handler are static,
 * so every instance reads and writes the same state.
 */
public class SoundManager {

    public static SoundManager instance;
    public static SoundPool soundPool;
    public static Context context;
    public static int buttonClickId;
    public static int dealtCardId;
    public static int throwCardId;
    public static int hukumOpenId;
    public static int throwMindiId;
    public static int magicCollectId;
    public static int userTurnsId;
    public static int hathComingId;
    public static int winSoundId;
    public static int loseSoundId;
    public static MediaPlayer mediaPlayer;
    public static float volume;
    public static Handler handler;

    public final boolean isAppInForeground() {

        // The app's own task stays listed while it is in the background, so the importance of its
        // process tells whether it is in front.
        for (ActivityManager.RunningAppProcessInfo processInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && processInfo.processName.equalsIgnoreCase(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public SoundManager(Context context) {

        // The application context is stored in a static field so it outlives the activity that was
        // passed in.
        this.context = context.getApplicationContext();

        try {
            // Release the old pool first so its loaded samples are freed before the load task
            // builds a new one. A release failure is only logged.
            if(soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Loading runs in the background. On first use, soundPool and handler are still null until
        // it finishes, so early play calls throw inside their try blocks and stay silent.
        new SoundLoadTask().execute();
    }

    public static SoundManager getInstance(Context context) {

        // Rebuild whenever the pool or the player is missing, for example after a failed load.
        // Each rebuild starts a fresh load task.
        if (instance == null || soundPool == null || mediaPlayer == null) {
            instance = new SoundManager(context);
        }

        return instance;
    }

    public void playButtonClick() {
        try {
            if (PreferenceManager.isSound()) {
                // The button click skips the foreground check that the other effects use. Posting
                // keeps playback off the caller's thread.
                handler.post(ButtonClickSoundTask.instance);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playDealtCard() {
        try {
            if (isAppInForeground() && PreferenceManager.isSound()) {
                handler.post(DealtCardSoundTask.instance);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playThrowCard() {
        try {
            if (isAppInForeground() && PreferenceManager.isSound()) {
                handler.post(ThrowCardSoundTask.instance);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void playMagicCollect() {
        try {
            if (isAppInForeground() && PreferenceManager.isSound()){
                handler.post(MagicCollectSoundTask.instance);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void pauseMediaPlayer() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                // Rewinding after the pause makes the next start play from the beginning.
                mediaPlayer.seekTo(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // True once the background load has built the pool and its handler, so a posted clip plays.
    public boolean isReady() {
        return soundPool != null && handler != null;
    }

    // Called by a screen that is leaving. The pool is static and shared by every screen, so only
    // the player is stopped.
    public void release() {
        pauseMediaPlayer();
    }

    public static class SoundLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // At most 10 effects play at once, all on the music stream. A pool an earlier load
                // left behind is released first.
                if (soundPool != null) {
                    soundPool.release();
                }
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
                context = context.getApplicationContext();

                buttonClickId = soundPool.load(context, R.raw.button_click, 1);
                dealtCardId = soundPool.load(context, R.raw.dealt_card, 1);
                throwCardId = soundPool.load(context, R.raw.throw_card, 1);
                hukumOpenId = soundPool.load(context, R.raw.hukum_open, 1);
                throwMindiId = soundPool.load(context, R.raw.throw_mindi, 1);
                magicCollectId = soundPool.load(context, R.raw.magic_collect, 1);
                userTurnsId = soundPool.load(context, R.raw.user_turns_come, 1);
                hathComingId = soundPool.load(context, R.raw.hath_coming, 1);
                winSoundId = soundPool.load(context, R.raw.win_sound, 1);
                loseSoundId = soundPool.load(context, R.raw.lose_sound, 1);

                // A separate try block means a failed player setup still lets the volume and
                // handler setup run. The earlier load's player is released. If create returns
                // null, setLooping throws here and mediaPlayer stays null, so the next getInstance
                // rebuilds.
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(context, R.raw.last_ten_second);
                    mediaPlayer.setLooping(false);

                }catch (Exception e){e.printStackTrace();}

                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Example: stream at 6 of 15 gives volume 0.4. It is read once per load, so later
                // volume changes are not reflected.
                volume = actualVolume / maxVolume;

                // The earlier load's thread ends once its queued clips have played.
                if (handler != null) {
                    handler.getLooper().quitSafely();
                }
                HandlerThread handlerThread = new HandlerThread("HandlerThread");

                handlerThread.start();

                // The handler is assigned last, so it is only set when every earlier step
                // succeeded.
                handler = new Handler(handlerThread.getLooper());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
