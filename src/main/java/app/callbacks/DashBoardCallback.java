/*
 * Stores a DashBoard in a final field for use as a RewardVideoOwner; the class itself declares
 * nothing beyond that constructor.
 */
package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.ads.RewardVideoOwner;

/**
 * {@link RewardVideoOwner} bound to a DashBoard.
 */
public class DashBoardCallback implements RewardVideoOwner{

    public final DashBoard dashBoard;

    public DashBoardCallback(DashBoard dashBoard) {
        this.dashBoard = dashBoard;
    }
}
