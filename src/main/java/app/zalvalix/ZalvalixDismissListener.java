package app.zalvalix;

import android.content.DialogInterface;

import app.todo.TodoEditDialog;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.zaldeNor.ParserCover;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixSettingsActivity;

public final class ZalvalixDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;

    public ZalvalixDismissListener(Object target, int n) {
        this.mode = n;
        this.target = target;
    }

    public final int mode;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            default: {
                ((ParserCover) this.target).parsing = false;
                if (!((ParserCover) this.target).isFinishing()) {
                    ((ParserCover) this.target).finish();
                    break;
                }
                break;
            }
            case 1: {
                if (!((PdfToImageSAFActivity) this.target).dialogShowing) {
                    ((PdfToImageSAFActivity) this.target).finish();
                    break;
                }
                break;
            }
            case 3: {
                // The static reference is cleared only when it points at this very dialog, so a
                // newer dialog stored there is kept.
                if (dialogInterface == DialogManager.confirmDialog) {
                    DialogManager.confirmDialog = null;
                }
                ((DialogController) this.target).dismiss();
                break;
            }
            case 0: {
                ((ZalvalixSettingsActivity) this.target).finish();
                break;
            }
            case 2: {
                // The chip is checked, and shows its close icon, exactly when a due date is set.
                boolean bl = ((TodoEditDialog) this.target).dueDate != null;
                ((Chip) ((TodoEditDialog) this.target).binding.state).setChecked(bl);
                boolean bl2 = ((TodoEditDialog) this.target).dueDate != null;
                ((Chip) ((TodoEditDialog) this.target).binding.state).setCloseIconVisible(bl2);
            }
        }
    }
}
