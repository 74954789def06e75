/*
 * AsyncQueryHandler bound to the given ContentResolver, so the queries it starts run on a worker
 * thread and report their results back asynchronously.
 */
package app.badge.v4.query;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

public class BadgeQueryHandler extends AsyncQueryHandler {

    public BadgeQueryHandler(SonyHomeBadger sonyHomeBadger, ContentResolver cr) {
        super(cr);
    }

}
