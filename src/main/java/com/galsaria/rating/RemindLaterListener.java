/*
 * Closes the rating dialog and writes no preference, leaving the dontshowagain flag as it was.
 */
package com.galsaria.rating;

import android.app.Dialog;
import android.view.View;

final class RemindLaterListener implements View.OnClickListener {
   private final Dialog dialog;

   RemindLaterListener(Dialog d) {
      this.dialog = d;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
