/*
 * A click listener whose body is empty, kept as one shared instance to replace a listener left on
 * a recycled view, as CommentsAdapter does for the user's own avatar.
 */
package app.adapter;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE;

    @Override
    public final void onClick(final View view) {
    }

    static {
        INSTANCE = new NoOpClickListener();
    }
}
