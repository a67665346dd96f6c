/*
 * Receives each throwable that CrashHandler gets from any thread, before the main loop is
 * restarted.
 */
package app.callback4;

public interface ErrorCallback {

    void onError(Throwable error);
}
