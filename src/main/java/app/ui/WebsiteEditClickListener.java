/*
 * Dispatches clicks on the website edit screen by action code: 0 closes, 1 launches an image
 * picker, 2 and 3 open option screens for type and subcategory, and any other code validates the
 * form and submits it. The option screens report back through WebsiteEditChoiceCallback with codes
 * 1 and 2. That callback updates websiteType and websiteSubType, which the subcategory step and
 * the submit branch then read. Submission builds a Website record on the calling thread, shows a
 * loading dialog, and then hands the record to the activity's executor.
 */
package app.ui;

import app.ui3.OptionsScreen;
import app.ui3.DialogManager;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import app.util.UserSession;

import app.util.AppUtils;

import app.catalog.CategoryCatalog;

import app.selection.OptionItem;

import app.report.ErrorReporter;

import app.text.EditTextUtil;

import java.util.ArrayList;
import java.util.List;

public final class WebsiteEditClickListener implements View.OnClickListener {
    public final int action;
    public final WebsiteEditActivity activity;

    public WebsiteEditClickListener(WebsiteEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // Navigation back
                activity.finish();
                break;

            case 1: // Select icon
                {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    activity.imagePicker.launch(intent);
                }
                break;

            case 2: // Choose website type
                {
                    WebsiteEditActivity editActivity = activity;
                    // The inverted checked state is passed with the chip to
                    // EditTextUtil.newOptionList, and the returned list is the one the choices are
                    // appended to.
                    boolean shouldOpenDropdown = !editActivity.binding.typeChip.isChecked();
                    ArrayList<OptionItem> options = EditTextUtil.newOptionList(editActivity.binding.typeChip, shouldOpenDropdown);

                    // System-sourced entries choose only from the activity's own categories, with
                    // no "全部" entry. Other entries get "全部" followed by the catalog's top-level
                    // names, which are copied into a new list before iterating.
                    if (editActivity.fromSystem == 1) {
                        for (String category : editActivity.categories) {
                            options.add(new OptionItem(category));
                        }
                    } else {
                        options.add(new OptionItem("全部"));
                        for (String name : new ArrayList<>(CategoryCatalog.topLevelNames)) {
                            options.add(new OptionItem(name));
                        }
                    }

                    new OptionsScreen(editActivity, options, editActivity.websiteType, "选择网站类型", new WebsiteEditChoiceCallback(editActivity, 1)).show();
                }
                break;

            case 3: // Choose subcategory
                {
                    WebsiteEditActivity editActivity = activity;
                    // Without a type there are no subcategories to offer, so the click is ignored
                    // without feedback.
                    if (!editActivity.websiteType.isEmpty()) {
                        boolean shouldOpenDropdown = !editActivity.binding.subTypeChip.isChecked();
                        ArrayList<OptionItem> options = EditTextUtil.newOptionList(editActivity.binding.subTypeChip, shouldOpenDropdown);
                        List<String> subCategories = CategoryCatalog.getCategories(editActivity.websiteType);
                        // The first element of the returned list is skipped, so only the entries
                        // after it are offered as subcategories.
                        subCategories.remove(0);
                        for (String category : subCategories) {
                            options.add(new OptionItem(category));
                        }
                        new OptionsScreen(editActivity, options, editActivity.websiteSubType, "子类别", new WebsiteEditChoiceCallback(editActivity, 2)).show();
                    }
                }
                break;

            default: // Submit
                {
                    WebsiteEditActivity editActivity = activity;
                    String url = ErrorReporter.textOf(editActivity.binding.urlInput);
                    String title = ErrorReporter.textOf(editActivity.binding.titleInput);
                    // Checks run in order and stop at the first failure, each with its own toast.
                    // The URL must be present and valid per URLUtil, then a title is needed, then
                    // a type, then a subcategory unless the entry is system-sourced.
                    if (url.isEmpty() || !URLUtil.isValidUrl(url)) {
                        AppUtils.showFadingToast(editActivity.self, "请输入有效的网站URL");
                    } else if (title.isEmpty()) {
                        AppUtils.showFadingToast(editActivity.self, "请输入网站标题");
                    } else if (editActivity.websiteType.isEmpty()) {
                        AppUtils.showFadingToast(editActivity.self, "请选择网站类型");
                    } else if (!editActivity.websiteSubType.isEmpty() || editActivity.fromSystem == 1) {
                        Website websiteBean = new Website();
                        websiteBean.setUuid(UserSession.getUserUuid());
                        websiteBean.setUserName(UserSession.getUserName());
                        websiteBean.setUserIcon(UserSession.getUserIcon());
                        websiteBean.setWebsiteTitle(title);
                        websiteBean.setWebsiteType(editActivity.websiteType);
                        websiteBean.setWebsiteURL(url);
                        // Any "/deal/" segment in the stored icon path is collapsed to "/"; for
                        // example "a/deal/b.png" becomes "a/b.png".
                        websiteBean.setWebsiteIcon(editActivity.websiteIcon.replace("/deal/", "/"));
                        // The switch maps to 1 when personal and 0 otherwise, and createtime is
                        // set in epoch milliseconds.
                        websiteBean.setIsPersonal(editActivity.binding.personalSwitch.isChecked() ? 1 : 0);
                        websiteBean.setCreatetime(System.currentTimeMillis());
                        // The loading dialog is shown before task 2 is queued so that it is
                        // visible during submission. Both branches of WebsiteEditErrorRunnable
                        // dismiss a loading dialog before reporting an error.
                        DialogManager.getInstance().showLoadingDialog(editActivity.self, "正在提交...");
                        editActivity.executor.execute(new TaskRunnable(2, editActivity, websiteBean));
                    } else {
                        AppUtils.showFadingToast(editActivity.self, "请选择子分类");
                    }
                }
                break;
        }
    }
}
