/*
 * Robolectric tests of the gallery screen, run with native graphics so the JPEG assets decode to
 * real pixels. They launch whatever activity the manifest's launcher intent names. They check the
 * title, the four-photo grid, Up navigation, thumbnail loading and caching, a late load reaching a
 * view that has moved on, opening a photo by tap, and sharing through the content resolver.
 * WallpaperTest and StartExample reuse the static helpers launch, awaitThumbnails, chooseFromMenu
 * and asset.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
  /**
   * The tests below expect cell 1 to hold girasol.jpg, cell 2 lirio.jpg and cell 3 orquidea.jpg
   * from this folder.
   */
  static final String DIR = "Gallery111018/gallery_0/";

  /** Starts the manifest's launcher activity as the launcher does. */
  static Activity launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Resolving through the package manager makes the test follow the manifest's launcher entry
    // instead of naming a class.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start, postCreate, resume and visible, so the grid is laid out and its
    // children exist on return.
    return Robolectric.buildActivity(launcher, intent).setup().get();
  }

  /** Lets the thumbnail loads finish; returns how many cells show a picture. */
  static int awaitThumbnails(Activity gallery) throws InterruptedException {
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    int shown = 0;
    // Polls at most 200 times, 10 ms apart, because decoding runs on the AsyncTask pool. Each
    // idle() runs the finished tasks' onPostExecute on the main looper. The loop stops early once
    // every visible cell has a drawable.
    for (int i = 0; i < 200 && shown < grid.getChildCount(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
      shown = 0;
      for (int c = 0; c < grid.getChildCount(); c++) {
        shown += thumbnail(grid, c).getDrawable() != null ? 1 : 0;
      }
    }
    return shown;
  }

  static ImageView thumbnail(RecyclerView grid, int position) {
    return grid.getChildAt(position).findViewById(R.id.thumbnail);
  }

  /** Long-presses a thumbnail and picks an entry of its context menu. */
  static void chooseFromMenu(Activity gallery, int position, String entry) {
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    // performLongClick gives true only when a long-click listener consumed the event, so this
    // asserts that the cell has one.
    assertTrue(grid.getChildAt(position).performLongClick());
    AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Opciones de la imagen", shadowOf(menu).getTitle());
    assertEquals(2, menu.getListView().getCount());
    for (int i = 0; i < 2; i++) {
      // The entry is matched by its text. A text that matches nothing clicks nothing, and the
      // caller's later asserts then fail.
      if (menu.getListView().getItemAtPosition(i).toString().equals(entry)) {
        shadowOf(menu).clickOnItem(i);
      }
    }
  }

  static byte[] asset(String path) throws Exception {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
      // The raw bytes are used for byte-for-byte comparisons with copies and shared streams.
      return in.readAllBytes();
    }
  }

  @Test
  public void startShowsTitleGridAdAreaAndUp() throws Exception {
    Activity gallery = launch();
    assertTrue(gallery instanceof Gallery111018);
    assertEquals("Flores con mensajes de amor", gallery.getActionBar().getTitle());
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    assertEquals(4, grid.getAdapter().getItemCount());
    assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(1, grid.getItemDecorationCount());
    // AdLoader got the ad area and, with no ad network here, left it collapsed.
    assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
    assertTrue((gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

    // The shown Up target is Gallery111018 itself, so Up restarts the gallery with CLEAR_TOP and
    // finishes this instance.
    assertTrue(gallery.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    Intent up = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Gallery111018.class.getName(), up.getComponent().getClassName());
    assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    assertTrue(gallery.isFinishing());
  }

  @Test
  public void thumbnailsLoadTheirOwnPictureAndAreKeptForTheNextBind() throws Exception {
    Activity gallery = launch();
    assertEquals(4, awaitThumbnails(gallery));
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    int[] centres = new int[4];
    for (int c = 0; c < 4; c++) {
      Bitmap bitmap = ((BitmapDrawable) thumbnail(grid, c).getDrawable()).getBitmap();
      // Each thumbnail must be subsampled to under 320 px wide. Four distinct centre pixels show
      // that each cell got its own photo and not a neighbour's.
      assertTrue(bitmap.getWidth() < 320);
      centres[c] = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
    assertEquals(4, Arrays.stream(centres).distinct().count());

    // Binding the first cell to the second photo shows the kept drawable at once.
    Gallery111018.PhotoAdapter adapter = (Gallery111018.PhotoAdapter) grid.getAdapter();
    // Rebinding cell 0 to position 1 hits the cache and gets the same drawable object at once. Its
    // tag ends up null, so ThumbnailLoadTask's path check can never let an older load overwrite
    // it.
    adapter.onBindViewHolder(grid.getChildViewHolder(grid.getChildAt(0)), 1);
    assertSame(thumbnail(grid, 1).getDrawable(), thumbnail(grid, 0).getDrawable());
    assertNull(thumbnail(grid, 0).getTag());
  }

  @Test
  public void lateLoadLeavesAViewThatMovedOnAlone() throws Exception {
    ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    view.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
    view.setTag(DIR + "rosa.jpg");
    ThumbnailLoadTask task = new ThumbnailLoadTask(view, DIR + "rosa.jpg");
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    // The tag changes before the result arrives, as happens when a cell is recycled for another
    // photo.
    view.setTag(DIR + "lirio.jpg");
    // get() waits for doInBackground, and idle() then runs onPostExecute, which must leave the
    // view empty.
    task.get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(view.getDrawable());
  }

  @Test
  public void tapOpensThePhotoAtThatPosition() throws Exception {
    Activity gallery = launch();
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    // Tapping cell 1 must start the detail screen with index_position 1; the default of -1 makes a
    // missing extra fail.
    grid.getChildAt(1).performClick();
    Intent detail = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Gallery111018_Content.class.getName(), detail.getComponent().getClassName());
    assertEquals(1, detail.getIntExtra("index_position", -1));

    Activity content = Robolectric.buildActivity(Gallery111018_Content.class, detail).setup().get();
    ViewGroup root = content.findViewById(android.R.id.content);
    // The detail screen's only child under android.R.id.content is its ImageView.
    Bitmap shown = ((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap();
    byte[] second = asset(DIR + "girasol.jpg");
    // sameAs compares pixels, so the detail screen must show girasol.jpg decoded unscaled.
    assertTrue(shown.sameAs(BitmapFactory.decodeByteArray(second, 0, second.length)));
  }

  @Test
  public void shareHandsOverTheAssetThroughTheProvider() throws Exception {
    Activity gallery = launch();
    chooseFromMenu(gallery, 2, "Compartir");
    Intent chooser = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());

    // The stream URI must report image/jpeg and deliver exactly lirio.jpg's bytes, unmodified.
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("image/jpeg", gallery.getContentResolver().getType(stream));
    try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
      assertArrayEquals(asset(DIR + "lirio.jpg"), in.readAllBytes());
    }
  }
}
