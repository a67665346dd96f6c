/*
 * Shows the user's profile page and switches it between logged-in and logged-out states from
 * UserSession. onCreate inflates the layout and checks every required child view, then builds the
 * binding and themes the system bars. It attaches a PersonClickListener with a distinct code to
 * each clickable view, fills the page once, and registers a receiver for the "homepageFragment"
 * and "personFragment" actions, which onDestroy removes. QR login uses request code 100 on both
 * paths: onRequestPermissionsResult starts the scanner once camera permission is granted, and
 * onActivityResult pulls the code out of a scanned login link and asks the user to confirm.
 */
package com.elderex.toolbox.user;

import app.list.ActionReceiver;

import app.report.ErrorReporter;

import ui.support.CallbackHolder;

import app.binding.ActivityBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;
import com.tencent.mmkv.MMKV;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import app.account.PersonClickListener;

import app.util.AppUtils;

import app.util.UserSession;

import androidx.appcompat.app.AppCompatActivity;

import app.theme2.CommonUtils;

import app.dispatch6.CompatHelpers;

import app.screen.ExecutorProvider;

import views.ViewFinder;

public class personActivity extends ThemedActivity {
    /**
     * Zero, used as the index of the first permission result and as the code of one click
     * listener.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Stays null if a missing view throws in onCreate, so onDestroy checks it before
     * unregistering.
     */
    public ActionReceiver userReceiver;
    /**
     * Built in onCreate before anything else reads it; refreshUserInfo depends on it being set.
     */
    public ActivityBinding viewBinding;

