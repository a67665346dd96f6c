/*
 * Routes taps on the profile page to an action fixed at construction. Many actions first check
 * UserSession.isLoggedIn(). When no user is signed in, FontConfig.requireLogin receives the
 * activity instead of the target screen opening, while action 13 opens fastLoginActivity directly.
 * Action 13 also toggles a collapsible group of four views and animates a badge icon, and the
 * default branch logs out and resets that icon. Document pages open in urlBrowseActivity with
 * title and address extras.
 */
package app.account;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import actions.ActionRunnable;
import app.progress.ProgressUpdateListener;
import app.callback2.ActionHandler;
import app.toolbox.callbacks.ToolboxCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.util.CommonUtils2;
import app.util.UserSession;
import app.font.FontConfig;
import http.HttpClient;
import permission.PermissionChecker;

import okhttp3.Request;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.setting.settingActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.personActivity;
import com.elderex.toolbox.user.rechargeActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * 个人资料页面点击监听器，根据 action 处理账号绑定、扫一扫、充值中心、论坛Token、
 * 协议页面、展开菜单与退出登录等操作。
 */
public final class PersonClickListener implements View.OnClickListener {
    /**
     * Values 2 and 3 share one branch, and every value outside 0–13 falls to the default branch,
     * which logs the user out.
     */
    public final int action;
    public final personActivity activity;

    public PersonClickListener(personActivity context, int clickAction) {
        this.action = clickAction;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                Intent intent = new Intent(pa, AccountBindingActivity.class);
                pa.startActivity(intent);
                break;
            }
            case 2:
            case 3: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                // Login gate shared by actions 1 to 5: when isLoggedIn() is false nothing is
                // started and the activity goes to FontConfig.requireLogin instead.
                if (!UserSession.isLoggedIn()) {
                    FontConfig.requireLogin(pa);
                } else {
                    pa.startActivity(new Intent(pa.self, rechargeActivity.class));
                }
                break;
            }
            case 4: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                if (!UserSession.isLoggedIn()) {
                    FontConfig.requireLogin(pa);
                } else {
                    // The loading dialog is shown before the asynchronous token request, which
                    // names the user by the session's Token; the response goes to ActionHandler.
                    DialogManager.getInstance().showLoadingDialog(pa.self, "正在获取论坛Token...");
                    HttpClient.getInstance().enqueue(new Request.Builder().url("https://api.appserver.example/api3/code/getForumToken")
                            .header("Token", UserSession.getToken()).build(), new ActionHandler(pa, 5));
                }
                break;
            }
            case 5: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                if (!UserSession.isLoggedIn()) {
                    FontConfig.requireLogin(pa);
                } else {
                    pa.startActivity(new Intent(pa.self, UserWebsiteActivity.class));
                }
                break;
            }
            case 6: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                // The policy extra is set to true for the agreement and privacy pages, while the
                // help page of action 12 sends no policy extra at all.
                Intent intent = new Intent(pa, urlBrowseActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("policy", true);
                intent.putExtra("url", "https://www.appsite.example/docs/toolbox/useragreement");
                pa.startActivity(intent);
                break;
            }
            case 7: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                pa.finish();
                break;
            }
            case 8: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                pa.startActivity(new Intent(pa.self, WebsiteAuditActivity.class));
                break;
            }
            case 9: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                Intent intent = new Intent(pa, urlBrowseActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("policy", true);
                intent.putExtra("url", "https://www.appsite.example/docs/toolbox/privacyagreement");
                pa.startActivity(intent);
                break;
            }
            case 10: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                pa.startActivity(new Intent(pa.self, settingActivity.class));
                break;
            }
            case 11: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                // Shows a three-button choice on the main thread; ToolboxCallback with code 4
                // handles the buttons.
                DialogManager.getInstance().showAlertOnMainThread(new ToolboxCallback(pa, 4), pa.self, "加入我们", "您可以通过以下方式加入星光大家庭哦！", "公众号", "QQ频道", "小红书", true);
                break;
            }
            case 12: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                Intent intent = new Intent(pa, urlBrowseActivity.class);
                intent.putExtra("title", "使用帮助");
                intent.putExtra("url", "https://www.appsite.example/docs/toolbox/toolbox/");
                pa.startActivity(intent);
                break;
            }
            case 13: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                if (!UserSession.isLoggedIn()) {
                    // Unlike the other gated actions, a logged-out tap here opens the login screen
                    // itself rather than calling requireLogin.
                    pa.startActivity(new Intent(pa, fastLoginActivity.class));
                } else {
                    // Only profileLayout's visibility is read; the other three views are forced
                    // to match it.
                    int visible = ((LinearLayout) pa.viewBinding.profileLayout).getVisibility() == View.VISIBLE ? 1 : 0;
                    // Worked example: with the group expanded and the badge at 180°, a tap
                    // animates the badge from 180 to 0 over 300 ms with deceleration and hides the
                    // four views. A second tap animates from 0 back to 180 and shows them. The
                    // start angle is the current rotation, so a tap during an animation starts
                    // from wherever the badge is.
                    float rotation = ((ImageView) pa.viewBinding.badgeImage).getRotation();
                    float target = visible != 0 ? 0.0f : 180.0f;
                    ValueAnimator animator = ValueAnimator.ofFloat(rotation, target);
                    animator.setDuration(300L);
                    animator.setInterpolator(new DecelerateInterpolator());
                    // Each animated value goes to ProgressUpdateListener with code 4; this method
                    // never sets the rotation itself.
                    animator.addUpdateListener(new ProgressUpdateListener(pa, 4));
                    animator.start();
                    // Visibility switches at once when tapped, not when the animation ends.
                    if (visible != 0) {
                        ((LinearLayout) pa.viewBinding.profileLayout).setVisibility(View.GONE);
                        ((LinearLayout) pa.viewBinding.securityLayout).setVisibility(View.GONE);
                        ((LinearLayout) pa.viewBinding.logoutLayout).setVisibility(View.GONE);
                        pa.viewBinding.loginPanel.setVisibility(View.GONE);
                    } else {
                        ((LinearLayout) pa.viewBinding.profileLayout).setVisibility(View.VISIBLE);
                        ((LinearLayout) pa.viewBinding.securityLayout).setVisibility(View.VISIBLE);
                        ((LinearLayout) pa.viewBinding.logoutLayout).setVisibility(View.VISIBLE);
                        pa.viewBinding.loginPanel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            // The default label sits above case 1 in the source, but Java matches case labels
            // regardless of position, so action 1 still reaches its own branch and only unmatched
            // values log out. Logging out is not gated on a session.
            default: {
                ((ImageView) activity.viewBinding.badgeImage).setRotation(0.0f);
                UserSession.clearUser();
                CommonUtils2.sendNavigationBroadcasts(activity);
                AppUtils.showFadingToast(activity, "已退出登录");
                break;
            }
            case 1: {
                int i = personActivity.DEFAULT_FLAG;
                personActivity pa = activity;
                if (!UserSession.isLoggedIn()) {
                    FontConfig.requireLogin(pa);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker.checkCameraPermission(pa) == PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 is the value the activity's onActivityResult must match to
                    // receive the scan result.
                    pa.startActivityForResult(new Intent(pa.self, CaptureActivity.class), 100);
                } else {
                    // Without the permission a confirmation dialog is shown, and ActionRunnable
                    // with code 5 handles the chosen button.
                    DialogManager.getInstance().showAlertOnMainThread(new ActionRunnable(pa, 5), pa, "权限申请", "扫描二维码需要使用相机权限，是否允许？", "允许", "取消", "", true);
                }
                break;
            }
        }
    }
}
