package prompts;

/** Told which button of a prompt was pressed (shape: only the members implemented). */
public interface PromptListener {
    void onPositive();

    void onNegative();

    void onCancel();

    void onConfirm();

    void dismiss();

    void onCancelClick();
}
