/*
 * Lets the user pick up to nine images, shows one at a time with a position counter, and starts a
 * background save of the selection. onCreate binds the layout, registers the storage permission
 * launcher and calls updateViews. It then attaches AlvoToClickListener codes 0 to 3 to the toolbar
 * navigation, the empty-state layout, the preview image and the action button. selectedImages and
 * currentIndex are shared state that updateViews reads. processImages needs a non-empty list
 * before it starts an ImageSaveTask on a new thread, and on API 29 and below it also needs storage
 * write permission.
 */
package com.elderex.toolbox.functions.alvoto;

import app.binding.HomeScreenBinding;

import app.ThemedActivity;

import views.ViewFinder;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import actions.ActionRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import app.image.DialogBuilder;

import app.callbacks3.CallbackDispatcher;

import alvoto.AlvoToClickListener;

import alvoto.ImageSaveTask;

import java.util.ArrayList;
import java.util.Locale;

public class AlvoToActivity extends ThemedActivity {
    /**
     * Set in onCreate and cleared in onDestroy. The field names do not match the views they hold,
     * so each use casts to the real type: rootView is the LinearLayout shown when the list is
     * empty, toolbar a CardView, switchToggle the action button, tagChip the preview ImageView,
     * emailInput the counter TextView and avatarImage the MaterialToolbar.
     */
    public HomeScreenBinding binding;
    /**
     * Registered in onCreate, so processImages must not run before onCreate; the grant result goes
     * to CallbackDispatcher code 18.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * When the list is non-empty, currentIndex must stay between 0 and size - 1, because
     * updateViews passes it straight to get().
     */
    public final ArrayList<Uri> selectedImages = new ArrayList<>();
    public int currentIndex = 0;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Caps the picker at nine selections and routes its result to ActionRunnable code 18.
     */
    public final void showPicker() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.mode = 2;
        builder.type = 0;
        builder.setMaxCount(9);
        builder.listener = new ActionRunnable(this, 18);
        builder.build().show();
    }

    public final void processImages() {
        if (selectedImages.isEmpty()) return;

        // Storage write permission is checked only up to API 29. If it is missing, the request is
        // launched and the method returns, so no save starts in this call; any later work depends
        // on the launcher's callback.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }

        ((ExtendedFloatingActionButton) binding.switchToggle).setEnabled(false);
        ((ExtendedFloatingActionButton) binding.switchToggle).setText("处理中...");

        // The button is disabled before the thread starts, so further taps cannot launch a second
        // save while this one runs.
        new Thread(new ImageSaveTask(this, 0)).start();
    }

    public final void updateViews() {
        ArrayList<Uri> uriList = selectedImages;
        boolean isEmpty = uriList.isEmpty();
        // The empty layout shows only when the list is empty, and the other views take the opposite value.
        int visibility = isEmpty ? View.VISIBLE : View.GONE;
        ((LinearLayout) binding.rootView).setVisibility(visibility);
        // This is the inverse of visibility, and the card, the nameInput layout and the action
        // button all share it.
        int i = isEmpty ? View.GONE : View.VISIBLE;
        ((CardView) binding.toolbar).setVisibility(i);
        ((LinearLayout) binding.nameInput).setVisibility(i);
        ((ExtendedFloatingActionButton) binding.switchToggle).setVisibility(i);

        // The preview and the counter are set only when there are images. The counter is 1-based:
        // currentIndex 0 with three images shows 1/3, formatted in the default locale.
        if (!isEmpty) {
            ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(uriList.get(currentIndex)).centerCrop()).into((ImageView) binding.tagChip);
            String textIndexPior = String.format(Locale.getDefault(), "%d/%d", currentIndex + 1, uriList.size());
            ((TextView) binding.emailInput).setText(textIndexPior);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView adds it below, and its root
        // must be a ConstraintLayout for the later cast.
        View view = getLayoutInflater().inflate(2131558564, null, false);
        // 手动绑定布局中的视图，缺少视图时抛出异常
        int missingId = 2131362696;
        // missingId is set to each id before that id is looked up, so a null result falls out of
        // the nested ifs to the throw carrying that id. The RadioGroup and the second RadioButton
        // must exist but are not kept in the binding.
        LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362696);
        if (emptyLayout != null) {
            missingId = 2131363021;
            TextView indexText = (TextView) ViewFinder.findChildViewById(view, 2131363021);
            if (indexText != null) {
                missingId = 2131363437;
                ExtendedFloatingActionButton actionButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(view, 2131363437);
                if (actionButton != null) {
                    missingId = 2131363438;
                    RadioButton radioButton = (RadioButton) ViewFinder.findChildViewById(view, 2131363438);
                    if (radioButton != null) {
                        missingId = 2131363439;
                        if ((RadioGroup) ViewFinder.findChildViewById(view, 2131363439) != null) {
                            missingId = 2131363440;
                            LinearLayout optionsLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131363440);
                            if (optionsLayout != null) {
                                missingId = 2131363441;
                                if ((RadioButton) ViewFinder.findChildViewById(view, 2131363441) != null) {
                                    missingId = 2131363666;
                                    CardView previewCard = (CardView) ViewFinder.findChildViewById(view, 2131363666);
                                    if (previewCard != null) {
                                        missingId = 2131363668;
                                        ImageView previewImage = (ImageView) ViewFinder.findChildViewById(view, 2131363668);
                                        if (previewImage != null) {
                                            missingId = 2131364469;
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, 2131364469);
                                            if (toolbar != null) {
                                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                binding = new HomeScreenBinding(rootLayout, emptyLayout, indexText, actionButton,
                                                        radioButton, optionsLayout, previewCard, previewImage, toolbar);
                                                setContentView(rootLayout);

                                                // Registered during onCreate because AndroidX throws
                                                // if a result launcher is registered after the
                                                // activity has reached STARTED.
                                                permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackDispatcher(this, 18));

                                                // Runs after the binding exists; the list is still
                                                // empty here, so only the empty-state layout is
                                                // visible.
                                                updateViews();
                                                ((MaterialToolbar) binding.avatarImage).setNavigationOnClickListener(new AlvoToClickListener(this, 0));
                                                ((LinearLayout) binding.rootView).setOnClickListener(new AlvoToClickListener(this, 1));
                                                ((ImageView) binding.tagChip).setOnClickListener(new AlvoToClickListener(this, 2));
                                                ((ExtendedFloatingActionButton) binding.switchToggle).setOnClickListener(new AlvoToClickListener(this, 3));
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
        // Reached only when one of the lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding = null;
        }
    }
}
