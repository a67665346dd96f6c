package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.R;

import views.ViewFinder;

/**
 * Views of the add/edit day screen (activity_add_day): the toolbar with its title, the cover with
 * its emoji, the type row with the floating emoji button, the title input, the start and end date
 * rows, the repeat and label rows, the save bar and the loading view. The title input is also read
 * as inputField, the type title as typeText and the emoji text as dayNameText.
 */
public final class AddDayBinding {
    public final CoordinatorLayout rootView;
    public final TextView actionTitleText;
    public final LinearLayout anchorLayout;
    public final LinearLayout bottomBar;
    public final TextView calendarTypeText;
    public final LinearLayout contentLayout;
    public final TextView coverLabel;
    public final ImageView coverPlaceholder;
    public final ImageView emojiButton;
    public final LinearLayout emojiContainer;
    public final TextView emojiText;
    public final TextView dayNameText;
    public final LinearLayout endDateRow;
    public final TextView endDateText;
    public final LinearLayout extraRow;
    public final LinearLayout floatingLayout;
    public final LinearLayout labelContainer;
    public final ImageView labelIcon;
    public final TextView labelText;
    public final ProgressBar loadingView;
    public final LinearLayout mainLayout;
    public final SwitchCompat repeatSwitch;
    public final ImageView rowIcon1;
    public final ImageView rowIcon2;
    public final ImageView rowIcon3;
    public final ImageView rowIcon4;
    public final ImageView rowIcon5;
    public final ImageView rowIcon6;
    public final ImageView rowIcon7;
    public final ImageView rowIcon8;
    public final LinearLayout startDateLayout;
    public final TextView startDateText;
    public final TextView startTitleText;
    public final EditText titleInput;
    public final EditText inputField;
    public final Toolbar toolbar;
    public final LinearLayout topBar;
    public final TextView typeDescriptionText;
    public final TextView typeTitleText;
    public final TextView typeText;

    public AddDayBinding(CoordinatorLayout rootView, TextView actionTitleText, LinearLayout anchorLayout, LinearLayout bottomBar, TextView calendarTypeText, LinearLayout contentLayout, TextView coverLabel, ImageView coverPlaceholder, ImageView emojiButton, LinearLayout emojiContainer, TextView emojiText, LinearLayout endDateRow, TextView endDateText, LinearLayout extraRow, LinearLayout floatingLayout, LinearLayout labelContainer, ImageView labelIcon, TextView labelText, ProgressBar loadingView, LinearLayout mainLayout, SwitchCompat repeatSwitch, ImageView rowIcon1, ImageView rowIcon2, ImageView rowIcon3, ImageView rowIcon4, ImageView rowIcon5, ImageView rowIcon6, ImageView rowIcon7, ImageView rowIcon8, LinearLayout startDateLayout, TextView startDateText, TextView startTitleText, EditText titleInput, Toolbar toolbar, LinearLayout topBar, TextView typeDescriptionText, TextView typeTitleText) {
        this.rootView = rootView;
        this.actionTitleText = actionTitleText;
        this.anchorLayout = anchorLayout;
        this.bottomBar = bottomBar;
        this.calendarTypeText = calendarTypeText;
        this.contentLayout = contentLayout;
        this.coverLabel = coverLabel;
        this.coverPlaceholder = coverPlaceholder;
        this.emojiButton = emojiButton;
        this.emojiContainer = emojiContainer;
        this.emojiText = emojiText;
        this.dayNameText = emojiText;
        this.endDateRow = endDateRow;
        this.endDateText = endDateText;
        this.extraRow = extraRow;
        this.floatingLayout = floatingLayout;
        this.labelContainer = labelContainer;
        this.labelIcon = labelIcon;
        this.labelText = labelText;
        this.loadingView = loadingView;
        this.mainLayout = mainLayout;
        this.repeatSwitch = repeatSwitch;
        this.rowIcon1 = rowIcon1;
        this.rowIcon2 = rowIcon2;
        this.rowIcon3 = rowIcon3;
        this.rowIcon4 = rowIcon4;
        this.rowIcon5 = rowIcon5;
        this.rowIcon6 = rowIcon6;
        this.rowIcon7 = rowIcon7;
        this.rowIcon8 = rowIcon8;
        this.startDateLayout = startDateLayout;
        this.startDateText = startDateText;
        this.startTitleText = startTitleText;
        this.titleInput = titleInput;
        this.inputField = titleInput;
        this.toolbar = toolbar;
        this.topBar = topBar;
        this.typeDescriptionText = typeDescriptionText;
        this.typeTitleText = typeTitleText;
        this.typeText = typeTitleText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static AddDayBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_add_day, (ViewGroup) null, false);
        return new AddDayBinding((CoordinatorLayout) view, require(view, R.id.actionTitleText), require(view, R.id.anchorLayout), require(view, R.id.bottomBar), require(view, R.id.calendarTypeText), require(view, R.id.contentLayout), require(view, R.id.coverLabel), require(view, R.id.coverPlaceholder), require(view, R.id.emojiButton), require(view, R.id.emojiContainer), require(view, R.id.emojiText), require(view, R.id.endDateRow), require(view, R.id.endDateText), require(view, R.id.extraRow), require(view, R.id.floatingLayout), require(view, R.id.labelContainer), require(view, R.id.labelIcon), require(view, R.id.labelText), require(view, R.id.loadingView), require(view, R.id.mainLayout), require(view, R.id.repeatSwitch), require(view, R.id.rowIcon1), require(view, R.id.rowIcon2), require(view, R.id.rowIcon3), require(view, R.id.rowIcon4), require(view, R.id.rowIcon5), require(view, R.id.rowIcon6), require(view, R.id.rowIcon7), require(view, R.id.rowIcon8), require(view, R.id.startDateLayout), require(view, R.id.startDateText), require(view, R.id.startTitleText), require(view, R.id.titleInput), require(view, R.id.toolbar), require(view, R.id.topBar), require(view, R.id.typeDescriptionText), require(view, R.id.typeTitleText));
    }

    private static <T extends View> T require(View view, int id) {
        T found = ViewFinder.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
