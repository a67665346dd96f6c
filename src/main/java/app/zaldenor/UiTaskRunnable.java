/*
 * Runs one of many small UI and background jobs, picked by an integer task id, against a stored
 * target object. A caller builds an instance from a target and an id and hands it to a handler,
 * thread or executor. run() then switches on taskId, casts the target to the exact type that case
 * expects, and reads and writes that object's fields directly. Several cases are failure handlers
 * that dismiss the shared loading dialog and show a Snackbar. Others are worker-side loops, image
 * jobs or a blocking network call that send their results back through runOnUiThread or a Handler.
 */
package app.zaldenor;

import app.list.ListScrollListener;

import app.ui3.DialogManager;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import okhttp3.MultipartBody;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import app.toolbox.callbacks.MultiCallback;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.DailyEnglishResponse;
import com.elderex.toolbox.functions.Danmaku.DanmakuDisplayActivity;
import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.Sensors.AccelerometerSensorActivity;
import com.elderex.toolbox.functions.Sensors.LightSensorActivity;
import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;
import com.elderex.toolbox.functions.currencyconverter.CurrencyConverterActivity;
import com.elderex.toolbox.functions.dailyEnglish.DailyEnglishActivity;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;
import com.elderex.toolbox.functions.domain.DomainQueryActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.calraTix.CalraTixActivity;
import com.elderex.toolbox.functions.pingtest.PingTestActivity;
import com.elderex.toolbox.functions.placesearch.PlaceSearchActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.functions.pomodoro.PomodoroTimelineActivity;
import com.elderex.toolbox.functions.postcode.PostCodeActivity;
import com.elderex.toolbox.functions.reactiontest.ReactionTestActivity;
import com.elderex.toolbox.functions.resourceParser.ParserResource;
import com.elderex.toolbox.functions.resourceParser.PlatformListActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.visionrecovery.VisionRecoveryActivity;

import click.ClickDebouncer;

import inputhelper.InputClearHelper;

import views.ViewFinder;

import recreate.ActivityRecreateHelper;

import recreate.RecreateCallback;

import app.emoji.EmojiAdapter;

import dispatch.CallbackDispatcher;

import app.callbacks3.GifToPicFailureRunnable;

import app.userwebsite.UserWebsiteClickListener;

import gestures.PomodoroHolder;

import app.ref.ActivityRef;

import app.runner.TaskDispatcher;

import futures.DispatchRunnable;

import app.adapter2.MultiTypeAdapter;

import app.theme2.CommonUtils;

import app.dispatch8.ActionTask;

import app.image.BitmapUtils;

import app.render.FilterRenderer;

import app.pomodoro.listeners.TimelineAdapter;

import app.pomodoro.listeners.TimelineLoader;

import app.util.UserSession;

import app.imagerecognition.RecognitionResult;

import callbacks.TaskRunnable;

import app.parser.ParserResourceCallback;

import visionanim.AnimatorEndHandler;

import timer.TimerController;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import android.view.View;
import android.content.Context;

