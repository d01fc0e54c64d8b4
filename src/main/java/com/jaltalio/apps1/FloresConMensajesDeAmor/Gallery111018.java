package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

 public class Gallery111018 extends AndromoActivity implements PhotoClickListener {

// Feature switches for the context menu
private static boolean wallpaperEnabled = !BuildFlags.isWallpaperDisabled();
private static boolean shareEnabled = true;
private static final String photoDirectory   = "Gallery111018/gallery_0/";
// Theme variables
int themeIndex = -1;
// Previous theme index
private int lastIndex  = -1;

// Set while a wallpaper is being applied directly, so the receiver can report success.
private boolean wallpaperPending = false;

// Helper that decides whether the parent activity is reachable.
private static AndromoActivity.NavHelper navHelper =
      new AndromoActivity.NavHelper();


/**
 * Invokes an intent to view the selected photo.
 * @param position   Integer position indicating which photo was selected
 */

@Override
public final void onPhotoSelected(final int position) {
  // The detail activity is looked up by name. If the class cannot be loaded, the tap does nothing.
  Class<?> detailViewClass = null;
  try {
    detailViewClass = Class.forName(
          "com.jaltalio.apps1.FloresConMensajesDeAmor.Gallery111018_Content");
    Intent detailViewIntent = new Intent(this, detailViewClass);

    // Reuse an existing detail activity and pass the selected position.
    detailViewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    detailViewIntent.putExtra("index_position", position);

    ActivityLauncher.start(this, detailViewIntent);
  } catch (ClassNotFoundException ignored) {
  }
}

/**
 * Handler for when an item in the context menu is selected.
 * @param menuItem
 */
@Override
public boolean onContextItemSelected(final MenuItem menuItem) {
  final int     position = menuItem.getItemId();
  // The item id carries the adapter position set in onCreateContextMenu. RecyclerView reports
  // NO_POSITION for a holder that has no position, and that case goes to the superclass.
  if (position != RecyclerView.NO_POSITION) {
    // Group ids must match the ones passed to menu.add in ThumbnailHolder: 1 for wallpaper, 3 for
    // share. Group 2 is consumed without action.
    switch (menuItem.getGroupId()) {
      // Wallpaper group
      case 1:
        if (wallpaperEnabled) {
          // Saving the image needs permission to write to external storage.
          permissionRequestCode = 2;
          this.pendingItemId = position;
          if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            // We should provide some info on why we need this permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                  "android.permission.WRITE_EXTERNAL_STORAGE")) {
              final String message = getString(R.string.file_save_permission_request);
              final DialogInterface.OnClickListener buttonListener =
                    new DialogInterface.OnClickListener() {
                      @Override
                      public final void onClick(DialogInterface dialog, int whichButton) {
                        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                          ActivityCompat.requestPermissions(Gallery111018.this,
                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                permissionRequestCode);
                        }
                      }
                    };
              new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                    .setPositiveButton(android.R.string.ok, buttonListener)
                    .setNegativeButton(android.R.string.cancel, buttonListener)
                    .create().show();
            } else {
              // The request code 2 here must stay equal to the one checked in
              // onRequestPermissionsResult.
              ActivityCompat.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
            // Leave without setting the wallpaper. If the permission is granted, setAsWallpaper
            // runs later from onRequestPermissionsResult with pendingItemId.
            break;
          }
          setAsWallpaper(pendingItemId);
        }
        break;
      case 2:
        break;
      // Share group
      case 3:
        Intent shareIntent = null;
        if (shareEnabled) {
          shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("image/jpeg");
          String filename = assetPath(position);
          // An empty asset name means there is nothing to share, so no chooser is started.
          if (filename != "") {
            // The asset path is appended to the content URI of FileAssetProvider, which serves the
            // file to the receiving app.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
                  "content://com.jaltalio.apps1.FloresConMensajesDeAmor.provider.FileAssetProvider/"
                        + filename));
            shareIntent = Intent.createChooser(shareIntent,
                  getString(R.string.share_using));
          } else {
            shareIntent = null;
          }
        }
        if (shareIntent != null) {
          startActivity(shareIntent);
        }
        break;
      default:
        return super.onContextItemSelected(menuItem);
    }
    return true;
  } else {
    return super.onContextItemSelected(menuItem);
  }
}

