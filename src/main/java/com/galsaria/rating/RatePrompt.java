/*
 * Builds the rating dialog entirely in code: a vertical layout with a message and three buttons.
 * Each button's listener holds the same dialog. Only the decline listener is given the preferences
 * editor.
 */
package com.galsaria.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RatePrompt {
   public static void showRateDialog(Context context, SharedPreferences.Editor editor) {
      Dialog dialog = new Dialog(context);
      dialog.setTitle("Rate Neoteria");
      LinearLayout layout = new LinearLayout(context);
      // The text sits above the buttons.
      layout.setOrientation(LinearLayout.VERTICAL);
      TextView textView = new TextView(context);
      textView.setText("If you enjoy using Neoteria, please take a moment to rate it. Thanks for your support!");
      // setWidth takes pixels, so the message wraps at 240 pixels whatever the screen density.
      textView.setWidth(240);
      textView.setPadding(4, 0, 4, 10);
      layout.addView(textView);
      Button btnRate = new Button(context);
      btnRate.setText("Rate Neoteria");
      btnRate.setOnClickListener(new RateButtonListener(context, dialog));
      layout.addView(btnRate);
      Button btnRemind = new Button(context);
      btnRemind.setText("Remind me later");
      btnRemind.setOnClickListener(new RemindLaterListener(dialog));
      layout.addView(btnRemind);
      Button btnNo = new Button(context);
      btnNo.setText("No, thanks");
      btnNo.setOnClickListener(new NoThanksListener(editor, dialog));
      layout.addView(btnNo);
      dialog.setContentView(layout);
      // The dialog is shown at once, so context must be able to host a window, such as an
      // Activity.
      dialog.show();
   }
}
