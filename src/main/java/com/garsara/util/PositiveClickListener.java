/*
 * Click handler for the confirm dialog's OK button: it cancels the dialog and starts the stored
 * Intent only when one was given, so a null Intent makes the button just close the dialog.
 */
package com.garsara.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Intent intent;
    private final Context context;

    PositiveClickListener(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
