/*
 * Base for the app's screens. onCreate has the subclass install its layout, optionally makes the
 * layout's toolbar the action bar, shows Up only when a parent is reachable, and about a second
 * later calls onDelayedAdLoad, an empty hook that subclasses override. Selecting Up walks
 * getParentClassNamesArray in order, opens the first class that loads with CLEAR_TOP, and finishes
 * this screen. NavHelper compares a style name with the navigation_style string resource.
 */
package com.jaltalio.apps1.FloresConMensajesDeAmor;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

/**
 * Base activity of the app's screens: sets the layout, the toolbar and Up navigation.
 */
public abstract class AndromoActivity extends Activity {

// Delay before onDelayedAdLoad runs, in milliseconds
private static final long AD_LOAD_DELAY = 1000;

/**
 * Tells whether the app's navigation style is a given one.
 */
public static class NavHelper {
  /**
   * @param context  Context to read the app's style from
   * @param style    Name of the style
   * @return         whether the app's navigation style is <b>style</b>
   */
  public boolean matchesStyle(Context context, String style) {
    // The call is made on the argument, so a null style throws NullPointerException instead of
    // giving false.
    return style.equals(context.getString(R.string.navigation_style));
  }
}

/**
 * Sets the layout, makes its toolbar the action bar, shows Up when the parent is reachable and
 * schedules the delayed ad load.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // This must come before the toolbar lookup, because findViewById searches the layout that the
  // subclass's setContentView has just installed.
  setContentView();
  if (isToolbarEnabled()) {
    setActionBar(findViewById(R.id.toolbar));
  }
  // getActionBar gives null under a theme without an action bar, so the check is needed.
  ActionBar actionBar = getActionBar();
  if (actionBar != null) {
    actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
  }
  // The Handler is bound to the looper of the calling main thread, so onDelayedAdLoad runs on the
  // main thread about 1000 ms after onCreate.
  new Handler().postDelayed(new Runnable() {
    @Override
    public void run() {
      onDelayedAdLoad();
    }
  }, AD_LOAD_DELAY);
}

/**
 * Sets the toolbar's title.
 * @param titleId  String resource of the title
 */
protected void setToolbarTitle(int titleId) {
  setTitle(titleId);
}

/**
 * Up opens the first parent activity that can be loaded and finishes this one.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
  if (item.getItemId() == android.R.id.home) {
    // Parents are tried in order. A name whose class can't be loaded is skipped, and if none
    // loads, the item falls through to the default handling.
    for (String className : getParentClassNamesArray()) {
      try {
        Intent parentIntent = new Intent(this, Class.forName(className));
        // CLEAR_TOP removes the activities above an existing parent in the task instead of
        // stacking another copy on top of them.
        parentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(parentIntent);
        // Finishing takes this screen off the back stack, so Back from the parent does not return
        // here.
        finish();
        return true;
      } catch (ClassNotFoundException ignored) {
      }
    }
  }
  return super.onOptionsItemSelected(item);
}

/**
 * Called once an ad may load after the screen has been created.
 */
public void onDelayedAdLoad() {
}

/**
 * Sets the layout of the screen.
 */
protected abstract void setContentView();

/**
 * @return the screen's title for analytics
 */
protected abstract String getActivityTitleForAnalytics();

/**
 * @return the screen's type for analytics
 */
protected abstract String getActivityTypeForAnalytics();

/**
 * @return whether the screen sets its own window colour
 */
protected abstract boolean getHandleCustomWindowColor();

/**
 * @return whether Up is shown
 */
protected abstract boolean isParentReachable();

/**
 * @return whether the layout's toolbar is the action bar
 */
protected abstract boolean isToolbarEnabled();

/**
 * @return whether the screen shows a single item
 */
protected abstract boolean isDetailActivity();

/**
 * @return the class names of the parent activities, in order of preference
 */
public abstract String[] getParentClassNamesArray();
}
