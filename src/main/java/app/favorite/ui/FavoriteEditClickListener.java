/*
 * Dispatches the edit screen's button clicks by the action code given at construction: 0 closes
 * the screen, 1 opens an image picker, 2 shows the group chooser, and any other value validates
 * and submits the website. The chooser reads groups from LitePal and reports the pick to
 * FavoriteEditCallbacks, which updates activity.groupId. Submission then reads that groupId, along
 * with websiteId, iconUrl and isEditMode, from the activity and posts them as a form.
 */
package app.favorite.ui;

import app.browse.MultiActionHandler;

import app.cache.DialogHolder;
import app.config.ApiUrls;
import http.HttpClient;
import app.report.ErrorReporter;
import app.selection.OptionItem;
import app.text.UrlBuilder;
import app.ui3.DialogManager;
import app.ui3.OptionsScreen;
import app.util.AppUtils;
import app.util.UserSession;

import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.favorite.favoriteEditActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class FavoriteEditClickListener implements View.OnClickListener {
    public final int action;
    public final favoriteEditActivity activity;
    public FavoriteEditClickListener(favoriteEditActivity activity, int action){
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        favoriteEditActivity activity=this.activity;
        switch(this.action){
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                activity.resultLauncher.launch(intent);
                return;
            }
            case 2: {
                List<websiteGroup> groups = LitePal.where("title is not null").find(websiteGroup.class);
                ArrayList<OptionItem> options = new ArrayList<>();
                // 确保存在 groupID 为 -1 的默认分组
                boolean hasDefaultGroup = false;
                // The scan stops at the first group whose id is "-1"; the default group is created
                // below only when none is found.
                for (websiteGroup group : groups) {
                    if (group.getGroupID().equals("-1")) {
                        hasDefaultGroup = true;
                        break;
                    }
                }
                if (!hasDefaultGroup) {
                    websiteGroup defaultGroup = new websiteGroup("默认分组", "-1");
                    defaultGroup.save();
                    // Inserting at index 0 puts the newly created default group at the top of the
                    // list shown to the user.
                    groups.add(0, defaultGroup);
                    String url = UrlBuilder.buildUrl(new StringBuilder(), ApiUrls.createCollectGroupToolUrl, "默认分组&groupID=-1");
                    DialogHolder callback = new DialogHolder(21);
                    // The server is asked to create the default group too; the response goes to
                    // DialogHolder code 21 and is not waited for.
                    HttpClient.getInstance().get(url, callback);
                }
                for (websiteGroup group : groups) {
                    OptionItem optionData = new OptionItem(group.getTitle());
                    // The label carries the group id, which FavoriteEditCallbacks.onSelect copies
                    // into activity.groupId.
                    optionData.label = group.getGroupID();
                    options.add(optionData);
                }
                ((Chip) activity.binding.emailInput).setChecked(true ^ ((Chip) activity.binding.emailInput).getText().equals("网站分组"));
                // Added last without a label, which is what onSelect in FavoriteEditCallbacks
                // checks for to offer creating a group.
                options.add(new OptionItem("新建分组"));
                new OptionsScreen(activity.self, options, ((Chip) activity.binding.emailInput).getText().toString(), "分组", new FavoriteEditCallbacks(activity)).show();
                return;
            }
            default: {
                String url = ErrorReporter.getInputText((TextInputEditText) activity.binding.avatarImage);
                String title = ErrorReporter.getInputText((TextInputEditText) activity.binding.toolbar);
                if (url.isEmpty() || !URLUtil.isValidUrl(url)) {
                    AppUtils.showFadingToast(activity.self, "请输入有效的网站URL");
                    return;
                } else if (title.isEmpty()) {
                    AppUtils.showFadingToast(activity.self, "请输入网站标题");
                    return;
                } else {
                    Website website = new Website();
                    website.setUuid(UserSession.getUuid());
                    website.setUserName(UserSession.getUserName());
                    website.setUserIcon(UserSession.getUserIcon());
                    website.setWebsiteTitle(title);
                    website.setGroupID(activity.groupId);
                    website.setWebsiteURL(url);
                    website.setWebsiteID(activity.websiteId);
                    // Each "/deal/" segment is collapsed to "/", e.g. "a/deal/b.png" becomes
                    // "a/b.png"; iconUrl must be non-null here because replace is called on it.
                    website.setWebsiteIcon(activity.iconUrl.replace("/deal/", "/"));
                    // isPersonal is stored as 1 when the switch is on and 0 otherwise.
                    website.setIsPersonal(((MaterialSwitch) activity.binding.switchToggle).isChecked() ? 1 : 0);
                    website.setCreatetime(System.currentTimeMillis());
                    System.out.println("groupID = " + activity.groupId);
                    System.out.println("websiteIconUrl = " + activity.iconUrl);
                    System.out.println("groupID = " + activity.groupId);
                    System.out.println("websiteId = " + activity.websiteId);
                    System.out.println("title = " + title);
                    System.out.println("url = " + url);
                    // The loading dialog opens before the request, and nothing in this method
                    // closes it.
                    DialogManager.getInstance().showLoadingDialog(activity.self, "正在提交...");
                    HashMap params = new HashMap();
                    params.put("uuid", website.getUuid());
                    params.put("userName", website.getUserName());
                    params.put("userIcon", website.getUserIcon());
                    params.put("websiteTitle", website.getWebsiteTitle());
                    params.put("websiteType", "");
                    params.put("websiteSubType", "");
                    params.put("websiteUrl", website.getWebsiteURL());
                    params.put("websiteIcon", website.getWebsiteIcon());
                    params.put("isPersonal", String.valueOf(website.getIsPersonal()));
                    params.put("websiteID", activity.websiteId);
                    params.put("groupID", activity.groupId);
                    params.put("isEdit", String.valueOf(activity.isEditMode));
                    System.out.println("groupID = " + activity.groupId);
                    System.out.println("website.getID() = " + website.getWebsiteID());
                    // MultiActionHandler code 26 receives the response together with the activity
                    // and the locally built Website, which this method does not save to the
                    // database.
                    HttpClient.getInstance().postForm(ApiUrls.saveCollectWebToolUrl, params, new MultiActionHandler(26, activity, website));
                    return;
                }
            }
        }
    }
}
