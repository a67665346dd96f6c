/*
 * Reacts to choices in the magic text screen's two drop-down lists. Mode 0 sets the insert mode,
 * and any other mode sets the character mode. Each choice stores the selected item's string form
 * on the activity, then calls refreshPreview so the preview is rebuilt right away. Clearing a
 * selection changes nothing.
 */
package app.toolbox.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.elderex.toolbox.functions.magictext.MagicTextActivity;

public final class MagicTextSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final MagicTextActivity activity;

    public MagicTextSpinnerListener(MagicTextActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void onInsertModeNothingSelected(AdapterView<?> adapterView) {
    }

    private final void onCharModeNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0:
                // The adapter item's toString value is what gets stored and compared against the
                // random-position label below.
                String insertMode = adapterView.getItemAtPosition(position).toString();
                MagicTextActivity magicTextActivity = this.activity;
                magicTextActivity.insertMode = insertMode;
                ((LinearLayout) magicTextActivity.binding.panelView).setVisibility("随机位置".equals(insertMode) ? View.VISIBLE : View.GONE);
                MagicTextActivity.refreshPreview(magicTextActivity);
                return;
            default:
                String charMode = adapterView.getItemAtPosition(position).toString();
                MagicTextActivity magicTextActivity2 = this.activity;
                magicTextActivity2.charMode = charMode;
                MagicTextActivity.refreshPreview(magicTextActivity2);
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
