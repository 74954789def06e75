/*
 * A stateless singleton dialog click listener with an empty onClick, so a button using INSTANCE
 * runs no code of its own.
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
    public static final NoopDialogListener INSTANCE = new NoopDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
