package unnamed;

import android.view.View;

import c.b.c.g_2;

import d.c.a.a.d.b_2;

public final class ImageSourceClickListener implements View.OnClickListener {
    // 0 selects the camera, 1 the gallery
    public final int option;
    /**
     * Cast to b_2 on click, so it must be one or the click throws ClassCastException.
     */
    public final Object callback;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        int option = this.option;
        // Callback runs before dismiss.
        if (option == 0) {
            ((b_2) callback).a(d.c.a.a.c.a.CAMERA);
            ((g_2) dialog).dismiss();
        } else if (option == 1) {
            ((b_2) callback).a(d.c.a.a.c.a.GALLERY);
            ((g_2) dialog).dismiss();
        } else {
            // Any option other than 0 or 1 ends here; throwing null raises a NullPointerException
            // on the click.
            throw null;
        }
    }

    public ImageSourceClickListener(int option, Object callback, Object dialog) {
        this.option = option;
        this.callback = callback;
        this.dialog = dialog;
    }
}
