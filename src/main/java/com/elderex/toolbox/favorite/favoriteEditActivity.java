/*
 * Edit screen for one saved website, used both to change an existing entry and to create a new
 * one. onCreate reads the isEdit flag. In edit mode it copies the passed Website into the URL and
 * title fields, the personal switch, the group chip and the icon image; otherwise it gives the new
 * entry an id from the current time. initViews then attaches the text watcher and click listeners.
 * onDestroy shuts down the single-thread executor.
 */
package com.elderex.toolbox.favorite;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import app.brateno.FunctionTextWatcher;

import app.favorite.ui.FavoriteEditClickListener;

import app.favorite.ui.FavoriteEditCallbacks;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.websiteGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

public class favoriteEditActivity extends ThemedActivity {
    public static final int defaultValue = 0;

    public HomeScreenBinding binding;
    /**
     * Registered in a field initializer so it exists before the activity starts, which AndroidX
     * requires of registerForActivityResult.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FavoriteEditCallbacks(this));
    public boolean isEditMode = false;
    /**
     * Stays empty in edit mode when no website extra arrives, because only the two branches in
     * onCreate assign it.
     */
    public String websiteId = "";

    public String iconUrl = "";
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * -1 is the default-group id. Edit mode replaces it with the website's own group.
     */
    public String groupId = "-1";
    public Website website;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeScreenBinding.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.rootView);

        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra("isEdit", false);
        // With isEdit true but no website extra, every field keeps its default: an empty id and
        // icon, and group -1.
        if (isEditMode) {
            website = (Website) getIntent().getSerializableExtra("website");
            if (website != null) {
                websiteId = website.getWebsiteID();
                ((TextInputEditText) binding.avatarImage).setText(website.getWebsiteURL());
                ((TextInputEditText) binding.toolbar).setText(website.getWebsiteTitle());
                iconUrl = website.getWebsiteIcon();
                ((MaterialSwitch) binding.switchToggle).setChecked(website.getIsPersonal() == 1);
                groupId = website.getGroupID();

                ((MaterialToolbar) binding.tagChip).setTitle("修改收藏");
                websiteGroup group = LitePal.where("groupID = ?", groupId).findFirst(websiteGroup.class);
                // A missing group row falls back to the default group name for the chip.
                String title = group != null ? group.getTitle() : "默认分组";
                ((Chip) binding.emailInput).setText(title);
                ((Chip) binding.emailInput).setChecked(true);
                ViewFinder.loadImage(self, (ShapeableImageView) binding.nameInput, iconUrl, 2131231757);
            }
        } else {
            // Uses the current time in milliseconds, written as a decimal string, as the new
            // entry's id.
            websiteId = String.valueOf(System.currentTimeMillis());
        }
        initViews();
    }

    private void initViews() {
        ((MaterialToolbar) binding.tagChip).setNavigationOnClickListener(new FavoriteEditClickListener(this, 0));

        ((TextInputEditText) binding.avatarImage).addTextChangedListener(new FunctionTextWatcher(this, 11));
        ((ShapeableImageView) binding.nameInput).setOnClickListener(new FavoriteEditClickListener(this, 1));
        ((Chip) binding.emailInput).setOnClickListener(new FavoriteEditClickListener(this, 2));
        ((MaterialButton) binding.actionButton).setOnClickListener(new FavoriteEditClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown stops the executor from accepting new tasks but lets tasks already queued run
        // to completion.
        executor.shutdown();
    }
}
