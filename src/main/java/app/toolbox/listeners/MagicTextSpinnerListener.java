package app.toolbox.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.elderex.toolbox.functions.magictext.MagicTextActivity;

/**
 * A mode of 0 handles the insert-mode spinner; any other value handles the character-mode spinner.
 */
public final class MagicTextSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final MagicTextActivity activity;

    public MagicTextSpinnerListener(MagicTextActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    private final void onInsertModeNothingSelected(AdapterView<?> adapterView) {
    }

    private final void onCharModeNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                String obj = adapterView.getItemAtPosition(i).toString();
                MagicTextActivity magicTextActivity = this.activity;
                magicTextActivity.insertMode = obj;
                ((LinearLayout) magicTextActivity.binding.panelView).setVisibility("随机位置".equals(obj) ? 0 : 8);
                // Both branches store the choice before refreshing, so the preview reads the new
                // mode.
                MagicTextActivity.refreshPreview(magicTextActivity);
                return;
            default:
                String obj2 = adapterView.getItemAtPosition(i).toString();
                MagicTextActivity magicTextActivity2 = this.activity;
                magicTextActivity2.charMode = obj2;
                MagicTextActivity.refreshPreview(magicTextActivity2);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        int i = this.mode;
    }
}
