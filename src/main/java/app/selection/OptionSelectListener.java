/*
 * Callback that is handed the single OptionItem chosen.
 */
package app.selection;

public interface OptionSelectListener {
    void onSelect(OptionItem option);
}
