package app.ads;

/**
 * The screen a RewardVideoManager reports to; its callbacks cast it to DashBoardCallback.
 */
public interface RewardVideoOwner {
}
