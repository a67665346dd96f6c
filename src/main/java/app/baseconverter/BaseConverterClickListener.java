/*
 * Routes a click to BaseConverterActivity by the type fixed at construction: 0 closes the screen,
 * 1 to 3 open the mode picker with index type - 1, 4 and 5 select mode type - 4, and every other
 * value selects mode 2.
 */
package app.baseconverter;

import android.view.View;

import com.elderex.toolbox.functions.baseconverter.BaseConverterActivity;

public final class BaseConverterClickListener implements View.OnClickListener {
    public final int type;
    public final BaseConverterActivity activity;

    public BaseConverterClickListener(BaseConverterActivity baseConverterActivity, int i) {
        this.type = i;
        this.activity = baseConverterActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseConverterActivity baseConverterActivity = this.activity;
        // Any type above 5 or below 0 falls to default, so type 6 and type -1 both call
        // setSelectedMode(2).
        switch (this.type) {
            case 0: {
                baseConverterActivity.finish();
                return;
            }
            case 1: {
                baseConverterActivity.showModePicker(0);
                return;
            }
            case 2: {
                baseConverterActivity.showModePicker(1);
                return;
            }
            case 3: {
                baseConverterActivity.showModePicker(2);
                return;
            }
            case 4: {
                baseConverterActivity.setSelectedMode(0);
                return;
            }
            case 5: {
                baseConverterActivity.setSelectedMode(1);
                return;
            }
            default: {
                baseConverterActivity.setSelectedMode(2);
                return;
            }
        }
    }
}
