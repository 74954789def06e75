package com.minovex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README), not one of the tests (its name keeps it out of the normal run):
 * starts the stand-in server, starts the manifest's launcher activity under the manifest's
 * application in Robolectric, prints what the first screen shows, and ends.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // layout exists before it is read.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs what the activity posted to the main looper while starting, so the printed screen
        // includes it.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder out = new StringBuilder();
        out.append("Application: ").append(app.getClass().getName()).append('\n');
        out.append("Screen: ").append(launcher.getName()).append('\n');
        describe(screen.findViewById(android.R.id.content), out);
        // A launcher that forwards at once, as the start screen does with a stored token, shows up
        // here rather than as a second screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            out.append("Opens next: ").append(next.getComponent().getClassName()).append('\n');
        }
        System.out.print(out);
        System.out.flush();
    }

    /** One line per visible text, button or field, in layout order. */
    private static void describe(View view, StringBuilder out) {
        // A view that is invisible or gone is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText and Button both extend TextView, so both are tested before the plain "text"
            // case.
            String kind = view instanceof EditText ? "field" : view instanceof android.widget.Button ? "button" : "text";
            // An empty text falls back to the hint; with no hint the line shows only the kind.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(hint) " + text.getHint() : "";
            out.append("  [").append(kind).append("] ").append(shown.replace("\n", " "));
            if (view.getAlpha() < 1f) {
                out.append("  (dimmed, alpha ").append(view.getAlpha()).append(')');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
