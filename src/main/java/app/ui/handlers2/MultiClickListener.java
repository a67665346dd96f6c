/*
 * Routes many unrelated callbacks through one object. The constructor stores a kind code and a
 * target, and each interface method casts the target to the type it expects and acts on it.
 * Methods that serve several screens switch on kind, so a kind with no case of its own falls into
 * that method's default branch; the other methods ignore kind. Only the caller pairs kind with
 * target, and a mismatch shows up as a ClassCastException at the first cast. Between calls the
 * object holds nothing beyond these two final fields; any other state lives in the target.
 */
package app.ui.handlers2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.camera.core.ImageProxy;

import app.async.ImageAvailableListener;
import app.async.ImageReaderProxy;
import app.async.CaptureRequestBuilder;
import app.async.CaptureRequestHelper;
import app.async.SessionOptions;

import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import app.favor.ui.DeferredTaskRunnable;

import app.list.ListChangeListener;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.result.ResultListener;

import app.dispatch.MultiCallback;
import app.dispatch.Response;

import app.camera2.CameraController;
import app.camera2.CameraState;
import app.camera2.CaptureCallback;
import app.camera2.TimedRequest;
import app.camera2.PendingRequest;
import app.camera2.CameraHandler;
import app.camera2.ZslControlImpl;
import app.camera2.ValueConsumer;
import app.camera.CameraOptions;

import androidx.camera.core.Logger;

import app.util.AppUtils;
import checks.Preconditions;
import app.util.Selection;
import app.util.ValueSupplier;

import app.model.Subject;
import chart.axis.Marker;
import app.model.ValueHolder;

import app.action.ActionDispatcher;
import app.action.ActionState;
import app.action.ActionItem;

import app.input.KeyEventHelper;
import app.input.TableGrid;
import app.input.ClipBuilder;

import app.input2.InputContent;

import app.inputinfo.InputContentInfo;

import app.clipinfo.PlatformClipBuilder;

import app.typeloader.MenuClickListener;
import app.permission.PermissionChecker;

import app.tab.TabItemBinder;

import app.result.ActivityResultListener;

import app.gl.GlShaderProgram;

import app.ui3.DialogManager;

import app.action.ActionRunnable;

import app.imagesearch2.ImageSearchFragment;

import dispatch.CallbackDispatcher;

import app.theme2.CommonUtils;

import app.fastscroll.FastScroller;

import weather3.RankingFragment;

import app.tasks.ActivityTaskRunnable;

import app.sessiontasks.SessionTaskRunnable;

import futures.Futures;
import futures.Transformer;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.avatar.AvatarCategoryActivity;
import com.elderex.toolbox.functions.avatar.AvatarListActivity;
import com.elderex.toolbox.functions.earthquake.EarthquakeActivity;
import com.elderex.toolbox.functions.quavetro.QuaveTroActivity;
import com.elderex.toolbox.functions.filerename.FileRenameActivity;
import com.elderex.toolbox.functions.fileshare.FileShareActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientDetailActivity;
import com.elderex.toolbox.functions.daldavel.DaldaVelActivity;
import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.watermark.WatermarkActivity;
import com.elderex.toolbox.functions.weatherrank.WeatherRankActivity;
import com.tencent.mmkv.MMKV;

import java.util.Collections;

import me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener;

/**
 * One instance answers only the interface its kind and target were built for; calling another
 * method on it casts the target to an unrelated type and fails.
 */
public final class MultiClickListener implements ListChangeListener, TabLayoutMediator.TabConfigurationStrategy, Palette.PaletteAsyncListener, ActivityResultListener, TabItemBinder, ValueSupplier, MenuClickListener, ResultListener, Observer, Transformer, ImageAvailableListener, OnColorPickedListener, GlShaderProgram {
    /**
     * Branch selector checked by the switching methods; it is never validated, and values without
     * a case reach each switch's default branch.
     */
    public final int kind;
    /**
     * Receiver of every action, cast per call; its runtime type must match what the branch chosen
     * by kind casts it to.
     */
    public final Object target;

