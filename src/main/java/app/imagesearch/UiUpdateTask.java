/*
 * Runs one of many UI actions chosen by mode on a target object whose type depends on that mode.
 * These actions restore image-search list views after a load, report failures by toast or
 * Snackbar, refresh favorites, finish camera requests and futures, cancel downloads, update an
 * overlay and send broadcasts. The constructor only stores the pair, and run casts target to the
 * type the mode expects, so a target of the wrong type fails with ClassCastException only when run
 * executes. Any mode outside 0 to 28 falls to the default branch, which treats the target as a
 * NewsFragment.
 */
package app.imagesearch;

import app.list.ToolboxAdapter;

import app.dispatch.SurfaceOutput;

import app.async.CameraStreamKey;

import app.favor.ui.FavoritesTabsFragment;
import app.favor.ui.FunctionFavoritesFragment;

import app.capture.ActionCallback;
import app.capture.CameraPermissionUtil;
import app.capture.DownloadFragment;
import app.capture.DownloadFragmentMap;
import app.capture.Request;

import app.browse.MultiActionHandler;

import app.ui3.DialogManager;

import com.google.android.material.snackbar.Snackbar;

import app.util.AppUtils;
import app.util.CommonUtils2;

import app.callbacks4.CallbackAdapter;

import app.ranking.RankFragment;

import app.callback4.MultiCallback;

import callbacks.ResponseDispatcher;

import app.home.HomepageFragment;
import app.home.FilterClickListener;

import app.news.NewsFragment;

import app.habit.HabitSync;

import app.toolbox.upload.ToolboxCallbackHolder;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.zalvalix.ZalvalixSettingsDialog;
import app.zalvalix.ZalvalixDismissListener;

import app.format.CountFormatter;

import alipay.BindingHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.kongzue.dialogx.util.views.ProgressView;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;
import com.elderex.toolbox.functions.carinfo.CarInfoActivity;
import com.elderex.toolbox.functions.goldprice.GoldPriceActivity;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.heartrate.HeartResultActivity;
import com.elderex.toolbox.functions.subscription.searchIcon.searchIconActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.zalvalix.ZalvalixSettingsActivity;
import com.elderex.toolbox.functions.textReg.BradaLiaActivity;

import java.util.AbstractMap;
import java.util.Collection;
import android.view.View;

public final class UiUpdateTask implements Runnable {
    public final int mode;
    public final Object target;

