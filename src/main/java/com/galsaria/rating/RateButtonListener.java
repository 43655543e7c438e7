/*
 * Opens the store page for this app's own package name, then dismisses the dialog it was given.
 */
package com.galsaria.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the game's page in the store and closes the rating dialog.
 */
final class RateButtonListener implements View.OnClickListener {
   private final Context context;
   private final Dialog dialog;

   RateButtonListener(Context context, Dialog d) {
      this.context = context;
      this.dialog = d;
   }

   @Override
   public final void onClick(View view) {
      // If no app can handle the market link, startActivity throws and the dialog stays open.
      this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.context.getPackageName())));
      this.dialog.dismiss();
   }
}
