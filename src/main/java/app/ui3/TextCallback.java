/*
 * Receives the text that SubmitClickListener accepts after its empty and duplicate checks.
 */
package app.ui3;

public interface TextCallback {
    void onSubmit(String str);
}
