/*
 * Checked exception signalling badge failures, with an optional underlying exception kept as its
 * cause.
 */
package app.badge.v4;

public class BadgeException extends Exception {

    public BadgeException(String message) {
        super(message);
    }

    public BadgeException(String message, Exception exception) {
        super(message, exception);
    }
}
