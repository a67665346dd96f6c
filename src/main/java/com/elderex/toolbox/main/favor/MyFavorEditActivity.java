/*
 * Edits an existing website bookmark or creates a new one, stored as a MyFavor row. onCreate reads
 * a MyFavor and an isEdit flag from the launching Intent and sets the toolbar title to match. It
 * wires a text watcher and four click listeners, all built with this activity. In edit mode it
 * fills the fields from the favor, makes sure a group with ID "-1" exists, and shows the favor's
 * group title on the chip. Results from launched activities go to FavorEditCallbacks through the
 * launcher registered when the object is constructed.
 */
package com.elderex.toolbox.main.favor;

import app.favor.ui.FavorSyncManager;
import app.favor.ui.FavorEditClickListener;
import app.favor.ui.FavorEditCallbacks;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.websiteGroup;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.HttpClient;

import org.litepal.LitePal;

import app.config.ApiUrls;

import views.ViewFinder;

import app.mivivan.ActivityTextWatcher;

public class MyFavorEditActivity extends ThemedActivity {

    // handle result
    // 注册Activity结果回调
    public final ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new FavorEditCallbacks(this)
    );
    // executor
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // favor
    public MyFavor favor;
    // groupId
    public String groupId;
    // icon
    public String icon;
    // editMode
    public boolean editMode;
    // binding
    public HomeScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HomeScreenBinding fields are reused under unrelated names. toolbar holds the name field,
        // avatarImage the URL field, nameInput the icon image, tagChip the MaterialToolbar and
        // emailInput the group Chip, as the casts and setText calls show.
        binding = HomeScreenBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.rootView);
        // Null when the Intent carries no "myFavor" extra. The edit-mode check below guards
        // against that.
        favor = (MyFavor) getIntent().getSerializableExtra("myFavor");
        // Defaults to false, so an Intent without isEdit opens in add mode.
        editMode = getIntent().getBooleanExtra("isEdit", false);

        ((MaterialToolbar) binding.tagChip).setNavigationOnClickListener(new FavorEditClickListener(this, 0));
        ((MaterialToolbar) binding.tagChip).setTitle(editMode ? "编辑书签" : "添加书签");
        ((TextInputEditText) binding.avatarImage).addTextChangedListener(new ActivityTextWatcher(this, 15));
        ((ShapeableImageView) binding.nameInput).setOnClickListener(new FavorEditClickListener(this, 1));
        ((MaterialButton) binding.actionButton).setOnClickListener(new FavorEditClickListener(this, 2));
        ((Chip) binding.emailInput).setOnClickListener(new FavorEditClickListener(this, 3));
        // Both conditions must hold. Edit mode with no favor skips the prefill and leaves icon and
        // groupId null, as they also stay in add mode.
        if (editMode && favor != null) {
            ((TextInputEditText) binding.toolbar).setText(favor.getName());
            ((TextInputEditText) binding.avatarImage).setText(favor.getWebsiteUrl());
            icon = favor.getIcon();
            ViewFinder.loadImage(this, (ShapeableImageView) binding.nameInput, favor.getIcon(), 2131231757);
            groupId = favor.getGroupID();
            System.out.println("groupID = " + groupId);
            // Only groups with a non-null title are searched for the default entry.
            java.util.List<websiteGroup> groups = LitePal.where("title is not null").find(websiteGroup.class);
            //判断是否存在默认分组
            boolean flag = false;
            // Looks for the group whose ID is "-1". The first match ends the loop.
            for (websiteGroup group : groups) {
                if (group.getGroupID().equals("-1")) {
                    flag = true;
                    break;
                }
            }
            // When no such group exists, it is saved locally first and put at index 0 of the list.
            // A request built from the group name and ID is then sent to the create-group URL.
            if (!flag) {
                final String myGroupID = "-1";
                final String myGroupName = "默认分组";
                websiteGroup myGroup = new websiteGroup(myGroupName, myGroupID);
                myGroup.save();
                groups.add(0, myGroup);
                HttpClient.getInstance().request(ApiUrls.createCollectGroupToolUrl + myGroupName + "&groupID=" + myGroupID, new FavorSyncManager(10));
            }
            // Looks up the favor's own group. If no row matches, for example a groupID of "5" with
            // no such group saved, the chip shows the default name instead.
            websiteGroup group = LitePal.where("groupID = ?", favor.getGroupID()).findFirst(websiteGroup.class);
            String name = "默认分组";
            if (group != null) name = group.getTitle();
            ((Chip) binding.emailInput).setText(name);
            ((Chip) binding.emailInput).setChecked(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the single-thread executor from accepting new tasks once the activity is gone.
        // Tasks already submitted still run.
        executor.shutdown();
    }

}
