/*
 * Callback that receives a single float value each time it changes.
 */
package app.callbacks;

public interface FloatValueCallback {
    void onValueChanged(float f);
}
