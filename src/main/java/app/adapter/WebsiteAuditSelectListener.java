/*
 * Applies a choice from the type or subtype picker to the audited website and keeps the two chips
 * in step with it. In mode 0, choosing the "all" entry clears the type and hides the subtype chip,
 * while choosing a real type shows the subtype chip and resets the subtype to empty. Any other
 * mode stores the chosen title as the subtype and marks its chip as checked.
 */
package app.adapter;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;

import app.selection.OptionItem;
import app.selection.OptionSelectListener;

public final class WebsiteAuditSelectListener implements OptionSelectListener {
    public final int     mode;
    /** Enclosing Activity instance. */
    public final WebsiteAuditDetailActivity activity;

    public WebsiteAuditSelectListener(WebsiteAuditDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSelect(OptionItem item) {
        WebsiteAuditDetailActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // The "全部" (all) entry is stored as an empty type; every other title is stored as
                // given.
                String selectValue = item.title.equals("全部") ? "" : item.title;
                // Picking the type that is already set changes nothing, so an existing subtype
                // survives, for example re-selecting "all" while the type is already empty.
                if (!selectValue.equals(activity.website.getWebsiteType())) {
                    activity.website.setWebsiteType(selectValue);
                    // The chip is checked only for a real type, and its label shows the picked
                    // title, "全部" included.
                    activity.binding.typeChip.setChecked(!selectValue.isEmpty());
                    activity.binding.typeChip.setText(item.title);
                    if (!selectValue.isEmpty()) {
                        activity.binding.subTypeChip.setVisibility(View.VISIBLE);
                        // A new type makes the old subtype invalid, so it is cleared and the chip
                        // goes back to its "子分类" placeholder, unchecked.
                        activity.website.setWebsiteSubType("");
                        activity.binding.subTypeChip.setText("子分类");
                        activity.binding.subTypeChip.setChecked(false);
                        return;
                    }
                    // With no type there are no subtypes to pick, so the chip is hidden and the
                    // subtype is cleared.
                    activity.binding.subTypeChip.setVisibility(View.GONE);
                    activity.website.setWebsiteSubType("");
                    return;
                }
                return;
            }
            default: {
                // The subtype is stored without comparing it to the current one; re-picking the
                // same entry simply rewrites it.
                activity.website.setWebsiteSubType(item.title);
                activity.binding.subTypeChip.setChecked(true);
                activity.binding.subTypeChip.setText(item.title);
                return;
            }
        }
    }
}
