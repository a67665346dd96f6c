package click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.days.DayListFragment;
import app.days.RefreshCallback;
import app.imageweb.BrowseFragment;
import app.selection.OptionItem;
import app.ui3.OptionsScreen;

import com.elderex.toolbox.functions.days.DaysActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.ruler.CalibrateActivity;
import com.elderex.toolbox.functions.ruler.RulerActivity;
import com.tencent.mmkv.MMKV;

/**
 * Click handler shared by many screens; kind selects the action. Toolbar navigation kinds close
 * their activity.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Retry button of the page: load the page's address again.
                BrowseFragment fragment = (BrowseFragment) target;
                fragment.loadUrl(fragment.url);
                return;
            }
            case 3: {
                // Type filter chip: pick which days to show. RefreshCallback stores the choice and
                // reloads.
                DayListFragment fragment = (DayListFragment) target;
                ArrayList options = new ArrayList();
                options.add(new OptionItem("所有"));
                options.add(new OptionItem("倒数日"));
                options.add(new OptionItem("生日"));
                options.add(new OptionItem("纪念日"));
                new OptionsScreen(fragment.requireContext(), options, fragment.sortType, "筛选", new RefreshCallback(fragment)).show();
                return;
            }
            case 4: {
                // Add button: a new day opens the edit screen with no createtime.
                DaysActivity activity = (DaysActivity) target;
                activity.startActivity(new Intent(activity, addDayActivity.class));
                return;
            }
            case 8:
                ((emojiChooseActivity) target).hideTips(view);
                return;
            case 19: {
                // Saves the calibrated ratio; the ruler reads it again when it resumes.
                CalibrateActivity activity = (CalibrateActivity) target;
                MMKV.defaultMMKV().putFloat("ruler_scale_ratio", activity.scaleRatio);
                activity.finish();
                return;
            }
            case 20: {
                RulerActivity activity = (RulerActivity) target;
                activity.startActivity(new Intent(activity, CalibrateActivity.class));
                return;
            }
            case 2:
            case 6:
            case 7:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                ((Activity) target).finish();
                return;
            default:
                return;
        }
    }
}
