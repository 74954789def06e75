/*
 * A single shared click listener with an empty onClick; any dialog button wired to INSTANCE
 * triggers no app code when pressed.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
