/*
 * ListView adapter for quest rows, either daily or regular, backed by parallel arrays indexed by
 * row position. getView binds a row from those arrays. refreshItem reloads one quest from the
 * daily or regular store, writes it into the most recently bound holder and into the arrays, and
 * then asks the list to rebind. Each constructor replaces the static handler with one wired to
 * QuestHandlerCallback, so messages sent through QuestAdapter.handler reach the newest adapter.
 * Claim and double-claim listeners are created with the row index they act on.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.R;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;
import utils.PreferenceManager;

public class QuestAdapter extends BaseAdapter {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final FontHolder fonts;
    public final SoundManager soundManager;
    public final AppDialogs sharedState = AppDialogs.getInstance();
    public final QuestLifeManager questDb;
    public final DailyQuestManager claimDb;
    /**
     * Holder of the row most recently bound by getView; refreshItem writes into this one directly.
     */
    public ViewHolder holder;
    /**
     * screenY and screenX are refreshed from the display metrics on each getView and used to scale
     * padding.
     */
    public int screenY = 0;
    public int position = 0;
    public int screenX = 0;

    /**
     * These arrays are parallel and indexed by row position; getCount uses types.length, so every
     * other array must be at least that long.
     */
    public boolean[] claimEnabled;
    public long[] coins;
    public String[] taskNames;
    public String[] progressLabels;
    public int[] types;
    public int[] progress;
    public int[] maxProgress;
    public boolean[] claimedFlags;
    public boolean isDaily;
    /**
     * Static, so only the last adapter built owns it; each constructor overwrites it.
     */
    public static Handler handler;
    public final AppDialogs appDialogs = AppDialogs.getInstance();

    public QuestAdapter(long[] coinArr, String[] taskNameArr, int[] typeIds, int[] progressArr, int[] maxProgressArr, boolean[] enabledArr, Context ctx, boolean isDaily, boolean[] claimArr, String[] completeTexts) {
        this.coins = new long[coinArr.length];
        this.taskNames = new String[taskNameArr.length];
        this.progressLabels = new String[completeTexts.length];
        this.types = new int[typeIds.length];
        this.progress = new int[progressArr.length];
        this.maxProgress = new int[maxProgressArr.length];
        this.claimEnabled = new boolean[enabledArr.length];
        this.claimedFlags = new boolean[claimArr.length];

        // clone gives the adapter arrays of the same length as the caller's, so refreshItem's
        // writes do not show up in the caller's arrays.
        this.coins = coinArr.clone();
        this.taskNames = taskNameArr.clone();
        this.progressLabels = completeTexts.clone();
        this.types = typeIds.clone();
        this.progress = progressArr.clone();
        this.maxProgress = maxProgressArr.clone();
        this.claimEnabled = enabledArr.clone();
        this.claimedFlags = claimArr.clone();

        this.isDaily = isDaily;
        this.questDb = new QuestLifeManager(ctx);
        this.claimDb = new DailyQuestManager(ctx);
        // ctx must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) ctx;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fonts = new FontHolder(activity.getAssets());
        this.soundManager = SoundManager.getInstance(activity.getApplicationContext());
        // Set last, once every field is ready, because the callback receives this adapter.
        handler = new Handler(new QuestHandlerCallback(this));
    }

    /**
     * Makes the button breathe between 70% and 100% size around its center, 400 ms each way,
     * reversing forever. setAnimation starts it when the view is next drawn.
     */
    public final void startPulse(Button btn) {
        ScaleAnimation anim = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(400L);
        anim.setRepeatMode(Animation.REVERSE);
        btn.setAnimation(anim);
    }

    @SuppressLint("SetTextI18n")
    public final void refreshItem(int type, boolean isDaily, int pos) {
        int total;
        int current;
        int time;
        String goal;
        String task;
        boolean done;
        boolean claimed;
        if (isDaily) {
            total = claimDb.getRewardAmount(type);
            task = claimDb.getTaskName(type);
            claimDb.getTaskSortName(type);
            goal = claimDb.getCompleteText(type);
            current = claimDb.getProgress(type);
            time = claimDb.getTimeRequired(type);
            done = claimDb.isCompleted(type);
            claimed = claimDb.isAllClaimed(type);
        } else {
            total = questDb.getRewardAmount(type);
            task = questDb.getTaskName(type);
            questDb.getTaskSortName(type);
            goal = questDb.getTaskComplete(type);
            current = questDb.getAvailableLife(type);
            time = questDb.getMaxLife(type);
            done = questDb.isLifeFull(type);
            claimed = questDb.isTaskExhausted(type);
        }

        holder.taskName.setText("" + task);
        holder.progressLabel.setText(goal + " " + current + " Of " + time);
        holder.seekBar1.setMax(time);
        holder.seekBar1.setProgress(current);
        holder.chips.setText("" + PreferenceManager.formatCompact(total));

        // A claimed quest dims the frame to half alpha and replaces the progress text; getView's
        // rebind later writes its own upper-case text for the same state.
        if (claimed) {
            holder.imgBox.setAlpha(0.5f);
            holder.progressLabel.setText("All are Claimed");
        } else {
            holder.imgBox.setAlpha(1.0f);
        }

        // Writing the arrays makes the rebind triggered by notifyDataSetChanged show the reloaded
        // values for row pos.
        this.claimEnabled[pos] = done;
        this.taskNames[pos] = task;
        this.progressLabels[pos] = goal;
        this.maxProgress[pos] = time;
        this.coins[pos] = total;
        this.progress[pos] = current;
        this.claimEnabled[pos] = done;
        this.claimedFlags[pos] = claimed;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count follows the types array; the other arrays are not checked.
        return this.types.length;
    }

    @Override
    public Object getItem(int index) {
        // No item objects exist; both getItem and getItemId return the position itself.
        return index;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @SuppressLint({"InflateParams", "SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public View getView(int idx, View convertView, ViewGroup parent) {
        // A new holder is made on every call, but for a recycled view it is swapped for the one
        // stored in the view's tag.
        this.holder = new ViewHolder();
        View v = convertView;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params from XML are not
            // applied against the list.
            v = inflater.inflate(R.layout.adapter_questdata_1, null);
            holder.taskName = (TextView) v.findViewById(R.id.taskname);
            v.findViewById(R.id.imgsample);
            holder.progressLabel = (TextView) v.findViewById(R.id.tvcomplete);
            holder.imgBox = (ImageView) v.findViewById(R.id.quest_frm);
            holder.chips = (TextView) v.findViewById(R.id.chips);
            holder.seekBar1 = (SeekBar) v.findViewById(R.id.seekBar1);
            holder.btnclaim = (Button) v.findViewById(R.id.btnclaim);
            holder.btnclaim2x = (Button) v.findViewById(R.id.btnclaim2x);
            holder.btnor = (TextView) v.findViewById(R.id.btnor);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DisplayMetrics metrics = v.getResources().getDisplayMetrics();
        this.screenY = metrics.heightPixels;
        this.screenX = metrics.widthPixels;

        holder.btnclaim.setTypeface(fonts.poetsenFont);
        holder.btnclaim2x.setTypeface(fonts.poetsenFont);
        holder.taskName.setTypeface(fonts.poetsenFont);
        holder.progressLabel.setTypeface(fonts.poetsenFont);
        holder.chips.setTypeface(fonts.poetsenFont);
        holder.btnor.setTypeface(fonts.poetsenFont);
        // Scales 5 px from a 1280x720 reference with integer division. For example, on a 1920x1080
        // screen 5*1920/1280 = 7 and 5*1080/720 = 7.
        holder.imgBox.setPadding(5 * screenX / 1280, 5 * screenY / 720, 5 * screenX / 1280, 5 * screenY / 720);

        holder.taskName.setText("" + taskNames[idx]);
        holder.progressLabel.setText(progressLabels[idx] + " " + progress[idx] + " Of " + maxProgress[idx]);
        holder.seekBar1.setMax(maxProgress[idx]);
        holder.seekBar1.setProgress((int) progress[idx]);
        holder.seekBar1.setClickable(false);
        // Rows of type 5 hide the quest frame; a recycled row shows it again for the other types.
        if (types[idx] == 5) {
            holder.imgBox.setVisibility(View.GONE);
        } else {
            holder.imgBox.setVisibility(View.VISIBLE);
        }
        holder.seekBar1.setOnTouchListener(NoOpTouchListener.INSTANCE);
        holder.chips.setText("" + PreferenceManager.formatCompact(coins[idx]));

        // The claimed state overrides the progress text just set above.
        if (claimedFlags[idx]) {
            holder.imgBox.setAlpha(0.5f);
            holder.progressLabel.setText("ALL ARE CLAIMED");
        } else {
            holder.imgBox.setAlpha(1.0f);
        }

        // Each branch sets alpha, enabled state and background on both buttons, so a recycled row
        // never keeps stale button state. Disabled buttons get 0.6 alpha and the _dis drawables.
        if (claimEnabled[idx]) {
            holder.btnclaim.setAlpha(1.0f);
            holder.btnclaim.setEnabled(true);
            holder.btnclaim.setBackgroundResource(R.drawable.btn_claim);

            holder.btnclaim2x.setAlpha(1.0f);
            holder.btnclaim2x.setEnabled(true);
            holder.btnclaim2x.setBackgroundResource(R.drawable.btn_2x);
        } else {
            holder.btnclaim.setAlpha(0.6f);
            holder.btnclaim.setEnabled(false);
            holder.btnclaim.setBackgroundResource(R.drawable.btn_claim_dis);

            holder.btnclaim2x.setAlpha(0.6f);
            holder.btnclaim2x.setEnabled(false);
            holder.btnclaim2x.setBackgroundResource(R.drawable.btn_2x_dis);
        }

        // Enabled buttons pulse; otherwise both animations are cleared, but only when the claim
        // button has one attached.
        if (holder.btnclaim.isEnabled()) {
            startPulse(holder.btnclaim);
            startPulse(holder.btnclaim2x);
        } else {
            Animation currentAnimation = holder.btnclaim.getAnimation();
            if (currentAnimation != null) {
                holder.btnclaim.clearAnimation();
                holder.btnclaim2x.clearAnimation();
            }
        }

        // Listeners are recreated on each bind with the current idx, so a recycled view acts on
        // the row it now shows.
        holder.btnclaim.setOnClickListener(new QuestClaimClickListener(this, idx));
        holder.btnclaim2x.setOnClickListener(new VideoPlayClickListener(this, idx));


        return v;
    }

    public class ViewHolder {
        public TextView taskName;
        public TextView progressLabel;
        public TextView chips;
        public TextView btnor;
        public ImageView imgBox;
        public SeekBar seekBar1;
        public Button btnclaim;
        public Button btnclaim2x;
    }
}