protected RecyclerView.LayoutManager _layoutManager;
PhotoAdapter adapter;

public static final class PhotoAdapter extends RecyclerView.Adapter {
  /**
   * Thumbnails come from this array, while sharing and wallpaper index
   * R.array.Gallery111018_photo_files with the same position. Both arrays must list the photos in
   * the same order.
   */
  int                 fileArrayId = R.array.Gallery111018_photo_index_files;
      String[]              photoFiles;
private int thumbSize;
  private final LayoutInflater      inflater;
  private       ThumbnailLoader     imageLoader = null;
  Resources                 resources;
/**
 *  We set up the thumbnail loader and read the photo files from resources in the constructor
 *
 * @param context  Context for the view
 * @param thumbSize
 */
public PhotoAdapter(final Context context, int thumbSize, PhotoClickListener clickListener ) {
  inflater = LayoutInflater.from(context);
  imageLoader = ThumbnailLoader.getInstance(context);
  resources = context.getResources();
  photoFiles = resources.getStringArray(fileArrayId);
  this.thumbSize = thumbSize;
  listener = clickListener;
}

      private PhotoClickListener listener;

  @Override
  public final int getItemCount() {
    return photoFiles.length;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ThumbnailHolder holder = (ThumbnailHolder) viewHolder;
    if (holder != null && holder.thumbnail != null) {
      String path = photoDirectory + photoFiles[position];
      ThumbnailLoadTask loadTask = new ThumbnailLoadTask(holder.thumbnail, path);
      // Tag the view with its path so a late load can find the right view
      holder.thumbnail.setTag(path);
      BitmapDrawable drawable = imageLoader.loadDrawable(path, loadTask);
      if (drawable != null) {
        holder.thumbnail.setImageDrawable(drawable);
        // A drawable returned right away means no pending load needs this view, so the tag is
        // cleared.
        holder.thumbnail.setTag(null);
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.index_grid_entry, parent, false);
    return new ThumbnailHolder(view, thumbSize, listener);
  }


/**
 * Inner class that we use to create a unique view holder for each item in the view
 */
public static final class ThumbnailHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener {
  ImageView thumbnail = null;

  private PhotoClickListener clickListener;

  public ThumbnailHolder(View itemView, int thumbSize, PhotoClickListener clickListener) {
    super(itemView);
    this.clickListener = clickListener;
    itemView.setOnClickListener(this);
    // The context menu listener is only attached when at least one menu entry can be shown.
    if (wallpaperEnabled || shareEnabled) {
      itemView.setOnCreateContextMenuListener(this);
    }
    // Attach the ThumbnailImageView and set explicit layout params
    thumbnail = itemView.findViewById(R.id.thumbnail);
    if (thumbnail != null) {
      thumbnail.setLayoutParams(
            new LinearLayout.LayoutParams(thumbSize, thumbSize));
    }
  }
  @Override public final void onClick(View view) {
    if (clickListener != null) {
      // The position is passed on unchecked, including NO_POSITION when the holder is no longer
      // bound.
      clickListener.onPhotoSelected(getAdapterPosition());
    }
  }

  @Override
  public final void onCreateContextMenu(final ContextMenu menu,
                                        final View       view,
                                        final ContextMenu.ContextMenuInfo menuInfo) {
    final int position = getAdapterPosition();
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperEnabled) {
      menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, position, 0, R.string.photo_context_menu_share);
    }
  }

  }
}


/**
 * This method assembles the assets path for the item. It is used both during creation (of the
 * thumbnails) and for setting the wallpaper when selected.
 *
 * @param id        The id value of the item selected - this is the order of it in the gallery
 * @return          The path, including the subdirectory if applicable.
 */
private String assetPath(int id) {
  String filename = getResources().getStringArray(R.array.Gallery111018_photo_files)[id];
  if (filename != "") {
    return photoDirectory + filename;
  } else {
    return "";
  }
}

/**
 * This method sets the item, selected by id, as the wallpaper.
 *
 * @param id        The id value of the item selected - this is the order of it in the gallery
 */
