package callbacks;

/**
 * Receives the text typed into a number input dialog.
 */
public interface OnNumberInputListener {
    void onInput(String input);
}
