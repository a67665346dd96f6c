/*
 * Runs a login screen that first requires a stored policy acceptance and then an agreement toggle
 * before email login can proceed. onCreate inflates the layout and checks each required child
 * view, then builds the binding and registers a receiver for the "loginActivity" action. It also
 * sets up the QQ and WeChat login helpers before wiring the toolbar and login buttons. The agreed
 * field is shared state: changeAgree flips it, and onOptionsItemSelected checks it before building
 * the email dialog. The static helpers saveGroupList and showToast hand their follow-up work to
 * the activity's handler, so UI updates run on the main thread.
 */
package com.elderex.toolbox.user;

import app.list.ActionReceiver;
import app.list.ClickDispatcher;

import app.dialog.AlertDialogBuilder;

import app.cache.ActivityFunctionAddBinding;

import app.ThemedActivity;

import app.ui3.DialogManager;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.setting.policyActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.account.QQLoginManager;
import app.account.LoginButtonClickListener;
import app.account.LoginErrorRunnable;
import app.account.LoginResultRunnable;

import callbacks.ResponseDispatcher;

import androidx.appcompat.app.AlertDialog;

import views.ViewFinder;

import app.text.StringUtils;

import app.dispatch6.CompatHelpers;

import wechat.WeChatApi;

import app.util.AppUtils;

