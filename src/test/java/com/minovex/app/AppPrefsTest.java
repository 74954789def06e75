/*
 * Checks that a token written through AppPrefs is read back unchanged, starting from a state with
 * no token.
 */
package com.minovex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.AppPrefs;

/**
 * The token that sign-in stores is the one StartActivity reads to skip the sign-in screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    @Test
    public void tokenSavedIsTokenReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof Global);
        // A fresh application reads as having no token, which is the empty string.
        assertEquals("", AppPrefs.getInstance().getToken(context));

        AppPrefs.getInstance().setToken(context, "token-1");

        // Reading through getApplicationContext() shows that the value does not depend on which
        // Context object is passed in.
        assertEquals("token-1", AppPrefs.getInstance().getToken(context.getApplicationContext()));
    }
}
