/*
 * Click handler for the confirm dialog's cancel button: it cancels the dialog, then starts the
 * stored Intent with the stored Context. DialogUtils creates it only with a non-null Intent.
 */
package com.garsara.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class NegativeClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final Intent intent;

    NegativeClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        context.startActivity(intent);
    }
}
