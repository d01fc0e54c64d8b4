/*
 * Runs under the test runner but asserts nothing. It launches and waits exactly as GalleryTest
 * does, prints the title and the count of cells that show a picture, then draws the decor view
 * into an ARGB_8888 bitmap and saves that bitmap as a PNG.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: opens the gallery from the launcher entry under Robolectric, prints
 * what it shows and writes a screenshot to target/screenshot.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
  @Test
  public void start() throws Exception {
    Activity gallery = GalleryTest.launch();
    int shown = GalleryTest.awaitThumbnails(gallery);
    System.out.println("Title: " + gallery.getTitle());
    System.out.println("Thumbnails showing a picture: " + shown);
    View window = gallery.getWindow().getDecorView();
    // The decor view must already be laid out, which launch's setup() ensures; a zero width or
    // height makes createBitmap throw.
    Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
        Bitmap.Config.ARGB_8888);
    window.draw(new Canvas(screenshot));
    // The relative path resolves against the working directory, and a missing target folder makes
    // FileOutputStream throw.
    try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
      // PNG is lossless, so the quality value of 100 has no effect.
      screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
