package com.minovex.app.util;

import android.widget.EditText;

/**
 * Small form helpers.
 */
public class AppUtils {

    /**
     * True when the field holds no text.
     */
    public static boolean isEmpty(EditText editText) {
        // Whitespace counts as text, so a field holding " " is not empty.
        return editText.getText().toString().equals("");
    }
}
