/*
 * Callback that is handed one String; InputDialogRunnable passes it to both of its button
 * listeners.
 */
package app.ui3;

public interface StringCallback {
    void onInput(String str);
}
