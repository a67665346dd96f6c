/*
 * Click handler for the favorite edit screen; the mode picks the action. Mode 0 closes the screen
 * and mode 1 opens an image picker through the host's launcher. Mode 2 checks the title and url
 * and saves them as a new website favorite, replacing the record being edited. Any other mode
 * loads the local groups, first creating the "-1" default group when it is missing. It then shows
 * them in an options list whose choice is handled by FavorEditCallbacks.
 */
package app.favor.ui;

import android.content.Intent;
import android.view.View;

import app.config.ApiUrls;
import app.selection.OptionItem;
import app.ui3.OptionsScreen;
import app.util.AppUtils;

import app.report.ErrorReporter;
import app.cache2.ReportManager;
import http.HttpClient;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class FavorEditClickListener implements View.OnClickListener {

    public final int mode;
    public final MyFavorEditActivity activity;

    public FavorEditClickListener(MyFavorEditActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            case 1: {
                MyFavorEditActivity host = activity;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                host.launcher.launch(intent);
                return;
            }
            case 2: {
                // The title and the url are read from these two input views of the binding.
                String title = ErrorReporter.getText((TextInputEditText)activity.binding.toolbar);
                String url = ErrorReporter.getText((TextInputEditText)activity.binding.avatarImage);
                String gid = activity.groupId;
                // With no group chosen, the favorite goes to group "-1", the default group that
                // the group list creates.
                if (gid == null) gid = "-1";
                if (title.isEmpty()) {
                    AppUtils.showFadingToast(activity, "请输入网站标题");
                    return;
                } else if (url.isEmpty()) {
                    AppUtils.showFadingToast(activity, "请输入网站地址");
                    return;
                } else {
                    // Editing deletes the old record and saves a new one, so the edited favorite
                    // gets a fresh websiteID and createtime.
                    MyFavor oldFavor = activity.favor;
                    if (oldFavor != null) {
                        System.out.println("LitePal.delete(MyFavor.class,myFavor.getId()) = " + LitePal.delete(MyFavor.class, oldFavor.getId()));
                    }
                    System.out.println("groupId = " + gid);
                    MyFavor myFavor = new MyFavor();
                    myFavor.setName(title);
                    myFavor.setType("website");
                    myFavor.setWebsiteUrl(url);
                    // The website id is the current millisecond time as a decimal string.
                    myFavor.setWebsiteID(String.valueOf(System.currentTimeMillis()));
                    myFavor.setGroupID(gid);
                    // No icon picked or found leaves icon null; the default below then applies.
                    if (activity.icon != null) activity.icon = activity.icon.replace("/deal/", "/");
                    // The url field takes the icon even when it is null; only the icon field gets
                    // the "ic_website" fallback.
                    myFavor.setUrl(activity.icon);
                    String icon = activity.icon;
                    if (icon == null) {
                        icon = "ic_website";
                    }
                    myFavor.setIcon(icon);
                    myFavor.setCreatetime(System.currentTimeMillis());
                    System.out.println("newFavor.save() = " + myFavor.save());
                    // The event and the broadcast are sent only after the save has run.
                    EventBus.getInstance().post(new ReportManager(10));
                    activity.sendBroadcast(new Intent("com.elderex.toolbox.GROUP_SORT_CHANGED"));
                    // The toast reads "modified" in edit mode and "added" otherwise.
                    AppUtils.showFadingToast(activity, activity.editMode ? "修改成功" : "添加成功");
                    activity.finish();
                    return;
                }
            }
        }
        // Reached by every mode except 0, 1 and 2.
        MyFavorEditActivity host = activity;
        List<websiteGroup> groups = LitePal.where("title is not null").find(websiteGroup.class);
        ArrayList<OptionItem> visibleGroups = new ArrayList<>();
        boolean hasDefault = false;
        // The search stops at the first group whose id is "-1".
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroupID().equals("-1")) {
                hasDefault = true;
                break;
            }
        }
        // Make sure the default group exists locally and on the server.
        if (!hasDefault) {
            websiteGroup newGroup = new websiteGroup("默认分组", "-1");
            newGroup.save();
            // The new default group is inserted at index 0, so it is listed first.
            groups.add(0, newGroup);
            // The group name and id are appended as one literal, without Uri.encode. The response
            // goes to FavorSyncManager(10).
            HttpClient.getInstance().enqueue(new StringBuilder().append(ApiUrls.createCollectGroupToolUrl).append("默认分组&groupID=-1").toString(), new FavorSyncManager(10));
        }
        for (int i = 0; i < groups.size(); i++) {
            OptionItem item = new OptionItem(groups.get(i).getTitle());
            item.label = groups.get(i).getGroupID();
            visibleGroups.add(item);
        }
        ((Chip) host.binding.emailInput).setChecked(!((Chip) host.binding.emailInput).getText().equals("网站分组"));
        // The "新建分组" entry comes last and is given no label, unlike the group items.
        visibleGroups.add(new OptionItem("新建分组"));
        OptionsScreen screen = new OptionsScreen(
            host.self,
            visibleGroups,
            ((Chip) host.binding.emailInput).getText().toString(),
            "分组",
            new FavorEditCallbacks(host));
        screen.show();
    }
}
