/*
 * Callback for a chosen option, given its list position and label text.
 */
package app.ui3;

public interface OptionListener {
    void onOptionSelected(int position, String option);
}
