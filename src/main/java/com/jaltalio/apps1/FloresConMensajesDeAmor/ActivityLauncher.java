/*
 * Starts an activity from the given context by handing the intent straight to
 * Context.startActivity, adding no flags.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the app's activities.
 */
public final class ActivityLauncher {
  /**
   * @param context  Context to start from
   * @param intent   Intent of the activity to start
   */
  public static void start(Context context, Intent intent) {
    context.startActivity(intent);
  }
}
