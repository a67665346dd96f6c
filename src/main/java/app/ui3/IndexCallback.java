/*
 * Callback that receives one int index; it is handed in for the type 1 options sheet.
 */
package app.ui3;

public interface IndexCallback {
    void onSelected(int index);
}
