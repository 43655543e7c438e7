/*
 * Handles the decline button of the rating dialog. It stores dontshowagain as true through the
 * supplied editor, commits it synchronously, then closes the dialog; with a null editor it only
 * closes the dialog.
 */
package com.galsaria.rating;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class NoThanksListener implements View.OnClickListener {
   private final SharedPreferences.Editor editor;
   private final Dialog dialog;

   NoThanksListener(SharedPreferences.Editor editor, Dialog d) {
      this.editor = editor;
      this.dialog = d;
   }

   @Override
   public final void onClick(View view) {
      if(this.editor != null) {
         this.editor.putBoolean("dontshowagain", true);
         this.editor.commit();
      }

      this.dialog.dismiss();
   }
}
