/*
 * A click listener bound to one colour entry that asks its ColorListFragment to copy either the
 * entry's hex string or its RGB string to the clipboard, each with its own label. The mode given
 * at construction picks which one.
 */
package app.color;

import android.view.View;

import com.elderex.toolbox.entity.ColorEntity;

public final class CopyClickListener implements View.OnClickListener {
    public final int mode;
    public final ColorListFragment fragment;
    public final ColorEntity colorEntity;

    public CopyClickListener(ColorListFragment colorListFragment, ColorEntity colorEntity, int mode) {
        this.mode = mode;
        this.fragment = colorListFragment;
        this.colorEntity = colorEntity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only mode 0 copies the hex value; every other mode, not just 1, falls through to the RGB
        // copy.
        switch (this.mode) {
            case 0:
                ColorListFragment colorListFragment = this.fragment;
                ColorEntity colorEntity = this.colorEntity;
                colorListFragment.copyToClipboard(colorEntity.getHex(), "HEX值");
                return;
            default:
                ColorListFragment colorListFragment2 = this.fragment;
                ColorEntity colorEntity2 = this.colorEntity;
                colorListFragment2.copyToClipboard(colorEntity2.getRgbString(), "RGB值");
                return;
        }
    }
}