private void setAsWallpaper(int id) {
  if (wallpaperEnabled) {
    // If we're on an old version without a 'Set as' chooser, hit it directly
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD
          && !WallpaperSupport.supportsSetAsChooser()) {
      String filename = assetPath(id);
      if (filename != "") {
        try {
          // The flag is raised before setStream, so the WALLPAPER_CHANGED broadcast triggered by
          // it shows the success toast. It is lowered again if opening the asset fails.
          wallpaperPending = true;
          try (InputStream wallpaperStream = getResources().getAssets().open(filename)) {
            WallpaperManager.getInstance(this).setStream(wallpaperStream);
          }
          getActivityTitleForAnalytics();
        } catch (IOException e) {
          wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
      }
    } else {
      openSetAsIntent(id);
    }
  }
}

/**
 * Copies the asset to the public pictures directory and returns the file URI of the copy.
 */

private Uri saveToGallery(int position, boolean wallpaper) {
  Uri fileUri = null;
  Uri assetUri = null;
  String filePath = assetPath(position);
  if (filePath != ""){
    assetUri = Uri.parse(filePath);
    if (assetUri != null) {
      String filename = assetUri.getLastPathSegment();
      // The extension starts at the last dot, for example ".jpg" in "rose.jpg".
      String extension = filename.substring(filename.lastIndexOf("."));
      if (wallpaper) {
        if (filename != null && ! "".equals(filename)) {
          extension = filename.substring(filename.lastIndexOf("."));
          // Wallpaper copies always use the base name "wallpaper" and keep the asset's extension.
          filename = "wallpaper";
        } else {
          filename = "wallpaper";
          extension = ".jpg";
        }
      } else if (filename == null || "".equals(filename)) {
        filename = "image";
        extension = ".jpg";
      }
      // Find or create a blank file on the users external storage
      File createdFile = null;
      File directory;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              File.separator + "Flores con mensajes de amor");
      } else {
        directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"+
              File.separator + "Flores con mensajes de amor");
      }
      if (!directory.exists()) {
        directory.mkdirs();
      }
      String path = directory.getAbsolutePath();
      if (path != null) {
        // Picks a name that does not overwrite an earlier copy in the same folder.
        path = uniqueFileUri(path, filename, extension);
      }
      if (path != null) {
        fileUri = Uri.parse(path);
        if (fileUri != null) {
          // The file: URI's path becomes the target File that the asset is copied into.
          createdFile = new File(fileUri.getPath());
        }
      }
      if (createdFile != null) {
        try {
          AssetFileDescriptor fd = getResources().getAssets().openFd(filePath);
          copyAsset(fd, createdFile);
          // The media scan makes the new copy visible to gallery apps.
          Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          mediaScanIntent.setData(fileUri);
          sendBroadcast(mediaScanIntent);
        } catch (IOException e) {
          e.printStackTrace();
          createdFile.delete();
        }
      }
      // A partly written copy is deleted, so insertIntoMediaStore returns null and no chooser is
      // shown.
      return fileUri;
    }
  }
  return null;
}

/**
 * Given a target directory, file name, and extension, return a unique file URI.
 * @param path
 * @param filename
 * @param extension
 * @return
 */
private static String uniqueFileUri (String path, String filename, String extension) {
  String tempName = filename + extension;
  File tempFile = new File(path, tempName);
  int iteration = 0;
  while (tempFile.exists()) {
    iteration++;
    tempName = filename + iteration + extension;
    tempFile = new File(path, tempName);
  }
  return "file://" + path + File.separator + tempName;
}

private static Uri insertIntoMediaStore(Context context, File image) {
  String filePath = image.getAbsolutePath();
  Cursor cursor = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[]{ MediaStore.Images.ImageColumns._ID },
        MediaStore.Images.ImageColumns.DATA + "=? ",
        new String[]{ filePath }, null);

  // If the MediaStore already has a row for this exact path, its content URI is reused instead of
  // inserting a duplicate.
  if (cursor != null && cursor.moveToFirst()) {

    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
    cursor.close();
    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
  }
  if (cursor != null) {
    cursor.close();
  }
  if (image.exists()) {
    // A new row is only inserted when the copied file exists on disk. Otherwise null is returned
    // and no chooser is shown.
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DATA, filePath);

    return context.getContentResolver().insert(
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
  } else {
    return null;
  }
}

