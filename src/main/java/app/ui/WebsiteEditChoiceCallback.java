/*
 * Acts as both the option-picker listener and the image-picker result callback for the website
 * edit screen. onSelect writes the chosen type or subcategory into the activity's websiteType and
 * websiteSubType fields and updates the matching chips. Action 1 handles type choices, and any
 * other action handles subcategory choices. onActivityResult passes a picked content URI to the
 * activity's executor as task code 1.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

public final class WebsiteEditChoiceCallback implements androidx.activity.result.ActivityResultCallback, OptionSelectListener {
    public final int action;
    public final WebsiteEditActivity activity;

    public WebsiteEditChoiceCallback(WebsiteEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        switch (action) {
            case 1:
                // Website type selection
                {
                    WebsiteEditActivity self = activity;
                    // Picking the type that is already stored does nothing, so the current
                    // subcategory survives. The comparison uses the raw title, so choosing "全部"
                    // while websiteType is "" still runs the block and resets the subcategory.
                    if (!optionItem.title.equals(self.websiteType)) {
                        String title = optionItem.title;
                        // "全部" is stored as an empty type, which unchecks the type chip and hides
                        // the subcategory chip below, while the chip text still shows "全部".
                        if (title.equals("全部")) {
                            title = "";
                        }
                        self.websiteType = title;

                        self.binding.typeChip.setChecked(!self.websiteType.isEmpty());
                        self.binding.typeChip.setText(optionItem.title);

                        // System-sourced entries (fromSystem == 1) never offer subcategories. Any
                        // type change clears the previous subcategory, because it belonged to the
                        // old type.
                        if (self.websiteType.isEmpty() || self.fromSystem == 1) {
                            self.binding.subTypeChip.setVisibility(View.GONE);
                            self.websiteSubType = "";
                        } else {
                            // 已选类型且非系统来源时显示子分类选择
                            self.binding.subTypeChip.setVisibility(View.VISIBLE);
                            self.websiteSubType = "";
                            self.binding.subTypeChip.setText("子分类");
                            self.binding.subTypeChip.setChecked(false);
                        }
                    }
                }
                break;

            default:
                // Subcategory selection
                {
                    WebsiteEditActivity self = activity;
                    // Choosing a subcategory always checks its chip, and a non-empty
                    // websiteSubType is what lets the submit branch of WebsiteEditClickListener
                    // proceed.
                    self.websiteSubType = optionItem.title;

                    self.binding.subTypeChip.setChecked(true);
                    self.binding.subTypeChip.setText(optionItem.title);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
        WebsiteEditActivity websiteEditActivity = activity;
        // Only RESULT_OK proceeds. A missing Intent or data URI is dropped without notice.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // The URI is handed to a background task with code 1; this callback does no
                    // reading of the image itself.
                    websiteEditActivity.executor.execute(new TaskRunnable(1, websiteEditActivity, data));
                }
            }
        }
    }
}
