/*
 * Gathers unrelated helpers behind one class whose four untyped slots (primary, secondary,
 * tertiary, quaternary) and kind code mean something different for each constructor, so each
 * instance method casts the slots to the types its own constructor stored. Static methods show
 * app-wide dialogs, post dialog builders to the main looper, and dismiss dialogs held in static
 * fields. The inflate methods bind layouts into instances that only carry views. An instance built
 * from a Context collects permission names, and request() checks them against the manifest in
 * debuggable builds, adds companion permissions, and then either reports an immediate grant or
 * starts a request. Other constructors set up an EGL14 window surface, a GPU image filter for
 * offscreen rendering, progress and loading dialogs, an action-mode adapter, annotation-argument
 * collectors consumed by applyValues, a class-id table, and a dependency graph walked depth first.
 */
package app.ui3;

import android.view.WindowManager;
import com.google.android.material.color.MaterialColors;
import androidx.camera.core.DynamicRange;
import app.dispatch.TaskRunnable;

import app.async.CameraSessionTask;
import app.async.SessionOptionsHolder;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.config.ItemConfig;

import app.binding.PermissionInfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import metadata.names.NameRegistry;
import metadata.names.NameResolver;
import metadata.names.ResolverContext;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import metadata.value.ValueParameter;
import metadata.value.ValueParameterImpl;

import app.menu.ActionModeMenu;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;

import app.typeloader.TypeDeserializer;

import app.action.SimpleDialogAction;
import app.actionmode.ActionModeCallback;
import app.actionmode.ActionModeHost;
import app.actionmode.ActionModeWrapper;
import app.cache2.ActivityHolder;
import app.cache2.ApplicationEntry;
import app.cache2.ClickAction;
import app.calculator.CalculatorInputWatcher;
import app.dialog.AlertParams;
import androidx.appcompat.app.AppCompatActivity;
import app.dialog.AlertDialogBuilder;
import app.render.FilterRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import app.cache.DialogHolder;
import app.update.DialogClickListener;
import app.manifest.UsesSdk;
import app.medicine.callbacks.ParseResultRunnable;
import app.permission.BaseCallback;
import app.permission.ManifestActivity;
import app.permission.ManifestPermission;
import app.permission.ManifestService;
import app.permission.PermissionBridge;
import app.permission.PermissionChecker;
import app.permission.PermissionConstants;
import app.permission.PermissionRequester;
import app.permission.PermissionUtils;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import app.pool.RangeCounter;
import app.runner.TaskDispatcher;
import futures.DispatchRunnable;
import app.strings.BuilderUtils;
import app.zalvalix.ZalvalixDismissListener;
import app.text.StringUtils;
import views.ViewFinder;

import androidx.camera.core.impl.Config;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import metadata.annotation.AnnotationValue;
import metadata.constant.AnnotationArgument;
import metadata.constant.ArrayConstant;
import metadata.constant.ArrayValueWrapper;
import metadata.constant.ConstantValue;
import metadata.constant.EnumValue;
import metadata.constant.ValueElement;
import metadata.descriptor.Descriptor;
import metadata.id.ClassId;
import metadata.id.MemberName;
import metadata.loader.AnnotationLoader;
import metadata.loader.ClassIds;
import metadata.proto.ClassEntry;
import metadata.proto.ClassProto;
import metadata.resolve.ValueParameterResolver;
import app.widget.holder.ComponentHolder;
import metadata.source.SourceElement;
import metadata.types.ReceiverScope;
import collections.ListUtils;
import metadata.MetadataVersion;
import metadata.visitor.AnnotationVisitor;
import metadata.visitor.ArgumentVisitor;
import metadata.visitor.ClassKey;
import metadata.visitor.ClassLookup;

import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

import ui.support.CallbackHolder;
import ui.support.ClassFinder;
import ui.support.ClassResolution;

import app.util.Checks;
import app.text.UrlBuilder;

/**
 * The kind field records which constructor built the instance: 28 for the EGL window surface, 25
 * for the permission builder, 29 for the action-mode adapter, 26 for the permission dialog
 * callback, 1 and 2 for the annotation collectors, 6 for the class table, and 4 for the image
 * filter. The inflate factories pass their own codes. Calling a method whose slot casts do not
 * match the constructor used fails with ClassCastException or NullPointerException.
 */