/**
 * Saves the image to the gallery and fires off the Android system 'Set As' image chooser.
 */
private void openSetAsIntent(int position) {
  if (wallpaperEnabled) {
    String filePath = assetPath(position);
    if (filePath != "") {
      // wallpaperEnabled is always true inside this branch, so the copy is saved under the
      // "wallpaper" name.
      Uri imageUri = saveToGallery(position, wallpaperEnabled);
      File image = new File(imageUri.getPath());
      Uri uri = insertIntoMediaStore(this, image);
      if (uri != null) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("mimeType", "image/*");
        // The read and write grants let the app picked from the chooser open the MediaStore image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
        // NEW_TASK lets the chooser start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivityTitleForAnalytics();
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // Fall back to the helper's own wallpaper UI if it is available.
          if (WallpaperSupport.isAvailable()) {
            WallpaperSupport.showWallpaperPicker(this);
          } else {
            // Fall back to setting the wallpaper directly instead of bringing up the
            // 'Set as...' UI.
            try {
              if (filePath != "") {
                wallpaperPending = true;
                try (InputStream wallpaperStream = getResources().getAssets().open(filePath)) {
                  WallpaperManager.getInstance(this).setStream(wallpaperStream);
                }
                getActivityTitleForAnalytics();
              }
            } catch (IOException exc) {
              wallpaperPending = false;
              Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            } catch (NullPointerException e0) {
            }
          }
        }
      }
    }
  }
}

/**
 * Utility method to copy an asset to a file in the filesystem
 * @param afd      AssetFileDescriptor to copy from
 * @param target   File to copy the asset to
 * @throws java.io.IOException  IOExceptions may be thrown
 */
private static void copyAsset(final AssetFileDescriptor afd, final File target)
      throws IOException {
  // 8k buffer
  final byte[] buffer = new byte[1024 * 8];
  InputStream inStream = null;
  OutputStream outStream = null;

  try {
    inStream = new BufferedInputStream(afd.createInputStream());
    outStream = new BufferedOutputStream(new FileOutputStream(target));
    int bytesRead;
    while ((bytesRead = inStream.read(buffer)) != -1) {
      outStream.write(buffer, 0, bytesRead);
    }
  } catch (IOException e) {
    e.printStackTrace();
    throw e;
  } finally {
    // Close both streams
    try {
      if (inStream != null) {
        inStream.close();
      }
      if (outStream != null) {
        outStream.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
  }
}


/**
 * Inner class extends BroadcastReceiver to catch wallpaper changes
 */
  final class WallpaperReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    // Only wallpaper changes started here produce a toast. The flag is cleared so later changes
    // from other apps stay silent.
    if (wallpaperPending) {
      Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
      wallpaperPending = false;
    }
  }
}

@Override
protected String getActivityTitleForAnalytics() {
  return getString(R.string.Gallery111018_activity_title);
}

/**
     * Retrieve the activity type for analytics.
     *
     * @return          "Photo Index"
     */
    @Override
protected String getActivityTypeForAnalytics() {
  return "Photo Index";
}

@Override
protected boolean getHandleCustomWindowColor() {
  return false;
}

// Thumbnail size and grid column count
private int thumbSize = 0;
private int columnCount = 0;
protected RecyclerView recyclerView;

/**
     * Returns whether Index Parent navigation should be enabled.
     *
     * @return       whether the "material" style allows reaching the parent
     */
    @Override
protected boolean isParentReachable() {
  return navHelper.matchesStyle(this, "material");
}

/**
     * This is the recommended ToolBar, enabled by default.
     *
     * @return boolean indicating if the ActionBar Toolbar is to be used.
     */
    @Override
protected boolean isToolbarEnabled() {
  return true;
}

/**
     *
     * @return       <b>false</b> - This is a list activity or IndexParent
     */
    @Override
protected boolean isDetailActivity() {
  return false;
}
// 0 = list view, 1 = grid view
private int layoutMode = 1;
int permissionRequestCode;
private int pendingItemId;

