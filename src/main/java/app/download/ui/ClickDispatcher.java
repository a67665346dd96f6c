/*
 * Routes view clicks to many different screens through a single View.OnClickListener. Each
 * instance holds a target object and an integer type, and onClick casts the target to the class
 * that type expects and acts on it. Most types simply close an activity. The others retry a failed
 * load, toggle an image browser's bars, copy a header row to the clipboard, open to-do dialogs,
 * post feedback text over HTTP, or drive text-field helpers. Type and target are paired only by
 * the caller, so a mismatch shows up as a ClassCastException at click time.
 */
package app.download.ui;

import app.todo.TodoActivityListener;
import app.todo.TodoEditDialog;
import app.todo.TodoListFragment;
import app.todo.TodoListListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.htmlActivity;
import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.favorite.GroupSortActivity;
import com.elderex.toolbox.favorite.WebsiteSortActivity;
import com.elderex.toolbox.functions.companyquery.CompanyDetailActivity;
import com.elderex.toolbox.functions.compass.CompassActivity;
import com.elderex.toolbox.functions.cookbook.CookbookDetailActivity;
import com.elderex.toolbox.functions.countrygoldreserve.CountryGoldReserveActivity;
import com.elderex.toolbox.functions.holidaycountdown.HolidayCountdownActivity;
import com.elderex.toolbox.functions.hotlist.HotListActivity;
import com.elderex.toolbox.functions.phonenumber.CommonPhoneNumberActivity;
import com.elderex.toolbox.functions.tianti.TiantiActivity;
import com.elderex.toolbox.functions.todo.TodoActivity;
import com.elderex.toolbox.functions.translate.TranslateHistoryActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;
import com.elderex.toolbox.functions.updatelog.UpdateLogActivity;
import com.elderex.toolbox.setting.LibrarySortActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;
import com.elderex.toolbox.setting.openSourceLibraryActivity;

