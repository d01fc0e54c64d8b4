// Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
// methods, so WallpaperManager can't load on SDK 35 without it. Nothing calls it.
package android.app.wallpaper;

/**
 * Final and with no members; only its name in android.app.wallpaper has to resolve.
 */
public final class WallpaperDescription {
}
