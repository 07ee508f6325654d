package com.welritia.twentyninecardgameoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppDialogs;
import app.dialogs.RemoteConfigManager;
import app.network.HttpClientHelper;
import app.network.RequestQueue;
import app.network.common.Request;
import app.ui.binding.ActivityPlayingBinding;
import utils.PreferenceManager;

/** The app's paths through the stand-ins for ads, remote config, data binding and the network. */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachWatchedVideoPaysAndTheNextOneLoads() {
        PreferenceManager.setChips(10000);
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        idle();
        long chips = PreferenceManager.getChips();
        for (int video = 1; video <= 2; video++) {
            assertTrue(DashBoard.rewardedVideoAd.isAdReady());
            DashBoard.rewardedVideoAd.showAd(board);
            assertEquals(chips + video * (long) PreferenceManager.getVideoChips(), PreferenceManager.getChips());
            assertFalse(board.isVideoComplete);
            idle();
        }
    }

    @Test
    public void theConfigsVideoFlagReachesTheResultScreensSwitch() {
        RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(
                Collections.<String, Object>singletonMap("Result_Watch_Video", "true"));
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
            idle();
            assertTrue(AppDialogs.getInstance().enabled);
            assertEquals(0, AppDialogs.getInstance().jsonItems.length());
        } finally {
            RemoteConfigManager.getInstance().remoteConfig.setDefaultsAsync(
                    Collections.<String, Object>singletonMap("Result_Watch_Video", "false"));
            AppDialogs.getInstance().enabled = false;
        }
    }

    @Test
    public void resultLayoutBindsItsViews() {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        View root = LayoutInflater.from(board).inflate(R.layout.game_status, null);
        ActivityPlayingBinding binding = (ActivityPlayingBinding) DataBindingUtil.sMapper.getDataBinder(null, root, R.layout.game_status);
        assertSame(root, binding.mainbgFrm);
        assertSame(root.findViewById(R.id.mainbgfrm), binding.mainbgFrm1);
        assertSame(root.findViewById(R.id.main_frame), binding.mainFrame);
        assertSame(root.findViewById(R.id.winner_frame_1), binding.winnerF1);
        assertSame(root.findViewById(R.id.losser_frame_4), binding.loserF4);
        assertSame(binding, root.getTag(R.id.dataBinding));
        assertTrue(binding.hasPendingBindings());
        idle();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void theServerPingFailsOfflineAndLeavesTheQueue() throws Exception {
        DashBoard board = Robolectric.buildActivity(DashBoard.class).setup().get();
        assertNotNull(HttpClientHelper.client.cache());
        assertEquals(60000, HttpClientHelper.client.readTimeoutMillis());
        List<Request> before = new ArrayList<>(RequestQueue.getInstance().requests);
        board.fetchUrl("https://games.example:3501/offlinegame?det=android&game_name=29cardgame");
        List<Request> sent = new ArrayList<>(RequestQueue.getInstance().requests);
        sent.removeAll(before);
        assertEquals(1, sent.size());
        Request ping = sent.get(0);
        ping.future.get(30, TimeUnit.SECONDS);
        idle();
        assertFalse(RequestQueue.getInstance().requests.contains(ping));
    }
}
