/*
 * A read-only provider that maps a URI's path onto the app's assets. openAssetFile opens the asset
 * as a file descriptor, and getType guesses the MIME type from the file name. Query, insert,
 * delete and update change nothing and report no rows. Every request reads the assets through
 * getContext at call time, so onCreate has nothing to prepare.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Serves the app's assets, read-only, to the apps that photos are shared with. The URI's path is
 * the asset path, for example content://...FileAssetProvider/Gallery111018/gallery_0/rosa.jpg.
 */
public class FileAssetProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    return true;
  }

  /**
   * Opens the asset named by the URI's path.
   */
  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    try {
      // substring(1) drops the path's leading slash to form the asset name. The mode argument is
      // ignored. openFd works only on assets stored uncompressed.
      return getContext().getAssets().openFd(uri.getPath().substring(1));
    } catch (IOException e) {
      // Any IOException, including a missing asset, is reported as the FileNotFoundException this
      // method declares.
      throw new FileNotFoundException(uri.toString());
    }
  }

  /**
   * @return the MIME type that the asset's file name gives
   */
  @Override
  public String getType(Uri uri) {
    // For example, a path ending in rosa.jpg gives image/jpeg, and an unknown extension gives
    // null.
    return URLConnection.guessContentTypeFromName(uri.getPath());
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                      String sortOrder) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
