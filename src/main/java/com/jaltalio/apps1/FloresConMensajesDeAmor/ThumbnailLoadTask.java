/*
 * A background task for one grid thumbnail. It first reads only the asset's dimensions, picks a
 * power-of-two sample size from them, and then decodes the scaled bitmap. Back on the main thread,
 * it stores the result in the ThumbnailLoader cache. It sets the result on the view only while the
 * view's tag still equals this path, so a recycled view that now shows another photo keeps its own
 * picture. The resources and the size are captured in the constructor, on the calling thread.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one photo asset at thumbnail size off the main thread and sets it on its view.
 */
public final class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
  private final ImageView view;
  private final String path;
  private final Resources resources;
  private final int size;

  /**
   * @param view  View that shows the thumbnail; its layout params give the size
   * @param path  Asset path of the photo
   */
  public ThumbnailLoadTask(ImageView view, String path) {
    this.view = view;
    this.path = path;
    resources = view.getResources();
    // The view must already have layout params, or this throws NullPointerException. A
    // MATCH_PARENT or WRAP_CONTENT width is negative, and the loop then keeps sample size 1.
    size = view.getLayoutParams().width;
  }

  /**
   * Decodes the asset, scaled down by the largest power of two that keeps it at least the
   * thumbnail's size.
   */
  @Override
  protected BitmapDrawable doInBackground(Void... params) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
      // allocated. If the bounds can't be read, they stay negative and the sample size stays 1.
      decode(options);
      options.inSampleSize = 1;
      // For example, take a 1024x768 photo and a size of 160. 768/2=384 gives sample 2, 768/4=192
      // gives sample 4, and 768/8=96 is below 160 and stops, so the result is 256x192.
      while (size > 0 && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2)
            >= size) {
        options.inSampleSize *= 2;
      }
      options.inJustDecodeBounds = false;
      Bitmap bitmap = decode(options);
      // Undecodable data gives a null bitmap, and onPostExecute then does nothing.
      return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    } catch (IOException e) {
      return null;
    }
  }

  private Bitmap decode(BitmapFactory.Options options) throws IOException {
    try (InputStream in = resources.getAssets().open(path)) {
      return BitmapFactory.decodeStream(in, null, options);
    }
  }

  /**
   * Keeps the thumbnail in the loader and sets it on the view if the view still shows this path.
   */
  @Override
  protected void onPostExecute(BitmapDrawable drawable) {
    if (drawable != null) {
      ThumbnailLoader.getInstance(view.getContext()).put(path, drawable);
      if (path.equals(view.getTag())) {
        view.setImageDrawable(drawable);
      }
    }
  }
}
