/*
 * Quest progress lookups built on a JSON array from the asset quest_lifetime.json and on per-task
 * claim counters in shared preferences. A task entry is found by a linear scan on task_id. Its
 * array_time and array_reward lists are indexed by the stored claim count, clamped to the last
 * entry once the count passes the end. Task ids 0 to 3 have preference keys, and any other id
 * reads as zero.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.MessageBuilder;
import utils.PreferenceManager;

public class QuestLifeManager {
  /**
   * This stays null when the asset cannot be read or parsed, because the constructor only logs
   * those failures.
   */
  public JSONArray tasks;
  public Context context;

  public QuestLifeManager(Context context) {
    this.context = context;

    // Loading JSON from assets folder
    String json = null;
    try {
      // The whole asset is read into one byte array and decoded as UTF-8.
      InputStream is = context.getAssets().open("quest_lifetime.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // Any parse failure is logged under the QuestLifeTime tag with a short code and leaves tasks
      // unset.
      tasks = new JSONArray(json);
      String abc = tasks.toString();
    } catch (JSONException e) {
      e.printStackTrace();
      Log.e("QuestLifeTime", "111");
    } catch (Exception e) {
      Log.e("QuestLifeTime", "222");
      e.printStackTrace();
    }
  }

  /**
   * For ids up to 3, this returns false once the claim count reaches the length of array_time.
   * Otherwise it checks whether capped progress equals getMaxLife. Example: with array_time
   * [5,10], 1 claim and progress 12, progress caps to 10, which equals the target 10, so the
   * result is true.
   */
  public boolean isLifeFull(int taskId) {
    try {
      // If no entry matches, task stays an empty object and the getJSONArray call below throws,
      // which the catch absorbs.
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      JSONArray array_time = task.getJSONArray("array_time");
      int life = getStoredLife(taskId);
      if (taskId <= 3) {
        if (life >= array_time.length()) {
          return false;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return getAvailableLife(taskId) == getMaxLife(taskId);
  }

  /**
   * This is true only for ids up to 5 whose claim count has reached the length of array_time, such
   * as two entries and two claims. A failed lookup returns false.
   */
  public boolean isTaskExhausted(int taskId) {
    try {
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      JSONArray array_time = task.getJSONArray("array_time");
      int life = getStoredLife(taskId);
      if (taskId <= 5) {
        if (life >= array_time.length()) {
          return true;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * This reads the progress counter for ids 0 to 3 and caps it at the current target. For example,
   * progress 7 against a target of 5 returns 5.
   */
  public int getAvailableLife(int taskId) {
    int availableCount = 0;

    switch (taskId) {
      case 0:
        availableCount = PreferenceManager.getQuestMindicourt();
        break;
      case 1:
        availableCount = PreferenceManager.getQuestWongame();
        break;
      case 2:
        availableCount = PreferenceManager.getQuestWatchVideo();
        break;
      case 3:
        availableCount = PreferenceManager.getQuestShare();
        break;
      default:
        break;
    }

    int maxLife = getMaxLife(taskId);
    if (availableCount > maxLife)
      return maxLife;

    return availableCount;
  }

  /**
   * This adds one to the stored claim count with a read, add and write through
   * MessageBuilder.putInt. Raising the count moves getMaxLife and getRewardAmount to the next
   * array entry. Other ids change nothing.
   */
  public void incrementLife(int taskId) {
    SharedPreferences prefs;
    switch (taskId) {
      case 0:
        int mindicourtLife =
            PreferenceManager.preferences.getInt("quest_mindicourt_calim_life", 0) + 1;
        prefs = PreferenceManager.preferences;
        MessageBuilder.putInt(prefs, "quest_mindicourt_calim_life", mindicourtLife);
        break;
      case 1:
        int wonLife = PreferenceManager.preferences.getInt("quest_won_calim_life", 0) + 1;
        prefs = PreferenceManager.preferences;
        MessageBuilder.putInt(prefs, "quest_won_calim_life", wonLife);
        break;
      case 2:
        int videoLife = PreferenceManager.preferences.getInt("quest_video_calim_life", 0) + 1;
        prefs = PreferenceManager.preferences;
        MessageBuilder.putInt(prefs, "quest_video_calim_life", videoLife);
        break;
      case 3:
        int shareLife = PreferenceManager.preferences.getInt("quest_share_calim_life", 0) + 1;
        prefs = PreferenceManager.preferences;
        MessageBuilder.putInt(prefs, "quest_share_calim_life", shareLife);
        break;
      default:
        break;
    }
  }

  /**
   * The claim count defaults to 0 when unset. These four keys must match the ones written by
   * incrementLife.
   */
  public final int getStoredLife(int taskId) {
    switch (taskId) {
      case 0:
        return PreferenceManager.preferences.getInt("quest_mindicourt_calim_life", 0);
      case 1:
        return PreferenceManager.preferences.getInt("quest_won_calim_life", 0);
      case 2:
        return PreferenceManager.preferences.getInt("quest_video_calim_life", 0);
      case 3:
        return PreferenceManager.preferences.getInt("quest_share_calim_life", 0);
      default:
        return 0;
    }
  }

  /**
   * The target is the array_time entry at the claim count, or its last entry once claims run past
   * the end. For [3,5,10], 1 claim gives 5 and 4 claims give 10. A JSONException returns 0.
   */
  public int getMaxLife(int taskId) {
    int storedLife = getStoredLife(taskId);
    int maxLife = 0;

    try {
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      JSONArray arrayTime = task.getJSONArray("array_time");
      if (storedLife < arrayTime.length()) {
        maxLife = arrayTime.getInt(storedLife);
      } else {
        maxLife = arrayTime.getInt(arrayTime.length() - 1);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return maxLife;
  }

  /**
   * The bound is checked against the length of array_time, but the value is read from
   * array_reward. With array_time [3,5] and array_reward [100,200], 2 claims give 200. If
   * array_reward is shorter, the read throws and 0 is returned.
   */
  public int getRewardAmount(int taskId) {
    int storedHealth = getStoredLife(taskId);
    int rewardAmount = 0;

    try {
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      JSONArray arrayTime = task.getJSONArray("array_time");
      JSONArray arrayReward = task.getJSONArray("array_reward");

      if (storedHealth < arrayTime.length()) {
        rewardAmount = arrayReward.getInt(storedHealth);
      } else {
        rewardAmount = arrayReward.getInt(arrayReward.length() - 1);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return rewardAmount;
  }

  /**
   * This returns the task_name of the matching entry, or an empty string when no entry matches or
   * the field is absent.
   */
  public String getTaskName(int taskId) {
    try {
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      return task.getString("task_name");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * This follows the same lookup and fallback, reading task_complete.
   */
  public String getTaskComplete(int taskId) {
    try {
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      String a = task.toString();
      return task.getString("task_complete");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * This follows the same lookup and fallback, reading task_sort_name.
   */
  public String getTaskSortName(int taskId) {
    try {
      JSONObject task = new JSONObject();
      for (int i = 0; i < tasks.length(); i++) {
        if (taskId == tasks.getJSONObject(i).getInt("task_id")) {
          task = tasks.getJSONObject(i);
          break;
        }
      }

      String a = task.toString();
      return task.getString("task_sort_name");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "";
  }
}
