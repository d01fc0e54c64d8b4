/*
 * Robolectric tests of the gallery's set-as-wallpaper menu entry. With the storage permission, the
 * entry copies the photo into the app's folder under the public Pictures directory, numbering
 * later copies. It then broadcasts a media scan, inserts a media store row and opens an
 * ACTION_ATTACH_DATA chooser. Without the permission, it shows a rationale or requests the
 * permission with code 2, and acts only on a grant. When no activity can take the chooser, the
 * bitmap is set through WallpaperManager, and a toast follows once the change is broadcast.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import static com.jaltalio.apps1.FloresConMensajesDeAmor.GalleryTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
  static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
  static final String ENTRY = "Poner como fondo de pantalla";

  final Application app = RuntimeEnvironment.getApplication();
  final File folder = new File(
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
      "Flores con mensajes de amor");

  @Test
  public void wallpaperCopiesThePictureAndOffersSetAs() throws Exception {
    shadowOf(app).grantPermissions(STORAGE);
    boolean[] closed = {false};
    // The fake cursor is empty, so the media store lookup finds no row. It also records close() so
    // the test can check that the cursor is released.
    shadowOf(app.getContentResolver()).setCursor(new BaseCursor() {
      @Override public boolean moveToFirst() { return false; }
      @Override public void close() { closed[0] = true; }
    });
    Activity gallery = launch();
    // Choosing the entry twice for the same photo must not overwrite the first copy; the second
    // copy must be named wallpaper1.jpg.
    for (String copy : new String[] {"wallpaper.jpg", "wallpaper1.jpg"}) {
      chooseFromMenu(gallery, 1, ENTRY);
      assertArrayEquals(asset(DIR + "girasol.jpg"),
          Files.readAllBytes(new File(folder, copy).toPath()));
      // get(0) is the scan because the list is cleared at the end of each round.
      Intent scan = shadowOf(app).getBroadcastIntents().get(0);
      assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
      assertTrue(scan.getData().getPath().endsWith(copy));
      shadowOf(app).clearBroadcastIntents();

      // The copy's path went into the media store, and the chooser carries the row's URI.
      List<ShadowContentResolver.InsertStatement> inserts =
          shadowOf(app.getContentResolver()).getInsertStatements();
      assertEquals(new File(folder, copy).getAbsolutePath(), inserts.get(inserts.size() - 1)
          .getContentValues().getAsString(MediaStore.Images.Media.DATA));
      Intent chooser = shadowOf(gallery).getNextStartedActivity();
      Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
      assertTrue(attach.getData().toString()
          .startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
      // The media store lookup closes its cursor.
      assertTrue(closed[0]);
      // The reset makes the second round prove that its own lookup closes the cursor too.
      closed[0] = false;
    }
  }

  @Test
  public void withoutPermissionItIsAskedForAndOnlyAGrantSetsTheWallpaper() throws Exception {
    Activity gallery = launch();
    ShadowActivity shadow = shadowOf(gallery);
    // With the rationale flag set, the first choice must show the explanation dialog and request
    // nothing until its positive button is pressed.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
    chooseFromMenu(gallery, 0, ENTRY);
    AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.file_save_permission_request),
        ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
    assertNull(shadow.getLastRequestedPermission());
    rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling the main looper lets the button's work finish before the request is checked.
    shadowOf(Looper.getMainLooper()).idle();
    // Code 2 is the request code that the onRequestPermissionsResult calls below use.
    assertEquals(2, shadow.getLastRequestedPermission().requestCode);

    // Without the rationale flag, the permission must be requested at once, with no dialog.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
    chooseFromMenu(gallery, 0, ENTRY);
    assertArrayEquals(new String[] {STORAGE}, shadow.getLastRequestedPermission().requestedPermissions);
    assertEquals(2, shadow.getLastRequestedPermission().requestCode);
    // Clearing the started activities lets the null check below see only starts caused by the
    // results that follow.
    shadow.clearNextStartedActivities();

    // A denial and an empty result, which is what the system delivers when a request is
    // interrupted, must both do nothing: no chooser and no copy.
    gallery.onRequestPermissionsResult(2, new String[] {STORAGE},
        new int[] {PackageManager.PERMISSION_DENIED});
    gallery.onRequestPermissionsResult(2, new String[0], new int[0]);
    assertNull(shadow.getNextStartedActivity());
    assertFalse(new File(folder, "wallpaper.jpg").exists());

    // Only a granted result, with the permission actually held, copies the picture and starts the
    // chooser.
    shadowOf(app).grantPermissions(STORAGE);
    gallery.onRequestPermissionsResult(2, new String[] {STORAGE},
        new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    assertTrue(new File(folder, "wallpaper.jpg").exists());
  }

  @Test
  public void withNoSetAsActivityThePictureIsSetDirectly() throws Exception {
    shadowOf(app).grantPermissions(STORAGE);
    // checkActivities(true) makes startActivity throw ActivityNotFoundException for unresolved
    // intents, so the set-as chooser fails and the direct WallpaperManager path runs.
    shadowOf(app).checkActivities(true);
    Activity gallery = launch();
    chooseFromMenu(gallery, 3, ENTRY);
    byte[] picture = asset(DIR + "orquidea.jpg");
    // The system wallpaper must hold orquidea.jpg's pixels, decoded at full size.
    assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        .sameAs(BitmapFactory.decodeByteArray(picture, 0, picture.length)));
    // The host announces the new wallpaper.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    // The toast is checked only after the broadcast has been delivered on the main looper.
    assertEquals(app.getString(R.string.wallpaper_set_successfully),
        ShadowToast.getTextOfLatestToast());
  }
}
