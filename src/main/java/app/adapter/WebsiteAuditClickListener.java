/*
 * Handles clicks on the website audit detail screen, with the action code picking what a click
 * does: close the screen, open the type or subtype picker, open the site in the browser screen, or
 * submit the audit. Both pickers return their choice to WebsiteAuditSelectListener, in mode 0 for
 * the type and mode 1 for the subtype, which then updates the website and the chips.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.catalog.CategoryCatalog;
import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.text.EditTextUtil;

public final class WebsiteAuditClickListener implements View.OnClickListener {
    public final int     action;
    /** Enclosing Activity instance. */
    public final WebsiteAuditDetailActivity activity;

    /**
     * One instance is made per button, and action fixes which branch onClick takes.
     */
    public WebsiteAuditClickListener(WebsiteAuditDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WebsiteAuditDetailActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                Chip chip = activity.binding.typeChip;
                ArrayList<OptionItem> itemList = EditTextUtil.newOptionList(chip, !chip.isChecked());
                // An "all" entry is listed first, so the user can clear the type; the select
                // listener maps that title to an empty type.
                itemList.add(new OptionItem("全部"));
                // The top-level names are copied into a new list before iterating, so the
                // catalog's own collection is only read.
                Iterator<String> nameIterator = new ArrayList(CategoryCatalog.topLevelNames).iterator();
                while (nameIterator.hasNext()) {
                    itemList.add(new OptionItem(nameIterator.next()));
                }
                // The website's current type is passed in so the picker can mark it as selected.
                new OptionsScreen(activity, itemList, activity.website.getWebsiteType(), "选择网站类型",
                        new WebsiteAuditSelectListener(activity, 0)).show();
                return;
            }
            case 2: {
                WebsiteAuditDetailActivity activity2 = activity;
                String websiteType = activity2.website.getWebsiteType();
                // With no type chosen there is no subtype list, so the click does nothing.
                if (!websiteType.isEmpty()) {
                    Chip chip2 = activity2.binding.subTypeChip;
                    ArrayList<OptionItem> itemList2 = EditTextUtil.newOptionList(chip2, !chip2.isChecked());
                    List categoryTree2 = CategoryCatalog.getCategories(activity2.website.getWebsiteType());
                    // The first entry of the category list is dropped before the rest are offered
                    // as subtypes.
                    categoryTree2.remove(0);
                    Iterator<String> subTypeIterator = categoryTree2.iterator();
                    while (subTypeIterator.hasNext()) {
                        itemList2.add(new OptionItem(subTypeIterator.next()));
                    }
                    new OptionsScreen(activity, itemList2, activity2.website.getWebsiteSubType(), "子类别",
                            new WebsiteAuditSelectListener(activity2, 1)).show();
                }
                return;
            }
            case 3: {
                Intent intent = new Intent(activity.context, urlBrowseActivity.class);
                intent.putExtra("url", activity.website.getWebsiteURL());
                intent.putExtra("title", activity.website.getWebsiteTitle());
                activity.startActivity(intent);
                return;
            }
            case 4: {
                activity.submitAudit(1);
                return;
            }
            // Action 5, like any code above 4, submits the audit with value 2, while action 4
            // submits it with 1.
            default: {
                activity.submitAudit(2);
                return;
            }
        }
    }
}
