/*
 * Stores the home recommendation switch state in the default MMKV store under
 * "show_home_recommend" each time it changes.
 */
package app.callback2;

import android.widget.CompoundButton;

import com.tencent.mmkv.MMKV;

public final class HomeRecommendCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton c, boolean isChecked) {
        // Every change is written at once, with no check on screen state.
        MMKV.defaultMMKV().encode("show_home_recommend", isChecked);
    }
}
