/*
 * Edits one stored Zalvalix record in a full-width bottom sheet. The constructor loads the record
 * by id through LitePal; onCreate inflates and checks the layout, builds the binding, copies the
 * record's speed, text size and dark-mode flag into the seek bars, label and radio buttons, and
 * wires the seek-bar and confirm-button listeners with this sheet. onStart reapplies the
 * full-width window size each time the sheet starts.
 */
package app.zalvalix;

import app.binding.ActivityDownloadBinding;

import app.nav.ClickHandler;

import app.ui3.BaseSheet;

import views.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elderex.toolbox.database.Zalvalix;

import org.litepal.LitePal;

/**
 * Bottom sheet for editing one stored Zalvalix. The constructor takes the callback, and the
 * sheet keeps it in a field.
 */
public final class ZalvalixSettingsDialog extends BaseSheet {
    /**
     * Null until onCreate succeeds, so nothing handed this sheet may use it earlier.
     */
    public ActivityDownloadBinding binding;
    public final ZalvalixCallback callback;
    /**
     * Loaded once at construction; an open sheet does not see later changes to the stored row.
     */
    public final Zalvalix zalvalix;

    public ZalvalixSettingsDialog(Context context, long zalvalixId, ZalvalixCallback callback) {
        super(context);
        this.callback = callback;
        // onCreate reads this record without a null check, so the id must name an existing row.
        this.zalvalix = LitePal.find(Zalvalix.class, zalvalixId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent, so the layout root's own size params are not applied; the
        // window size is set by hand below.
        View view = getLayoutInflater().inflate(2131558798, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int missingId = 2131362050;
        Button actionButton = (Button) ViewFinder.findChildViewById(view, 2131362050);
        if (actionButton != null) {
            missingId = 2131363263;
            LinearLayout firstOptionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363263);
            if (firstOptionsLayout != null) {
                missingId = 2131363269;
                LinearLayout secondOptionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363269);
                if (secondOptionsLayout != null) {
                    missingId = 2131363752;
                    RadioButton firstRadio = (RadioButton) ViewFinder.findChildViewById(view, 2131363752);
                    if (firstRadio != null) {
                        missingId = 2131363759;
                        // The radio group only has to exist; it is not passed to the binding.
                        if ((RadioGroup) ViewFinder.findChildViewById(view, 2131363759) != null) {
                            missingId = 2131363760;
                            RadioButton secondRadio = (RadioButton) ViewFinder.findChildViewById(view, 2131363760);
                            if (secondRadio != null) {
                                missingId = 2131364117;
                                SeekBar firstSeekBar = (SeekBar) ViewFinder.findChildViewById(view, 2131364117);
                                if (firstSeekBar != null) {
                                    missingId = 2131364120;
                                    SeekBar secondSeekBar = (SeekBar) ViewFinder.findChildViewById(view, 2131364120);
                                    if (secondSeekBar != null) {
                                        missingId = 2131364121;
                                        SeekBar thirdSeekBar = (SeekBar) ViewFinder.findChildViewById(view, 2131364121);
                                        if (thirdSeekBar != null) {
                                            missingId = 2131364580;
                                            TextView firstLabel = (TextView) ViewFinder.findChildViewById(view, 2131364580);
                                            if (firstLabel != null) {
                                                missingId = 2131364606;
                                                TextView secondLabel = (TextView) ViewFinder.findChildViewById(view, 2131364606);
                                                if (secondLabel != null) {
                                                    LinearLayout root = (LinearLayout) view;
                                                    this.binding = new ActivityDownloadBinding(root, actionButton,
                                                            firstOptionsLayout, secondOptionsLayout, firstRadio,
                                                            secondRadio, firstSeekBar, secondSeekBar, thirdSeekBar,
                                                            firstLabel, secondLabel);
                                                    setContentView(root);
                                                    // Display width in the current rotation, read anew
                                                    // on each call.
                                                    int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                                                    // -2 is WRAP_CONTENT, giving full display width and
                                                    // a height fitted to the content. The three lines
                                                    // after this copy the record's speed and text size
                                                    // into the seek bars, which clamp values outside
                                                    // their range, and show the text size in its label
                                                    // as a plain number, such as 24 shown as "24".
                                                    getWindow().setLayout(width, -2);
                                                    ((SeekBar) this.binding.speedSeekBar).setProgress(this.zalvalix.getSpeed());
                                                    ((SeekBar) this.binding.textSizeSeekBar).setProgress(this.zalvalix.getTextSize());
                                                    ((TextView) this.binding.textSizeLabel).setText(String.valueOf(this.zalvalix.getTextSize()));
                                                    // Exactly one of the two radio buttons is checked,
                                                    // chosen by the record's dark-mode flag.
                                                    if (this.zalvalix.isDarkMode()) {
                                                        ((RadioButton) this.binding.darkModeRadio).setChecked(true);
                                                    } else {
                                                        ((RadioButton) this.binding.lightModeRadio).setChecked(true);
                                                    }
                                                    boolean booleanValue = false;
                                                    System.out.println("是否为悬浮窗模式 = " + booleanValue);
                                                    if (booleanValue) {
                                                        ((LinearLayout) this.binding.normalModeLayout).setVisibility(View.GONE);
                                                        ((LinearLayout) this.binding.floatingModeLayout).setVisibility(View.VISIBLE);
                                                    } else {
                                                        ((LinearLayout) this.binding.normalModeLayout).setVisibility(View.VISIBLE);
                                                        ((LinearLayout) this.binding.floatingModeLayout).setVisibility(View.GONE);
                                                    }
                                                    ((SeekBar) this.binding.textSizeSeekBar).setOnSeekBarChangeListener(new ZalvalixSeekBarListener(this, 0));
                                                    ((SeekBar) this.binding.progressSeekBar).setOnSeekBarChangeListener(new ZalvalixSeekBarListener(this, 1));
                                                    ((Button) this.binding.confirmButton).setOnClickListener(new ClickHandler(this, 23));
                                                    // Returning here skips the throw below; each
                                                    // listener set just above receives this sheet, and
                                                    // the two seek-bar listeners are told apart by mode
                                                    // 0 and 1.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName gives the id's package:type/name form,
        // so the message names the missing layout entry.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown from onCreate, so the sheet is never shown with a partial binding.
        throw new NullPointerException(message);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Repeats the onCreate sizing each time the sheet starts, using the display width at that
        // moment, so the width follows the display's current width.
        int width = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        getWindow().setLayout(width, -2);
    }
}