    /**
     * Kind 3 reads the earthquake titles and kind 27 the file share titles; any other kind reads
     * the weather ranking titles. The tab position indexes tabTitles directly, so the array needs
     * an entry for every tab or an ArrayIndexOutOfBoundsException follows.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tabHolder, int i) {
        switch (this.kind) {
            case 3:
                tabHolder.setText(((EarthquakeActivity) this.target).tabTitles[i]);
                return;
            case 27:
                tabHolder.setText(((FileShareActivity) this.target).tabTitles[i]);
                return;
            default:
                tabHolder.setText(((WeatherRankActivity) this.target).tabTitles[i]);
                return;
        }
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // Boolean.TRUE.equals treats a null input as false instead of unboxing it and throwing.
        Boolean enabled = (Boolean) input;
        PendingRequest pendingRequest = (PendingRequest) this.target;
        ListenableFuture listenableFuture;
        if (Boolean.TRUE.equals(enabled)) {
            // Only a true input submits anything: the pending request's timeout goes into a new
            // TimedRequest, the controller receives it, and that request's future is returned.
            // False or null skips submission and returns Futures.NULL_FUTURE at once.
            long timeout = pendingRequest.timeout;
            MultiCallback multiCallback = new MultiCallback(21);
            TimedRequest timedRequest = new TimedRequest(timeout, multiCallback);
            pendingRequest.controller.submit(timedRequest);
            listenableFuture = timedRequest.future;
        } else {
            listenableFuture = Futures.NULL_FUTURE;
        }
        return listenableFuture;
    }

    /**
     * Passes every observed value unchanged to the target consumer.
     */
    @Override
    public final void onChanged(Object value) {
        ((ValueConsumer) this.target).accept(value);
    }

