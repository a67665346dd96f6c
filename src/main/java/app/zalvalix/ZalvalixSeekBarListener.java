package app.zalvalix;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Mode 0 shows the raw progress in textSizeLabel; other modes show it with a percent sign in
 * percentText. Start and stop of a drag do nothing in either mode.
 */
public final class ZalvalixSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ZalvalixSettingsDialog owner;

    public ZalvalixSeekBarListener(ZalvalixSettingsDialog owner, int n) {
        this.mode = n;
        this.owner = owner;
    }

    public final int mode;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
        switch (this.mode) {
            default: {
                ((TextView)this.owner.binding.percentText).setText((CharSequence)(n + "%"));
                break;
            }
            case 0: {
                ((TextView)this.owner.binding.textSizeLabel).setText((CharSequence)String.valueOf(n));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
            }
        }
    }
}
