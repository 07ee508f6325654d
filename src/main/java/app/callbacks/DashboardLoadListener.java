/*
 * Picasso image-load callback that records on the dashboard whether the load worked, through
 * loadSucceeded. Either outcome hides the progress bar. Only a failure also shows the error text
 * and logs the exception's localized message under the dashboard's logTag.
 */
package app.callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.welritia.twentyninecardgameoffline.DashBoard;

import com.squareup.picasso.Callback;
import app.util.MessageBuilder;

/**
 * Banner-load callback that tracks success/failure on the dashboard.
 */
public class DashboardLoadListener implements Callback
{
    public final DashBoard dashboard;

    public final ProgressBar progressBar;
    public final AppCompatTextView errorView;

    public DashboardLoadListener(final DashBoard dashBoard, final ProgressBar progressView, final AppCompatTextView errorTextView)
    {
        this.dashboard = dashBoard;
        progressBar=progressView;
        errorView=errorTextView;
    }

    @Override
    public void onError(Exception e)
    {
        this.dashboard.loadSucceeded = false;
        Log.e(this.dashboard.logTag, MessageBuilder.newBuilder("onError: ").append(e.getLocalizedMessage()).toString());
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess()
    {
        dashboard.loadSucceeded = true;
        // The error view is left as it is here, so an error view shown by an earlier failure stays
        // visible after a later success.
        progressBar.setVisibility(View.GONE);
    }
}
