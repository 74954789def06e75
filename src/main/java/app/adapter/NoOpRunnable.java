/*
 * A Runnable whose body is empty, kept as a single shared instance for places where a task must be
 * supplied.
 */
package app.adapter;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE;

    @Override
    public final void run() {
    }

    static {
        INSTANCE = new NoOpRunnable();
    }
}
