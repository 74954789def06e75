/*
 * Reports the user's pick of camera or gallery to an image picker ResultListener when a view is
 * tapped, then dismisses the AlertDialog that offered it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.ResultListener;

public final class ImageSourceClickListener implements View.OnClickListener {
    // 0 selects the camera, 1 the gallery
    public final int option;
    /**
     * Cast to ResultListener on click, so it must be one or the click throws ClassCastException.
     */
    public final Object callback;
    /**
     * Cast to AlertDialog on click and dismissed only after the callback has received the
     * provider.
     */
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        if (option == 0) {
            ((ResultListener) callback).onResult(ImageProvider.CAMERA);
            ((AlertDialog) dialog).dismiss();
        } else if (option == 1) {
            ((ResultListener) callback).onResult(ImageProvider.GALLERY);
            ((AlertDialog) dialog).dismiss();
        } else {
            // Any option other than 0 or 1 throws NullPointerException, and the dialog stays open.
            throw null;
        }
    }

    public ImageSourceClickListener(int option, Object callback, Object dialog) {
        this.option = option;
        this.callback = callback;
        this.dialog = dialog;
    }
}
