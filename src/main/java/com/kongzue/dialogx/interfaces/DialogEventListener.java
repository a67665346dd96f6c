package com.kongzue.dialogx.interfaces;

/**
 * Marker type implemented by the app's dialog button callbacks.
 */
public interface DialogEventListener {
}
