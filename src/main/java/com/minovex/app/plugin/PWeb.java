package com.minovex.app.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page (terms, privacy, FAQ, a store page) in the browser or the app that handles the
 * address.
 */
public class PWeb {

    /**
     * Callers pass the application context, so the view intent starts in a new task.
     */
    public static void openURL(Context context, String url) {
        // If no installed app handles the address, startActivity throws ActivityNotFoundException,
        // and nothing here catches it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
