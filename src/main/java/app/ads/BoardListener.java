package app.ads;

/**
 * The board an InterstitialAdManager serves.
 */
public interface BoardListener {
}
