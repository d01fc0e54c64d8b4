/*
 * Holds a build-time switch that is fixed at false, so wallpaper setting stays enabled; callers
 * read it through isWallpaperDisabled.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

/**
 * Switches fixed when the app is built.
 */
public final class BuildFlags {
  // Setting photos as wallpaper is part of this build
  private static final boolean WALLPAPER_DISABLED = false;

  /**
   * @return whether "set as wallpaper" is left out of this build
   */
  public static boolean isWallpaperDisabled() {
    return WALLPAPER_DISABLED;
  }
}