/**
 * Pairs a target with a task id in final fields, so an instance can be posted more than once and
 * always runs the same branch against the same object.
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Ids 0 through 28 have their own case, and any other value takes
     * the default branch.
     */
    public final int taskId;
    /**
     * Receiver of the job. Its runtime type must match the cast in the chosen case, or run()
     * throws ClassCastException before doing any work.
     */
    public final Object target;

    /**
     * The argument order is target first and id second, the reverse of the field declaration
     * order.
     */
    public UiTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Failure handler for the cover parser. The activity's parsing state is reset
                // first, then a short Snackbar is shown on the binding root, which is cast to
                // CoordinatorLayout.
                CoverFetchCallback coverFetchCallback = (CoverFetchCallback) this.target;
                ParserCoverActivity parserCoverActivity = coverFetchCallback.activity;
                parserCoverActivity.resetParsingState();
                Snackbar.make((CoordinatorLayout) parserCoverActivity.binding.root, "解析失败，请重试", Snackbar.LENGTH_SHORT).show();
                break;
            case 1:
                CalraTixActivity calraTixActivity = (CalraTixActivity) this.target;
                // Asks the input method to show the keyboard for the binding's root view, cast to
                // EditText. SHOW_IMPLICIT marks the request as not explicitly made by the user, so
                // the system may decline it.
                InputMethodManager inputMethodManager = (InputMethodManager) calraTixActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    // The manager may be null, so the call is guarded.
                    inputMethodManager.showSoftInput((EditText) calraTixActivity.binding.rootView, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case 2:
                ((InputClearHelper) this.target).setIconVisible(true);
                break;
            case 3:
                ClickDebouncer clickDebouncer = (ClickDebouncer) this.target;
                // Samples whether the dropdown is open, passes that to updatePopupState and only
                // afterwards stores it in popupShowing. During the updatePopupState call, the
                // field still holds the earlier value.
                boolean popupShowing = clickDebouncer.autoCompleteTextView.isPopupShowing();
                clickDebouncer.updatePopupState(popupShowing);
                clickDebouncer.popupShowing = popupShowing;
                break;
            case 4:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
            case 5:
                MultiCallback multiCallback = (MultiCallback) this.target;
                // ratesRequested is cleared only after refreshConversion returns. If the refresh
                // throws, the flag stays true.
                CurrencyConverterActivity currencyConverterActivity = (CurrencyConverterActivity) multiCallback.target;
                currencyConverterActivity.refreshConversion();
                currencyConverterActivity.ratesRequested = false;
                break;
            case 6:
                PingTestActivity pingTestActivity = (PingTestActivity) this.target;
                // Ping failure: the loading dialog is dismissed through the DialogManager
                // singleton before the Snackbar appears on the screen's root layout.
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(pingTestActivity.binding.rootLayout, "测试失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                break;
            case 7:
                DanmakuDisplayActivity danmakuDisplayActivity = (DanmakuDisplayActivity) this.target;
                // Render loop for the text display. It occupies the calling thread until running
                // becomes false, so it must run off the main thread. Seeding lastFrameTime here
                // makes the first frame wait about 16 ms.
                danmakuDisplayActivity.lastFrameTime = SystemClock.uptimeMillis();
                while (danmakuDisplayActivity.running) {
                    long now = SystemClock.uptimeMillis();
                    long elapsed = now - danmakuDisplayActivity.lastFrameTime;
                    // A frame is drawn only once at least 16 ms have passed, roughly 60 per
                    // second. Otherwise the thread sleeps 1 ms and checks again.
                    if (elapsed >= 16) {
                        // lockCanvas can return null when no canvas is available. Nothing is drawn
                        // then, and lastFrameTime is not advanced, so the next pass tries again
                        // right away.
                        Canvas canvas = danmakuDisplayActivity.textureView.lockCanvas();
                        if (canvas != null) {
                            try {
                                // Clearing with PorterDuff CLEAR wipes the previous frame, alpha
                                // included, before any background colour is painted.
                                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                if (danmakuDisplayActivity.colorful) {
                                    // Pick a new random target colour every 1.5 s and fade towards it
                                    if (now - danmakuDisplayActivity.lastUpdate >= 1500) {
                                        // lineIndex, dropCount and stepCount hold the new target
                                        // red, green and blue, each drawn from 0 to 255.
                                        danmakuDisplayActivity.lineIndex = danmakuDisplayActivity.random.nextInt(256);
                                        danmakuDisplayActivity.dropCount = danmakuDisplayActivity.random.nextInt(256);
                                        danmakuDisplayActivity.stepCount = danmakuDisplayActivity.random.nextInt(256);
                                        danmakuDisplayActivity.lastUpdate = now;
                                    }
                                    // progress is the fraction of the 1.5 s window that has
                                    // passed, capped at 1. For example, 750 ms after the last pick
                                    // gives 0.5.
                                    float progress = Math.min(1.0f, (now - danmakuDisplayActivity.lastUpdate) / 1500.0f);
                                    int red = danmakuDisplayActivity.scrollStep;
                                    // Each channel moves from its current value toward its target
                                    // by progress times the remaining gap and is stored back, so
                                    // the blend compounds over frames. With current red 100,
                                    // target 200 and progress 0.5, the new red is 150. The int
                                    // cast truncates.
                                    danmakuDisplayActivity.scrollStep = (int) ((danmakuDisplayActivity.lineIndex - red) * progress + red);
                                    int green = danmakuDisplayActivity.elapsedFrames;
                                    danmakuDisplayActivity.elapsedFrames = (int) ((danmakuDisplayActivity.dropCount - green) * progress + green);
                                    int blue = danmakuDisplayActivity.lineCount;
                                    danmakuDisplayActivity.lineCount = (int) ((danmakuDisplayActivity.stepCount - blue) * progress + blue);
                                    canvas.drawColor(Color.rgb(danmakuDisplayActivity.scrollStep, danmakuDisplayActivity.elapsedFrames, danmakuDisplayActivity.lineCount));
                                } else {
                                    // Without colour cycling, the background comes from the
                                    // launching intent's bgColor extra, or 0 when the extra is
                                    // absent.
                                    canvas.drawColor(danmakuDisplayActivity.getIntent().getIntExtra("bgColor", 0));
                                }
                                canvas.drawText(danmakuDisplayActivity.content, danmakuDisplayActivity.textX, danmakuDisplayActivity.textY, danmakuDisplayActivity.textPaint);
                                if (danmakuDisplayActivity.scroll) {
                                    // speed is scaled per 16 ms frame, so the shift follows real
                                    // elapsed time. At speed 8 with 32 ms elapsed, the text moves
                                    // 0.5 × 32 = 16 px left.
                                    float step = danmakuDisplayActivity.speed / 16.0f;
                                    float newX = danmakuDisplayActivity.textX - (step * ((float) elapsed));
                                    danmakuDisplayActivity.textX = newX;
                                    // Once the text has moved its full measured width past the
                                    // left edge, it wraps to the view's right edge. Its baseline
                                    // becomes half the view height plus a quarter of the font's
                                    // top-to-bottom span.
                                    if (newX < (-danmakuDisplayActivity.textPaint.measureText(danmakuDisplayActivity.content))) {
                                        danmakuDisplayActivity.textX = danmakuDisplayActivity.viewWidth;
                                        Paint.FontMetrics fontMetrics = danmakuDisplayActivity.textPaint.getFontMetrics();
                                        danmakuDisplayActivity.textY = (fontMetrics.bottom - fontMetrics.top) / 4.0f + (danmakuDisplayActivity.viewHeight / 2.0f);
                                    }
                                }
                            } finally {
                                // Being in finally, the canvas is released and posted even when
                                // drawing throws.
                                danmakuDisplayActivity.textureView.unlockCanvasAndPost(canvas);
                            }
                            // lastFrameTime advances only after a drawn frame, so elapsed always
                            // measures time since the last frame that was actually drawn.
                            danmakuDisplayActivity.lastFrameTime = now;
                        }
                    } else {
                        try {
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged. The loop keeps going, and only the
                            // running flag ends it.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 8:
                DailyEnglishActivity dailyEnglishActivity = (DailyEnglishActivity) this.target;
                // All updates are skipped when the binding is null or the activity is destroyed,
                // so a late response never writes into a torn-down screen.
                if (dailyEnglishActivity.binding != null && !dailyEnglishActivity.isDestroyed()) {
                    // dailyResponse is dereferenced without a null check, so it has to be set
                    // before this task is posted.
                    DailyEnglishResponse dailyEnglishResponse = dailyEnglishActivity.dailyResponse;
                    // Each text is set only when non-empty. An empty value leaves the view's
                    // existing text untouched.
                    if (!TextUtils.isEmpty(dailyEnglishResponse.getContent())) {
                        ((TextView) dailyEnglishActivity.binding.tertiary).setText(dailyEnglishResponse.getContent());
                    }
                    if (!TextUtils.isEmpty(dailyEnglishResponse.getTranslation())) {
                        ((TextView) dailyEnglishActivity.binding.listing).setText(dailyEnglishResponse.getTranslation());
                    }
                    if (!TextUtils.isEmpty(dailyEnglishResponse.getAuthor())) {
                        ((TextView) dailyEnglishActivity.binding.cache).setText(dailyEnglishResponse.getAuthor());
                    }
                    // Only the first image URL is used. A null array, an empty array or an empty
                    // first entry leaves the image view as it was.
                    if (dailyEnglishResponse.getOriginImgUrls() != null && dailyEnglishResponse.getOriginImgUrls().length > 0) {
                        String imageUrl = dailyEnglishResponse.getOriginImgUrls()[0];
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // The final argument is a drawable resource id handed to
                            // ViewFinder.loadImage along with the URL.
                            ViewFinder.loadImage(dailyEnglishActivity, (ImageView) dailyEnglishActivity.binding.primary, imageUrl, 2131231902);
                        }
                    }
                    ((ProgressBar) dailyEnglishActivity.binding.holder).setVisibility(View.GONE);
                    break;
                }
                break;
            case 9:
                PlaceSearchActivity placeSearchActivity = (PlaceSearchActivity) this.target;
                // Place search failure: same dismiss-then-Snackbar sequence as the ping screen.
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(placeSearchActivity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                break;
            case 10:
                UserWebsiteActivity userWebsiteActivity = (UserWebsiteActivity) this.target;
                // Error state for the website list: both loading indicators are hidden, the header
                // is shown, and its switch button is revealed and given a UserWebsiteClickListener
                // built with id 2.
                userWebsiteActivity.binding.progressBar.setVisibility(View.INVISIBLE);
                userWebsiteActivity.binding.loadMoreList.setVisibility(View.GONE);
                ((ConstraintLayout) userWebsiteActivity.binding.headerBinding.primary).setVisibility(View.VISIBLE);
                ((ConstraintLayout) userWebsiteActivity.binding.headerBinding.primary).findViewById(R.id.button_error_website_switch).setVisibility(View.VISIBLE);
                ((ConstraintLayout) userWebsiteActivity.binding.headerBinding.primary).findViewById(R.id.button_error_website_switch).setOnClickListener(new UserWebsiteClickListener(userWebsiteActivity, 2));
                break;
            case 11:
                Activity activity = (Activity) this.target;
                // Nothing happens for an activity that is already finishing. On API 28 and above,
                // recreate() is called directly; older versions try a reflective relaunch first.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // On Android 8.0/8.1 relaunch through reflection; any failure falls back to recreate()
                        boolean isApi26Or27 = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                        relaunch:
                        {
                            // The reflective path is tried only when at least one
                            // performStopActivity handle was resolved and, on API 26 or 27, the
                            // relaunch method was also found. Otherwise control drops straight to
                            // recreate() below.
                            if ((!isApi26Or27 || relaunchMethod != null) && (ActivityRecreateHelper.performStopActivity3Params != null || ActivityRecreateHelper.performStopActivity2Params != null)) {
                                Object token;
                                Object mainThread;
                                Application application;
                                RecreateCallback callback;
                                try {
                                    // The activity's token and main-thread object are read through
                                    // cached reflective fields. A null value or any Throwable
                                    // breaks out of the labelled block to the plain recreate().
                                    token = ActivityRecreateHelper.tokenField.get(activity);
                                    if (token == null) {
                                        break relaunch;
                                    }
                                    mainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (mainThread == null) {
                                        break relaunch;
                                    }
                                    application = activity.getApplication();
                                    // A RecreateCallback for this activity is registered for
                                    // lifecycle events before any relaunch step is posted or
                                    // invoked.
                                    callback = new RecreateCallback(activity);
                                    application.registerActivityLifecycleCallbacks(callback);
                                } catch (Throwable e) {
                                    break relaunch;
                                }
                                Handler mainHandler = ActivityRecreateHelper.mainHandler;
                                try {
                                    // Task 23 (callback and token) is posted before the relaunch,
                                    // and task 24 (application and callback) is posted in finally,
                                    // so both are queued on the main handler in that order even if
                                    // the relaunch call throws.
                                    mainHandler.post(new DispatchRunnable(23, callback, token));
                                    try {
                                        if (isApi26Or27) {
                                            relaunchMethod.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                        } else {
                                            // Below API 26 the reflective setup still runs, but
                                            // the relaunch itself is an ordinary recreate(),
                                            // wrapped by the same two posts.
                                            activity.recreate();
                                        }
                                    } finally {
                                        mainHandler.post(new DispatchRunnable(24, application, callback));
                                    }
                                    // Returning here skips the fallback recreate() at the end, so
                                    // a relaunch that completed normally is not followed by a
                                    // second recreation.
                                    return;
                                } catch (Throwable e) {
                                    // falls back to recreate() below
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            case 12:
                GifToPicActivity gifToPicActivity = (GifToPicActivity) this.target;
                try {
                    // Runs the GIF conversion on the current thread. Any Exception is logged and
                    // reported on the UI thread through GifToPicFailureRunnable with the exception
                    // and id 0.
                    gifToPicActivity.convertGif();
                } catch (Exception e) {
                    e.printStackTrace();
                    gifToPicActivity.runOnUiThread(new GifToPicFailureRunnable(gifToPicActivity, e, 0));
                }
                break;
            case 13:
                DayListActivity dayListActivity = (DayListActivity) ((app.dispatch6.CallbackDispatcher) this.target).target;
                // Keeps the current position inside a list that may have shrunk. For example, with
                // 3 days left and mCurrentPos 5, the position becomes 2, the pager jumps there
                // without animation and mCurrentDay is read from index 2.
                if (dayListActivity.mCurrentPos >= dayListActivity.mDayList.size()) {
                    // With an empty list nothing is selected and mCurrentDay keeps its previous
                    // value, but updateCounter still runs.
                    if (!dayListActivity.mDayList.isEmpty()) {
                        dayListActivity.mCurrentPos = dayListActivity.mDayList.size() - 1;
                        ((ViewPager2) dayListActivity.binding.badgeImage).setCurrentItem(dayListActivity.mCurrentPos, false);
                        dayListActivity.mCurrentDay = dayListActivity.mDayList.get(dayListActivity.mCurrentPos);
                    }
                } else {
                    dayListActivity.mCurrentDay = dayListActivity.mDayList.get(dayListActivity.mCurrentPos);
                }
                dayListActivity.updateCounter();
                break;
            case 14:
                addDayActivity addActivity = (addDayActivity) ((ActivityRef) this.target).target;
                // Resolves a theme attribute into accentColor, using the given fallback value when
                // the theme does not supply it.
                addActivity.accentColor = CommonUtils.resolveIntAttr(addActivity, 2130970033, -16777216);
                break;
            case 15:
                PomodoroActivity pomodoroActivity = (PomodoroActivity) ((PomodoroHolder) this.target).target;
                // The toolbar is hidden only while running is true. Otherwise the task does
                // nothing.
                if (pomodoroActivity.running) {
                    pomodoroActivity.hideToolbar();
                }
                break;
            case 16:
                PomodoroTimelineActivity pomodoroTimelineActivity = (PomodoroTimelineActivity) ((ListScrollListener) this.target).target;
                TimelineAdapter timelineAdapter = pomodoroTimelineActivity.adapter;
                // The adapter's loading flag prevents stacked loads: only when no load is pending
                // is a TimelineLoader with id 2 posted to the adapter's handler. The activity's
                // own loading flag is cleared in either case.
                if (!timelineAdapter.loading) {
                    timelineAdapter.loading = true;
                    timelineAdapter.handler.post(new TimelineLoader(timelineAdapter, 2));
                }
                pomodoroTimelineActivity.loading = false;
                break;
            case 17:
                ActivityRef activityRef = (ActivityRef) this.target;
                emojiChooseActivity emojiActivity = (emojiChooseActivity) activityRef.target;
                ArrayList allEmojis = emojiActivity.allEmojis;
                // The search list adapter is a MultiTypeAdapter built with 8, hosting a click
                // dispatcher with id 10 over the same activity reference. It keeps the activity in
                // items and the full emoji list in extra, and is also stored as searchController.
                app.callbacks3.CallbackDispatcher emojiClickCallback = new app.callbacks3.CallbackDispatcher(activityRef, 10);
                MultiTypeAdapter emojiListAdapter = new MultiTypeAdapter(8);
                emojiListAdapter.host = emojiClickCallback;
                emojiListAdapter.items = emojiActivity;
                emojiListAdapter.extra = allEmojis;
                emojiActivity.searchController = emojiListAdapter;
                emojiActivity.emojiRecyclerView.setAdapter(emojiListAdapter);
                // Nested scrolling is turned off on the search list. The list is then shown and
                // the progress bar hidden, after its adapter is attached.
                emojiActivity.emojiRecyclerView.setNestedScrollingEnabled(false);
                emojiActivity.emojiRecyclerView.setVisibility(View.VISIBLE);
                emojiActivity.progressBar.setVisibility(View.INVISIBLE);
                // A second list gets its own EmojiAdapter and a horizontal LinearLayoutManager.
                emojiActivity.adapter = new EmojiAdapter(emojiActivity);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(emojiActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                emojiActivity.recyclerView.setAdapter(emojiActivity.adapter);
                emojiActivity.recyclerView.setLayoutManager(linearLayoutManager);
                break;
            case 18:
                ImageFilterActivity imageFilterActivity = (ImageFilterActivity) this.target;
                try {
                    // Filters the bitmap held in the processor's quaternary slot on the current
                    // thread. The result goes back to the UI thread as ActionTask 22, and an
                    // exception as ActionTask 23.
                    DialogManager viewStateHolder = imageFilterActivity.filterProcessor;
                    Bitmap filteredBitmap = viewStateHolder.filterBitmap((Bitmap) viewStateHolder.quaternary);
                    imageFilterActivity.runOnUiThread(new ActionTask(22, imageFilterActivity, filteredBitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                    imageFilterActivity.runOnUiThread(new ActionTask(23, imageFilterActivity, e));
                }
                break;
            case 19:
                dispatch.CallbackDispatcher imageLoadCallback = (dispatch.CallbackDispatcher) this.target;
                ImageFilterActivity imageFilterActivity2 = (ImageFilterActivity) imageLoadCallback.target;
                try {
                    // Decodes the picked image from its Uri on the current thread. Any exception
                    // from here to the final post is logged and reported as ActionTask 25.
                    Bitmap loadedBitmap = BitmapUtils.loadBitmapFromUri(imageFilterActivity2.context, imageFilterActivity2.imageUri);
                    DialogManager viewStateHolder2 = imageFilterActivity2.filterProcessor;
                    FilterRenderer taskDispatcher = (FilterRenderer) viewStateHolder2.secondary;
                    // TaskDispatcher id 4 is posted to the renderer before the previous bitmap is
                    // cleared from quaternary and the new one stored.
                    taskDispatcher.post(new TaskDispatcher(taskDispatcher, 4));
                    viewStateHolder2.quaternary = null;
                    DialogManager viewStateHolder3 = imageFilterActivity2.filterProcessor;
                    viewStateHolder3.quaternary = loadedBitmap;
                    FilterRenderer renderer = (FilterRenderer) viewStateHolder3.secondary;
                    // The renderer receives the bitmap only when decoding returned one, yet
                    // quaternary is assigned even when the result is null.
                    if (loadedBitmap != null) {
                        renderer.post(new DispatchRunnable(10, renderer, loadedBitmap, false));
                    }
                    // Wait up to 8 s for the filter to produce a result
                    long startTime = System.currentTimeMillis();
                    Bitmap resultBitmap = null;
                    // Each poll calls filterBitmap and sleeps 100 ms while it returns null.
                    // Exceptions inside a poll are swallowed, so that poll is simply retried,
                    // giving at most about 80 attempts before the 8 s limit.
                    while (System.currentTimeMillis() - startTime < 8000) {
                        try {
                            DialogManager viewStateHolder4 = imageFilterActivity2.filterProcessor;
                            resultBitmap = viewStateHolder4.filterBitmap((Bitmap) viewStateHolder4.quaternary);
                            if (resultBitmap != null) {
                                break;
                            } else {
                                Thread.sleep(100L);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // resultBitmap may still be null after the timeout. ActionTask 24 receives it
                    // as is, together with the callback rather than the activity.
                    imageFilterActivity2.runOnUiThread(new ActionTask(24, imageLoadCallback, resultBitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                    imageFilterActivity2.runOnUiThread(new ActionTask(25, imageLoadCallback, e));
                }
                break;
            case 20:
                PostCodeActivity postCodeActivity = (PostCodeActivity) this.target;
                // Postcode failure: the loading dialog is dismissed, then the Snackbar is shown on
                // the root layout.
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(postCodeActivity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                break;
            case 21:
                TimerController timerController = (TimerController) this.target;
                // The state is set to 9 before refresh() runs, so the refresh works from the new
                // state.
                timerController.setState(9);
                timerController.refresh();
                break;
            case 22:
                AccelerometerSensorActivity accelerometerSensorActivity = (AccelerometerSensorActivity) this.target;
                // Shows the smoothed axis values and the combined magnitude to two decimals.
                // String.format without a Locale uses the default locale, so the decimal separator
                // can be a comma.
                accelerometerSensorActivity.binding.xValueText.setText(String.format("X: %.2f m/s²", Float.valueOf(accelerometerSensorActivity.filteredX)));
                accelerometerSensorActivity.binding.yValueText.setText(String.format("Y: %.2f m/s²", Float.valueOf(accelerometerSensorActivity.filteredY)));
                accelerometerSensorActivity.binding.zValueText.setText(String.format("Z: %.2f m/s²", Float.valueOf(accelerometerSensorActivity.filteredZ)));
                accelerometerSensorActivity.binding.totalValueText.setText(String.format("合成: %.2f m/s²", Float.valueOf(accelerometerSensorActivity.acceleration)));
                // The three axis colours are reapplied on every update.
                accelerometerSensorActivity.binding.xValueText.setTextColor(Color.parseColor("#FF6D00"));
                accelerometerSensorActivity.binding.yValueText.setTextColor(Color.parseColor("#00BFA5"));
                accelerometerSensorActivity.binding.zValueText.setTextColor(Color.parseColor("#7C4DFF"));
                float acceleration = accelerometerSensorActivity.acceleration;
                // Picks one of five status texts by the thresholds 1, 3, 6 and 10 m/s², each an
                // exclusive upper bound. For example, 4.2 selects the third text.
                if (acceleration < 1.0f) {
                    accelerometerSensorActivity.binding.statusText.setText("设备状态: 静止");
                } else if (acceleration < 3.0f) {
                    accelerometerSensorActivity.binding.statusText.setText("设备状态: 轻微晃动");
                } else if (acceleration < 6.0f) {
                    accelerometerSensorActivity.binding.statusText.setText("设备状态: 中等晃动");
                } else if (acceleration < 10.0f) {
                    accelerometerSensorActivity.binding.statusText.setText("设备状态: 剧烈晃动");
                } else {
                    accelerometerSensorActivity.binding.statusText.setText("设备状态: 极端晃动");
                }
                break;
            case 23:
                LightSensorActivity lightSensorActivity = (LightSensorActivity) this.target;
                ((TextView) lightSensorActivity.binding.luxText).setText(String.format("%.1f lx", Float.valueOf(lightSensorActivity.filteredLight)));
                float lux = lightSensorActivity.filteredLight;
                // Five thresholds, 10, 100, 500, 5000 and 25000 lx, split the reading into six
                // level texts. For example, 320 lx selects the third.
                if (lux < 10.0f) {
                    ((TextView) lightSensorActivity.binding.levelText).setText("光线强度: 非常暗");
                } else if (lux < 100.0f) {
                    ((TextView) lightSensorActivity.binding.levelText).setText("光线强度: 较暗");
                } else if (lux < 500.0f) {
                    ((TextView) lightSensorActivity.binding.levelText).setText("光线强度: 室内光线");
                } else if (lux < 5000.0f) {
                    ((TextView) lightSensorActivity.binding.levelText).setText("光线强度: 明亮");
                } else if (lux < 25000.0f) {
                    ((TextView) lightSensorActivity.binding.levelText).setText("光线强度: 非常明亮");
                } else {
                    ((TextView) lightSensorActivity.binding.levelText).setText("光线强度: 强光/阳光直射");
                }
                break;
            case 24:
                ReactionTestActivity reactionTestActivity = (ReactionTestActivity) this.target;
                // Acts only in state 1: it moves to state 2, colours the layout and status bar,
                // switches the text colour and takes startTime from System.nanoTime() last. In any
                // other state the task does nothing.
                if (reactionTestActivity.state == 1) {
                    reactionTestActivity.state = 2;
                    ((ConstraintLayout) reactionTestActivity.binding.holder).setBackgroundColor(-16711936);
                    reactionTestActivity.setStatusBarColor(-16711936);
                    reactionTestActivity.applyTextColor(true);
                    reactionTestActivity.startTime = System.nanoTime();
                    break;
                }
                break;
            case 25:
                AnimatorEndHandler animatorEndHandler = (AnimatorEndHandler) this.target;
                VisionRecoveryActivity visionRecoveryActivity = animatorEndHandler.activity;
                // Existing animators are cleared before new ones are built from the container's
                // current width and 40 dp converted to pixels, so the list does not grow across
                // runs.
                visionRecoveryActivity.animators.clear();
                visionRecoveryActivity.buildAnimators(((FrameLayout) visionRecoveryActivity.binding.delegate).getWidth(), visionRecoveryActivity.dpToPx(40.0f));
                break;
            case 26:
                DomainQueryActivity domainQueryActivity = (DomainQueryActivity) this.target;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(domainQueryActivity.binding.rootLayout, "查询失败，请稍后重试", Snackbar.LENGTH_SHORT).show();
                break;
            case 27:
                ImageRecognitionActivity imageRecognitionActivity = (ImageRecognitionActivity) this.target;
                // Runs stream reading and a synchronous HTTP call on the current thread. Results
                // go through mainHandler as TaskRunnable 16 on success, 14 for a non-200 code and
                // 15 for any exception.
                Handler handler = imageRecognitionActivity.mainHandler;
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The picked image is copied fully into memory in 4096-byte chunks.
                    // Try-with-resources closes the stream even if a read throws.
                    try (InputStream inputStream = imageRecognitionActivity.getContentResolver().openInputStream(imageRecognitionActivity.imageUri)) {
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                    }
                    byte[] imageBytes = byteArrayOutputStream.toByteArray();
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                    formBuilder.setType(MultipartBody.FORM);
                    // The bytes are sent as a form part named image with a JPEG media type
                    // whatever the source format, with the selected category as the functionName
                    // part.
                    formBuilder.addFormDataPart("image", "image.jpg", RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), imageBytes));
                    formBuilder.addFormDataPart("functionName", imageRecognitionActivity.selectedCategory);
                    MultipartBody multipartBody = formBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url("https://api.service.example/api3/tool/api/imageIdentify");
                    requestBuilder.addHeader("Content-Type", "multipart/form-data");
                    requestBuilder.post(multipartBody);
                    // The session token from UserSession is sent in a Token header.
                    requestBuilder.addHeader("Token", UserSession.getToken());
                    Request request = requestBuilder.build();
                    // execute() blocks until the response arrives, and body().string() reads the
                    // whole body into memory.
                    String responseData = imageRecognitionActivity.recognitionHelper.newCall(request).execute().body().string();
                    JSONObject responseJson = new JSONObject(responseData);
                    System.out.println("responseData = " + responseData);
                    // Only code 200 in the JSON body counts as success. The data field is itself a
                    // JSON string, parsed a second time as an array.
                    if (responseJson.getInt("code") == 200) {
                        JSONArray dataArray = new JSONArray(responseJson.getString("data"));
                        ArrayList results = new ArrayList();
                        for (int index = 0; index < dataArray.length(); index++) {
                            JSONObject item = dataArray.getJSONObject(index);
                            // The title comes from name, else keyword, else a fixed placeholder
                            // text. score defaults to 0.0 when missing.
                            String name = item.has("name") ? item.getString("name") : item.has("keyword") ? item.getString("keyword") : "未知";
                            double score = item.optDouble("score", 0.0d);
                            String baikeUrl = "";
                            String description = "";
                            // baike_info is read only when present and not JSON null. Its url and
                            // description fall back to empty strings.
                            if (item.has("baike_info") && !item.isNull("baike_info")) {
                                JSONObject baikeInfo = item.getJSONObject("baike_info");
                                String url = baikeInfo.optString("baike_url", "");
                                baikeInfo.optString("image_url", "");
                                description = baikeInfo.optString("description", "");
                                baikeUrl = url;
                            }
                            RecognitionResult recognitionResult = new RecognitionResult();
                            recognitionResult.title = name;
                            recognitionResult.score = score;
                            recognitionResult.url = baikeUrl;
                            recognitionResult.description = description;
                            results.add(recognitionResult);
                        }
                        // The collected results are posted as TaskRunnable 16, even when the array
                        // was empty.
                        handler.post(new TaskRunnable(16, imageRecognitionActivity, results));
                    } else {
                        handler.post(new TaskRunnable(14, imageRecognitionActivity, responseJson));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new TaskRunnable(15, imageRecognitionActivity, e));
                }
                break;
            case 28:
                ParserResource parserResource = ((ParserResourceCallback) this.target).activity;
                // Resource parser failure: the parsing flag is cleared before the dialog is
                // dismissed and the Snackbar shown.
                parserResource.parsing = false;
                DialogManager.getInstance().dismissLoadingDialog();
                Snackbar.make(parserResource.binding.rootLayout, "解析失败，请重试", Snackbar.LENGTH_SHORT).show();
                break;
            default:
                // Any id without its own case lands here. The target must be a MultiCallback
                // wrapping a PlatformListActivity, which shows a network-error message through
                // showError.
                MultiCallback platformCallback = (MultiCallback) this.target;
                ((PlatformListActivity) platformCallback.target).showError("加载失败，请检查网络连接");
                break;
        }
    }
}