import sync.SyncTask;
import app.browse.MultiActionHandler;
import app.gallery.BrowsePagerAdapter;
import app.hotlist.HotListFragment;
import app.requesttest.KeyValueItem;
import app.ui3.OptionsScreen;
import app.selection.OptionItem;
import app.callback3.CallbackDispatcher;
import app.callbacks2.FeedbackSubmitRunnable;
import app.account.DialogBinding;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import app.text.EditTextUtil;
import http.HttpClient;
import app.report.ErrorReporter;
import inputhelper.InputClearHelper;
import inputhelper.PasswordToggleHelper;
import inputhelper.ClickDebouncer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Object the chosen branch acts on. Its runtime class depends on type: for example a
     * PhotoGridAdapter for type 0, and a PasswordToggleHelper for any type without its own case.
     */
    public final Object target;
    /**
     * Selects the branch in onClick. Types 0 to 28 have their own cases, and every other value,
     * negatives included, falls to the password toggle in default.
     */
    public final int type;

    /**
     * Both arguments are stored as given. Nothing here checks that the target's class fits the
     * type.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts target again on every click and caches nothing, so a branch always sees
        // the target's current fields.
        switch (type) {
            case 0:
                // Type 0 reaches the activity through two hops: from the adapter to its listener
                // holder, then to that holder's target. It then calls chooseImageView with a null
                // view argument.
                postComplaintActivity complaintActivity = (postComplaintActivity) ((PhotoGridAdapter) target).listener.target;
                complaintActivity.chooseImageView(null);
                break;
            case 1:
                // Types 1 to 3, 6 to 8, 13 to 19 and 23 to 26 all do the same thing on different
                // activity classes: they finish the cast activity.
                htmlActivity htmlPage = (htmlActivity) target;
                htmlPage.finish();
                break;
            case 2:
                musicBrowseActivity musicPage = (musicBrowseActivity) target;
                musicPage.finish();
                break;
            case 3:
                TiantiActivity tiantiPage = (TiantiActivity) target;
                tiantiPage.finish();
                break;
            case 4:
                SyncTask syncTask = (SyncTask) target;
                ((ConstraintLayout) ((MultiActionHandler) syncTask.binding.errorBinding).target).setVisibility(View.GONE);
                syncTask.loadData();
                break;
            case 5:
                AvatarPicturesBrowseActivity avatarBrowser = (AvatarPicturesBrowseActivity) ((BrowsePagerAdapter) target).host;
                // The flag is flipped before animating, and the hide listener below reads it again
                // at the end. A second tap during the 300 ms fade-out sets it back to true, so the
                // final INVISIBLE step is skipped.
                avatarBrowser.toolbarShown = !avatarBrowser.toolbarShown;
                if (avatarBrowser.toolbarShown) {
                    // Showing fades both bars from alpha 0 to 1 over 300 ms. It sets them VISIBLE
                    // right away, so they appear at once and brighten from transparent.
                    ObjectAnimator toolbarAnimator = ObjectAnimator.ofFloat((Toolbar) avatarBrowser.binding.tagChip, "alpha", 0f, 1f);
                    toolbarAnimator.setDuration(300);
                    toolbarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    toolbarAnimator.start();
                    ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat((ConstraintLayout) avatarBrowser.binding.switchToggle, "alpha", 0f, 1f);
                    bottomBarAnimator.setDuration(300);
                    bottomBarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    bottomBarAnimator.start();
                    ((Toolbar) avatarBrowser.binding.tagChip).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) avatarBrowser.binding.switchToggle).setVisibility(View.VISIBLE);
                } else {
                    // Hiding fades both bars from 1 to 0. Visibility is left unchanged until the
                    // fade ends, so the fade itself can be seen.
                    ObjectAnimator toolbarAnimator = ObjectAnimator.ofFloat((Toolbar) avatarBrowser.binding.tagChip, "alpha", 1f, 0f);
                    toolbarAnimator.setDuration(300);
                    toolbarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    toolbarAnimator.start();
                    ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat((ConstraintLayout) avatarBrowser.binding.switchToggle, "alpha", 1f, 0f);
                    bottomBarAnimator.setDuration(300);
                    bottomBarAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Only the bottom bar's animator carries the end listener. Both animators
                    // share the same duration and interpolator, so its end also marks the end of
                    // the toolbar's fade.
                    bottomBarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!avatarBrowser.toolbarShown) {
                                ((Toolbar) avatarBrowser.binding.tagChip).setVisibility(View.INVISIBLE);
                                ((ConstraintLayout) avatarBrowser.binding.switchToggle).setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                    bottomBarAnimator.start();
                }
                break;
            case 6:
                galleryPicturesBrowseActivity galleryBrowser = (galleryPicturesBrowseActivity) target;
                galleryBrowser.finish();
                break;
            case 7:
                HolidayCountdownActivity holidayPage = (HolidayCountdownActivity) target;
                holidayPage.finish();
                break;
            case 8:
                HotListActivity hotListPage = (HotListActivity) target;
                hotListPage.finish();
                break;
            case 9:
                HotListFragment hotListFragment = (HotListFragment) target;
                ((ConstraintLayout) hotListFragment.binding.owner.target).setVisibility(View.GONE);
                hotListFragment.loadData();
                break;
            case 10:
                Context context = view.getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                KeyValueItem item = (KeyValueItem) target;
                String copyText;
                // The clicked view's id picks the text. Example: with key "Accept" and value
                // "text/html", tapping tv_key copies "Accept", tapping tv_value copies
                // "text/html", and any other view copies "Accept: text/html".
                if (view.getId() == R.id.tv_key) {
                    copyText = item.key;
                } else if (view.getId() == R.id.tv_value) {
                    copyText = item.value;
                } else {
                    copyText = item.key + ": " + item.value;
                }
                // The clip carries a fixed label, and setPrimaryClip replaces whatever the
                // clipboard held. The toast then echoes the copied text after a fixed prefix.
                ClipData clip = ClipData.newPlainText("响应头", copyText);
                clipboard.setPrimaryClip(clip);
                AppUtils.showFadingToast(context, "已复制: " + copyText);
                break;
            case 11:
                TodoActivity todoActivity = (TodoActivity) target;
                TodoItem newItem = new TodoItem();
                int currentTab = ((ViewPager2) todoActivity.binding.view).getCurrentItem();
                // Tab 0 leaves the new item untagged. Any later tab index i pre-fills the tag
                // named tagNames[i], so tagNames needs an entry for every tab.
                if (currentTab > 0) {
                    newItem.setTag(todoActivity.tagNames[currentTab]);
                    // The tag's database id is looked up by name. With no matching row the item
                    // keeps no tag id; with several rows of the same name it takes the first row's
                    // id.
                    List<TodoTag> tagList = LitePal.where("name = ?", todoActivity.tagNames[currentTab]).find(TodoTag.class);
                    if (!tagList.isEmpty()) {
                        newItem.setTagId(tagList.get(0).getId());
                    }
                }
                // The dialog edits the partly filled item and is given a listener built from the
                // activity before show is called.
                TodoEditDialog dialog = new TodoEditDialog(todoActivity, newItem);
                dialog.listener = new TodoActivityListener(todoActivity);
                dialog.show();
                break;
            case 12:
                TodoListFragment todoListFragment = (TodoListFragment) target;
                // The filter choices start with the list createOptionList builds from the header's
                // filter chip. Four fixed status entries are then appended in this order, and the
                // fragment's selectedTag marks the current choice.
                ArrayList options = EditTextUtil.createOptionList(todoListFragment.headerBinding.filterChip, true);
                options.add(new OptionItem("全部"));
                options.add(new OptionItem("已完成"));
                options.add(new OptionItem("未完成"));
                options.add(new OptionItem("已逾期"));
                OptionsScreen optionScreen = new OptionsScreen(todoListFragment.requireContext(), options, todoListFragment.selectedTag, "筛选方式", new TodoListListener(todoListFragment));
                optionScreen.show();
                break;
            case 13:
                CompanyDetailActivity companyPage = (CompanyDetailActivity) target;
                companyPage.finish();
                break;
            case 14:
                CompassActivity compassPage = (CompassActivity) target;
                compassPage.finish();
                break;
            case 15:
                CommonPhoneNumberActivity phoneNumberPage = (CommonPhoneNumberActivity) target;
                phoneNumberPage.finish();
                break;
            case 16:
                TranslateHistoryActivity translateHistoryPage = (TranslateHistoryActivity) target;
                translateHistoryPage.finish();
                break;
            case 17:
                LibrarySortActivity librarySortPage = (LibrarySortActivity) target;
                librarySortPage.finish();
                break;
            case 18:
                openSourceLibraryActivity openSourcePage = (openSourceLibraryActivity) target;
                openSourcePage.finish();
                break;
            case 19:
                CookbookDetailActivity cookbookPage = (CookbookDetailActivity) target;
                cookbookPage.finish();
                break;
            case 20:
                UniversalShortcutActivity shortcutPage = (UniversalShortcutActivity) target;
                // Type 20 calls onBackPressed instead of finish, so any back handling the activity
                // defines runs first.
                shortcutPage.onBackPressed();
                break;
            case 21:
                OptionsScreen screen = (OptionsScreen) target;
                String replyText = ErrorReporter.textOf((TextInputEditText) ((DialogBinding) screen.binding).input);
                // Input that is null or empty only shows a toast and leaves the submit button
                // active.
                if (TextUtils.isEmpty(replyText)) {
                    AppUtils.showFadingToast((Context) screen.host, "请输入内容");
                } else {
                    ((MaterialButton) ((DialogBinding) screen.binding).submitButton).setEnabled(false);
                    ((MaterialButton) ((DialogBinding) screen.binding).submitButton).setText("提交中...");
                    // The button was disabled and relabelled just before this point, so a disabled
                    // button takes no further taps while the request is being built and sent. The
                    // result goes to a CallbackDispatcher with code 2.
                    try {
                        HashMap params = new HashMap<>();
                        params.put("content", replyText);
                        // The request body has two fields: the typed text, and the screen's extra
                        // value sent as type. If extra is not a String, the cast throws and
                        // control lands in the catch below.
                        params.put("type", (String) screen.extra);
                        HttpClient.getInstance().post("https://api.service.example/api3/tool/api/postContent", params, new CallbackDispatcher(screen, 2));
                    } catch (Exception e) {
                        // If building or sending the request throws, a FeedbackSubmitRunnable with
                        // code 1 is posted to the UI thread.
                        e.printStackTrace();
                        ((AppCompatActivity) screen.host).runOnUiThread(new FeedbackSubmitRunnable(screen, 1));
                    }
                }
                break;
            case 22:
                // The picker's header toggle between calendar and text input. Its state fields are
                // not public, so the toggle button itself is clicked: the picker flips its input
                // mode, toggle icon and confirm-button state.
                MaterialDatePicker datePicker = (MaterialDatePicker) target;
                // requireDialog throws IllegalStateException when the picker has no dialog.
                datePicker.requireDialog().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;
            case 23:
                CountryGoldReserveActivity goldReservePage = (CountryGoldReserveActivity) target;
                goldReservePage.finish();
                break;
            case 24:
                UpdateLogActivity updateLogPage = (UpdateLogActivity) target;
                updateLogPage.finish();
                break;
            case 25:
                GroupSortActivity groupSortPage = (GroupSortActivity) target;
                groupSortPage.finish();
                break;
            case 26:
                WebsiteSortActivity websiteSortPage = (WebsiteSortActivity) target;
                websiteSortPage.finish();
                break;
            case 27:
                InputClearHelper clearHelper = (InputClearHelper) target;
                // With no field attached, nothing happens. Otherwise the Editable is cleared in
                // place rather than replaced, and the clear icon is refreshed.
                if (clearHelper.editText != null) {
                    Editable text = clearHelper.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearHelper.refreshIconState();
                }
                break;
            case 28:
                ClickDebouncer debouncer = (ClickDebouncer) target;
                debouncer.handleClick();
                break;
            default:
                // Default branch: password masking on the helper's text view is toggled, and
                // nothing happens when that view is null.
                PasswordToggleHelper passwordToggle = (PasswordToggleHelper) target;
                TextView targetText = passwordToggle.textView;
                if (targetText != null) {
                    // The caret position is read before the transformation is swapped so it can be
                    // put back afterwards. A negative value means there is no selection, and then
                    // nothing is restored.
                    int selection = targetText.getSelectionEnd();
                    TextView currentView = passwordToggle.textView;
                    // Masked text becomes plain. Anything else, including a view with no
                    // transformation method, becomes masked.
                    if (currentView == null || !(currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggle.textView.setTransformationMethod(null);
                    }
                    if (selection >= 0) {
                        passwordToggle.textView.setSelection(selection);
                    }
                    // The icon is refreshed last so it shows the mode just set.
                    passwordToggle.refreshIconState();
                }
                break;
        }
    }
}
