package me.talrezo.colorpickerdialog.interfaces;

/**
 * Receives the color chosen in a color picker dialog, together with the dialog that picked it.
 */
public interface OnColorPickedListener<T> {
    void onColorPicked(T picker, int color);
}
