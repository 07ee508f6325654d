package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.welritia.twentyninecardgameoffline.DashBoard;

import com.squareup.picasso.Callback;

/**
 * Banner-load callback that applies the loaded image as the frame background
 * and makes the close icon visible.
 */
public class BannerLoadCallback implements Callback
{
    public final DashBoard dashboard;
    public final ImageView image;

    public BannerLoadCallback(final DashBoard dashBoard, final ImageView imageView)
    {
        this.dashboard = dashBoard;
        image=imageView;
    }

    @Override
    public void onSuccess()
    {
        // This uses the drawable already in the ImageView, so the image must be loaded into it
        // before onSuccess fires.
        dashboard.bannerFrame.setBackground(image.getDrawable());
        dashboard.bannerFrame.setVisibility(View.VISIBLE);
        dashboard.bannerCloseIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Load errors change nothing, so the frame and the close icon stay as they were.
     */
    @Override
    public void onError(Exception e)
    {
    }
}
