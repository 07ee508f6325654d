package app.callbacks;

import com.welritia.twentyninecardgameoffline.DashBoard;

import app.ads.BoardListener;

/**
 * No-op {@link BoardListener} for the dashboard.
 */
public class EmptyBoardListener implements BoardListener
{
    /**
     * The dashboard argument is not kept. Every callback keeps the interface's behaviour.
     */
    public EmptyBoardListener(final DashBoard dashBoard)
    {
    }
}