private void setupRecyclerView() {
  recyclerView = findViewById(R.id.recycler);
  if (recyclerView != null) {
    // Fit at least three thumbnails across the shorter side of the screen
    final Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
    // Thumbnails start at a third of the shorter screen side, so at least three fit across. For a
    // 1000x1600 display, min(1000/3, 1600/3) = 333 with integer division.
    thumbSize = Math.min(display.getWidth()/3, display.getHeight()/3);

    columnCount = display.getWidth() / thumbSize;
    // Round the column count up when the width is not an exact multiple of the thumbnail size. For
    // 1000/333: integer division gives 3, but 3 < 3.003, so there are 4 columns. For 1080/360 the
    // division is exact and it stays 3.
    if (columnCount < ((double) display.getWidth() / (double) thumbSize)) {
      columnCount++;
    }
    // Recompute the size so the columns fill the width exactly: 1000/4 = 250 px per thumbnail in
    // the example above.
    thumbSize = display.getWidth() / columnCount;

    // Fixed size lets RecyclerView skip re-measuring the view itself when the items change.
    recyclerView.setHasFixedSize(true);

    // Mode 1 gives a grid with columnCount columns. Any other value falls back to a single-column
    // list.
    switch (layoutMode) {
      case 0:
        _layoutManager = new LinearLayoutManager(this);
        break;
      case 1:
        _layoutManager = new GridLayoutManager(this, columnCount);
        break;
      default:
        _layoutManager = new LinearLayoutManager(this);
    }
    recyclerView.setLayoutManager(_layoutManager);

    adapter = new PhotoAdapter(this, thumbSize, this);
    // Spacing is only added in grid mode. A list has no columns to separate.
    if (layoutMode == 1) {
      // If we're in grid view, add item decorations to provide for a small space to separate
      // the gridded items.
      recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
      }
    recyclerView.setAdapter(adapter);
  }
}


@Override
protected void setContentView() {
  setContentView(R.layout.photo_index_main);
}

@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The receiver registered here is unregistered in onDestroy. The two calls must stay paired so
  // the receiver is not leaked.
  IntentFilter wallpaperFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
  registerReceiver(wallpaperReceiver, wallpaperFilter);
  // The theme index is only looked up while it still has its initial value of -1.
  if (themeIndex == -1) {
    themeIndex = ThemeHelper.getThemeIndex(this);
  }
  setToolbarTitle(R.string.Gallery111018_activity_title);
  setupRecyclerView();
  // Loads the content ad
    AdLoader.loadAd(this,
        findViewById(R.id.contentAdLayout));
  }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
  return super.onCreateOptionsMenu(menu);
}

/**
 * Called when the ad can be loaded after a delay; reloads the content ad.
 */
@Override
public void onDelayedAdLoad() {
  super.onDelayedAdLoad();

  // Start loading ad assets
  AdLoader.loadAd(this,
        findViewById(R.id.contentAdLayout));
}

@Override
public void onPause() {
  super.onPause();
}

@Override
public void onResume() {
  super.onResume();
}

/**
 * On activity destroyed, make sure to unregister receiver
 */
@Override
public void onDestroy() {
  super.onDestroy();
  unregisterReceiver(wallpaperReceiver);
}

/**
     * Handles a click of an ActionBar item.
     *
     * @param item
     *          The ActionBar item that was clicked.
     * @return True if this click was handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
  return super.onOptionsItemSelected(item);
}

/**
 * Work to do on activity start
 */
@Override
public void onStart() {
  super.onStart();
}

/**
 * Work to do at activity stop
 */
@Override
public void onStop() {
  super.onStop();
}

/**
 * A field initializer runs before onCreate, so the receiver already exists when it is registered
 * there.
 */
private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

@Override
public void onBackPressed() {
  super.onBackPressed();
}

/**
   * Returns the class names of the parent activities
   *
   */
  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);

  }

/**
   * Callback for handling request to access filesystem permissions for the wallpaper request
   */

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                        final int[] grantResults) {
    // Only code 2 belongs to the wallpaper flow. Other codes are handed to the superclass.
    if (requestCode != 2) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }
    // An empty result array means the request was interrupted. Nothing is set in that case, nor
    // when permission is denied.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      setAsWallpaper(pendingItemId);
    }
  }
}
