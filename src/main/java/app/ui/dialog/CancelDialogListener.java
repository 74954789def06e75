/*
 * A shared, stateless click listener whose onClick is empty, so a dialog button given INSTANCE
 * runs no code of its own.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
