/*
 * Small wrapper around Android AlertDialog and Toast, bound to one Context. Callers register a
 * listener through a setter and then call the matching show method: showSelector reports to
 * OnItemSelected, showList to OnListItemSelected and showWithEditText to OnTextEntered. The
 * cancelable flag affects only showList and showSelector.
 */
package com.minovex.app.plugin;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.minovex.app.R;

public class PAlert {
    private Context context;
    /**
     * These three listeners are null until set, and the show method that uses each one calls it
     * without a null check, so clicking an item or button with no listener registered throws a
     * NullPointerException.
     */
    private OnItemSelected onItemSelected;
    private OnListItemSelected onListItemSelected;
    private OnTextEntered onTextEntered;
    /**
     * Defaults to true, and is read only by showList and showSelector; the other dialogs keep the
     * builder's default.
     */
    private boolean cancelable = true;

    public PAlert(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public void setOnListItemSelected(OnListItemSelected onListItemSelected) {
        this.onListItemSelected = onListItemSelected;
    }

    public void setOnTextEntered(OnTextEntered onTextEntered) {
        this.onTextEntered = onTextEntered;
    }

    /**
     * A single "Ok" button with an empty handler, which simply closes the message.
     */
    public void show(String content) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setNegativeButton("Ok", (dialog, which) -> {
                }).show();
    }

    public void show(String title, String content) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton("Ok",
                        (dialog, which) -> {
                        }).show();
    }

    /**
     * The listener receives the chosen item's text, strings[which], not its position. Two
     * identical entries therefore cannot be told apart.
     */
    public void showList(String title, String[] strings) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setItems(strings, (dialog, which) -> onListItemSelected.onDone(strings[which]))
                .show();
    }

    /**
     * Each button passes its own title to the listener, so callers tell the choices apart by
     * comparing against the titles. If both titles are equal, the two buttons cannot be
     * distinguished.
     */
    public void showSelector(String title, String content, String negativeTitle, final String positiveTitle) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(negativeTitle, (dialog, which) -> onItemSelected.OnItemSelected(negativeTitle))
                .setPositiveButton(positiveTitle, (dialog, which) -> onItemSelected.OnItemSelected(positiveTitle))
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Text prompt in which only the approve button reports. It passes whatever was typed,
     * including an empty string, while cancel just closes the dialog.
     */
    public void showWithEditText(String title, String hint, String content, final String approveTitle, String cancelTitle) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        final EditText editText = new EditText(context);
        editText.setSingleLine();

        // The EditText sits inside a FrameLayout so that its MarginLayoutParams have a parent that
        // honours them; only the left margin is set from the dialog_margin dimension.
        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        editText.setLayoutParams(params);
        editText.setHint(hint);
        container.addView(editText);

        alertDialog.setMessage(content);

        alertDialog.setTitle(title);
        alertDialog.setView(container);

        alertDialog.setPositiveButton(approveTitle,
                (dialog, which) -> {
                    // The text is read when the button is clicked, not when the dialog is built,
                    // so it is the user's final input.
                    String text = editText.getText().toString();
                    onTextEntered.onTextEntered(text);
                });

        alertDialog.setNegativeButton(cancelTitle,
                (dialog, id) -> {
                });

        alertDialog.show();
    }

    /**
     * Always uses LENGTH_LONG.
     */
    public void toast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Interface for notify the result of showSelector method.
     */
    public interface OnItemSelected {
        void OnItemSelected(String title);
    }

    /**
     * Interface for notify the result of showList method.
     */
    public interface OnListItemSelected {
        void onDone(String title);
    }

    /**
     * Interface for notify the showWithEditText method.
     */
    public interface OnTextEntered {
        void onTextEntered(String text);
    }
}