    @Override
    public final void onTipsChanged(int state) {
        ((CallbackDispatcher) this.target).getClass();
        // Only states 3, 6 and 10 act; all other states are ignored. The GuideButton flag is
        // stored as false in the default MMKV store, then a deferred task is posted with a 1000 ms
        // delay to the handler of the searchAllActivity held as the dispatcher's own target.
        if (state == 3 || state == 6 || state == 10) {
            MMKV.defaultMMKV().encode("GuideButton", false);
            ((searchAllActivity) ((CallbackDispatcher) this.target).target).handler.postDelayed(new DeferredTaskRunnable(8), 1000L);
        }
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        // A null image is ignored. An IllegalStateException from acquiring it is logged as a
        // warning and swallowed, so this callback does not throw for that case.
        ZslControlImpl zslControlImpl = (ZslControlImpl) this.target;
        zslControlImpl.getClass();
        try {
            ImageProxy latestImage = imageReaderProxy.acquireLatestImage();
            if (latestImage != null) {
                zslControlImpl.impl.setImage(latestImage);
            }
        } catch (IllegalStateException e) {
            Logger.w("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    /**
     * Each branch keeps or hands on the completer so it can be completed later, and returns a
     * string label naming the operation.
     */
    @Override
    public final Object submitAction(CallbackToFutureAdapter.Completer resultCallback) {
        switch (this.kind) {
            case 11:
                CameraHandler cameraHandler = (CameraHandler) this.target;
                cameraHandler.getClass();
                // The session work runs through the camera handler's executor, not inline on the
                // calling thread, and the completer travels with that task.
                cameraHandler.executor.execute(new SessionTaskRunnable(6, cameraHandler, resultCallback));
                return "updateSessionConfigAsync";
            case 14:
                CameraController cameraController = (CameraController) this.target;
                CameraState cameraState = cameraController.camera.state;
                // With an inactive camera the completer fails at once with a Response exception
                // and no capture request is built.
                if (!cameraState.active) {
                    resultCallback.setException(new Response("Camera is not active."));
                } else {
                    // A single request is built for the current camera with the AE precapture
                    // trigger set to START. A CaptureCallback bound to the completer is attached,
                    // and the request is submitted as a one-element list.
                    SessionOptions sessionOptions = new SessionOptions();
                    sessionOptions.cameraId = cameraState.cameraId;
                    sessionOptions.enabled = true;
                    CaptureRequestBuilder requestBuilder = CaptureRequestBuilder.create();
                    requestBuilder.set(CameraOptions.toKey(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), (Object) CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
                    sessionOptions.addOption(new CameraOptions(CaptureRequestHelper.build(requestBuilder), 1));
                    sessionOptions.setCallback(new CaptureCallback(resultCallback, 1));
                    cameraState.cameraControl.submitCaptureRequests(Collections.singletonList(sessionOptions.build()));
                }
                cameraController.aeState.precaptureTriggered = true;
                return "AePreCapture";
            case 16:
                ((SessionOptions) this.target).setCallback(new CaptureCallback(resultCallback, 0));
                return "submitStillCapture";
            case 30:
                ((E.y_2) this.target).setCallback(new CaptureCallback(resultCallback, 0));
                return "submitStillCapture";
            default:
                ((TimedRequest) this.target).callback = resultCallback;
                return "waitFor3AResult";
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RumorFrontActivity rumorFrontActivity = (RumorFrontActivity) this.target;
                // Paging fields are reset before the load call, so the load sees page 1 and a
                // cleared refreshing flag.
                rumorFrontActivity.page = 1;
                rumorFrontActivity.refreshing = false;
                rumorFrontActivity.loadData(false);
                return;
            case 8:
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) this.target;
                // Same reset pattern for image search: page 1 and loading more re-enabled before
                // the load call.
                imageSearchFragment.page = 1;
                imageSearchFragment.canLoadMore = true;
                imageSearchFragment.loadImages(false);
                return;
            case 23:
                ((AvatarCategoryActivity) this.target).loadCategories();
                return;
            case 24:
                AvatarListActivity avatarListActivity = (AvatarListActivity) this.target;
                // The load is not run directly; an activity task is posted to the avatar list's
                // handler with a 500 ms delay.
                avatarListActivity.handler.postDelayed(new ActivityTaskRunnable(avatarListActivity, 27), 500L);
                return;
            default:
                ((RankingFragment) this.target).loadData();
                return;
        }
    }

    @Override
    public final void accept(Subject subject, Selection selection) {
        // Only a null subject is handled. The selection must then be an ActionState, and any
        // non-null subject throws ClassCastException.
        if (subject == null) {
            ActionState actionState = (ActionState) selection;
            SparseArray items = ((ActionDispatcher) this.target).items;
            SparseArray out = actionState.out;
            // The output is rebuilt from scratch on each call. Every key present in selected is
            // copied, whatever its boolean value. Example: selected keys {2, 5} and items {2: A,
            // 5: B, 7: C} give out {2: A, 5: B}.
            out.clear();
            int i = 0;
            while (true) {
                SparseBooleanArray sparseBooleanArray = actionState.selected;
                if (i >= sparseBooleanArray.size()) {
                    return;
                }
                Preconditions.check(i >= 0 && i < sparseBooleanArray.size());
                int key = sparseBooleanArray.keyAt(i);
                ActionItem actionItem = (ActionItem) items.get(key);
                // A selected key with no item makes get return null, and this call then throws
                // NullPointerException, so every selected key must exist in items.
                actionItem.getClass();
                // keyAt walks keys in ascending order, which suits SparseArray.append's fast path
                // for increasing keys.
                out.append(key, actionItem);
                i++;
            }
        } else {
            throw new ClassCastException();
        }
    }

    @Override
    public final Object get() {
        // Reads the holder's field on every call, so callers see its current value, not one
        // captured when this listener was built.
        return ((ValueHolder) this.target).value;
    }

    /**
     * Colour preference order is dark vibrant, then vibrant, then dominant, then a theme attribute
     * whose fallback is opaque black. The chosen value is stored in
     * scrollPosition and applied to both scrims. A null palette leaves both scrims unchanged.
     */
    @Override
    public final void onGenerated(Palette colorPalette) {
        IngredientDetailActivity ingredientDetailActivity = (IngredientDetailActivity) this.target;
        ingredientDetailActivity.getClass();
        if (colorPalette != null) {
            Palette.Swatch vibrantSwatch = colorPalette.getSwatchForTarget(Target.VIBRANT);
            Palette.Swatch darkVibrantSwatch = colorPalette.getSwatchForTarget(Target.DARK_VIBRANT);
            if (darkVibrantSwatch != null) {
                ingredientDetailActivity.scrollPosition = darkVibrantSwatch.getRgb();
            } else if (vibrantSwatch != null) {
                ingredientDetailActivity.scrollPosition = vibrantSwatch.getRgb();
            } else {
                Palette.Swatch paletteSwatch = colorPalette.getDominantSwatch();
                if (paletteSwatch != null) {
                    ingredientDetailActivity.scrollPosition = paletteSwatch.getRgb();
                } else {
                    ingredientDetailActivity.scrollPosition = CommonUtils.resolveIntAttr(ingredientDetailActivity.context, 2130970033, Color.BLACK);
                }
            }
            ((CollapsingToolbarLayout) ingredientDetailActivity.binding.title).setContentScrimColor(ingredientDetailActivity.scrollPosition);
            ((CollapsingToolbarLayout) ingredientDetailActivity.binding.title).setStatusBarScrimColor(ingredientDetailActivity.scrollPosition);
        }
    }

    public final boolean commitInputContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        // The permission step and the extras entry apply only on API 25 and up, and only when the
        // IME set the grant-read flag. Otherwise the bundle passes through as given, possibly
        // null.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContent) inputContentInfo.target).requestPermission();
            } catch (Exception e) {
                // A failed permission request logs a warning and returns false before any content
                // is built or delivered.
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContent) inputContentInfo.target).getParcelable();
            // A null bundle is replaced with a new one, and a given bundle is copied, so the extra
            // is never written into the caller's bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip carries the content's description and a single item holding its content URI.
        ClipData clipData = new ClipData(((InputContent) inputContentInfo.target).getDescription(), new ClipData.Item(((InputContent) inputContentInfo.target).getContentUri()));
        ClipBuilder clipBuilder;
        // On API 31 and up the platform builder is used; older versions fill a TableGrid by hand.
        // Both receive the same clip and source value 2.
        if (sdkInt >= Build.VERSION_CODES.S) {
            clipBuilder = new PlatformClipBuilder(clipData, 2);
        } else {
            TableGrid tableGrid = new TableGrid();
            clipBuilder = tableGrid;
            tableGrid.clip = clipData;
            tableGrid.source = 2;
        }
        clipBuilder.setContentUri(((InputContent) inputContentInfo.target).getLinkUri());
        clipBuilder.setExtras(bundle);
        // Returns true only when KeyEventHelper.receive returns null for the built payload.
        return KeyEventHelper.receive((AppCompatEditText) this.target, clipBuilder.build()) == null;
    }

