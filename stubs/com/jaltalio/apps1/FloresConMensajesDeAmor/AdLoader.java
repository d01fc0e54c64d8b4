// Stand-in: ad services are not rebuilt. loadAd reaches no ad network; the ad area stays empty and
// is collapsed.
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdLoader {
  /**
   * @param activity  Activity that shows the ad
   * @param adLayout  Area that an ad would fill
   */
  public static void loadAd(Activity activity, LinearLayout adLayout) {
    if (adLayout != null) {
      adLayout.setVisibility(View.GONE);
    }
  }
}
