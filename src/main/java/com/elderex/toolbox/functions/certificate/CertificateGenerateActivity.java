package com.elderex.toolbox.functions.certificate;

import app.ThemedActivity;
import app.image.BitmapUtils;
import app.task.AppBarOffsetListener;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;
import app.util.AppUtils;
import certificate.CertificateGenerateClickListener;
import certificate.CertificateGenerateResultHandler;
import views.ViewFinder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 证书生成: name, award title and certificate text go to the certificate API; the returned image
 * is shown and can be saved to the album.
 */
public class CertificateGenerateActivity extends ThemedActivity {
    public static final int PREVIEW_IMAGE_INDEX = 0;
    public Binding binding;
    public ActivityResultLauncher permissionLauncher;

    /** The views of activity_certificate_generate that the listeners and result tasks read. */
    public static final class Binding {
        public final CoordinatorLayout root;
        public final AppBarLayout appBarLayout;
        public final MaterialToolbar toolbar;
        public final TextInputEditText nameInput;
        public final TextInputEditText titleInput;
        public final TextInputEditText contentInput;
        public final MaterialButton generateButton;
        public final LinearLayout resultLayout;
        public final ImageView resultImage;
        public final MaterialButton saveButton;

        public Binding(CoordinatorLayout root, AppBarLayout appBarLayout, MaterialToolbar toolbar, TextInputEditText nameInput,
                TextInputEditText titleInput, TextInputEditText contentInput, MaterialButton generateButton, LinearLayout resultLayout,
                ImageView resultImage, MaterialButton saveButton) {
            this.root = root;
            this.appBarLayout = appBarLayout;
            this.toolbar = toolbar;
            this.nameInput = nameInput;
            this.titleInput = titleInput;
            this.contentInput = contentInput;
            this.generateButton = generateButton;
            this.resultLayout = resultLayout;
            this.resultImage = resultImage;
            this.saveButton = saveButton;
        }
    }

    @Override
    public final boolean shouldApplyTheme() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_certificate_generate, null, false);
        int[] ids = {R.id.appBarLayout, R.id.toolbar, R.id.nameInput, R.id.titleInput, R.id.contentInput,
                R.id.generateButton, R.id.resultLayout, R.id.resultImage, R.id.saveButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findView(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        binding = new Binding((CoordinatorLayout) view, (AppBarLayout) views[0], (MaterialToolbar) views[1],
                (TextInputEditText) views[2], (TextInputEditText) views[3], (TextInputEditText) views[4],
                (MaterialButton) views[5], (LinearLayout) views[6], (ImageView) views[7], (MaterialButton) views[8]);
        setContentView(view);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
        bar.statusBarDarkFont(!darkMode, 0.2f);
        bar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(context, 2130969679, -1);
        bar.navigationBarDarkIcon(!darkMode, 0.2f);
        bar.fitsSystemWindows(true);
        bar.init();

        // The storage permission is asked only below Android 11; its answer goes to the handler.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CertificateGenerateResultHandler(this));
        binding.toolbar.setNavigationOnClickListener(new CertificateGenerateClickListener(this, 2));
        binding.toolbar.setOnMenuItemClickListener(new CertificateGenerateResultHandler(this));
        binding.generateButton.setOnClickListener(new CertificateGenerateClickListener(this, 0));
        binding.saveButton.setOnClickListener(new CertificateGenerateClickListener(this, 1));
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, 3));
    }

    /** Saves the generated image shown in resultImage to the album. */
    public final void saveImage() {
        Drawable drawable = binding.resultImage.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            AppUtils.showFadingToast(self, "请先生成证书");
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (BitmapUtils.saveImageToGallery(this, bitmap, "certificate_" + System.currentTimeMillis() + ".png")) {
            AppUtils.showFadingToast(self, "已保存到相册");
        } else {
            AppUtils.showFadingToast(self, "保存失败");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoadingDialog();
    }
}