    /**
     * The return value is the dragging flag, so events are consumed only while a drag is active. A
     * disabled scroller always returns false.
     */
    public final boolean handleTouch(MotionEvent motionEvent) {
        boolean consumed;
        if (((FastScroller) this.target).enabled) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            Rect trackRect = ((FastScroller) this.target).getTrackRect();
            int action = motionEvent.getAction();
            View view = ((FastScroller) this.target).track;
            // Down records the press point and starts a drag only when the track view is visible
            // (alpha above 0) and contains the press. Up and cancel end any drag; other actions
            // besides move only update lastY.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        if (!((FastScroller) this.target).dragging) {
                            // A drag starts on move only if the press landed on the thumb and the
                            // finger has since moved vertically by more than touchSlop, so taps
                            // and small jitters never start one.
                            if (((FastScroller) this.target).hitTest(((FastScroller) this.target).thumb, ((FastScroller) this.target).downX, ((FastScroller) this.target).downY) && Math.abs(y - ((FastScroller) this.target).downY) > ((FastScroller) this.target).touchSlop) {
                                // A press on the thumb keeps the thumb's offset. A press elsewhere
                                // on the track centres the thumb under the finger: y=300, track
                                // top=100 and trackHeight=40 give offset 180.
                                if (((FastScroller) this.target).hitTest(view, ((FastScroller) this.target).downX, ((FastScroller) this.target).downY)) {
                                    ((FastScroller) this.target).dragStartY = ((FastScroller) this.target).lastY;
                                    ((FastScroller) this.target).dragOffset = ((FastScroller) this.target).trackOffset;
                                } else {
                                    ((FastScroller) this.target).dragStartY = y;
                                    ((FastScroller) this.target).dragOffset = (int) (y - trackRect.top - ((FastScroller) this.target).trackHeight / 2.0f);
                                    ((FastScroller) this.target).moveThumb(((FastScroller) this.target).dragOffset);
                                }
                                ((FastScroller) this.target).setDragging(true);
                            }
                        }
                        // While dragging, the thumb goes to the start offset plus the distance
                        // moved since dragStartY. Example: offset 180, dragStartY 300 and y 340
                        // give moveThumb(220).
                        if (((FastScroller) this.target).dragging) {
                            ((FastScroller) this.target).moveThumb(((FastScroller) this.target).dragOffset + ((int) (y - ((FastScroller) this.target).dragStartY)));
                        }
                    } else if (action == MotionEvent.ACTION_CANCEL) {
                        ((FastScroller) this.target).setDragging(false);
                    }
                    ((FastScroller) this.target).lastY = y;
                    consumed = ((FastScroller) this.target).dragging;
                } else {
                    ((FastScroller) this.target).setDragging(false);
                    ((FastScroller) this.target).lastY = y;
                    consumed = ((FastScroller) this.target).dragging;
                }
            } else {
                ((FastScroller) this.target).downX = x;
                ((FastScroller) this.target).downY = y;
                if (view.getAlpha() > 0.0f && ((FastScroller) this.target).hitTest(view, x, y)) {
                    ((FastScroller) this.target).dragStartY = y;
                    ((FastScroller) this.target).dragOffset = ((FastScroller) this.target).trackOffset;
                    ((FastScroller) this.target).setDragging(true);
                }
                ((FastScroller) this.target).lastY = y;
                consumed = ((FastScroller) this.target).dragging;
            }
        } else {
            consumed = false;
        }
        return consumed;
    }

    @Override
    public final void onActivityResult(Object result) {
        // A granted result saves the image straight away. A denial does nothing below API 23.
        if (((Boolean) result).booleanValue()) {
            ((WatermarkActivity) this.target).saveImage();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WatermarkActivity watermarkActivity = (WatermarkActivity) this.target;
            // When the permission check still fails, an alert offers a way to settings through the
            // given ActionRunnable; when it passes, only a toast is shown.
            if (!PermissionChecker.hasPermission(watermarkActivity)) {
                DialogManager.getInstance().getClass();
                DialogManager.showAlertOnMainThread(new ActionRunnable(watermarkActivity, 26), watermarkActivity, "权限获取失败", "没有存储权限，将无法保存水印图片。请在系统设置中开启存储权限。", "去设置", "取消", "", true);
            } else {
                AppUtils.showFadingToast(watermarkActivity.context, "未授予存储权限，无法保存水印图片");
            }
        }
    }

    @Override // me.talrezo.colorpickerdialog.interfaces.OnColorPickedListener
    public final void onColorPicked(Object picker, int color) {
        QuaveTroActivity quaveTroActivity = (QuaveTroActivity) this.target;
        quaveTroActivity.accentColor = color;
        // The overlay keeps the picked RGB at alpha 128, about half opacity. Example: 0xFF3366CC
        // gives 0x803366CC. The green and blue reads use accentColor, which already equals color
        // here.
        quaveTroActivity.overlayColor = Color.argb(128, Color.red(color), Color.green(quaveTroActivity.accentColor), Color.blue(quaveTroActivity.accentColor));
        quaveTroActivity.filterMode = 5;
        // Picking a colour also forces filter mode 5 and resets the intensity and its seek bar to
        // 50.
        quaveTroActivity.updateOptions(5);
        quaveTroActivity.intensity = 50;
        quaveTroActivity.binding.seekBar.setProgress(50);
        // The new colour is sent on only while the activity is running; otherwise it is just
        // stored.
        if (quaveTroActivity.running) {
            quaveTroActivity.sendColorUpdate();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 10:
                DaldaVelActivity daldaVelActivity = (DaldaVelActivity) this.target;
                // An empty result shows a toast instead of the share chooser; both paths return
                // false.
                if (daldaVelActivity.result.isEmpty()) {
                    AppUtils.showFadingToast(daldaVelActivity.context, "没有内容可分享");
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", daldaVelActivity.result);
                    daldaVelActivity.startActivity(Intent.createChooser(intent, "分享疯狂星期四文案"));
                }
                return false;
            case 20:
                AutoClickActivity autoClickActivity = (AutoClickActivity) this.target;
                autoClickActivity.getClass();
                // Opens the in-app browser on the help page, passing the URL and title as extras.
                Intent helpIntent = new Intent(autoClickActivity.context, urlBrowseActivity.class);
                helpIntent.putExtra("url", "https://helpdocs.example/docs/toolbox/autoclick/");
                helpIntent.putExtra("title", "使用帮助");
                autoClickActivity.startActivity(helpIntent);
                return false;
            default:
                FileRenameActivity fileRenameActivity = (FileRenameActivity) this.target;
                fileRenameActivity.getClass();
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_select_all) {
                    // The first pass toggles every item and flips the icon and title. The state is
                    // then recomputed from the actual selection count, which overrides the toggle.
                    // Example: with no files, choosing select all leaves a count of 0, so
                    // allSelected ends false and the button is hidden.
                    boolean selectAll = !fileRenameActivity.allSelected;
                    fileRenameActivity.allSelected = selectAll;
                    fileRenameActivity.adapter.selectAll(selectAll);
                    MenuItem findItem = ((Toolbar) fileRenameActivity.binding.tertiary).getMenu().findItem(R.id.action_select_all);
                    findItem.setIcon(fileRenameActivity.allSelected ? 2131231495 : 2131231607);
                    menuItem.setTitle(fileRenameActivity.allSelected ? "取消全选" : "全选");
                    int selectedCount = fileRenameActivity.adapter.countSelected();
                    if (selectedCount > 0) {
                        ((FloatingActionButton) fileRenameActivity.binding.primary).setVisibility(View.VISIBLE);
                    } else {
                        ((FloatingActionButton) fileRenameActivity.binding.primary).setVisibility(View.GONE);
                    }
                    // All-selected holds only when at least one item exists and every file item is
                    // selected.
                    fileRenameActivity.allSelected = selectedCount > 0 && selectedCount == fileRenameActivity.fileItems.size();
                    MenuItem findItem2 = ((Toolbar) fileRenameActivity.binding.tertiary).getMenu().findItem(R.id.action_select_all);
                    if (findItem2 != null) {
                        findItem2.setIcon(fileRenameActivity.allSelected ? 2131231495 : 2131231607);
                        findItem2.setTitle(fileRenameActivity.allSelected ? "取消全选" : "全选");
                    }
                    return true;
                } else if (itemId == R.id.action_file_manager) {
                    // Request code 1002 identifies this browser's result when it returns to the
                    // activity's onActivityResult.
                    fileRenameActivity.startActivityForResult(new Intent(fileRenameActivity, AdvancedFileBrowserActivity.class), 1002);
                    return true;
                }
                // Unhandled menu ids return false.
                return false;
        }
    }

    /**
     * General form; the caller chooses a kind that matches the target's type.
     */
    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 9 and stores the dispatcher; the marker is not kept. Kind 9 has no case in any
     * switch, and accept, the method that uses this dispatcher, ignores kind.
     */
    public MultiClickListener(ActionDispatcher actionDispatcher, Marker marker) {
        this.kind = 9;
        this.target = actionDispatcher;
    }

    /**
     * Fixes kind 16 and stores only the session options, which submitAction's kind 16 branch
     * casts; the pending request is not kept.
     */
    public MultiClickListener(PendingRequest pendingRequest, SessionOptions sessionOptions) {
        this.kind = 16;
        this.target = sessionOptions;
    }

    /**
     * Like the one above for a still capture pipeline: this stores the request builder, which
     * matches the kind 30 branch of submitAction.
     */
    public MultiClickListener(v.E_2 pipeline, E.y_2 builder) {
        this.kind = 30;
        this.target = builder;
    }
}
