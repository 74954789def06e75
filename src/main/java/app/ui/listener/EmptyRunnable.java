/*
 * Runnable that does nothing, shared through its single static instance.
 */
package app.ui.listener;

public final class EmptyRunnable implements Runnable {
    public static final EmptyRunnable instance = new EmptyRunnable();

    @Override
    public final void run() {}
}
