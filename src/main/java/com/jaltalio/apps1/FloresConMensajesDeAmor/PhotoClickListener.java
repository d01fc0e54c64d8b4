package com.jaltalio.apps1.FloresConMensajesDeAmor;

/**
 * Receives taps on the gallery's thumbnails.
 */
public interface PhotoClickListener {
  /**
   * @param position  Adapter position of the tapped photo
   */
  void onPhotoSelected(int position);
}
