package com.elderex.toolbox.main.library.website;

import app.ThemedActivity;
import app.binding.WebsiteEditBinding;
import app.mivivan.ActivityTextWatcher;
import app.ui.WebsiteEditChoiceCallback;
import app.ui.WebsiteEditClickListener;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.elderex.toolbox.database.Website;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import views.ViewFinder;

/**
 * Adds a website ("system" extra: 1 for the system list, 0 for the user list) or edits one
 * ("isEdit" and "website" extras). A valid URL typed in looks up the site's title and icon; the
 * icon can also be picked from the gallery and is uploaded before submitting.
 */
public class WebsiteEditActivity extends ThemedActivity {
    public static final int unusedZero = 0;

    public WebsiteEditBinding binding;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Registered as a field initializer, so it exists before the activity starts.
    public final ActivityResultLauncher imagePicker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new WebsiteEditChoiceCallback(this, 0)
    );
    // The types of the system website list, without its leading "全部".
    public final List<String> categories = Arrays.asList("日常", "查询", "文本", "转换", "计算", "图像", "视频", "音频", "加密", "开发", "其他");
    public Website website;
    public boolean isEdit;
    public int fromSystem;
    public String websiteId;
    public String websiteType = "";
    public String websiteSubType = "";
    public String websiteIcon = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebsiteEditBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        website = (Website) getIntent().getSerializableExtra("website");
        fromSystem = getIntent().getIntExtra("system", 0);

        binding.toolbar.setTitle(isEdit ? "编辑网站" : "添加网站");
        binding.toolbar.setNavigationOnClickListener(new WebsiteEditClickListener(this, 0));
        binding.iconImage.setOnClickListener(new WebsiteEditClickListener(this, 1));
        binding.typeChip.setOnClickListener(new WebsiteEditClickListener(this, 2));
        binding.subTypeChip.setOnClickListener(new WebsiteEditClickListener(this, 3));
        binding.actionButton.setOnClickListener(new WebsiteEditClickListener(this, 4));

        if (isEdit && website != null) {
            fromSystem = website.getFromSystem();
            websiteId = website.getWebsiteID();
            binding.urlInput.setText(website.getWebsiteURL());
            binding.titleInput.setText(website.getWebsiteTitle());
            if (website.getWebsiteIcon() != null) {
                websiteIcon = website.getWebsiteIcon();
            }
            ViewFinder.loadImage(this, binding.iconImage, websiteIcon, 2131231757);
            if (website.getWebsiteType() != null) {
                websiteType = website.getWebsiteType();
            }
            binding.typeChip.setText(websiteType.isEmpty() ? "网站类型" : websiteType);
            binding.typeChip.setChecked(!websiteType.isEmpty());
            if (website.getWebsiteSubType() != null) {
                websiteSubType = website.getWebsiteSubType();
            }
            // Sub-types exist only for user websites with a type.
            if (fromSystem != 1 && !websiteType.isEmpty()) {
                binding.subTypeChip.setVisibility(View.VISIBLE);
                binding.subTypeChip.setText(websiteSubType.isEmpty() ? "子分类" : websiteSubType);
                binding.subTypeChip.setChecked(!websiteSubType.isEmpty());
            }
            binding.personalSwitch.setChecked(website.getIsPersonal() == 1);
        }
        // Added after the fields are filled, so an edited website's own URL starts no lookup.
        binding.urlInput.addTextChangedListener(new ActivityTextWatcher(this, 21));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }
}