import app.util.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class fastLoginActivity extends ThemedActivity {

    /**
     * Zero, reused as the default for the policy lookup, as the flag passed to several helper
     * constructors and as the start index in saveGroupList.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned only after every required view is found in onCreate, so it stays null when the
     * policy redirect or a missing view ends onCreate early; onDestroy relies on that null check.
     */
    public ActionReceiver loginReceiver;
    /**
     * Starts false on every creation and is never persisted, so the toggle always begins
     * unchecked.
     */
    public boolean agreed = false;
    /**
     * Built while the activity is constructed on the main thread, so it is bound to the main
     * looper and everything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /** The body of the last login check response. */
    public String loginResponse;
    /**
     * Set only once all views in the layout check are present; it is null if onCreate returned for
     * the policy redirect.
     */
    public ActivityFunctionAddBinding viewBinding;

    /**
     * Click handler for the agreement toggle. The icon is chosen from the old value before the
     * flip: when agreed is true the unchecked icon is shown and agreed becomes false, and the
     * reverse happens when it is false.
     */
    public void changeAgree(View view) {
        if (agreed) {
            //变为不同意
            ((ImageButton) viewBinding.agreeButton).setImageResource(R.drawable.checklist_list_ic_unchecked_24px);
        } else {
            //变为同意
            ((ImageButton) viewBinding.agreeButton).setImageResource(R.drawable.checklist_list_ic_checked_24px);
        }
        // The flip must come after the icon branch, because that branch reads the value from
        // before the tap.
        agreed = !agreed;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on without filtering by request code, so the QQ login manager
        // sees each result delivered to this screen.
        QQLoginManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a stored "policy" value of exactly 1 lets setup continue. A missing key reads as 0,
        // so a first launch opens the policy screen and returns with no layout, binding or
        // receiver.
        if (MMKV.defaultMMKV().decodeInt("policy", DEFAULT_FLAG) != 1) {
            this.self.startActivity(new Intent(this.self, policyActivity.class));
            return;
        }
        View view = getLayoutInflater().inflate(2131558522, null, false);
        // id holds the resource currently being checked. When a lookup returns null, the labelled
        // block is left and the exception below names that same id.
        int id;
        missingView: {
            id = 2131362223;
            ImageButton agreeButton = (ImageButton) ViewFinder.findChildViewById(view, id);
            if (agreeButton == null) {
                break missingView;
            }
            id = 2131362251;
            MaterialButton loginButton = (MaterialButton) ViewFinder.findChildViewById(view, id);
            if (loginButton == null) {
                break missingView;
            }
            id = 2131362266;
            MaterialButton otherLoginButton = (MaterialButton) ViewFinder.findChildViewById(view, id);
            if (otherLoginButton == null) {
                break missingView;
            }
            id = 2131362994;
            // This view and several below are only checked for presence and are not kept in the
            // binding.
            if ((ShapeableImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131363310;
            LinearLayout agreementLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (agreementLayout == null) {
                break missingView;
            }
            id = 2131363313;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131364358;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131364364;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131364371;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131364389;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131364390;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = 2131364469;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, id);
            if (toolbar == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            viewBinding = new ActivityFunctionAddBinding(root, agreeButton, loginButton, otherLoginButton,
                    agreementLayout, toolbar, 7);
            setContentView(root);
            // The toolbar becomes the support action bar so that the menu inflated in
            // onCreateOptionsMenu appears in it.
            setSupportActionBar((Toolbar) viewBinding.toolbar);
            ((Toolbar) viewBinding.toolbar).setNavigationOnClickListener(new LoginButtonClickListener(this, DEFAULT_FLAG));

            this.loginReceiver = new ActionReceiver(this, 23);
            IntentFilter filter = StringUtils.createIntentFilter("loginActivity");
            // On API 33 and above the receiver is registered through the compatibility helper;
            // older releases use the plain registerReceiver call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                CompatHelpers.registerWindowReceiver(this.self, this.loginReceiver, filter);
            } else {
                this.self.registerReceiver(this.loginReceiver, filter);
            }
            ((ImageButton) viewBinding.agreeButton).setImageResource(agreed ? R.drawable.checklist_list_ic_checked_24px : R.drawable.checklist_list_ic_unchecked_24px);
            ResponseDispatcher.setPermissionGrantedDefault();
            QQLoginManager.init(this.self);
            // These static WeChatApi fields are set here, so other code reading them depends on
            // this screen having been created.
            WeChatApi.context = this.self;
            WeChatApi.api = WXAPIFactory.createWXAPI(this.self, "YOUR_WECHAT_APP_ID", true);
            WeChatApi.api.registerApp("YOUR_WECHAT_APP_ID");
            IWXAPI wxapi = WXAPIFactory.createWXAPI(this.self, null);
            wxapi.registerApp("YOUR_WECHAT_APP_ID");

            ((MaterialButton) viewBinding.loginButton).setOnClickListener(new LoginButtonClickListener(this, 1));
            ((MaterialButton) viewBinding.otherLoginButton).setOnClickListener(new LoginButtonClickListener(this, 2));
            // Returning here is the only way past the labelled block without reaching the throw.
            return;
        }
        // This is reached only by a break out of the labelled block. getResourceName turns the
        // failing id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The check covers the early return paths in onCreate, where no receiver was ever
        // registered.
        if (this.loginReceiver != null) {
            unregisterReceiver(this.loginReceiver);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.email) {
            // Without agreement, the screen shows a toast asking the user to read and accept the
            // agreement and shakes the agreement row. It still returns true, because the menu item
            // counts as handled.
            if (!this.agreed) {
                AppUtils.showToast(this.self, "请先阅读并同意用户协议");
                AppUtils.shake((LinearLayout) viewBinding.agreementLayout);
                return true;
            } else {
                UserSession.prepareLogin();
                AlertDialogBuilder builder = new AlertDialogBuilder(this, DEFAULT_FLAG);
                builder.setTitle("邮箱登录");
                View view = getLayoutInflater().inflate(2131558761, null, false);
                int id;
                // This uses the same labelled-block check as onCreate, this time on the email
                // dialog layout.
                missingView: {
                    id = 2131362666;
                    TextInputEditText emailInput = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                    if (emailInput == null) {
                        break missingView;
                    }
                    id = 2131362667;
                    TextInputEditText passwordInput = (TextInputEditText) ViewFinder.findChildViewById(view, id);
                    if (passwordInput == null) {
                        break missingView;
                    }
                    id = 2131364329;
                    TextInputLayout emailLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                    if (emailLayout == null) {
                        break missingView;
                    }
                    id = 2131364330;
                    TextInputLayout passwordLayout = (TextInputLayout) ViewFinder.findChildViewById(view, id);
                    if (passwordLayout == null) {
                        break missingView;
                    }
                    LinearLayout root = (LinearLayout) view;
                    DialogManager emailBinding = new DialogManager(root, emailInput, passwordInput, emailLayout,
                            passwordLayout, 14);
                    builder.setView(root);
                    // The positive button gets a null listener here and receives its real listener
                    // only after show(). AlertDialog buttons exist only once the dialog is shown,
                    // and a listener attached directly keeps the dialog from closing on its own
                    // when tapped.
                    builder.setPositiveButton("登录", null);
                    builder.setNegativeButton("取消", null);
                    AlertDialog pomodoroDialog = builder.create();
                    pomodoroDialog.show();
                    // -1 is DialogInterface.BUTTON_POSITIVE. The dispatcher receives the field
                    // binding and the dialog, so it can read the inputs and decide when to dismiss
                    // the dialog.
                    pomodoroDialog.getButton(-1).setOnClickListener(new ClickDispatcher(this, emailBinding, pomodoroDialog, 27));
                    return true;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        } else {
            // Any other menu item falls through to the default handling.
            return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * This is a layout click handler. It opens the in-app browser on the user agreement page with
     * "policy" set to true.
     */
    public void openPolicy(View view) {
        Intent intent = new Intent(this.self, urlBrowseActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("policy", true);
        intent.putExtra("url", "https://www.appweb.example/docs/toolbox/useragreement");
        this.self.startActivity(intent);
    }

    /**
     * This works the same way as openPolicy, but titles the page as the privacy policy and loads
     * that document instead.
     */
    public void openPrivate(View view) {
        Intent intent = new Intent(this.self, urlBrowseActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("policy", true);
        intent.putExtra("url", "https://www.appweb.example/docs/toolbox/privacyagreement");
        this.self.startActivity(intent);
    }

    /**
     * Replaces the local groups with the server list. Both the group and website tables are wiped
     * first, then each entry of data.groupList is saved with its id, title and sort. For example,
     * three entries produce three rows and then the success runnable. Because deletion runs before
     * parsing, a response without data.groupList leaves both tables empty, and the exception is
     * only printed, with nothing posted.
     */
    public static void saveGroupList(fastLoginActivity activity, JSONObject response) {
        LitePal.deleteAll(websiteGroup.class, new String[0]);
        LitePal.deleteAll(Website.class, new String[0]);
        try {
            JSONArray groupList = response.getJSONObject("data").getJSONArray("groupList");
            for (int i = DEFAULT_FLAG; i < groupList.length(); i++) {
                JSONObject groupJson = groupList.getJSONObject(i);
                websiteGroup group = new websiteGroup();
                group.setGroupID(groupJson.getString("groupId"));
                group.setTitle(groupJson.getString("title"));
                group.setSort(groupJson.getInt("sort"));
                group.save();
            }
            // This is posted only after every group has been saved, so it runs on the main thread
            // once the loop is done.
            activity.handler.post(new LoginResultRunnable(activity, 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the message in a LoginErrorRunnable posted to the main-thread handler, so callers off
     * the UI thread can use it.
     */
    public static void showToast(fastLoginActivity activity, String message) {
        activity.handler.post(new LoginErrorRunnable(activity, message, 1));
    }

}
