/*
 * Shows one photo at full size. It reads index_position from the intent, defaulting to 0, and maps
 * it through the Gallery111018_photo_files array to an asset under Gallery111018/gallery_0/. It
 * decodes that asset unscaled into an ImageView that is the whole content.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one photo of the gallery full size: the one at the extra "index_position".
 */
public class Gallery111018_Content extends Activity {

/**
 * Reads the photo at the given position from the assets and shows it.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  ImageView photo = new ImageView(this);
  setContentView(photo);
  int position = getIntent().getIntExtra("index_position", 0);
  String path = "Gallery111018/gallery_0/"
        + getResources().getStringArray(R.array.Gallery111018_photo_files)[position];
  try (InputStream in = getAssets().open(path)) {
    photo.setImageBitmap(BitmapFactory.decodeStream(in));
  } catch (IOException e) {
    // An asset that can't be opened closes the screen rather than leaving it empty.
    finish();
  }
}
}
