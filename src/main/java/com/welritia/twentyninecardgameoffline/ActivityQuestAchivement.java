/*
 * Shows one single-column GridView that lists either the entries built by showAchievements from
 * DailyQuestManager or those built by showQuests from QuestLifeManager. Each time a tab is picked,
 * a fresh QuestAdapter is built from the chosen manager. onCreate loads both managers, styles the
 * views and installs the static handler, then picks the starting list from the "quest" intent
 * extra. The tab whose list is showing has no background and stays disabled, while the other keeps
 * the selector drawable. Both static handlers are cleared when the screen is destroyed.
 */
package com.welritia.twentyninecardgameoffline;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import app.callbacks.BaseActivity;
import app.callbacks.DailyQuestManager;
import app.callbacks.QuestAchievementHandler;
import app.callbacks.QuestAdapter;
import app.callbacks.QuestLifeManager;

import app.dialogs.AppDialogs;
import app.dialogs.FontHolder;
import app.dialogs.SoundManager;

import java.util.Arrays;

public class ActivityQuestAchivement extends BaseActivity implements OnClickListener {

    public TextView titleView;
    /**
     * Holds AppDialogs.screenHeight despite its name, and is used only to scale the title text.
     */
    public int screenWidth;
    public GridView questGrid;
    public FontHolder fontHelper;
    public TextView tabFirst, tabSecond;

    public SoundManager soundManager;
    public QuestAdapter questAdapter;
    public Button closeButton;
    /**
     * Set in onCreate and nulled in onDestroy, so it is null outside that span.
     */
    public static Handler handler;
    /**
     * From the "quest" extra, default false: true starts on the showAchievements list, false
     * starts on the showQuests list.
     */
    public boolean openedFromQuest;