public final class DialogManager
        implements AnnotationVisitor,
        ClassFinder,
        DialogActionCallback,
        ActionModeCallback {
    /**
     * Created lazily by getInstance(). Its quaternary slot holds the loading dialog that
     * dismissAllDialogs() closes through dismissLoadingDialog().
     */
    public static DialogManager instance;
    /**
     * Set by showConfirmDialog() and cleared by dismissConfirmDialog() only while the dialog is
     * still showing.
     */
    public static androidx.appcompat.app.AlertDialog confirmDialog;
    /**
     * Set by showTextInputDialog() after show(). dismissInputDialog() clears it.
     */
    public static androidx.appcompat.app.AlertDialog inputDialog;
    /**
     * Closed and cleared by dismissMainDialog(), which dismissAllDialogs() also calls.
     */
    public static androidx.appcompat.app.AlertDialog mainDialog;
    /**
     * Shared DialogHolder that request() creates on first use. Every permission builder without
     * its own holder in tertiary reuses it.
     */
    public static DialogHolder helper;
    /**
     * Cached result of the application-info flag test in request(). It is computed at most once
     * per process while it stays non-null, then copied into each builder's quaternary slot.
     */
    public static Boolean debuggable;
    /**
     * Chosen by the constructor. applyValues() switches on it: 1 stores collected values, and any
     * other value resolves an annotation argument.
     */
    public int kind;
    /**
     * Meaning depends on kind: a permission list, EGL display, progress dialog, class key,
     * action-mode callback, collected elements, or bound view. Secondary, tertiary and quaternary
     * vary the same way.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;

    /**
     * Leaves all four slots null and ignores the flag. getInstance() uses this form for the
     * singleton, whose slots get filled later by the progress and loading dialog methods.
     */
    public DialogManager(int kind, boolean dummy) {
        this.kind = kind;
    }

    /**
     * positive and negative must be non-null because trim() and isEmpty() are called on them.
     * neutral may be null. An empty negative or neutral label leaves that button out. The listener
     * receives codes 0, 1 and 2 for positive, negative and neutral clicks, and code 3 through the
     * dismiss listener.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positive, String negative,
            String neutral, DialogController listener) {
        // Closing the previous dialog first keeps confirmDialog referring to the single dialog
        // this method opened most recently.
        dismissConfirmDialog();
        AlertDialogBuilder builder = new AlertDialogBuilder(context, 0);
        builder.setTitle(title);
        AlertParams params = builder.params;
        params.cancelable = true;
        params.message = message;
        builder.setPositiveButton(positive.trim(), new DialogButtonClickListener(listener, 0));
        if (!negative.isEmpty()) {
            builder.setNegativeButton(negative.trim(), new DialogButtonClickListener(listener, 1));
        }
        if (neutral != null && !neutral.isEmpty()) {
            builder.setNeutralButton(neutral.trim(), new DialogButtonClickListener(listener, 2));
        }
        // Written into the builder params before show(), so the dialog that show() builds carries
        // this dismiss listener.
        params.onDismissListener = new ZalvalixDismissListener(listener, 3);
        // show() builds and displays the dialog in one step. The returned instance is kept so
        // dismissConfirmDialog() can close it later.
        confirmDialog = builder.show();
    }

    /**
     * Replaces any input dialog already open. The context must be a AppCompatActivity. initialText and
     * hintText must not be null, and an empty value skips them. A null options array attaches no
     * input watcher.
     */
    public static void showTextInputDialog(Context context, String title, String confirmText, String initialText,
            String hintText, String[] options, String filter, boolean strictMode, TextCallback listener) {
        dismissInputDialog();
        // The cast to AppCompatActivity throws ClassCastException for any other context, before
        // any view is looked up.
        View content = ((AppCompatActivity) context).getLayoutInflater().inflate(2131558783, null, false);
        // missingId always holds the id of the view being looked up, so the exception thrown below
        // names the first required view that was absent.
        int missingId = 2131364323;
        TextInputEditText input = (TextInputEditText) ViewFinder.findRequiredView(content, 2131364323);
        if (input != null) {
            missingId = 2131364324;
            TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findRequiredView(content, 2131364324);
            if (inputLayout != null) {
                ConstraintLayout root;
                // The holder binds the root, the edit text and its layout. Both the input watcher
                // and the submit listener use it, so they see the same views.
                CallbackHolder callbackHolder = new CallbackHolder(root = (ConstraintLayout) content, input, inputLayout, 6);
                // The empty checks only skip the call. A null initialText or hintText throws
                // NullPointerException here.
                if (!initialText.isEmpty()) {
                    input.setText(initialText);
                }
                if (!hintText.isEmpty()) {
                    input.setHint(hintText);
                }
                // Focusing the field before asking for the soft keyboard lets showSoftInput target
                // the field that will receive the input.
                input.requestFocus();
                ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
                if (options != null) {
                    // The watcher is created only when options are given. The same options and
                    // filter are passed again to the submit listener below.
                    input.addTextChangedListener(new CalculatorInputWatcher(options, callbackHolder, filter));
                }
                AlertDialogBuilder builder = new AlertDialogBuilder(context, 2132018368);
                // A null listener on the negative button means a click only closes the dialog. The
                // dismiss listener still runs.
                builder.setTitle(title).setView(root).setNegativeButton(context.getString(2131952055), null);
                // This listener is attached through the builder and replaced after show() by
                // SubmitClickListener, so it only matters if that replacement is skipped.
                builder.setPositiveButton(confirmText, new DialogClickListener(3));
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(new DismissClearListener(0));
                dialog.show();
                // Stored only after show(), so dismissInputDialog() at the start of a later call
                // finds a showing dialog to close.
                inputDialog = dialog;
                // getButton is called after show(), when the dialog's buttons exist. Setting the
                // listener on the button directly replaces the one given to the builder.
                dialog.getButton(-1).setOnClickListener(
                        new SubmitClickListener(callbackHolder, strictMode, context, options, filter, listener, dialog));
                // Clearing both flags lets the edit text in the dialog get the soft keyboard.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Keeps the keyboard visible when the dialog window gains focus, matching the
                // showSoftInput request made earlier.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                return;
            }
        }
        // Reached only when a required view is absent. The resource name of the failing id turns
        // into the NullPointerException message.
        String resourceName = content.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns at once. The dialog is built by InputDialogRunnable on a later pass of the main
     * looper, even when the caller is already on the main thread, so the caller must not expect it
     * to be visible on return.
     */
    public static void showDelayedDialog(Context context, String title, String message, String defaultText,
            boolean isPassword, String hint, StringCallback callback) {
        new Handler(Looper.getMainLooper())
                .post(new InputDialogRunnable(context, title, message, defaultText, isPassword, hint, callback));
    }

    /**
     * Posts a TaskRunnable carrying the title, options and listener to the main looper. The dialog
     * appears only after the current main-thread work finishes.
     */
    public static void showChoiceDialog(Context context, String title, String[] options,
            DialogInterface.OnClickListener listener) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(context, title, options, listener, 7));
    }

    /**
     * All arguments travel to BuildConfirmDialogRunnable unchanged. Building happens on the main
     * looper, so this method can be called from any thread.
     */
    public static void showAlertOnMainThread(DialogActionCallback callback, Context context, String title, String message,
            String positiveText, String negativeText, String neutralText, boolean cancelable) {
        new Handler(Looper.getMainLooper()).post(new BuildConfirmDialogRunnable(callback, context, title, message,
                positiveText, negativeText, neutralText, cancelable));
    }

    /**
     * Note the order: activeItem is passed to ParseResultRunnable before items, unlike this
     * method's own parameter order.
     */
    public static void showListDialog(Context context, String title, String[] items, String activeItem,
            DialogInterface.OnClickListener listener) {
        new Handler(Looper.getMainLooper()).post(new ParseResultRunnable(context, title, activeItem, items, listener, 3));
    }

    public static void showOkDialog(Context context, String message, String details) {
        // Uses a fixed positive label, empty negative and neutral labels and a cancelable dialog.
        // The empty strings pass the non-null checks that showConfirmDialog needs for its
        // arguments.
        showAlertOnMainThread(new SimpleDialogAction(17), context, message, details, "\u597d\u7684", "", "", true);
    }

    public static void launchFilePicker(Activity activity, List permissions) {
        // The intent built from the permission list is started through the bridge with request
        // code 1025. The result comes back to the ActivityHolder wrapper, not to this class.
        Intent intent = PermissionChecker.buildRequestIntent(activity, permissions);
        PermissionBridge.startForResult(new ActivityHolder(activity, 26), intent, 1025);
    }

    /**
     * getInstance() creates the singleton if it is missing, so this method is safe to call before
     * any loading dialog was shown. The loading step then simply finds nothing to close.
     */
    public static void dismissAllDialogs() {
        dismissConfirmDialog();
        dismissInputDialog();
        dismissMainDialog();
        getInstance().dismissLoadingDialog();
    }

    /**
     * The reference is cleared only when the dialog was showing. A dialog that was already
     * dismissed elsewhere keeps its stale reference until the next successful dismissal.
     * Exceptions are printed, not thrown.
     */
    public static void dismissConfirmDialog() {
        try {
            Dialog dialog = confirmDialog;
            if (dialog != null && dialog.isShowing()) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as dismissConfirmDialog(): only a showing dialog is dismissed and cleared, and
     * errors are printed.
     */
    public static void dismissInputDialog() {
        try {
            Dialog dialog = inputDialog;
            if (dialog != null && dialog.isShowing()) {
                inputDialog.dismiss();
                inputDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for mainDialog. A null or hidden dialog leaves the field untouched.
     */
    public static void dismissMainDialog() {
        try {
            Dialog dialog = mainDialog;
            if (dialog != null && dialog.isShowing()) {
                mainDialog.dismiss();
                mainDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first null check skips locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager(0, false);
                }
            }
        }
        return instance;
    }

    /**
     * Uses the five-Object constructor: primary holds the root LinearLayout, secondary the retry
     * binding, tertiary the RecyclerView and quaternary the Toolbar. Any missing view throws
     * NullPointerException with the resource name of that id.
     */
    public static DialogManager inflateListLayout(LayoutInflater inflater) {
        View root = inflater.inflate(2131558544, null, false);
        int missingId = 2131363264;
        View retryView = ViewFinder.findRequiredView(root, 2131363264);
        if (retryView != null) {
            CallbackHolder retryBinding = CallbackHolder.bind(retryView);
            missingId = 2131363945;
            RecyclerView listView = (RecyclerView) ViewFinder.findRequiredView(root, 2131363945);
            if (listView != null) {
                missingId = 2131364469;
                Toolbar toolbar = (Toolbar) ViewFinder.findRequiredView(root, 2131364469);
                if (toolbar != null) {
                    // The Toolbar is not a TextView, so the generic Object constructor is chosen
                    // rather than the view-typed one.
                    return new DialogManager((LinearLayout) root, retryBinding, listView, toolbar, 9);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The root is a SwipeRefreshLayout stored in both primary and quaternary. The retry binding
     * goes to secondary and the RecyclerView to tertiary.
     */
    public static DialogManager inflateSwipeLayout(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558849, parent, false);
        int missingId = 2131363280;
        View retryView = ViewFinder.findRequiredView(root, 2131363280);
        if (retryView != null) {
            CallbackHolder retryBinding = CallbackHolder.bind(retryView);
            missingId = 2131363959;
            RecyclerView listView = (RecyclerView) ViewFinder.findRequiredView(root, 2131363959);
            if (listView != null) {
                SwipeRefreshLayout swipe = (SwipeRefreshLayout) root;
                return new DialogManager(swipe, retryBinding, listView, swipe, 17);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * This call matches the ViewGroup/View/View/TextView constructor, which stores the layout in
     * primary and quaternary, the image in secondary and the text in tertiary.
     */
    public static DialogManager inflateItemLayout(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558969, parent, false);
        int missingId = 2131362994;
        ImageView image = (ImageView) ViewFinder.findRequiredView(root, 2131362994);
        if (image != null) {
            ConstraintLayout layout = (ConstraintLayout) root;
            missingId = 2131364447;
            TextView text = (TextView) ViewFinder.findRequiredView(root, 2131364447);
            if (text != null) {
                // The layout is passed twice because the same root is both the group and the third
                // view argument.
                return new DialogManager(layout, image, layout, text, 21);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Matches the view-typed constructor: primary is the root, secondary the card, quaternary the
     * ShapeableImageView and tertiary the text.
     */
    public static DialogManager inflateCardLayout(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131559044, parent, false);
        int missingId = 2131362321;
        CardView card = (CardView) ViewFinder.findRequiredView(root, 2131362321);
        if (card != null) {
            missingId = 2131363236;
            ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findRequiredView(root, 2131363236);
            if (imageView != null) {
                missingId = 2131364751;
                TextView text = (TextView) ViewFinder.findRequiredView(root, 2131364751);
                if (text != null) {
                    return new DialogManager((LinearLayout) root, card, imageView, text, 22);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // The varargs are turned into a list first. Whether an empty array counts as granted is
        // decided by PermissionChecker.isGranted.
        return PermissionChecker.isGranted(context, PermissionUtils.toList(permissions));
    }

    /**
     * Walks a chain of instances linked through primary, comparing each one's secondary
     * descriptor. For example, with A (descriptor x) whose parent is B (descriptor y),
     * A.hasDescriptor(y) fails the match on A, recurses into B and returns true. It returns false
     * once the chain ends in a null parent.
     */
    public boolean hasDescriptor(Descriptor descriptor) {
        Checks.checkNotNull(descriptor, "descriptor");
        if (!Checks.areEqual((Descriptor) secondary, descriptor)) {
            boolean found = false;
            DialogManager parent = (DialogManager) this.primary;
            // A null parent ends the search with false. A parent that also fails the match returns
            // false through the same branch.
            if (parent != null ? !parent.hasDescriptor(descriptor) : true) {
                return found;
            }
        }
        return true;
    }

    /**
     * Binds the context in secondary with the window surface in tertiary as both draw and read
     * surface. Only an instance built by the Surface constructor has these slot types.
     */
    public void makeEglCurrent() {
        EGLDisplay display = (EGLDisplay) this.primary;
        EGLSurface surface = (EGLSurface) this.tertiary;
        if (!EGL14.eglMakeCurrent(display, surface, surface, (EGLContext) secondary)) {
            throw new RuntimeException("eglMakeCurrent failed");
        }
    }

    /**
     * primary must be the list created by the Context constructor. A name already present, as
     * judged by PermissionUtils.contains, is not added again.
     */
    public void addPermission(String perm) {
        ArrayList permissions = (ArrayList) this.primary;
        if (PermissionUtils.contains(perm, permissions)) {
            return;
        }
        permissions.add(perm);
    }

    /**
     * Each name is checked against the current list right before it is added, so duplicates inside
     * the varargs collapse too. For example, ("a", "b", "a") on an empty builder yields [a, b].
     */
    public void addPermissions(String... permissions) {
        ArrayList perms = PermissionUtils.toList(permissions);
        if (!perms.isEmpty()) {
            for (String perm : (ArrayList<String>) perms) {
                ArrayList current = (ArrayList) this.primary;
                if (PermissionUtils.contains(perm, current)) {
                    continue;
                }
                current.add(perm);
            }
        }
    }

    /**
     * Asks for the permissions added so far; the same request as request(callback).
     */
    public void requestPermissions(BaseCallback callback) {
        request(callback);
    }

    /**
     * The context is unbound only when it is the one current on this thread. The surface and
     * context are destroyed and the Surface released in that order. All four slots are then
     * nulled, so makeEglCurrent() on this instance fails its casts afterward.
     */
    public void releaseEgl() {
        if (EGL14.eglGetCurrentContext().equals((EGLContext) secondary)) {
            EGLDisplay display = (EGLDisplay) this.primary;
            EGLSurface surface = EGL14.EGL_NO_SURFACE;
            EGL14.eglMakeCurrent(display, surface, surface, EGL14.EGL_NO_CONTEXT);
        }
        EGL14.eglDestroySurface((EGLDisplay) this.primary, (EGLSurface) tertiary);
        EGL14.eglDestroyContext((EGLDisplay) this.primary, (EGLContext) secondary);
        ((Surface) quaternary).release();
        this.primary = null;
        secondary = null;
        tertiary = null;
        quaternary = null;
    }

    @Override
    public void addAnnotationValue(AnnotationArgument value) {
        ((ArrayList) primary).add(new ArrayValueWrapper(new ValueElement(value)));
    }

    /**
     * Needs a non-null Context in secondary, otherwise it returns without calling back. Validation
     * throws only in debuggable builds. In other builds every failing state returns silently and
     * the callback is never invoked. On success the callback gets true at once if all permissions
     * are already granted, otherwise the request goes to PermissionRequester.
     */
    public void request(BaseCallback callback) {
        Context context = (Context) secondary;
        if (context == null) {
            return;
        }
        // A builder without its own holder adopts the shared static helper. From then on it keeps
        // using that helper even if the static field is replaced.
        if ((DialogHolder) this.tertiary == null) {
            if (helper == null) {
                helper = new DialogHolder(17);
            }
            this.tertiary = helper;
        }
        DialogHolder holder = (DialogHolder) this.tertiary;
        ArrayList permissions = (ArrayList) this.primary;
        // Works on a copy, so the companion permissions added below never change the builder's own
        // list, and repeated calls start from the same names.
        ArrayList list = new ArrayList<>(permissions);
        // The flag is resolved once per builder from the static cache. Later calls on the same
        // builder read quaternary directly.
        if ((Boolean) this.quaternary == null) {
            if (debuggable == null) {
                Handler handler = PermissionUtils.mainHandler;
                debuggable = (context.getApplicationInfo().flags & 2) != 0;
            }
            this.quaternary = debuggable;
        }
        // Manifest and request consistency checks only run in debuggable builds
        boolean debug = (Boolean) this.quaternary;
        Handler mainHandler = PermissionUtils.mainHandler;
        Context current = context;
        Activity activity;
        // Unwraps ContextWrapper layers until an Activity is found. It stops with null when a base
        // context is null or the context is neither an Activity nor a wrapper.
        while (true) {
            if (current instanceof Activity) {
                activity = (Activity) current;
                break;
            }
            if (current instanceof ContextWrapper) {
                current = ((ContextWrapper) current).getBaseContext();
                if (current != null) {
                    continue;
                }
            }
            activity = null;
            break;
        }
        // Four states end the request: no activity, a finishing activity, an empty list and a
        // destroyed activity. Each throws only when debug is true, which is why callers in release
        // builds may see neither an exception nor a callback.
        if (activity == null) {
            if (debug) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
        } else if (activity.isFinishing()) {
            if (debug) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
        } else {
            if (!activity.isDestroyed()) {
                if (list.isEmpty()) {
                    if (debug) {
                        throw new IllegalArgumentException("The requested permission cannot be empty");
                    }
                    return;
                }
                // Collects the values of every String field declared on PermissionBridge as the
                // set of names allowed for dynamic requests. Any requested name outside that set
                // throws. If PermissionBridge declares no fields, the whole check is skipped.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && debug) {
                    ArrayList knownPermissions = new ArrayList<>();
                    Field[] declaredFields = PermissionBridge.class.getDeclaredFields();
                    if (declaredFields.length != 0) {
                        int length = declaredFields.length;
                        for (int index = 0; index < length; index++) {
                            Class<String> stringClass = String.class;
                            Field field = declaredFields[index];
                            if (stringClass.equals(field.getType())) {
                                try {
                                    knownPermissions.add((String) field.get(null));
                                } catch (IllegalAccessException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        for (String permission : (ArrayList<String>) list) {
                            if (!PermissionUtils.contains(permission, knownPermissions)) {
                                String message = StringUtils.concat("The ", permission,
                                        " is not a dangerous permission or special permission, please do not request dynamically");
                                throw new IllegalArgumentException(message);
                            }
                        }
                    }
                }
                // All the checks from here to the end of this block compare the requested list
                // with the parsed manifest and the target SDK. They only run in debuggable builds
                // and never change the list.
                if (debug) {
                    PermissionInfo manifest = PermissionUtils.getManifestInfo(context);
                    // When media location is requested, every other name must come from the
                    // storage and media group, and at least one read permission suited to the
                    // target SDK must be present (33 or above versus lower).
                    if (PermissionUtils.contains("android.permission.ACCESS_MEDIA_LOCATION", list)) {
                        for (String permission : (ArrayList<String>) list) {
                            if (!PermissionUtils.inArray(permission,
                                    new String[]{"android.permission.ACCESS_MEDIA_LOCATION",
                                    "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.MANAGE_EXTERNAL_STORAGE"})) {
                                throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                            }
                        }
                        if (context.getApplicationInfo().targetSdkVersion >= 33) {
                            if (!PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", list)
                                    && !PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", list)
                                    && !PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list)) {
                                throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                            }
                        } else if (!PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)
                                && !PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list)) {
                            throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                        }
                    }
                    // Storage checks run when any media or external storage permission is
                    // requested. With target SDK 33 or above, READ_EXTERNAL_STORAGE is rejected in
                    // favour of the media permissions.
                    if (PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", list)
                            || PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", list)
                            || PermissionUtils.contains("android.permission.READ_MEDIA_AUDIO", list)
                            || PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list)
                            || PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)
                            || PermissionUtils.contains("android.permission.WRITE_EXTERNAL_STORAGE", list)) {
                        if (context.getApplicationInfo().targetSdkVersion >= 33
                                && PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)) {
                            throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO, rather than android.permission.READ_EXTERNAL_STORAGE");
                        }
                        // This branch runs only when no media permission is requested. It rejects
                        // MANAGE_EXTERNAL_STORAGE combined with read or write storage, then checks
                        // the legacy storage attribute and the ScopedStorage meta-data.
                        if (!PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", list)
                                && !PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", list)
                                && !PermissionUtils.contains("android.permission.READ_MEDIA_AUDIO", list)) {
                            if (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list)
                                    && (PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)
                                    || PermissionUtils.contains("android.permission.WRITE_EXTERNAL_STORAGE", list))) {
                                throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                            }
                            if (!PermissionUtils.contains("android.permission.ACCESS_MEDIA_LOCATION", list) && manifest != null) {
                                ApplicationEntry application = manifest.application;
                                if (application != null) {
                                    boolean scopedStorage;
                                    try {
                                        Bundle metaData = context.getPackageManager()
                                                .getApplicationInfo(context.getPackageName(), 128).metaData;
                                        // A missing meta-data bundle or a missing key counts as
                                        // false, the same result as a lookup failure.
                                        if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                            scopedStorage = metaData.getBoolean("ScopedStorage");
                                        } else {
                                            scopedStorage = false;
                                        }
                                    } catch (PackageManager.NameNotFoundException ex) {
                                        ex.printStackTrace();
                                        scopedStorage = false;
                                    }
                                    int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
                                    boolean legacyStorage = application.requestLegacyExternalStorage;
                                    // Example: target SDK 30, no legacy attribute, no
                                    // MANAGE_EXTERNAL_STORAGE and no ScopedStorage entry.
                                    // scopedStorage is false, so this condition is true and the
                                    // legacy-storage exception is thrown. With ScopedStorage set
                                    // to true, both this check and the next one pass.
                                    if (targetSdkVersion >= 29 && !legacyStorage
                                            && (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list) || !scopedStorage)) {
                                        throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                    }
                                    if (targetSdkVersion >= 30
                                            && !PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list) && !scopedStorage) {
                                        throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                                    }
                                }
                            }
                        } else {
                            // Media permissions are requested here, so combining them with
                            // READ_EXTERNAL_STORAGE or MANAGE_EXTERNAL_STORAGE is rejected.
                            if (PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)) {
                                throw new IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                            }
                            if (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list)) {
                                throw new IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.");
                            }
                        }
                    }
                    // Background body sensors needs BODY_SENSORS in the same request and cannot be
                    // combined with background location or media location.
                    if (PermissionUtils.contains("android.permission.BODY_SENSORS_BACKGROUND", list)) {
                        if (PermissionUtils.contains("android.permission.BODY_SENSORS_BACKGROUND", list)
                                && !PermissionUtils.contains("android.permission.BODY_SENSORS", list)) {
                            throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                        }
                        for (String permission : (ArrayList<String>) list) {
                            if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                            }
                            if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                            }
                        }
                    }
                    // Only coarse location without fine location is rejected. A request holding
                    // just background location passes this check, but any name outside the three
                    // location permissions throws.
                    if (PermissionUtils.contains("android.permission.ACCESS_BACKGROUND_LOCATION", list)) {
                        if (PermissionUtils.contains("android.permission.ACCESS_COARSE_LOCATION", list)
                                && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", list)) {
                            throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                        }
                        for (String permission : (ArrayList<String>) list) {
                            if (!PermissionUtils.inArray(permission,
                                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                                    "android.permission.ACCESS_COARSE_LOCATION",
                                    "android.permission.ACCESS_BACKGROUND_LOCATION"})) {
                                throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                            }
                        }
                    }
                    // Passes as soon as one manifest activity supports picture-in-picture.
                    // Otherwise the message names the current activity with its package prefix
                    // removed; for example, com.example.Main in package com.example becomes
                    // ".Main".
                    if (PermissionUtils.contains("android.permission.PICTURE_IN_PICTURE", list) && manifest != null) {
                        ArrayList activities = (ArrayList) manifest.activities;
                        int index = 0;
                        while (true) {
                            if (index >= activities.size()) {
                                String message = StringUtils.concat("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\"",
                                        activity.getClass().getName().replace(activity.getPackageName(), ""),
                                        "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml");
                                throw new IllegalArgumentException(message);
                            }
                            if (((ManifestActivity) activities.get(index)).supportsPictureInPicture) {
                                break;
                            }
                            index++;
                        }
                    }
                    // At least one manifest service must declare the notification listener
                    // permission. Services are compared by exact string equality.
                    if (PermissionUtils.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", list) && manifest != null) {
                        ArrayList services = (ArrayList) manifest.services;
                        int index = 0;
                        while (true) {
                            if (index >= services.size()) {
                                throw new IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml");
                            }
                            if (TextUtils.equals(((ManifestService) services.get(index)).permission,
                                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Runs only when fine location is not requested. The first manifest entry for
                    // BLUETOOTH_SCAN or NEARBY_WIFI_DEVICES that lacks the NEVER_FOR_LOCATION flag
                    // throws. Entries carrying that flag are skipped.
                    if ((PermissionUtils.contains("android.permission.BLUETOOTH_SCAN", list)
                            || PermissionUtils.contains("android.permission.NEARBY_WIFI_DEVICES", list))
                            && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", list) && manifest != null) {
                        for (ManifestPermission entry : manifest.permissions) {
                            String[] nearbyPermissions = {"android.permission.BLUETOOTH_SCAN",
                                    "android.permission.NEARBY_WIFI_DEVICES"};
                            if (!PermissionUtils.inArray(entry.name, nearbyPermissions)
                                    || (entry.flags & ManifestPermission.NEVER_FOR_LOCATION) != 0) {
                                continue;
                            }
                            String maxSdk;
                            // The maxSdkVersion attribute goes into the suggested XML only when it
                            // was set. For example, a value of 30 gives android:maxSdkVersion="30"
                            // followed by a space. The default Integer.MAX_VALUE gives an empty
                            // string.
                            if (entry.maxSdkVersion != Integer.MAX_VALUE) {
                                maxSdk = BuilderUtils.appendIntAndBuild(new StringBuilder("android:maxSdkVersion=\""),
                                        entry.maxSdkVersion, "\" ");
                            } else {
                                maxSdk = "";
                            }
                            StringBuilder builder = new StringBuilder("If your app doesn't use ");
                            builder.append(entry.name);
                            builder.append(" to get physical location, please change the <uses-permission android:name=\"");
                            UrlBuilder.appendAll(builder, entry.name, "\" ", maxSdk,
                                    "/> node in the manifest file to <uses-permission android:name=\"");
                            UrlBuilder.appendAll(builder, entry.name, "\" android:usesPermissionFlags=\"neverForLocation\" ", maxSdk,
                                    "/> node, if your app need use ");
                            String message = StringUtils.appendAndBuild(builder, entry.name,
                                    " to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions");
                            throw new IllegalArgumentException(message);
                        }
                    }
                    // READ_MEDIA_VISUAL_USER_SELECTED alone is rejected. It needs
                    // READ_MEDIA_IMAGES or READ_MEDIA_VIDEO beside it.
                    if (PermissionUtils.contains("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", list)
                            && !PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", list)
                            && !PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", list)) {
                        throw new IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both");
                    }
                    // Each permission has a minimum target SDK: 33 for the user-selected media
                    // permission, 23 for the three Bluetooth permissions, and otherwise the
                    // MIN_SDK_MAP value or 0 when the name is absent. For example, target SDK 30
                    // with READ_MEDIA_VISUAL_USER_SELECTED fails 30 < 33 and throws.
                    for (String permission : (ArrayList<String>) list) {
                        int minTargetSdk;
                        if (PermissionUtils.equalsPermission(permission, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                            minTargetSdk = 33;
                        } else if (PermissionUtils.inArray(permission,
                                new String[]{"android.permission.BLUETOOTH_SCAN",
                                "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_ADVERTISE"})) {
                            minTargetSdk = 23;
                        } else {
                            Integer minSdkObj = PermissionConstants.MIN_SDK_MAP.get(permission);
                            if (minSdkObj == null) {
                                minTargetSdk = 0;
                            } else {
                                minTargetSdk = minSdkObj;
                            }
                        }
                        if (context.getApplicationInfo().targetSdkVersion < minTargetSdk) {
                            String message = "Request " + permission + " permission, The targetSdkVersion SDK must be " + minTargetSdk
                                    + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission";
                            throw new IllegalStateException(message);
                        }
                    }
                    // Skipped when the manifest could not be read. Otherwise an empty
                    // uses-permission list throws before any single permission is checked.
                    if (manifest != null) {
                        ArrayList registered = (ArrayList) manifest.permissions;
                        if (registered.isEmpty()) {
                            throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                        }
                        int minSdkVersion;
                        // The minimum SDK comes from ApplicationInfo on N and later. On older
                        // devices it comes from the manifest's uses-sdk, and 14 is used when that
                        // node is missing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            minSdkVersion = context.getApplicationInfo().minSdkVersion;
                        } else {
                            UsesSdk usesSdk = manifest.usesSdk;
                            if (usesSdk != null) {
                                minSdkVersion = usesSdk.minSdkVersion;
                            } else {
                                minSdkVersion = 14;
                            }
                        }
                        // Every non-exempt permission must be registered in the manifest, and some
                        // need companion entries checked with the SDK bound given as the third
                        // argument. Background sensors needs BODY_SENSORS. Background location
                        // needs fine location, plus coarse location from target SDK 31. The
                        // installed-apps permission needs QUERY_ALL_PACKAGES.
                        for (String permission : (ArrayList<String>) list) {
                            if (!PermissionUtils.contains(permission, PermissionConstants.EXEMPT_PERMISSIONS)) {
                                PermissionBridge.checkManifestPermission(registered, permission, Integer.MAX_VALUE);
                                if (PermissionUtils.equalsPermission(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                    PermissionBridge.checkManifestPermission(registered, "android.permission.BODY_SENSORS", Integer.MAX_VALUE);
                                } else if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    if (context.getApplicationInfo().targetSdkVersion >= 31) {
                                        PermissionBridge.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 30);
                                        PermissionBridge.checkManifestPermission(registered, "android.permission.ACCESS_COARSE_LOCATION", Integer.MAX_VALUE);
                                    } else {
                                        PermissionBridge.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", Integer.MAX_VALUE);
                                    }
                                } else if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                                    PermissionBridge.checkManifestPermission(registered, "android.permission.QUERY_ALL_PACKAGES", Integer.MAX_VALUE);
                                } else {
                                    Integer minSdkObj = PermissionConstants.MIN_SDK_MAP.get(permission);
                                    // Companion checks for the remaining permissions are skipped
                                    // when the app's minimum SDK already reaches the permission's
                                    // MIN_SDK_MAP value. For example, with minSdkVersion 24 and a
                                    // map value of 33 for a media permission, 24 < 33, so
                                    // READ_EXTERNAL_STORAGE is checked with bound 32.
                                    if (minSdkVersion >= (minSdkObj == null ? 0 : minSdkObj.intValue())) {
                                        continue;
                                    }
                                    if (PermissionUtils.inArray(permission,
                                            new String[]{"android.permission.READ_MEDIA_IMAGES",
                                            "android.permission.READ_MEDIA_VIDEO",
                                            "android.permission.READ_MEDIA_AUDIO"})) {
                                        PermissionBridge.checkManifestPermission(registered, "android.permission.READ_EXTERNAL_STORAGE", 32);
                                    } else {
                                        if (PermissionUtils.equalsPermission(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 32);
                                            continue;
                                        }
                                        if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_SCAN")) {
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.BLUETOOTH_ADMIN", 30);
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.ACCESS_FINE_LOCATION", 30);
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_CONNECT")) {
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.BLUETOOTH", 30);
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.BLUETOOTH_ADMIN", 30);
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.READ_EXTERNAL_STORAGE", 29);
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.WRITE_EXTERNAL_STORAGE", 29);
                                        } else if (PermissionUtils.equalsPermission(permission, "android.permission.READ_PHONE_NUMBERS")) {
                                            PermissionBridge.checkManifestPermission(registered, "android.permission.READ_PHONE_STATE", 25);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Companion permissions are added to the copy according to the PermissionBridge
                // legacy flags. Each one is added only if it is absent, so a name never appears
                // twice from this step.
                if (!PermissionBridge.isLegacyMediaApi()) {
                    if (PermissionUtils.contains("android.permission.POST_NOTIFICATIONS", list)
                            && !PermissionUtils.contains("android.permission.NOTIFICATION_SERVICE", list)) {
                        list.add("android.permission.NOTIFICATION_SERVICE");
                    }
                    if (PermissionUtils.contains("android.permission.NEARBY_WIFI_DEVICES", list)
                            && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", list)) {
                        list.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                    if ((PermissionUtils.contains("android.permission.READ_MEDIA_IMAGES", list)
                            || PermissionUtils.contains("android.permission.READ_MEDIA_VIDEO", list)
                            || PermissionUtils.contains("android.permission.READ_MEDIA_AUDIO", list))
                            && !PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)) {
                        list.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
                if (!PermissionBridge.isLegacyBluetoothApi() && PermissionUtils.contains("android.permission.BLUETOOTH_SCAN", list)
                        && !PermissionUtils.contains("android.permission.ACCESS_FINE_LOCATION", list)) {
                    list.add("android.permission.ACCESS_FINE_LOCATION");
                }
                // MANAGE_EXTERNAL_STORAGE also pulls in read and write storage unless the storage
                // API is legacy. This runs after validation, so it does not trip the debug check
                // that rejects requesting them together.
                if (PermissionUtils.contains("android.permission.MANAGE_EXTERNAL_STORAGE", list) && !PermissionBridge.isLegacyStorageApi()) {
                    if (!PermissionUtils.contains("android.permission.READ_EXTERNAL_STORAGE", list)) {
                        list.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                    if (!PermissionUtils.contains("android.permission.WRITE_EXTERNAL_STORAGE", list)) {
                        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }
                if (!PermissionBridge.isLegacySensorApi() && PermissionUtils.contains("android.permission.ACTIVITY_RECOGNITION", list)
                        && !PermissionUtils.contains("android.permission.BODY_SENSORS", list)) {
                    list.add("android.permission.BODY_SENSORS");
                }
                if (!PermissionBridge.isLegacyPhoneApi() && PermissionUtils.contains("android.permission.READ_PHONE_NUMBERS", list)
                        && !PermissionUtils.contains("android.permission.READ_PHONE_STATE", list)) {
                    list.add("android.permission.READ_PHONE_STATE");
                }
                // The grant check uses the expanded list, companions included. When everything is
                // granted, the callback runs synchronously with true and no request is started.
                if (PermissionChecker.isGranted(context, list)) {
                    callback.onPermissionResult(true);
                    return;
                }
                // The activity found by unwrapping the context, the expanded list and the holder
                // all go to the requester, which owns delivering the later result to the callback.
                PermissionRequester.request(activity, list, holder, callback);
                return;
            }
            if (debug) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
        }
    }

    /**
     * Uses primary for the AlertDialog, secondary for the ProgressBar and tertiary for the counter
     * text. While a dialog is showing it only updates values. Otherwise it builds a new
     * non-cancelable dialog. For example, current 3 and total 10 set the bar to 3 of 10 and the
     * text to "3/10".
     */
    public void showProgressDialog(Context context, String title, int current, int total) {
        Dialog dialog = (AlertDialog) this.primary;
        if (dialog != null && dialog.isShowing()) {
            updateProgress(current, total);
            return;
        }
        // When this line is reached the stored dialog is null or hidden, and
        // dismissProgressDialog() only acts on a showing dialog.
        dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2132017450);
        builder.setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        // The background colour is resolved from a theme attribute, with -1 used when the theme
        // does not define it.
        layout.setBackgroundColor(MaterialColors.getColor(context, 2130968996, -1));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(64, 32, 64, 32);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        secondary = progressBar;
        progressBar.setMax(total);
        ((ProgressBar) secondary).setProgress(current);
        TextView info = new TextView(context);
        tertiary = info;
        info.setText(current + "/" + total);
        ((TextView) tertiary).setPadding(0, 16, 0, 0);
        // The counter text is added before the bar, so it appears above the bar in the vertical
        // layout.
        layout.addView((TextView) tertiary);
        layout.addView((ProgressBar) secondary);
        builder.setView(layout);
        Dialog created = builder.create();
        this.primary = created;
        created.setCancelable(false);
        ((AlertDialog) this.primary).show();
    }

    /**
     * The previous loading dialog is dismissed first, so quaternary refers to at most one showing
     * loading dialog. The new one cannot be cancelled by the user and must be closed with
     * dismissLoadingDialog().
     */
    public void showLoadingDialog(Context context, String message) {
        dismissLoadingDialog();
        ProgressDialog dialog = new ProgressDialog(context, 2132017973);
        quaternary = dialog;
        dialog.setMessage(message);
        ((ProgressDialog) quaternary).setCancelable(false);
        ((ProgressDialog) quaternary).show();
    }

    /**
     * Does nothing unless the progress dialog is showing. When it is, the bar's maximum, progress
     * and "current/total" text change together, so they stay consistent.
     */
    public void updateProgress(int current, int total) {
        Dialog dialog = (AlertDialog) this.primary;
        if (dialog != null && dialog.isShowing()) {
            ((ProgressBar) secondary).setMax(total);
            ((ProgressBar) secondary).setProgress(current);
            ((TextView) tertiary).setText(current + "/" + total);
        }
    }

    /**
     * Shows a new dialog only when none is showing. Otherwise only the existing bar and text
     * change and the title argument is ignored.
     */
    public void showOrUpdateProgress(Context context, String title, int current, int total) {
        Dialog dialog = (AlertDialog) this.primary;
        if (dialog != null && dialog.isShowing()) {
            updateProgress(current, total);
        } else {
            showProgressDialog(context, title, current, total);
        }
    }

    /**
     * The lookup key is the class key name plus "@" plus id; for example, key "Foo" and id 2 give
     * "Foo@2". The list for that key is created and stored in the action's map on first use, and
     * the same list instance is passed to the loader on every later call with that key.
     */
    public TypeDeserializer loadFunctions(int id, ClassId classId, SourceElement source) {
        ClassKey key = (ClassKey) this.primary;
        ClassKey indexedKey = new ClassKey(key.name + "@" + id);
        ClickAction action = (ClickAction) this.quaternary;
        List list = (List) ((HashMap) action.primary).get(indexedKey);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) action.primary).put(indexedKey, list);
        }
        return ((AnnotationLoader) action.secondary).getFunctions(classId, source, list);
    }

    @Override
    public ArgumentVisitor createPackageScope(ClassId classId) {
        ArrayList list = new ArrayList<>();
        NameResolver nameResolver = NameRegistry.DEFAULT;
        TypeDeserializer packageScope = ((AnnotationLoader) secondary).loadPackageScope(classId, nameResolver, list);
        return new ComponentHolder(packageScope, this, list);
    }

    /**
     * Menu wrappers are cached per menu in quaternary, so repeated prepare and create calls for
     * the same menu hand the callback the same MenuWrapperICS.
     */
    @Override
    public boolean prepareActionMode(ActionModeHost mode, ActionModeMenu menu) {
        ActionModeWrapper wrapper = wrap(mode);
        ArrayMap menus = (ArrayMap) this.quaternary;
        Menu menuWrapper = (Menu) menus.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) secondary, (SupportMenu) menu);
            menus.put(menu, menuWrapper);
        }
        return ((ActionMode.Callback) primary).onPrepareActionMode(wrapper, menuWrapper);
    }

    @Override
    public boolean createActionMode(ActionModeHost mode, ActionModeMenu menu) {
        ActionModeWrapper wrapper = wrap(mode);
        ArrayMap menus = (ArrayMap) this.quaternary;
        Menu menuWrapper = (Menu) menus.getOrDefault(menu, null);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) secondary, (SupportMenu) menu);
            menus.put(menu, menuWrapper);
        }
        return ((ActionMode.Callback) primary).onCreateActionMode(wrapper, menuWrapper);
    }

    @Override
    public void onNegativeClick() {}

    @Override
    public boolean actionItemClicked(ActionModeHost mode, MenuItem item) {
        ActionModeWrapper wrapper = wrap(mode);
        MenuItemWrapperICS itemWrapper = new MenuItemWrapperICS((Context) secondary, (SupportMenuItem) item);
        return ((ActionMode.Callback) primary).onActionItemClicked(wrapper, itemWrapper);
    }

    @Override
    public void destroyActionMode(ActionModeHost mode) {
        ActionModeWrapper wrapper = wrap(mode);
        ((ActionMode.Callback) primary).onDestroyActionMode(wrapper);
    }

    /**
     * Collects every missing required property into one message. With resolution and frame rate
     * missing it reads "Missing required properties: resolution expectedFrameRateRange". The
     * Config in quaternary is optional.
     */
    public SessionOptionsHolder buildConfig() {
        String missing;
        // Each missing property adds its name with a leading space. For example, with only the
        // dynamic range missing, the message becomes "Missing required properties: dynamicRange".
        if ((Size) primary == null) {
            missing = " resolution";
        } else {
            missing = "";
        }
        if ((DynamicRange) secondary == null) {
            missing = missing.concat(" dynamicRange");
        }
        if ((Range) tertiary == null) {
            missing = StringUtils.plus(missing, " expectedFrameRateRange");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new SessionOptionsHolder((Size) primary, (DynamicRange) secondary, (Range) tertiary,
                (Config) quaternary);
    }

    /**
     * Only checks whether a dialog is stored, not whether it is showing, so a stored but hidden
     * dialog gets the new message without being shown again. A new dialog is created only when
     * none is stored.
     */
    public void updateLoadingMessage(Context context, String message) {
        ProgressDialog dialog = (ProgressDialog) this.quaternary;
        if (dialog != null) {
            dialog.setMessage(message);
        } else {
            showLoadingDialog(context, message);
        }
    }

    /**
     * Unlike updateLoadingMessage(), this never creates a dialog. With nothing showing, the
     * message is dropped.
     */
    public void setLoadingMessage(String message) {
        Dialog dialog = (ProgressDialog) this.quaternary;
        if (dialog != null && dialog.isShowing()) {
            ((ProgressDialog) this.quaternary).setMessage(message);
        }
    }

    /**
     * Depth-first visit that appends each node after all nodes it points to, giving a
     * dependency-first order in list. The set holds nodes on the current path. For example, A→B
     * and B→C visited from A append C, B, A. A→B and B→A throw on the second visit of A. Nodes
     * already in list are not visited again.
     */
    public void visitNode(Object node, ArrayList list, HashSet set) {
        if (list.contains(node)) {
            return;
        }
        if (set.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        set.add(node);
        // Edges come from the ArrayMap in secondary. A node with no entry is treated as having no
        // dependencies and is appended at once.
        ArrayList edges = (ArrayList) ((ArrayMap) secondary).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int index = 0; index < size; index++) {
                visitNode(edges.get(index), list, set);
            }
        }
        // The node leaves the path set before it is appended, so reaching it again later through
        // another branch hits the list check, not the cycle check.
        set.remove(node);
        list.add(node);
    }

    @Override
    public void onNeutralClick() {}

    /**
     * Only a showing dialog is dismissed and its reference cleared. The bar and text references in
     * secondary and tertiary are kept, and showProgressDialog() replaces them.
     */
    public void dismissProgressDialog() {
        Dialog dialog = (AlertDialog) this.primary;
        if (dialog != null && dialog.isShowing()) {
            ((AlertDialog) this.primary).dismiss();
            this.primary = null;
        }
    }

    @Override
    public void addArgument(Object value) {
        ((ArrayList) primary).add(AnnotationLoader.createArgument((AnnotationLoader) secondary, (MemberName) tertiary, value));
    }

    /**
     * Called after the collector methods. Kind 1 stores its collected values under its class key,
     * but only when at least one value was collected. Other kinds read their elements, the member
     * name and the deserializer from primary, tertiary and quaternary.
     */
    @Override
    public void applyValues() {
        switch (kind) {
            case 1:
                {
                    Collection values = (ArrayList) secondary;
                    if (!values.isEmpty()) {
                        ((HashMap) ((ClickAction) this.tertiary).primary).put((ClassKey) this.primary, values);
                    }
                    return;
                }
            default:
                {
                    ArrayList elements = (ArrayList) this.primary;
                    TypeDeserializer deserializer = (TypeDeserializer) this.quaternary;
                    Checks.checkNotNull(elements, "elements");
                    MemberName memberName = (MemberName) this.tertiary;
                    // With no member name, nothing is stored. With a resolvable parameter, a copy
                    // of the elements becomes an ArrayConstant typed by that parameter under the
                    // member name.
                    if (memberName != null) {
                        ValueParameter parameter = ValueParameterResolver.find(memberName,
                                (ResolverContext) deserializer.holder);
                        if (parameter != null) {
                            HashMap arguments = (HashMap) deserializer.secondary;
                            List list = ListUtils.copyOf(elements);
                            ReceiverScope type = ((ValueParameterImpl) parameter).getType();
                            Checks.checkExpressionNotNull(type, "parameter.type");
                            arguments.put(memberName, new ArrayConstant(list, type));
                        } else if (((AnnotationLoader) deserializer.primary).isValidTarget((ClassId) deserializer.loader)
                                && Checks.areEqual(memberName.asString(), "value")) {
                            ArrayList list = new ArrayList<>();
                            for (Object element : elements) {
                                if (element instanceof ConstantValue) {
                                    list.add(element);
                                }
                            }
                            Collection annotations = (Collection) (List) deserializer.listing;
                            for (ConstantValue value : (ArrayList<ConstantValue>) list) {
                                annotations.add((AnnotationValue) value.value);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public ClassResolution findClassData(ClassId classId) {
        Checks.checkNotNull(classId, "classId");
        ClassEntry entry = (ClassEntry) ((LinkedHashMap) quaternary).get(classId);
        if (entry == null) {
            return null;
        }
        ((ClassLookup) tertiary).invoke(classId);
        NameResolver resolver = NameRegistry.DEFAULT;
        ClickAction action = (ClickAction) this.primary;
        MetadataVersion version = (MetadataVersion) secondary;
        return new ClassResolution(action, entry, version, resolver);
    }

    /**
     * Same pattern as the static dismiss methods, applied to the loading dialog in quaternary.
     * Only a showing dialog is dismissed and cleared, and exceptions are printed.
     */
    public void dismissLoadingDialog() {
        try {
            Dialog dialog = (ProgressDialog) this.quaternary;
            if (dialog != null && dialog.isShowing()) {
                ((ProgressDialog) this.quaternary).dismiss();
                this.quaternary = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds an existing wrapper by identity of the wrapped mode, so each mode maps to one
     * ActionModeWrapper. A new mode gets a wrapper that is appended and kept in tertiary.
     */
    public ActionModeWrapper wrap(ActionModeHost mode) {
        ArrayList wrappers = (ArrayList) this.tertiary;
        int size = wrappers.size();
        for (int index = 0; index < size; index++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) wrappers.get(index);
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) secondary, mode);
        wrappers.add(wrapper);
        return wrapper;
    }

    /**
     * Renders the bitmap through the filter in tertiary on an offscreen pbuffer sized to the
     * bitmap, then tears that EGL setup down. The filter is destroyed afterwards, and the same
     * filter plus any stored source bitmap in quaternary are posted to the preview renderer in
     * secondary. The result is null when the thread-name check fails.
     */
    public Bitmap filterBitmap(Bitmap bitmap) {
        FilterRenderer renderer = new FilterRenderer((GPUImageFilter) this.tertiary);
        FilterRenderer previewRenderer = (FilterRenderer) secondary;
        renderer.renderMode = 1;
        renderer.setup();
        // The surface attribute list pairs keys with the bitmap's width and height, so the pbuffer
        // matches the bitmap size exactly.
        int[] surfaceAttribs = new int[5];
        surfaceAttribs[0] = 12375;
        int width = bitmap.getWidth();
        surfaceAttribs[1] = width;
        surfaceAttribs[2] = 12374;
        int height = bitmap.getHeight();
        surfaceAttribs[3] = height;
        surfaceAttribs[4] = 12344;
        int[] version = new int[2];
        EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
        javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, version);
        int[] configAttribs = {12325, 0, 12326, 0, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12344};
        int[] numConfigs = new int[1];
        // The first call with a null array only counts matching configs. The second call fills an
        // array of that size, and the first entry is used.
        egl.eglChooseConfig(display, configAttribs, null, 0, numConfigs);
        int count = numConfigs[0];
        EGLConfig[] configs = new EGLConfig[count];
        egl.eglChooseConfig(display, configAttribs, configs, count, numConfigs);
        EGLConfig config = configs[0];
        int[] contextAttribs = {12440, 2, 12344};
        javax.microedition.khronos.egl.EGLContext noContext = EGL10.EGL_NO_CONTEXT;
        javax.microedition.khronos.egl.EGLContext eglContext = egl.eglCreateContext(display, config, noContext, contextAttribs);
        javax.microedition.khronos.egl.EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceAttribs);
        // The new context is made current on this thread before any renderer callback, because
        // those callbacks issue GL calls against whatever context is current.
        egl.eglMakeCurrent(display, surface, surface, eglContext);
        GL10 gl = (GL10) eglContext.getGL();
        String threadName = Thread.currentThread().getName();
        if (!Thread.currentThread().getName().equals(threadName)) {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        } else {
            renderer.onSurfaceCreated(gl, config);
            renderer.onSurfaceChanged(gl, width, height);
        }
        // The bitmap goes to the renderer through post before the draw calls below.
        renderer.post(new DispatchRunnable(10, renderer, bitmap, false));
        Bitmap result;
        if (!Thread.currentThread().getName().equals(threadName)) {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
            result = null;
        } else {
            renderer.onDrawFrame(gl);
            renderer.onDrawFrame(gl);
            // A new ARGB_8888 bitmap of the source's size is created and handed to adjustBitmap,
            // and that object becomes the method's result.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            GPUImageNativeLibrary.adjustBitmap(result);
        }
        // The filter stored in tertiary is destroyed here and then still posted to the preview
        // renderer below, so both renderers have worked on the same filter object.
        GPUImageFilter filter = (GPUImageFilter) this.tertiary;
        filter.destroy();
        renderer.post(new TaskDispatcher(renderer, 4));
        renderer.onDrawFrame(gl);
        renderer.onDrawFrame(gl);
        javax.microedition.khronos.egl.EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
        // Teardown runs in reverse order of setup: unbind, destroy the surface, destroy the
        // context, then terminate the display.
        egl.eglMakeCurrent(display, noSurface, noSurface, noContext);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, eglContext);
        egl.eglTerminate(display);
        GPUImageFilter currentFilter = (GPUImageFilter) this.tertiary;
        previewRenderer.post(new DispatchRunnable(9, previewRenderer, currentFilter, false));
        Bitmap source = (Bitmap) this.quaternary;
        if (source != null) {
            previewRenderer.post(new DispatchRunnable(10, previewRenderer, source, false));
        }
        return result;
    }

    @Override
    public void addAnnotation(ClassId classId, MemberName name) {
        ((ArrayList) primary).add(new EnumValue(classId, name));
    }

    @Override
    public void onPositiveClick() {
        PrintStream out = System.out;
        String[] permissions = (String[]) this.primary;
        out.println("permissionArray = " + Arrays.toString(permissions));
        FragmentActivity activity = ((Fragment) secondary).getActivity();
        DialogManager manager = new DialogManager(activity);
        manager.addPermissions(permissions);
        manager.request(new CameraSessionTask(this, (OnRequestPermissionListener) tertiary, permissions, 6));
    }

    /**
     * view1 goes to quaternary and view2 to tertiary, the reverse of their argument order. Code
     * reading the text view must use tertiary.
     */
    public DialogManager(ViewGroup group, View view, View view1, TextView view2, int kind) {
        this.kind = kind;
        primary = group;
        secondary = view;
        quaternary = view1;
        tertiary = view2;
    }

    /**
     * The group argument is not stored. root becomes primary and the three views fill the other
     * slots in order.
     */
    public DialogManager(ViewGroup group, Object root, View view, View view1, View view2, int kind) {
        this.kind = kind;
        primary = root;
        secondary = view;
        tertiary = view1;
        quaternary = view2;
    }

    /**
     * The layout is not stored. view goes to tertiary and view1 to primary, so the slot order
     * differs from the argument order.
     */
    public DialogManager(ConstraintLayout layout, TextView view, TextView view1, View view2, View view3, int kind) {
        this.kind = kind;
        tertiary = view;
        primary = view1;
        secondary = view2;
        quaternary = view3;
    }

    /**
     * Stores the four values in argument order. The list and swipe inflate factories use this
     * form.
     */
    public DialogManager(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
        tertiary = third;
        quaternary = fourth;
    }

    /**
     * Sets up an EGL14 display, one config, an ES context and a window surface on the given
     * Surface, stored in primary, secondary and tertiary, with the Surface in quaternary. Each
     * failed step throws RuntimeException. releaseEgl() undoes all of it.
     */
    public DialogManager(Surface surface) {
        kind = 28;
        int surfaceError = 0;
        this.quaternary = surface;
        EGLDisplay display = EGL14.eglGetDisplay(0);
        this.primary = display;
        if (display == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("unable to get EGL14 display");
        }
        int[] version = new int[2];
        // The major and minor version go into the same array at offsets 0 and 1. On failure
        // primary is nulled before the throw.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            this.primary = null;
            throw new RuntimeException("unable to initialize EGL14");
        }
        int[] attribList = {12324, 8, 12323, 8, 12322, 8, 12352, 4, 12610, 1, 12344};
        android.opengl.EGLConfig[] configs = new android.opengl.EGLConfig[1];
        int[] numConfigs = new int[1];
        // Asks for at most one config, so configs[0] is the only entry that can be filled.
        if (!EGL14.eglChooseConfig((EGLDisplay) this.primary, attribList, 0, configs, 0, 1, numConfigs, 0)) {
            throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
        }
        int[] contextAttribs = {12440, 2, 12344};
        secondary = EGL14.eglCreateContext((EGLDisplay) this.primary, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        int contextError = 0;
        // Reads eglGetError until it returns 12288, flagging any other value seen on the way. This
        // empties the error queue so the later surface check is not affected by an earlier error.
        while (EGL14.eglGetError() != 12288) {
            contextError = 1;
        }
        if (contextError != 0) {
            throw new RuntimeException("EGL error encountered (see log)");
        }
        if ((EGLContext) secondary == null) {
            throw new RuntimeException("null context");
        }
        int[] surfaceAttribs = {12344};
        tertiary = EGL14.eglCreateWindowSurface((EGLDisplay) this.primary, configs[0], (Surface) this.quaternary, surfaceAttribs, 0);
        // Same drain after creating the surface. A flagged error throws before the null check.
        while (EGL14.eglGetError() != 12288) {
            surfaceError = 1;
        }
        if (surfaceError != 0) {
            throw new RuntimeException("EGL error encountered (see log)");
        }
        if ((EGLSurface) tertiary == null) {
            throw new RuntimeException("surface was null");
        }
    }

    /**
     * Kind 27 sets up a RangeCounter, an ArrayMap, a list and a set. Every other kind gets two
     * ArrayMaps around a SparseArray and a LongSparseArray.
     */
    public DialogManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                primary = new RangeCounter(10, 2);
                secondary = new ArrayMap();
                tertiary = new ArrayList<>();
                quaternary = new HashSet<>();
                return;
            default:
                primary = new ArrayMap();
                secondary = new SparseArray<>();
                tertiary = new LongSparseArray();
                quaternary = new ArrayMap();
                return;
        }
    }

    /**
     * Indexes every class entry of the proto by the class id derived from its name index, keeping
     * proto order in a LinkedHashMap. findClassData() reads that map from quaternary. If two
     * entries produce the same id, the later one replaces the earlier.
     */
    public DialogManager(ClassProto proto, ClickAction nameResolver, MetadataVersion version, ClassLookup lookup) {
        kind = 6;
        this.primary = nameResolver;
        secondary = version;
        this.tertiary = lookup;
        List classList = proto.classList;
        Checks.checkExpressionNotNull(classList, "proto.class_List");
        Iterable iterable = (Iterable) classList;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // The capacity has a floor of 16, so small or empty class lists still start with the
        // default table size.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        Map map = new LinkedHashMap<>(initialCapacity);
        for (Object element : iterable) {
            ClassEntry entry = (ClassEntry) element;
            map.put(ClassIds.getClassId((ClickAction) this.primary, entry.nameIndex), element);
        }
        quaternary = map;
    }

    /**
     * Parameter names match the slots they fill.
     */
    public DialogManager(ConstraintLayout primary, TextView tertiary, View secondary, ConstraintLayout quaternary) {
        kind = 18;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }

    /**
     * The layout is not stored. The button goes to primary, text1 to tertiary, text2 to secondary
     * and text3 to quaternary.
     */
    public DialogManager(ConstraintLayout layout, FloatingActionButton newButton, TextView text1, TextView text2, TextView text3) {
        kind = 15;
        this.primary = newButton;
        this.tertiary = text1;
        this.secondary = text2;
        this.quaternary = text3;
    }

    /**
     * The CoordinatorLayout is not stored. The toolbar goes to quaternary and the text view to
     * tertiary.
     */
    public DialogManager(CoordinatorLayout layout, FloatingActionButton fab, RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        kind = 13;
        this.primary = fab;
        this.secondary = recyclerView;
        this.quaternary = toolbar;
        this.tertiary = textView;
    }

    /**
     * Throws before storing anything when the device reports a GL ES version below the checked
     * value. The plain GPUImageFilter in tertiary is the same object the FilterRenderer in
     * secondary starts with.
     */
    public DialogManager(ImageFilterActivity activity) {
        kind = 4;
        if (((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion < 131072) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
        this.primary = activity;
        GPUImageFilter filterOperation = new GPUImageFilter();
        tertiary = filterOperation;
        secondary = new FilterRenderer(filterOperation);
    }

    /**
     * Kind 25 permission builder: an empty name list plus the context that request() unwraps to
     * find an activity. The holder and debug flag slots stay null until request() fills them.
     */
    public DialogManager(Context context) {
        kind = 25;
        primary = new ArrayList<>();
        secondary = context;
    }

    /**
     * Kind 1 collector for applyValues(). The action is stored in both tertiary and quaternary,
     * because applyValues() reads tertiary and loadFunctions() reads quaternary. The key goes to
     * primary and collected values to secondary.
     */
    public DialogManager(ClickAction action, ClassKey key) {
        kind = 1;
        quaternary = action;
        kind = 1;
        tertiary = action;
        this.primary = key;
        secondary = new ArrayList<>();
    }

    /**
     * Adapts a framework ActionMode.Callback: secondary is the context for wrappers, tertiary
     * lists the mode wrappers, and quaternary caches the menu wrappers.
     */
    public DialogManager(Context context, ActionMode.Callback callback) {
        kind = 29;
        secondary = context;
        this.primary = callback;
        tertiary = new ArrayList<>();
        quaternary = new ArrayMap();
    }

    /**
     * Kind 2 collector: elements gather in primary, and applyValues() resolves them against the
     * member name and deserializer.
     */
    public DialogManager(AnnotationLoader loader, MemberName member, TypeDeserializer deserializer) {
        kind = 2;
        secondary = loader;
        this.tertiary = member;
        this.quaternary = deserializer;
        primary = new ArrayList<>();
    }

    /**
     * Holds the state that onPositiveClick() needs: the names in primary, the fragment in
     * secondary and the listener in tertiary. The intercept delegate in quaternary is not read by
     * the methods here.
     */
    public DialogManager(OnPermissionsInterceptListener delegate, String[] permissions, Fragment fragment, OnRequestPermissionListener listener) {
        kind = 26;
        this.quaternary = delegate;
        this.primary = permissions;
        secondary = fragment;
        this.tertiary = listener;
    }

    /**
     * Both boolean arrays are sized from config.count and start all false. A negative count throws
     * NegativeArraySizeException.
     */
    public DialogManager(ItemConfig config, boolean[] result) {
        kind = 7;
        this.primary = config;
        secondary = result;
        int count = config.count;
        tertiary = new boolean[count];
        quaternary = new boolean[count];
    }

    /**
     * As the image loaders' registry: the loader turning modelClass into dataClass, backed by the
     * image loader's own registry.
     */
    public model.SwitchStateHolder find(Class modelClass, Class dataClass) {
        // Ignores every slot and builds a new RegistryLoader on each call from the global
        // application context.
        return new app.loader.RegistryLoader(app.compat2.ContextHolder.appContext, modelClass, dataClass);
    }
}
