/*
 * Reports the theme index; the context is ignored and the result is always 0.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.content.Context;

/**
 * Looks up the app's theme.
 */
public final class ThemeHelper {
  /**
   * @param context  Context of the app
   * @return the index of the app's theme; the app has one theme, index 0
   */
  public static int getThemeIndex(Context context) {
    return 0;
  }
}