    /**
     * Reads the login state from UserSession on every call, so it can be run again whenever the
     * session may have changed.
     */
    public final void refreshUserInfo() {
        if (UserSession.isLoggedIn()) {
            ((TextView) viewBinding.nameText).setText(UserSession.getNickname());
            ViewFinder.loadImage(this, (ShapeableImageView) viewBinding.avatarImage, UserSession.getAvatarUrl(), 2131231902);
            viewBinding.loginHintText.setVisibility(View.GONE);
            ((TextView) viewBinding.accountText).setVisibility(View.VISIBLE);
            ((TextView) viewBinding.accountText).setText(UserSession.getAccount());
            ((Chip) viewBinding.premiumChip).setVisibility(View.VISIBLE);
            ((ImageView) viewBinding.badgeImage).setVisibility(View.VISIBLE);
            ((ImageView) viewBinding.badgeImage).setImageResource(R.drawable.crown);
            ((ImageView) viewBinding.badgeImage).setBackgroundResource(R.drawable.twotone_star_24);
            // Premium status compares the stored expiry timestamp with the current clock in
            // milliseconds. An expiry an hour from now shows the premium label, while one already
            // past shows the upgrade prompt.
            if (UserSession.getPremiumExpireTime() > System.currentTimeMillis()) {
                ((Chip) viewBinding.premiumChip).setText("高级版用户");
            } else {
                ((Chip) viewBinding.premiumChip).setText("开通高级版");
            }
            // The admin row is shown or hidden on every logged-in refresh, so revoking admin
            // rights hides it on the next call.
            if (UserSession.isAdmin()) {
                ((LinearLayout) viewBinding.adminLayout).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) viewBinding.adminLayout).setVisibility(View.GONE);
            }
            // Returning here keeps the logged-out view settings below from overwriting the
            // logged-in state.
            return;
        }

        ((LinearLayout) viewBinding.adminLayout).setVisibility(View.GONE);
        ((Chip) viewBinding.premiumChip).setText("立即登录");
        ((ImageView) viewBinding.badgeImage).setRotation(0.0f);
        ((LinearLayout) viewBinding.profileLayout).setVisibility(View.GONE);
        ((LinearLayout) viewBinding.securityLayout).setVisibility(View.GONE);
        ((LinearLayout) viewBinding.logoutLayout).setVisibility(View.GONE);
        // In the logged-out state the login panel is hidden along with the profile, security and
        // logout rows.
        viewBinding.loginPanel.setVisibility(View.GONE);
        ((ShapeableImageView) viewBinding.avatarImage).setImageResource(2131230880);
        ((TextView) viewBinding.nameText).setText("未登录");
        // The login hint replaces the account text, and the name field shows "not logged in".
        viewBinding.loginHintText.setVisibility(View.VISIBLE);
        ((TextView) viewBinding.accountText).setVisibility(View.GONE);
        ((Chip) viewBinding.premiumChip).setVisibility(View.GONE);
        ((ImageView) viewBinding.badgeImage).setBackgroundResource(2131230880);
        ((ImageView) viewBinding.badgeImage).setImageResource(R.drawable.app_ic_pro);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 with data are handled; the scanner is launched with
        // that code from onRequestPermissionsResult.
        if (requestCode == 100 && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            // result_type 1 carries the decoded string, and 2 reports a failed scan with a toast;
            // any other value is ignored.
            if (extras.getInt("result_type") == 1) {
                String string = extras.getString("result_string");
                if (string != null) {
                    // An empty string reports a scan failure. A non-empty string that lacks the
                    // expected prefix is rejected as an invalid login QR code.
                    if (string.isEmpty()) {
                        AppUtils.showToast(this, "扫描失败");
                    } else if (string.startsWith("https://www.appweb.example/toolbox?code=")) {
                        // 40 is the length of the prefix checked above, so the rest of the string
                        // is the login code. For example, the prefix followed by abc123 yields
                        // abc123.
                        String code = string.substring(40);
                        DialogManager.getInstance();
                        // The holder carries this activity and the extracted code to the callback
                        // that runs when the user confirms.
                        CallbackHolder callbackHolder = new CallbackHolder(23, this, code, false);
                        // Asks the user whether to authorize the login, with confirm and cancel
                        // buttons.
                        DialogManager.showAlertOnMainThread(callbackHolder, this, "授权登录", "是否授权登录？", "授权", "取消", "", true);
                    } else {
                        AppUtils.showToast(this, "无效的登录二维码");
                    }
                }
            } else if (extras.getInt("result_type") == 2) {
                AppUtils.showToast(this, "二维码扫描失败");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558788, null, false);
        // id holds the resource being checked. When a lookup fails, the labelled block is left and
        // the exception below reports that id.
        int id;
        missingView: {
            id = 2131362026;
            // This view is checked for presence only and is not kept in the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131362225;
            ImageView badgeImage = (ImageView) ViewFinder.findChildViewById(view, id);
            if (badgeImage == null) {
                break missingView;
            }
            id = 2131362242;
            Chip premiumChip = (Chip) ViewFinder.findChildViewById(view, id);
            if (premiumChip == null) {
                break missingView;
            }
            id = 2131362250;
            MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildViewById(view, id);
            if (primaryButton == null) {
                break missingView;
            }
            id = 2131362264;
            MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildViewById(view, id);
            if (secondaryButton == null) {
                break missingView;
            }
            id = 2131362629;
            View loginPanel = ViewFinder.findChildViewById(view, id);
            if (loginPanel == null) {
                break missingView;
            }
            id = 2131362994;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewFinder.findChildViewById(view, id);
            if (avatarImage == null) {
                break missingView;
            }
            id = 2131363163;
            LinearLayout profileLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (profileLayout == null) {
                break missingView;
            }
            id = 2131363145;
            LinearLayout adminLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (adminLayout == null) {
                break missingView;
            }
            id = 2131363148;
            LinearLayout settingLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (settingLayout == null) {
                break missingView;
            }
            id = 2131363177;
            LinearLayout logoutLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (logoutLayout == null) {
                break missingView;
            }
            id = 2131363150;
            LinearLayout aboutLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (aboutLayout == null) {
                break missingView;
            }
            id = 2131363151;
            LinearLayout feedbackLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (feedbackLayout == null) {
                break missingView;
            }
            id = 2131363153;
            LinearLayout websiteLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (websiteLayout == null) {
                break missingView;
            }
            id = 2131363194;
            LinearLayout securityLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (securityLayout == null) {
                break missingView;
            }
            id = 2131363195;
            LinearLayout shareLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (shareLayout == null) {
                break missingView;
            }
            id = 2131363157;
            LinearLayout scanLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (scanLayout == null) {
                break missingView;
            }
            id = 2131363413;
            TextView accountText = (TextView) ViewFinder.findChildViewById(view, id);
            if (accountText == null) {
                break missingView;
            }
            id = 2131363517;
            TextView nameText = (TextView) ViewFinder.findChildViewById(view, id);
            if (nameText == null) {
                break missingView;
            }
            id = 2131363622;
            ConstraintLayout userHeader = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (userHeader == null) {
                break missingView;
            }
            id = 2131364384;
            TextView loginHintText = (TextView) ViewFinder.findChildViewById(view, id);
            if (loginHintText == null) {
                break missingView;
            }
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
            if (toolbar == null) {
                break missingView;
            }
            id = 2131364841;
            View spaceView = ViewFinder.findChildViewById(view, id);
            if (spaceView == null) {
                break missingView;
            }
            viewBinding = new ActivityBinding((ConstraintLayout) view, badgeImage, premiumChip, primaryButton,
                    secondaryButton, loginPanel, avatarImage, profileLayout, adminLayout, settingLayout,
                    logoutLayout, aboutLayout, feedbackLayout, websiteLayout, securityLayout, shareLayout,
                    scanLayout, accountText, nameText, userHeader, loginHintText, toolbar, spaceView);
            // Stores the screen width in pixels in a static field of ExecutorProvider, where other
            // code can read it.
            AppCompatActivity host = this.self;
            if (host != null) {
                DisplayMetrics displayMetrics = host.getResources().getDisplayMetrics();
                float density = displayMetrics.density;
                ExecutorProvider.screenWidth = displayMetrics.widthPixels;
                float screenDensity = host.getResources().getDisplayMetrics().density;
                float displayDensity = host.getResources().getDisplayMetrics().density;
            }
            // Both system bars take the theme's primeColor attribute, and dark bar icons are
            // requested only when the page is not in dark mode.
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.getBarParams().navigationBarColor = CommonUtils.resolveIntAttr(this.self, R.attr.primeColor, -1);
            immersionBar.statusBarDarkFont(!darkMode, 0.2f);
            immersionBar.getBarParams().statusBarColor = CommonUtils.resolveIntAttr(this.self, R.attr.primeColor, -1);
            ErrorReporter.applyNavigationBar(immersionBar, !darkMode, 0.2f);
            // The content is set after the bar styling. Each clickable view below gets its own
            // PersonClickListener, and the integer passed with it is the only thing telling the
            // listeners apart.
            setContentView((ConstraintLayout) viewBinding.root);

            ((Toolbar) viewBinding.toolbar).setNavigationOnClickListener(new PersonClickListener(this, 7));

            ((ConstraintLayout) viewBinding.userHeader).setOnClickListener(new PersonClickListener(this, 13));
            ((LinearLayout) viewBinding.logoutLayout).setOnClickListener(new PersonClickListener(this, 14));
            ((LinearLayout) viewBinding.profileLayout).setOnClickListener(new PersonClickListener(this, DEFAULT_FLAG));
            ((LinearLayout) viewBinding.securityLayout).setOnClickListener(new PersonClickListener(this, 1));
            ((Chip) viewBinding.premiumChip).setOnClickListener(new PersonClickListener(this, 2));
            ((LinearLayout) viewBinding.scanLayout).setOnClickListener(new PersonClickListener(this, 3));
            ((LinearLayout) viewBinding.settingLayout).setOnClickListener(new PersonClickListener(this, 4));
            ((LinearLayout) viewBinding.websiteLayout).setOnClickListener(new PersonClickListener(this, 5));
            ((MaterialButton) viewBinding.secondaryButton).setOnClickListener(new PersonClickListener(this, 6));
            ((LinearLayout) viewBinding.adminLayout).setOnClickListener(new PersonClickListener(this, 8));
            ((MaterialButton) viewBinding.primaryButton).setOnClickListener(new PersonClickListener(this, 9));
            ((LinearLayout) viewBinding.shareLayout).setOnClickListener(new PersonClickListener(this, 10));
            ((LinearLayout) viewBinding.feedbackLayout).setOnClickListener(new PersonClickListener(this, 11));
            ((LinearLayout) viewBinding.aboutLayout).setOnClickListener(new PersonClickListener(this, 12));
            // The first refresh runs before the receiver exists, so the page reflects the session
            // even if no broadcast ever arrives.
            refreshUserInfo();
            this.userReceiver = new ActionReceiver(this, 24);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("homepageFragment");
            intentFilter.addAction("personFragment");
            // On API 33 and above the receiver is registered through the compatibility helper;
            // older releases use the plain call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CompatHelpers.registerPersonReceiver(this, this.userReceiver, intentFilter);
            } else {
                registerReceiver(this.userReceiver, intentFilter);
            }
            // The website row follows the MMKV boolean "show_website" and defaults to hidden when
            // the key is absent.
            if (MMKV.defaultMMKV().getBoolean("show_website", false)) {
                ((LinearLayout) viewBinding.websiteLayout).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) viewBinding.websiteLayout).setVisibility(View.GONE);
            }
            return;
        }
        // This is reached only by a break out of the labelled block. The resource name of the
        // failing id goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering only when the receiver was created avoids an error after a failed
        // onCreate.
        if (this.userReceiver != null) {
            unregisterReceiver(this.userReceiver);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array, which means the request was interrupted, counts as a denial.
            // A value of 0 in the first slot is PackageManager.PERMISSION_GRANTED.
            if (grantResults.length > 0 && grantResults[DEFAULT_FLAG] == 0) {
                // The scanner is started with the same code 100, so its result comes back to the
                // branch in onActivityResult.
                startActivityForResult(new Intent(this.self, CaptureActivity.class), 100);
            } else {
                AppUtils.showToast(this, "没有相机权限，无法扫描二维码");
            }
        }
    }
}
