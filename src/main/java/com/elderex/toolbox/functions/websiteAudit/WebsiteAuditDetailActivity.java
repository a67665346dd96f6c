/*
 * Shows one Website taken from the launching intent and lets the user submit an audit decision for
 * it. onCreate checks that each required view exists, builds the binding, and reads the "website"
 * serializable extra; if it is missing, the activity finishes before any view is filled or
 * listener set. It then fills the URL, title, type and optional sub-type and icon, and attaches
 * WebsiteAuditClickListener instances that differ only by an integer code. submitAudit copies the
 * website's fields plus the chosen type into a map, shows a loading dialog and posts the map, with
 * an ActionHandler receiving the result.
 */
package com.elderex.toolbox.functions.websiteAudit;

import app.adapter.WebsiteAuditClickListener;
import app.adapter.ActionHandler;

import app.viewbinding.ActivityImageToBase64Binding;

import app.ThemedActivity;

import app.config.ApiUrls;

import app.ui3.DialogManager;

import app.util.AppUtils;

import views.ViewFinder;

import http.HttpClient;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.database.Website;

public class WebsiteAuditDetailActivity extends ThemedActivity {

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    public ActivityImageToBase64Binding binding;
    public final android.os.Handler handler = new android.os.Handler();
    /**
     * Read from the intent in onCreate; submitAudit reads every field from it, so it relies on
     * onCreate having found a non-null value.
     */
    public Website website;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558716, null, false);
        // Tracks the id under test so the final exception names whichever view lookup returned
        // null first.
        int missingId = 2131361964;
        MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131361964);
        if (primaryButton != null) {
            missingId = 2131362167;
            // This view is only checked for presence and is not kept in the binding; the same
            // applies to the two TextInputLayout checks below.
            if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362167) != null) {
                missingId = 2131363973;
                MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131363973);
                if (secondaryButton != null) {
                    missingId = 2131364251;
                    Chip subTypeChip = (Chip) ViewFinder.findChildViewById(view, 2131364251);
                    if (subTypeChip != null) {
                        missingId = 2131364450;
                        TextInputEditText titleInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364450);
                        if (titleInput != null) {
                            missingId = 2131364451;
                            if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364451) != null) {
                                missingId = 2131364469;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                if (toolbar != null) {
                                    missingId = 2131364788;
                                    Chip typeChip = (Chip) ViewFinder.findChildViewById(view, 2131364788);
                                    if (typeChip != null) {
                                        missingId = 2131364820;
                                        TextInputEditText urlInput = (TextInputEditText) ViewFinder.findChildViewById(view, 2131364820);
                                        if (urlInput != null) {
                                            missingId = 2131364821;
                                            if ((TextInputLayout) ViewFinder.findChildViewById(view, 2131364821) != null) {
                                                missingId = 2131364852;
                                                MaterialButton extraButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364852);
                                                if (extraButton != null) {
                                                    missingId = 2131364883;
                                                    ShapeableImageView iconView = (ShapeableImageView) ViewFinder.findChildViewById(view,
                                                            2131364883);
                                                    if (iconView != null) {
                                                        // Reached only after all eleven child lookups
                                                        // succeeded.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                        binding = new ActivityImageToBase64Binding(rootLayout, primaryButton,
                                                                secondaryButton, subTypeChip, titleInput, toolbar, typeChip,
                                                                urlInput, extraButton, iconView);
                                                        setContentView(rootLayout);

                                                        // The extra is cast to Website; a missing extra
                                                        // yields null and is handled just below.
                                                        website = (Website) getIntent().getSerializableExtra("website");
                                                        if (website == null) {
                                                            // finish() plus return leaves every listener unset,
                                                            // so none of the buttons can call submitAudit
                                                            // without a website.
                                                            finish();
                                                            return;
                                                        }

                                                        // Each WebsiteAuditClickListener gets this activity
                                                        // and a code: 0 toolbar navigation, 1 type chip, 2
                                                        // sub-type chip, 3 extra button, 4 primary button, 5
                                                        // secondary button.
                                                        binding.toolbar
                                                                .setNavigationOnClickListener(new WebsiteAuditClickListener(this, 0));
                                                        binding.urlInput.setText(website.getWebsiteURL());
                                                        binding.titleInput.setText(website.getWebsiteTitle());
                                                        binding.typeChip.setText(website.getWebsiteType());
                                                        // The type chip is checked only when the type text
                                                        // is non-empty. getWebsiteType() is dereferenced
                                                        // without a null check, so the type must be non-null
                                                        // here.
                                                        binding.typeChip.setChecked(!website.getWebsiteType().isEmpty());
                                                        binding.typeChip.setOnClickListener(new WebsiteAuditClickListener(this, 1));
                                                        // The sub-type chip is filled, shown, checked and
                                                        // given its listener only for a non-null, non-empty
                                                        // sub-type; otherwise it keeps the layout's default
                                                        // state and has no listener.
                                                        if (website.getWebsiteSubType() != null
                                                                && !website.getWebsiteSubType().isEmpty()) {
                                                            binding.subTypeChip.setText(website.getWebsiteSubType());
                                                            binding.subTypeChip.setVisibility(View.VISIBLE);
                                                            binding.subTypeChip.setChecked(true);
                                                            binding.subTypeChip.setOnClickListener(new WebsiteAuditClickListener(this, 2));
                                                        }
                                                        // The icon is loaded only for a non-null, non-empty
                                                        // icon string; the trailing resource id is passed to
                                                        // loadImage with it.
                                                        if (website.getWebsiteIcon() != null && !website.getWebsiteIcon().isEmpty()) {
                                                            ViewFinder.loadImage(self, binding.iconView,
                                                                    website.getWebsiteIcon(), 2131231757);
                                                        }
                                                        binding.extraButton.setOnClickListener(new WebsiteAuditClickListener(this, 3));
                                                        binding.primaryButton.setOnClickListener(new WebsiteAuditClickListener(this, 4));
                                                        binding.secondaryButton.setOnClickListener(new WebsiteAuditClickListener(this, 5));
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
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * typeIndex is sent as the "type" string, so 4 becomes "4", and it is also given to the
     * ActionHandler that receives the response.
     */
    public final void submitAudit(int typeIndex) {
        String url = ApiUrls.auditAppUrl;
        // Sub-type and icon are put as they are, so these values may be null when the website
        // lacks them.
        java.util.HashMap params = new java.util.HashMap<>();
        try {
            params.put("websiteID", website.getWebsiteID());
            params.put("websiteUrl", website.getWebsiteURL());
            params.put("websiteTitle", website.getWebsiteTitle());
            params.put("websiteType", website.getWebsiteType());
            params.put("websiteSubType", website.getWebsiteSubType());
            params.put("websiteIcon", website.getWebsiteIcon());
            params.put("type", String.valueOf(typeIndex));
            // The dialog is shown before the request is started; this method itself dismisses it
            // only in the catch block.
            DialogManager.getInstance().showLoadingDialog(this, "正在提交审核...");
            HttpClient.getInstance().post(url, params, new ActionHandler(typeIndex, 0, this));
        } catch (Exception e) {
            // Any exception while building the map or starting the post lands here: the dialog is
            // dismissed, which also covers the case where it was never shown, and a toast is
            // displayed.
            e.printStackTrace();
            DialogManager.getInstance().dismissLoadingDialog();
            AppUtils.showFadingToast(this, "参数构建失败");
        }
    }
}
