// Stand-in: no served library holds this shortened name of the support library's alert dialog.
// Its builder c.a hands on to the framework's android.app.AlertDialog.Builder, with only the
// members that the gallery calls.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class c {
  public static final class a {
    private final AlertDialog.Builder builder;

    public a(Context context) {
      builder = new AlertDialog.Builder(context);
    }

    /** Sets the message. */
    public a b(CharSequence message) {
      builder.setMessage(message);
      return this;
    }

    /** Sets the positive button. */
    public a a(DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(android.R.string.ok, listener);
      return this;
    }

    /** Sets the negative button. */
    public a b(DialogInterface.OnClickListener listener) {
      builder.setNegativeButton(android.R.string.cancel, listener);
      return this;
    }

    /** Builds the dialog. */
    public AlertDialog a() {
      return builder.create();
    }
  }
}
