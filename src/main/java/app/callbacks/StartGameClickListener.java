/*
 * Start button on Help. After the click sound it reads the chip balance; with at least 500 chips
 * it stores a boot of 500 in gameState and opens PlayingActivity, replacing Help. With fewer chips
 * it shows the out-of-chips dialog instead.
 */
package app.callbacks;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.welritia.twentyninecardgameoffline.Help;
import com.welritia.twentyninecardgameoffline.PlayingActivity;
import com.welritia.twentyninecardgameoffline.R;

import utils.PreferenceManager;

/**
 * Checks the player's chip balance and launches the playing activity,
 * or shows the out-of-chips dialog.
 */
public final class StartGameClickListener implements View.OnClickListener
{
    public final Help.HelpTaskHolder helpTask;

    public StartGameClickListener(final Help.HelpTaskHolder helpTask)
    {
        this.helpTask = helpTask;
    }

    @Override
    public void onClick(final View v)
    {
        helpTask.help.effectPlayer.playButtonClick();
        Help helpActivity = helpTask.help;
        long myChip = PreferenceManager.getChips();
        // A non-numeric rankPoints[0] makes this throw NumberFormatException, which ends the click
        // before bootTime is reset.
        Integer.parseInt(helpActivity.gameState.rankPoints[0]);
        helpActivity.gameState.bootTime = 0;
        if (myChip >= 500)
        {
            helpActivity.gameState.lastTime = PreferenceManager.getChips();
            if (helpActivity.gameState.lastTime >= 500)
            {
                // With one table entry the loop runs only for i = 0. 800 chips fail 800 > 1500 and
                // keep the default 500, and 2000 chips pass and also pick 500, so bootKey becomes
                // "500" either way.
                int[] chipTable = new int[] { 500 };
                int chooseBoot = chipTable[0];
                for (int i = 0; i >= 0; i--)
                {
                    if (PreferenceManager.getChips() > (chipTable[i] * 3))
                    {
                        chooseBoot = chipTable[i];
                        break;
                    }
                }
                helpActivity.gameState.bootKey = "" + chooseBoot;
                helpActivity.gameState.ackFlag = helpActivity.gameState.rankTitles[0];
            }
            String bootId = helpActivity.gameState.bootKey;
            Intent in = new Intent(helpActivity.getApplicationContext(), PlayingActivity.class);
            // Help is finished after the launch, so Back from the game does not return to it.
            helpActivity.startActivity(in);
            helpActivity.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            helpActivity.finish();
        }
        else
        {
            Log.e("Out of Chips", "GoToPlaying ");
            helpActivity.gameState.showChipsDialog(helpActivity, true, true, "You don't have enough chips! Buy Now..!", "Out of Chips");
        }
    }
}