    public QuestLifeManager questData;
    public DailyQuestManager achievementData;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questdiadlog_1);
        AppDialogs.getInstance();
        achievementData = new DailyQuestManager(this);
        questData = new QuestLifeManager(this);
        screenWidth = AppDialogs.screenHeight;

        fontHelper = new FontHolder(getAssets());
        soundManager = SoundManager.getInstance(getApplicationContext());

        openedFromQuest = getIntent().getBooleanExtra("quest", false);

        tabFirst = (TextView) findViewById(R.id.btn_1);
        tabSecond = (TextView) findViewById(R.id.btn_2);

        tabFirst.setTypeface(fontHelper.poetsenFont);
        tabSecond.setTypeface(fontHelper.poetsenFont);

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);

        // The disabled tab counts as the selected one, and onClick keeps exactly one of the two
        // tabs disabled. tabFirst's list is the achievements; the quests list selects tabSecond
        // below.
        tabFirst.setEnabled(false);
        tabSecond.setEnabled(true);

        questGrid = (GridView) findViewById(R.id.questdata);
        titleView = (TextView) findViewById(R.id.tvTitle);
        closeButton = (Button) findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        // Pixel size scales against a 1280 reference with integer division: 720 gives 720 * 38 /
        // 1280 = 21 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (screenWidth * 38) / 1280);
        titleView.setTypeface(fontHelper.poetsenFont, Typeface.BOLD);

        titleView.setPadding(AppDialogs.scaleY(10),AppDialogs.scaleX(20),AppDialogs.scaleY(10),AppDialogs.scaleY(10));

        // Messages to this handler go to a QuestAchievementHandler holding this activity; it is
        // created before either list is built.
        handler = new Handler(new QuestAchievementHandler(this));

        // The tab states set above already match showAchievements, so it is called directly; the
        // other path goes through onClick so that backgrounds and enabled states flip along with
        // building the quest list.
        if (openedFromQuest) {
            showAchievements();
        }else {
            onClick(tabSecond);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handlers are static, so they are cleared to let this finished screen go.
        handler = null;
        QuestAdapter.handler = null;
    }

    /**
     * Fills parallel arrays with one slot per entry of questArray, where slot i holds task id i +
     * 1; a length of 3 gives ids 1, 2 and 3. They are passed by position to QuestAdapter with the
     * flag true.
     */
    public final void showAchievements() {
        long[] rewardChips = new long[achievementData.questArray.length()];
        String[] questNames = new String[achievementData.questArray.length()];
        String[] taskSortName = new String[achievementData.questArray.length()];
        String[] description = new String[achievementData.questArray.length()];
        int[] taskId = new int[achievementData.questArray.length()];
        int[] completed = new int[achievementData.questArray.length()];
        int[] totalTask_quest = new int[achievementData.questArray.length()];

        boolean[] taskCompleted = new boolean[achievementData.questArray.length()];
        boolean[] totalCompletion = new boolean[achievementData.questArray.length()];

        // task ids are 1-based
        for (int i = 0; i < achievementData.questArray.length(); i++) {
            rewardChips[i] = achievementData.getRewardAmount(i + 1);
            questNames[i] = achievementData.getTaskName(i + 1);
            taskSortName[i] = achievementData.getTaskSortName(i + 1);
            description[i] = achievementData.getCompleteText(i + 1);
            taskId[i] = i + 1;
            // Progress and required count form the current/target pair in the adapter's slots.
            completed[i] = achievementData.getProgress(i + 1);
            totalTask_quest[i] = achievementData.getTimeRequired(i + 1);
            taskCompleted[i] = achievementData.isCompleted(i + 1);
            totalCompletion[i] = achievementData.isAllClaimed(i + 1);

        }

        Arrays.toString(completed);

        questAdapter = new QuestAdapter(rewardChips,questNames,taskId,completed,totalTask_quest,taskCompleted,this,true,totalCompletion,description);

        // Vertical spacing is set only here, so showQuests keeps whatever spacing the grid already
        // has.
        questGrid.setVerticalSpacing(AppDialogs.scaleY(15));
        questAdapter.notifyDataSetChanged();

        int totalColumn = 1;
        questGrid.setNumColumns(totalColumn);
        questGrid.setAdapter(questAdapter);
    }

    /**
     * Same slot layout and 1-based ids as showAchievements, but the data comes from
     * questData.tasks and the adapter flag is false.
     */
    public final void showQuests() {
        long[] rewardChips = new long[questData.tasks.length()];
        String[] questNames = new String[questData.tasks.length()];
        String[] taskSortName = new String[questData.tasks.length()];
        String[] description = new String[questData.tasks.length()];
        int[] taskId = new int[questData.tasks.length()];
        int[] completed = new int[questData.tasks.length()];
        int[] totalTask_quest = new int[questData.tasks.length()];
        boolean[] taskCompleted = new boolean[questData.tasks.length()];
        boolean[] totalCompletion = new boolean[questData.tasks.length()];

        // task ids are 1-based
        for (int i = 0; i < questData.tasks.length(); i++) {
            rewardChips[i] = questData.getRewardAmount(i + 1);
            questNames[i] = questData.getTaskName(i + 1);
            taskSortName[i] = questData.getTaskSortName(i + 1);
            description[i] = questData.getTaskComplete(i + 1);
            taskId[i] = i + 1;
            // Life counts take the progress slots: available life becomes current, max life
            // becomes target, isLifeFull fills the completed flag and isTaskExhausted fills the
            // all-claimed flag.
            completed[i] = questData.getAvailableLife(i + 1);
            totalTask_quest[i] = questData.getMaxLife(i + 1);
            taskCompleted[i] = questData.isLifeFull(i + 1);
            totalCompletion[i] = questData.isTaskExhausted(i + 1);

        }

        questAdapter = new QuestAdapter(rewardChips,questNames,taskId,completed,totalTask_quest,taskCompleted,this,false,totalCompletion,description);
        questAdapter.notifyDataSetChanged();

        int totalColumn = 1;
        questGrid.setNumColumns(totalColumn);
        questGrid.setAdapter(questAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // Plays the same slide-out exit animation as the close button.
        overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the three views this activity registered itself
        // on.
        if (v == closeButton) {
            soundManager.playButtonClick();
            finish();
            overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
        }else if (v == tabFirst){
            // A disabled view gets no clicks, so tapping the tab already showing does not rebuild
            // its list.
            tabFirst.setBackgroundResource(0);
            tabSecond.setBackgroundResource(R.drawable.btn_selecter_2);
            tabFirst.setEnabled(false);
            tabSecond.setEnabled(true);
            showAchievements();
        }else if (v == tabSecond){
            tabFirst.setBackgroundResource(R.drawable.btn_selecter_2);
            tabSecond.setBackgroundResource(0);
            tabFirst.setEnabled(true);
            tabSecond.setEnabled(false);
            showQuests();
        }
    }
}
