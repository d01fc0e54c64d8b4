/*
 * A process-wide cache of decoded thumbnails, keyed by asset path. loadDrawable answers from the
 * map. On a miss it starts the given ThumbnailLoadTask on the thread pool and returns null; that
 * task's onPostExecute later fills the map through put. Nothing here removes entries, so every
 * decoded thumbnail stays in memory for the life of the process.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the gallery's decoded thumbnails and starts the loads of the missing ones.
 */
public final class ThumbnailLoader {
  private static ThumbnailLoader instance;

  // Decoded thumbnails by asset path, touched on the main thread only
  private final Map<String, BitmapDrawable> thumbnails = new HashMap<>();

  /**
   * @param context  Context of the app
   * @return the app's one loader
   */
  public static synchronized ThumbnailLoader getInstance(Context context) {
    if (instance == null) {
      // The context argument is not used, and the instance keeps no reference to it.
      instance = new ThumbnailLoader();
    }
    return instance;
  }

  /**
   * Returns the thumbnail at once when it was loaded before, else starts the task off the main
   * thread.
   *
   * @param path  Asset path of the photo
   * @param task  Task that loads it and sets it on its view
   * @return the loaded thumbnail, or null while it loads
   */
  public BitmapDrawable loadDrawable(String path, ThumbnailLoadTask task) {
    BitmapDrawable drawable = thumbnails.get(path);
    if (drawable == null) {
      // The pool lets several thumbnails decode in parallel. An AsyncTask runs only once, so every
      // call must pass a fresh task.
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    return drawable;
  }

  /**
   * Keeps a loaded thumbnail for the next bind of its path.
   */
  void put(String path, BitmapDrawable drawable) {
    thumbnails.put(path, drawable);
  }
}
