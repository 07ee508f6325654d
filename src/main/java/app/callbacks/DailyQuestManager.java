/*
 * Loads the daily quest table from the quest_daily.json asset once, then answers questions about
 * each quest by combining that table with counters kept in shared preferences. A quest is picked
 * by its task_id, and only types 0 to 3 have preference keys. Each entry holds parallel array_time
 * and array_reward tiers indexed by today's claim count, and the last tier is reused once the
 * count passes the end. Progress is a stored counter minus a stored offset, capped at the current
 * tier's target, and addProgress raises the offset and the claim count together.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.MessageBuilder;
import utils.PreferenceManager;

public class DailyQuestManager {

    /**
     * Parsed quest entries; null if the asset could not be read or parsed.
     */
    public JSONArray questArray;
    public Context context;

    public DailyQuestManager(Context context) {
        this.context = context;
        String json = null;
        try {
            InputStream is = context.getAssets().open("quest_daily.json");

            // The buffer is sized from available() and filled by a single read(), so the whole
            // asset is taken in one pass.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // If any step above throws, json stays null, building questArray below fails, and
            // questArray is left null.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            questArray = new JSONArray(json);
            questArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("QuestDaily", "111");
        } catch (Exception e) {
            Log.e("QuestDaily", "222");
            e.printStackTrace();
        }
    }

    /**
     * Returns the quest's counter minus today's offset, capped at getTimeRequired. Example:
     * counter 7, offset 3, target 3 gives min(4, 3) = 3. An unknown type starts from 0, and
     * nothing clamps the result below zero.
     */
    public int getProgress(int type) {
        int progress = 0;

        if (type == 0) {
            int total = PreferenceManager.getQuestMindicourt();
            int done = PreferenceManager.preferences.getInt("quest_mindicourt_today", 0);
            progress = total - done;
        } else if (type == 1) {
            int total = PreferenceManager.getQuestWongame();
            int done = PreferenceManager.preferences.getInt("quest_won_today", 0);
            progress = total - done;
        } else if (type == 2) {
            int total = PreferenceManager.getQuestWatchVideo();
            int done = PreferenceManager.preferences.getInt("quest_watchvideo_today", 0);
            progress = total - done;
        } else if (type == 3) {
            int total = PreferenceManager.getQuestShare();
            int done = PreferenceManager.preferences.getInt("quest_share_today", 0);
            progress = total - done;
        }

        int timeRequired = getTimeRequired(type);
        // The cap keeps progress from showing more than the current tier needs.
        if (progress > timeRequired) {
            progress = timeRequired;
        }

        return progress;
    }

    /**
     * Reads today's claim count for the quest from its own key; returns 0 for an unknown type or
     * an unset key.
     */
    public final int getClaimedCount(int type) {
        int current_claim_count = 0;
        if (type == 0) {
            current_claim_count = PreferenceManager.preferences.getInt("quest_mindicourt_calim_today", 0);
        } else if (type == 1) {
            current_claim_count = PreferenceManager.preferences.getInt("quest_won_calim_today", 0);
        } else if (type == 2) {
            current_claim_count = PreferenceManager.preferences.getInt("quest_video_calim_today", 0);
        } else if (type == 3) {
            current_claim_count = PreferenceManager.preferences.getInt("quest_share_calim_today", 0);
        }
        return current_claim_count;
    }

    /**
     * Finds the entry whose task_id equals type and returns array_time at the claim-count index,
     * or its last element once the count reaches the array length. Example: array_time [1, 3, 5]
     * with 4 claims returns 5. When no entry matches, the empty fallback object makes getJSONArray
     * throw, and 0 is returned.
     */
    public int getTimeRequired(int type) {
        int timeRequired = 0;

        int current_claim_count = getClaimedCount(type);

        try {

            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }

            object.toString();

            JSONArray array_time = object.getJSONArray("array_time");
            JSONArray array_reward = object.getJSONArray("array_reward");
            array_time.toString();
            array_reward.toString();

            if (current_claim_count < array_time.length()) {
                timeRequired = array_time.getInt(current_claim_count);
                int rewardAmount = array_reward.getInt(current_claim_count);
            } else {
                timeRequired = array_time.getInt(array_time.length() - 1);
                int rewardAmount = array_reward.getInt(array_reward.length() - 1);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return timeRequired;
    }

    /**
     * Same lookup as getTimeRequired, but it returns the array_reward value; the tier is still
     * chosen against array_time's length. Example: array_time with two tiers and array_reward
     * [100, 200]: 0 claims returns 100, and 5 claims returns 200. Returns 0 when no entry matches.
     */
    public int getRewardAmount(int type) {
        int rewardAmount = 0;

        int current_claim_count = getClaimedCount(type);

        try {

            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }

            object.toString();

            JSONArray array_time = object.getJSONArray("array_time");
            JSONArray array_reward = object.getJSONArray("array_reward");
            array_time.toString();
            array_reward.toString();

            if (current_claim_count < array_time.length()) {
                int timeRequired = array_time.getInt(current_claim_count);
                rewardAmount = array_reward.getInt(current_claim_count);
            } else {
                int timeRequired = array_time.getInt(array_time.length() - 1);
                rewardAmount = array_reward.getInt(array_reward.length() - 1);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rewardAmount;
    }

    /**
     * Returns the matching entry's task_complete text; when no entry matches, getString throws on
     * the empty fallback object and an empty string is returned.
     */
    public String getCompleteText(int type) {
        String completeText = "";

        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }

            object.toString();
            completeText = object.getString("task_complete");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return completeText;

    }

    /**
     * Returns task_name in the same way; the result is empty when no entry matches.
     */
    public String getTaskName(int type) {
        String taskName = "";
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }

            object.toString();
            taskName = object.getString("task_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return taskName;
    }

    /**
     * Returns task_sort_name in the same way; the result is empty when no entry matches.
     */
    public String getTaskSortName(int type) {
        String sortName = "";
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }

            object.toString();
            sortName = object.getString("task_sort_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sortName;
    }

    /**
     * True once today's claim count reaches the number of tiers in array_time. Any exception, such
     * as a missing entry, gives false.
     */
    public boolean isAllClaimed(int type) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }
            JSONArray array_time = object.getJSONArray("array_time");

            int current_claim_count = getClaimedCount(type);

            if (current_claim_count >= array_time.length()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * True only while an unclaimed tier remains and getProgress equals getTimeRequired. If the
     * tier lookup throws, only the comparison decides. Example: counter 5, offset 2, target 3
     * gives progress 3, so the result is true.
     */
    public boolean isCompleted(int type) {

        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < questArray.length(); i++) {
                if (type == questArray.getJSONObject(i).getInt("task_id")) {
                    object = questArray.getJSONObject(i);
                    break;
                }
            }
            JSONArray array_time = object.getJSONArray("array_time");

            int current_claim_count = getClaimedCount(type);

            if (current_claim_count >= array_time.length()) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        int progress = getProgress(type);
        int timeRequired = getTimeRequired(type);

        if (progress == timeRequired) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds value to the quest's offset and one to its claim count, and writes both through
     * MessageBuilder.putInt. Because getProgress subtracts the offset, a claim lowers the shown
     * progress by value, and the higher count moves later lookups to the next tier. Example:
     * counter 5, offset 0, array_time [3, 6]: after addProgress(type, 3) the offset is 3, progress
     * reads 2, and the target becomes 6. Types other than 0 to 3 change nothing.
     */
    public void addProgress(int type, int value) {
        if (type == 0) {
            int done = PreferenceManager.preferences.getInt("quest_mindicourt_today", 0);
            done = done + value;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_mindicourt_today", done);

            int current_claim_count = PreferenceManager.preferences.getInt("quest_mindicourt_calim_today", 0);
            current_claim_count = current_claim_count + 1;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_mindicourt_calim_today", current_claim_count);

        } else if (type == 1) {
            int done = PreferenceManager.preferences.getInt("quest_won_today", 0);
            done = done + value;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_won_today", done);

            int current_claim_count = PreferenceManager.preferences.getInt("quest_won_calim_today", 0);
            current_claim_count = current_claim_count + 1;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_won_calim_today", current_claim_count);

        } else if (type == 2) {
            int done = PreferenceManager.preferences.getInt("quest_watchvideo_today", 0);
            done = done + value;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_watchvideo_today", done);

            int current_claim_count = PreferenceManager.preferences.getInt("quest_video_calim_today", 0);
            current_claim_count = current_claim_count + 1;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_video_calim_today", current_claim_count);

        } else if (type == 3) {
            int done = PreferenceManager.preferences.getInt("quest_share_today", 0);
            done = done + value;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_share_today", done);

            int current_claim_count = PreferenceManager.preferences.getInt("quest_share_calim_today", 0);
            current_claim_count = current_claim_count + 1;
            MessageBuilder.putInt(PreferenceManager.preferences, "quest_share_calim_today", current_claim_count);

        }
    }
}