    public UiUpdateTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Local copy so every case casts the same reference.
        Object target = this.target;
        switch (mode) {
            case 0:
                {
                    searchIconActivity activity = (searchIconActivity) target;
                    // Shows the keyboard first, then moves focus into the search field so typed
                    // input lands there.
                    CountFormatter.showSoftInput(activity.context);
                    ((EditText) activity.binding.searchInput).requestFocus();
                    return;
                }
            case 1:
                {
                    // Modes 1 and 2 receive a TaskThread whose target is the LoadCallback, while
                    // modes 3 to 5 receive the LoadCallback itself. After unwrapping, all five
                    // reset the owning ImageSearchFragment's views in the same way.
                    LoadCallback callback = (LoadCallback) ((TaskThread) target).target;
                    ((SwipeRefreshLayout) callback.owner.binding.swipeRefreshLayout).setRefreshing(false);
                    ImageSearchFragment fragment = callback.owner;
                    ((ProgressView) fragment.binding.progressView).setVisibility(View.INVISIBLE);
                    // The adapter is notified before the empty check, so the list and the hint
                    // reflect the same results. With zero results the hint becomes VISIBLE; with,
                    // say, three results it becomes GONE.
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.results.isEmpty()) {
                        ((TextView) fragment.binding.hintText).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) fragment.binding.hintText).setVisibility(View.GONE);
                    }
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setVisibility(View.VISIBLE);
                    return;
                }
            case 2:
                {
                    // Same unwrapping and view reset as mode 1.
                    LoadCallback callback = (LoadCallback) ((TaskThread) target).target;
                    ((SwipeRefreshLayout) callback.owner.binding.swipeRefreshLayout).setRefreshing(false);
                    ImageSearchFragment fragment = callback.owner;
                    ((ProgressView) fragment.binding.progressView).setVisibility(View.INVISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.results.isEmpty()) {
                        ((TextView) fragment.binding.hintText).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) fragment.binding.hintText).setVisibility(View.GONE);
                    }
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setVisibility(View.VISIBLE);
                    return;
                }
            case 3:
                {
                    // From mode 3 on, the target is the LoadCallback directly, with no TaskThread
                    // around it.
                    ImageSearchFragment fragment = ((LoadCallback) target).owner;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                    ((ProgressView) fragment.binding.progressView).setVisibility(View.INVISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.results.isEmpty()) {
                        ((TextView) fragment.binding.hintText).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) fragment.binding.hintText).setVisibility(View.GONE);
                    }
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setVisibility(View.VISIBLE);
                    return;
                }
            case 4:
                {
                    ImageSearchFragment fragment = ((LoadCallback) target).owner;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                    ((ProgressView) fragment.binding.progressView).setVisibility(View.INVISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.results.isEmpty()) {
                        ((TextView) fragment.binding.hintText).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) fragment.binding.hintText).setVisibility(View.GONE);
                    }
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setVisibility(View.VISIBLE);
                    return;
                }
            case 5:
                {
                    ImageSearchFragment fragment = ((LoadCallback) target).owner;
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setRefreshing(false);
                    ((ProgressView) fragment.binding.progressView).setVisibility(View.INVISIBLE);
                    fragment.adapter.notifyDataSetChanged();
                    if (fragment.results.isEmpty()) {
                        ((TextView) fragment.binding.hintText).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) fragment.binding.hintText).setVisibility(View.GONE);
                    }
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) fragment.binding.swipeRefreshLayout).setVisibility(View.VISIBLE);
                    return;
                }
            // Modes 6, 7, 8, 23 and 25 report a failure after clearing the shared loading state
            // held by DialogManager.
            case 6:
                {
                    ResponseDispatcher dispatcher = (ResponseDispatcher) target;
                    // The shared loading dialog is dismissed before the failure toast, so the
                    // message is not left behind a spinner.
                    DialogManager.getInstance().dismissLoadingDialog();
                    AppUtils.showToast(((ImageSearchFragment) ((ToolboxAdapter) dispatcher.target).host).context, "\u4fdd\u5b58\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    return;
                }
            case 7:
                {
                    // Same as mode 6, except that the adapter is reached through a
                    // ToolboxCallbackHolder instead of a ResponseDispatcher.
                    ToolboxCallbackHolder holder = (ToolboxCallbackHolder) target;
                    DialogManager.getInstance().dismissLoadingDialog();
                    AppUtils.showToast(((ImageSearchFragment) ((ToolboxAdapter) holder.target).host).context, "\u4fdd\u5b58\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                    return;
                }
            case 8:
                {
                    CalorieQueryActivity activity = (CalorieQueryActivity) target;
                    DialogManager.getInstance().dismissLoadingDialog();
                    // The message is attached to the activity's rootLayout, so it needs a live
                    // binding.
                    Snackbar.make(activity.binding.rootLayout, "\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 9:
                {
                    GoldPriceActivity activity = (GoldPriceActivity) ((CallbackAdapter) target).payload;
                    // The views are touched only while the binding exists and the activity is not
                    // destroyed; otherwise the task does nothing, which covers a run arriving
                    // after the screen has gone.
                    if (activity.binding != null && !activity.isDestroyed()) {
                        ((ProgressBar) activity.binding.primary).setVisibility(View.GONE);
                        activity.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 10:
                {
                    // Failure path for a ranking load: hide the progress bar, show the retry
                    // layout, wire its button to loadRanking, stop the refresh spinner and show a
                    // toast.
                    RankFragment fragment = (RankFragment) ((MultiCallback) target).target;
                    ((ProgressBar) fragment.binding.secondary).setVisibility(View.GONE);
                    ((ConstraintLayout) ((MultiActionHandler) fragment.binding.primary).target).setVisibility(View.VISIBLE);
                    ((MaterialButton) ((MultiActionHandler) fragment.binding.primary).source).setOnClickListener(v -> fragment.loadRanking());
                    ((SwipeRefreshLayout) fragment.binding.quaternary).setRefreshing(false);
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached.
                    AppUtils.showToast(fragment.requireContext(), "\u52a0\u8f7d\u5931\u8d25");
                    return;
                }
            case 11:
                // The target must be a String here; it is appended to a fixed prefix and printed
                // to standard output, and a null target prints as "null".
                System.out.println("\u540c\u6b65\u6536\u85cf\u6570\u636e\u5931\u8d25: " + (String) target);
                return;
            case 12:
                // Static refresh applied to the FavoritesTabsFragment held by the callback holder.
                FavoritesTabsFragment.refreshAll((FavoritesTabsFragment) ((ToolboxCallbackHolder) target).target);
                return;
            case 13:
                ((FunctionFavoritesFragment) target).loadFavorites();
                return;
            case 14:
                {
                    // Completes the pending future exceptionally, so whoever waits on it sees this
                    // exception instead of a value.
                    Exception exception = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                    ((CallbackToFutureAdapter.Completer) target).setException(exception);
                    return;
                }
            case 15:
                ((ActionCallback) target).close();
                return;
            case 16:
                {
                    Request request = (Request) target;
                    // Marks the request closed before releasing it.
                    request.isClosed = true;
                    request.release();
                    return;
                }
            case 17:
                ((SurfaceOutput) target).updateSurface();
                return;
            case 18:
                ((CameraPermissionUtil) target).handleResult();
                return;
            case 19:
                ((CameraStreamKey) target).start();
                return;
            case 20:
                {
                    // Cancels every download fragment in the map and flags each one as cancelled
                    // after its cancel call. A null map means there is nothing to cancel.
                    AbstractMap entries = ((BindingHolder) target).entries;
                    if (entries != null) {
                        for (DownloadFragment fragment : (Collection<DownloadFragment>) entries.values()) {
                            // The main-thread check runs once per fragment, before that fragment
                            // is touched.
                            CommonUtils2.checkMainThread();
                            fragment.cancel();
                            fragment.cancelled = true;
                        }
                    }
                    return;
                }
            case 21:
                {
                    ZalvalixFloatingService service = (ZalvalixFloatingService) target;
                    // Both views are looked up in the floating overlay by fixed resource ids on
                    // every run.
                    ConstraintLayout layout = (ConstraintLayout) service.overlayView.findViewById(2131364014);
                    TextView view = (TextView) service.overlayView.findViewById(2131364539);
                    Zalvalix zalvalix = service.zalvalix;
                    // Without a zalvalix the old text stays, but layout is still requested.
                    if (zalvalix != null) {
                        view.setText(zalvalix.getContent());
                    }
                    layout.requestLayout();
                    view.requestLayout();
                    return;
                }
            case 22:
                {
                    ZalvalixSettingsActivity activity = (ZalvalixSettingsActivity) target;
                    // The activity serves as the dialog's context and is passed again as its third
                    // argument; its dismissal is routed to ZalvalixDismissListener in mode 0.
                    Dialog dialog = new ZalvalixSettingsDialog(activity, activity.zalvalixId, activity);
                    dialog.setOnDismissListener(new ZalvalixDismissListener(activity, 0));
                    dialog.show();
                    return;
                }
            case 23:
                {
                    CarInfoActivity activity = (CarInfoActivity) target;
                    DialogManager.getInstance().dismissLoadingDialog();
                    // Unlike mode 8, this also hides the activity's own progress bar.
                    activity.binding.progressBar.setVisibility(View.GONE);
                    Snackbar.make(activity.binding.rootLayout, "\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Snackbar.LENGTH_SHORT).show();
                    return;
                }
            case 24:
                {
                    Context context = (AddHabitActivity) target;
                    // Broadcasts the habit-refresh action first, then asks the HabitSync singleton
                    // to upload the data using the same context.
                    context.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
                    HabitSync.getInstance().uploadToServer(context);
                    return;
                }
            case 25:
                // Here the toast comes before the dialog is dismissed, the reverse of modes 6 to
                // 8.
                AppUtils.showToast(((BradaLiaActivity) target).context, "\u56fe\u7247URI\u65e0\u6548");
                DialogManager.getInstance().dismissLoadingDialog();
                return;
            case 26:
                {
                    HomepageFragment fragment = (HomepageFragment) target;
                    // Carries the fragment's current filterMode so receivers of the
                    // "recommendFragment" action can filter to match.
                    Intent intent = new Intent("recommendFragment");
                    intent.putExtra("action", "filterFunctions");
                    intent.putExtra("filterMode", fragment.filterMode);
                    fragment.context.sendBroadcast(intent);
                    return;
                }
            case 27:
                {
                    // Fully qualified, because the imported RankFragment name already refers to
                    // the app.ranking class.
                    app.home.RankFragment fragment = (app.home.RankFragment) target;
                    ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                    ((SwipeRefreshLayout) fragment.binding.refreshLayout).setRefreshing(false);
                    ((ConstraintLayout) ((MultiActionHandler) fragment.binding.emptyState).target).setVisibility(View.VISIBLE);
                    ((MaterialButton) ((MultiActionHandler) fragment.binding.emptyState).source).setOnClickListener(new FilterClickListener(fragment, 1));
                    return;
                }
            case 28:
                ((HeartResultActivity) target).updateIndicatorPosition();
                return;
            default:
                ((NewsFragment) target).showContent();
                return;
        }
    }
}
