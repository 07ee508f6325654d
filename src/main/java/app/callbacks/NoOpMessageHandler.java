/*
 * One shared static instance serves every Handler that uses it. Returning false passes each
 * message on to the Handler's own handleMessage.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import com.welritia.twentyninecardgameoffline.ProfileScreen;

// Leaves every message unhandled.
public final class NoOpMessageHandler implements Handler.Callback {
  public static final NoOpMessageHandler instance = new NoOpMessageHandler();

  @Override
  public final boolean handleMessage(Message msg) {
    Handler handler = ProfileScreen.handler;
    return false;
  }
}
