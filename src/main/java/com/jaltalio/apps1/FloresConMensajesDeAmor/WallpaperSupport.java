/*
 * Static checks and one action for wallpapers. supportsSetAsChooser tests the API level,
 * isAvailable is fixed at false, and showWallpaperPicker starts whatever activity handles
 * ACTION_SET_WALLPAPER.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The app's helper for the system's wallpaper UI.
 */
public final class WallpaperSupport {
  /**
   * @return whether the system has the "Set as" chooser (ACTION_ATTACH_DATA), from API 9 on
   */
  public static boolean supportsSetAsChooser() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
  }

  /**
   * @return whether this build ships a wallpaper picker of its own. This app has none, so the
   *         gallery sets the picture through WallpaperManager when the chooser can't start.
   */
  public static boolean isAvailable() {
    return false;
  }

  /**
   * Opens the system's wallpaper picker.
   * @param activity  Activity to start it from
   */
  public static void showWallpaperPicker(Activity activity) {
    // startActivity throws ActivityNotFoundException when no installed activity handles
    // ACTION_SET_WALLPAPER.
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
