/*
 * Holds one integer mode and two untyped slots, primary and secondary, so a single class can serve
 * many callback interfaces, each method casting the slots to whatever its constructor call stored
 * there. Dialog-button methods branch on mode to answer a web file chooser, delete a history file,
 * open an app picker or search page, or start a scan login. Network and upload callbacks hand
 * results to activities through handlers or runOnUiThread. Other methods wrap an action-mode
 * callback, build Gson objects reflectively, rebuild annotation constants from metadata protos
 * through mutual recursion, cache ids by class name, merge window insets, parse constraint XML and
 * find a track sink.
 */
package ui.support;

import app.adapter.ActionRunnable2;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import annotations.AnnotationEntry;

import app.imageweb.BrowseFragment;

import builtins.BuiltinNames;
import builtins.BuiltinTypes;

import checks.Preconditions;

import web.dialog.DialogChromeClient;

import classes.ClassHandle;

import collections.CollectionHelpers;
import collections.EmptyMapHolder;
import collections.IterableHelpers;
import collections.MapHelpers;

import com.google.gson.Gson;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioHistoryActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.elderex.toolbox.user.personActivity;
import com.tencent.mmkv.MMKV;

import compat.InsetsApi;
import compat.InsetsListener;
import compat.KeyEventHelper;
import androidx.core.view.ViewPropertyAnimatorCompat;
import compat.WindowInsetsWrapper;

import completion.ResultCallback;

import concurrent.CompletionCallback;

import constants.AnnotationConstValue;
import constants.ArrayConstValue;
import constants.BoxedValue;
import constants.ByteValue;
import constants.CharValue;
import constants.ClassLiteralValue;
import constants.ConstValue;
import constants.EnumEntryValue;
import constants.ErrorValue;
import constants.IntValue;
import constants.LongValue;
import constants.ShortValue;
import constants.StringValue;
import constants.TypedArrayConstValue;
import constants.UnsignedValue;

import constraints.ConstraintBundle;
import constraints.ConstraintEntry;
import constraints.CustomAttributes;

import delegate.CompatCallback;
import delegate.CompatDelegate;
import delegate.ModeAnimatorListener;

import descriptors.ClassEntry;
import descriptors.ClassLookup;
import descriptors.ClassifierEntry;
import descriptors.ModuleEntry;
import descriptors.SourceInfo;
import descriptors.SourceKinds;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import app.dispatch6.CallbackDispatcher;

import errors.ErrorTypes;

import extract.DiscardingTrackSink;
import extract.TrackSink;

import factories.IdFactory;

import functions.SingleArgFunction;

import app.net.HttpCallback;
import http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.activity.result.ActivityResultLauncher;

import app.widget.holder.ComponentHolder;

import media.SampleBuffer;

import members.ConstructorEntry;
import members.FunctionEntry;
import members.NamedEntry;
import members.ValueParam;
import members.VariableEntry;

import android.view.Menu;

import metadata.MetadataFlags;
import metadata.StringTable;

import modes.ActionModeBase;
import modes.ActionModeCallback;

import names.Identifier;

import okhttp3.Response;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import proto.AnnotationProto;
import proto.ArgumentProto;
import proto.ValueProto;
import proto.ValueType;

import ranges.IntSpan;
import ranges.IntSpanBase;
import ranges.IntSpanIterator;

import app.collections.AdapterConstructorFactory;
import reflection.DefaultConstructorFallback;

import resolve.Descriptors;

import results.ResultValue;

import app.callbacks2.ResultRunnable;

import app.placesearch.PlaceSearchViewHolder;
import app.placesearch.StringHolder;

import app.idphoto.listeners.TaskRunnable;

import tuples.Tuple;

import types.BaseType;
import types.TypeAttributeSet;

import app.callback2.UnbindResultTask;

import cloud.upload.UploadCallback;

import app.util.AppUtils;
import app.util.CommonUtils2;

import views.ViewFinder;

public final class CallbackHolder implements ObjectConstructor, HttpCallback, CompletionCallback, InsetsListener, DialogActionCallback, UploadCallback, DialogController, ActionModeCallback {
    // Selects which of the shared callbacks this instance serves.
    public final int mode;
    /**
     * Meaning depends on mode and on which constructor ran; each method casts it directly, so a
     * slot holding another type fails with ClassCastException at the first use.
     */
    public Object primary;
    /**
     * Second slot with the same per-mode contract as primary; the no-arg constructor is the only
     * one that stores an AtomicInteger here, and the single-object constructor stores the creating
     * thread.
     */
    public Object secondary;

    public CallbackHolder(int kind) {
        mode = kind;
    }

    /**
     * Builds a mode-13 holder from an inflated row: both child views must exist, otherwise the
     * lookup fails with a NullPointerException naming the missing view.
     */
    public static CallbackHolder bind(View view) {
        // id always names the view being looked up, so the exception below reports the text view
        // when it is missing and the image view when only that one is absent.
        int id = 2131362697;
        TextView textView = (TextView) ViewFinder.findChildView(view, 2131362697);
        if (textView != null) {
            id = 2131362990;
            if (((ImageView) ViewFinder.findChildView(view, 2131362990)) != null) {
                // The root is cast to ConstraintLayout, so bind only accepts a ConstraintLayout
                // root; the root goes to primary and the text view to secondary.
                return new CallbackHolder(13, (ConstraintLayout) view, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Intentionally empty.
    private final void idleHook() {
    }

    private final void pauseHook() {
    }

    private final void resumeHook() {
    }

    /**
     * Empty input returns the shared EMPTY set instead of a new instance, so callers can compare
     * against EMPTY.
     */
    public static TypeAttributeSet fromList(List list) {
        return list.isEmpty() ? TypeAttributeSet.EMPTY : new TypeAttributeSet(list);
    }

    private final void startHook() {
    }

    private final void stopHook() {
    }

    private final void resetHook() {
    }

    private final void releaseHook() {
    }

    private final void refreshHook() {
    }

    private final void flushHook() {
    }

    @Override
    public void onConfirm() {
        // Mode 25 answers the web file chooser by launching the permission request; every other
        // mode is treated as the file-delete confirmation.
        switch (this.mode) {
            case 25: {
                // The chrome client in secondary points back to its owning fragment, which holds
                // the launcher registered for this request.
                ActivityResultLauncher launcher = ((BrowseFragment) ((DialogChromeClient) this.secondary).owner).fileChooserLauncher;
                // A zero-length array lets toArray allocate a String[] of the list's size, e.g.
                // two permission names give a length-2 array.
                String[] permissions = new String[0];
                launcher.launch((String[]) ((ArrayList) this.primary).toArray(permissions));
                // The request's answer now serves the parked callback: the dismiss that follows
                // leaves it.
                this.primary = null;
                return;
            }
            default: {
                // Default mode expects a File in primary and the history activity in secondary.
                File file = (File) this.primary;
                boolean deleted = file.delete();
                VideoAudioHistoryActivity activity = (VideoAudioHistoryActivity) this.secondary;
                // The list and adapter change only when the file is actually gone from disk; a
                // failed delete leaves the list as it was and shows the failure toast.
                if (deleted) {
                    activity.files.remove(file);
                    activity.adapter.notifyDataSetChanged();
                    // Removing the last entry swaps in the empty-state layout (the root kept in
                    // the binding holder's primary) and hides the list.
                    if (activity.files.isEmpty()) {
                        ((ConstraintLayout) ((CallbackHolder) activity.binding.primary).primary).setVisibility(View.VISIBLE);
                        ((RecyclerView) activity.binding.secondary).setVisibility(View.GONE);
                    }
                    AppUtils.showToast(activity.self, "删除成功");
                } else {
                    AppUtils.showToast(activity.self, "删除失败");
                }
                return;
            }
        }
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public boolean onCreateActionMode(ActionModeBase actionMode, Menu menu) {
        // Asks for fresh insets on the sub-decor before the wrapped callback builds its menu, so
        // the layout reacts to the mode bar appearing.
        ViewGroup viewGroup = ((CompatDelegate) this.secondary).subDecor;
        InsetsApi.requestInsets(viewGroup);
        // The wrapped callback in primary decides whether the mode starts; its result is returned
        // unchanged.
        return ((ActionModeCallback) this.primary).onCreateActionMode(actionMode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeBase actionMode, Menu menu) {
        return ((ActionModeCallback) this.primary).onPrepareActionMode(actionMode, menu);
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public boolean onActionItemClicked(ActionModeBase actionMode, MenuItem menuItem) {
        return ((ActionModeCallback) this.primary).onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public Object construct() {
        // Tries the fallback in primary first; only a null result falls through to calling the
        // constructor held in secondary.
        Constructor constructor = (Constructor) this.secondary;
        Object constructed = ((DefaultConstructorFallback) this.primary).construct();
        if (constructed != null) {
            return constructed;
        }
        try {
            // A null argument array is the same as no arguments, so only a parameterless
            // constructor can succeed here.
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            String constructorText = String.valueOf(ReflectionHelper.constructorToString(constructor));
            // The message embeds the constructor's text when it is non-empty; otherwise the quotes
            // are left empty.
            throw new RuntimeException(constructorText.length() != 0 ? "Failed to invoke constructor '".concat(constructorText) + "' with no args" : new String("Failed to invoke constructor '") + "' with no args", e);
        } catch (InvocationTargetException e) {
            String constructorText = String.valueOf(ReflectionHelper.constructorToString(constructor));
            // getCause reports the exception thrown inside the constructor itself rather than the
            // reflective wrapper.
            throw new RuntimeException(constructorText.length() != 0 ? "Failed to invoke constructor '".concat(constructorText) + "' with no args" : new String("Failed to invoke constructor '") + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
        }
    }

    @Override
    public void onDestroyActionMode(ActionModeBase actionMode) {
        ((ActionModeCallback) this.primary).onDestroyActionMode(actionMode);
        // Runs after the wrapped callback has cleaned up, so the delegate tears down its own mode
        // views only once the client is finished.
        CompatDelegate compatDelegate = (CompatDelegate) this.secondary;
        // A pending show of the mode popup is removed so it cannot appear after the mode has
        // ended.
        if (compatDelegate.modePopup != null) {
            compatDelegate.window.getDecorView().removeCallbacks(compatDelegate.showModePopup);
        }
        // Any running fade is cancelled before a new fade to alpha 0 starts; the new animator is
        // stored so a later call can cancel it in turn.
        if (compatDelegate.modeView != null) {
            ViewPropertyAnimatorCompat running = compatDelegate.fadeAnimation;
            if (running != null) {
                running.cancel();
            }
            ViewPropertyAnimatorCompat animate = KeyEventHelper.animate(compatDelegate.modeView);
            animate.alpha(0.0f);
            compatDelegate.fadeAnimation = animate;
            // The listener gets this holder with code 2, so it can reach the delegate through
            // secondary when the fade ends.
            animate.setListener(new ModeAnimatorListener(this, 2));
        }
        ((CompatCallback) compatDelegate.appCompatCallback).onSupportActionModeFinished(compatDelegate.actionMode);
        // Cleared only after the app callback has been told which mode finished, since the
        // notification passes the old value.
        compatDelegate.actionMode = null;
        ViewGroup viewGroup = compatDelegate.subDecor;
        // Insets are requested again so the sub-decor relayouts without the mode bar, then the
        // delegate refreshes its state.
        InsetsApi.requestInsets(viewGroup);
        compatDelegate.refreshState();
    }

    @Override
    public void dismiss() {
        // Mode 25 answers the pending file-path request with null so the chooser ends without a
        // file, then clears the field so it is answered only once; after 允许 (permissions sent)
        // the permission request's answer does that instead. Other modes do nothing.
        switch (this.mode) {
            case 25: {
                DialogChromeClient chromeClient = (DialogChromeClient) this.secondary;
                ValueCallback valueCallback = ((BrowseFragment) chromeClient.owner).filePathCallback;
                if (valueCallback != null && this.primary != null) {
                    valueCallback.onReceiveValue(null);
                    ((BrowseFragment) chromeClient.owner).filePathCallback = null;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable error) {
        ((ResultCallback) this.primary).fail(error);
    }

    @Override
    public void onFailure(IOException e) {
        ((AccountBindingActivity) this.secondary).uiHandler.post(new TaskRunnable(4, this, e));
    }

    @Override
    public void onNegativeClick() {
        int mode = this.mode;
        // Mode 21 closes the app picker, mode 23 does nothing, and every other mode opens an
        // in-app browser on a web search.
        if (mode == 21) {
            ((AppPickerActivity) ((CallbackDispatcher) this.secondary).target).finish();
        } else if (mode != 23) {
            // Here primary is the list row holder, whose item view supplies the Context for the
            // Intent and for starting the activity.
            PlaceSearchViewHolder placeSearchViewHolder = (PlaceSearchViewHolder) this.primary;
            Intent intent = new Intent(placeSearchViewHolder.itemView.getContext(), urlBrowseActivity.class);
            StringHolder stringHolder = (StringHolder) this.secondary;
            // Uri.encode keeps spaces, & or # in the query from breaking the URL's parameters; the
            // raw query also becomes the page title.
            intent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(stringHolder.first) + "&form=QBLH");
            intent.putExtra("title", stringHolder.first);
            placeSearchViewHolder.itemView.getContext().startActivity(intent);
        }
    }

    @Override
    public void onCancelClick() {
        // Unlike dismiss, this answers the chooser with null whenever a callback is pending,
        // whatever primary holds, and then shows a cancelled toast.
        switch (this.mode) {
            case 25: {
                DialogChromeClient chromeClient = (DialogChromeClient) this.secondary;
                ValueCallback valueCallback = ((BrowseFragment) chromeClient.owner).filePathCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                    ((BrowseFragment) chromeClient.owner).filePathCallback = null;
                }
                AppUtils.showToast(((BrowseFragment) chromeClient.owner).requireContext(), "操作已取消");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure2(String message) {
        ((favoriteEditActivity) this.secondary).runOnUiThread(new ResultRunnable(21, this, message));
    }

    /**
     * Rebuilds one annotation from metadata: arguments are read only when the class resolves, is
     * not an error type, passes the kind-5 check and has exactly one constructor; otherwise the
     * annotation gets the shared empty argument map.
     */
    public AnnotationEntry readAnnotation(AnnotationProto proto, StringTable nameResolver) {
        Preconditions.checkParameter(proto, "proto");
        Preconditions.checkParameter(nameResolver, "nameResolver");
        // Resolves the class from the proto's id through the string table, using the module in
        // primary and the holder in secondary for classes that cannot be found.
        ClassEntry annotationClass = ClassLookup.findClass((ModuleEntry) this.primary, CommonUtils2.readRange(nameResolver, proto.id), (ComponentHolder) this.secondary);
        Map map = EmptyMapHolder.EMPTY;
        // An annotation with no arguments skips every lookup below and keeps the empty map.
        if (proto.arguments.size() != 0 && !ErrorTypes.isError(annotationClass) && Descriptors.isKind(annotationClass, 5)) {
            Collection constructors = annotationClass.getConstructors();
            Preconditions.checkValue(constructors, "annotationClass.constructors");
            // singleOrNull yields null for zero or several constructors, and then no arguments are
            // kept at all.
            ConstructorEntry constructorEntry = (ConstructorEntry) CollectionHelpers.singleOrNull((Iterable) constructors);
            if (constructorEntry != null) {
                List valueParams = ((FunctionEntry) constructorEntry).getValueParams();
                Preconditions.checkValue(valueParams, "constructor.valueParameters");
                // Sizes the map for the parameter count but never below 16, e.g. three parameters
                // still get capacity 16.
                int capacity = MapHelpers.capacityFor(IterableHelpers.sizeOrDefault((Iterable) valueParams));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap parametersByName = new LinkedHashMap(capacity);
                for (Object param : valueParams) {
                    // Keyed by parameter name; if two parameters shared a name the later one would
                    // replace the earlier.
                    parametersByName.put(((NamedEntry) ((ValueParam) param)).getName(), param);
                }
                List<ArgumentProto> argumentList = proto.arguments;
                Preconditions.checkValue(argumentList, "proto.argumentList");
                ArrayList entries = new ArrayList();
                for (ArgumentProto argument : argumentList) {
                    Preconditions.checkValue(argument, "it");
                    // Each argument is matched by name; an argument naming no parameter leaves
                    // entry null and is dropped below.
                    ValueParam parameter = (ValueParam) parametersByName.get(CommonUtils2.readString(nameResolver, argument.nameId));
                    Object entry = null;
                    if (parameter != null) {
                        Identifier argumentName = CommonUtils2.readString(nameResolver, argument.nameId);
                        BaseType type = (BaseType) ((VariableEntry) parameter).getType();
                        Preconditions.checkValue(type, "parameter.type");
                        ValueProto valueProto = argument.value;
                        Preconditions.checkValue(valueProto, "proto.value");
                        ConstValue readAnnotationValue = readAnnotationValue(type, valueProto, nameResolver);
                        // A value is kept only if its type checks against the parameter type;
                        // otherwise it becomes an ErrorValue naming both types, so the argument is
                        // kept but marked bad.
                        if (isValueMatching(readAnnotationValue, type, valueProto)) {
                            entry = readAnnotationValue;
                        }
                        if (entry == null) {
                            String message = "Unexpected argument value: actual type " + valueProto.type + " != expected type " + type;
                            Preconditions.checkParameter(message, "message");
                            entry = new ErrorValue(message);
                        }
                        // Pairs name and value so toMap can build the argument map in argument
                        // order.
                        entry = new Tuple(argumentName, entry);
                    }
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
                map = MapHelpers.toMap(entries);
            }
        }
        // The annotation's type is the class's default type, with no source element attached.
        BaseType defaultType = annotationClass.getDefaultType();
        SourceInfo source = SourceKinds.NO_SOURCE;
        return new AnnotationEntry(defaultType, map, source);
    }

    @Override
    public void onResponse(Response httpResponse) {
        // primary holds the platform key being unbound and secondary the activity whose handler
        // receives the outcome.
        String platform = (String) this.primary;
        AccountBindingActivity accountBindingActivity = (AccountBindingActivity) this.secondary;
        try {
            // Reading the body consumes it; any exception here or later that escapes the inner
            // catch reaches the outer catch and posts the error task.
            String body = httpResponse.body().string();
            System.out.println("解绑API返回结果: " + body);
            String platformName = "";
            try {
                JSONObject json = new JSONObject(body);
                // A reply without a code reads as 0 and so takes the non-200 branch with the
                // server's msg.
                int code = json.optInt("code", 0);
                String msg = json.optString("msg", "");
                // Only code 200 clears the local bound flag for the matching platform; email also
                // blanks the stored address; an unknown platform changes nothing but still reports
                // success.
                if (code == 200) {
                    switch (platform) {
                        case "qq":
                            MMKV.defaultMMKV().encode("qq_bound", false);
                            platformName = "QQ";
                            break;
                        case "wechat":
                            MMKV.defaultMMKV().encode("wechat_bound", false);
                            platformName = "微信";
                            break;
                        case "apple":
                            MMKV.defaultMMKV().encode("apple_bound", false);
                            platformName = "Apple";
                            break;
                        case "huawei":
                            MMKV.defaultMMKV().encode("huawei_bound", false);
                            platformName = "华为";
                            break;
                        case "email":
                            MMKV.defaultMMKV().encode("email_bound", false);
                            MMKV.defaultMMKV().encode("email_address", "");
                            platformName = "邮箱";
                            break;
                        default:
                            break;
                    }
                    // The JSON path reports the server msg; platformName is only reported in the
                    // text fallback.
                    accountBindingActivity.uiHandler.post(new UnbindResultTask(this, msg, 0));
                    return;
                }
                // Non-200 replies post the server's msg with result kind 1 and leave local flags
                // untouched.
                accountBindingActivity.uiHandler.post(new UnbindResultTask(this, msg, 1));
                return;
            } catch (Exception unused) {
                // Not a usable JSON reply: fall back to checking the raw text below.
            }
            // Fallback for non-JSON replies and for any failure inside the JSON branch: a body
            // containing 成功 counts as success and clears the same flags as above.
            if (body.contains("成功")) {
                switch (platform) {
                    case "qq":
                        MMKV.defaultMMKV().encode("qq_bound", false);
                        platformName = "QQ";
                        break;
                    case "wechat":
                        MMKV.defaultMMKV().encode("wechat_bound", false);
                        platformName = "微信";
                        break;
                    case "apple":
                        MMKV.defaultMMKV().encode("apple_bound", false);
                        platformName = "Apple";
                        break;
                    case "huawei":
                        MMKV.defaultMMKV().encode("huawei_bound", false);
                        platformName = "华为";
                        break;
                    case "email":
                        MMKV.defaultMMKV().encode("email_bound", false);
                        MMKV.defaultMMKV().encode("email_address", "");
                        platformName = "邮箱";
                        break;
                    default:
                        break;
                }
                // Kind 2 reports the display name picked in the switch, which stays empty for an
                // unknown platform.
                accountBindingActivity.uiHandler.post(new UnbindResultTask(this, platformName, 2));
                return;
            }
            // Any other text is passed through whole with kind 3.
            accountBindingActivity.uiHandler.post(new UnbindResultTask(this, body, 3));
        } catch (Exception e) {
            // Reached when the body cannot be read or the fallback path throws; the exception goes
            // to the activity as a task of kind 3.
            accountBindingActivity.uiHandler.post(new TaskRunnable(3, this, e));
        }
    }

    /**
     * Checks a decoded constant against the type the parameter expects, using the same case
     * numbering as readAnnotationValue: 10 for class literals, 13 for arrays, everything else by
     * type equality.
     */
    public boolean isValueMatching(ConstValue constValue, BaseType receiverScope, ValueProto valueProto) {
        ValueType valueType = valueProto.type;
        // The enum's ordinal is mapped through ValueTypeSwitch.MAP; a null type becomes -1 and
        // falls to the default branch.
        switch (valueType == null ? -1 : ValueTypeSwitch.MAP[valueType.ordinal()]) {
            case 10: {
                // A class literal matches any expected type whose classifier is not a class; a
                // class classifier must be the built-in class type.
                ClassifierEntry classifier = receiverScope.typeConstructor().classifier();
                ClassEntry classEntry = classifier instanceof ClassEntry ? (ClassEntry) classifier : null;
                if (classEntry == null) {
                    return true;
                }
                return BuiltinTypes.isClassOf(classEntry, BuiltinNames.CLASS_NAME);
            }
            case 13:
                if (constValue instanceof ArrayConstValue) {
                    ConstValue arrayValue = (ArrayConstValue) constValue;
                    // Sizes must agree before element checks; a mismatch, or a value that is not
                    // an array constant, ends in the IllegalStateException below.
                    if (((List) arrayValue.value).size() == valueProto.arrayElements.size()) {
                        // Each element is checked against the array's element type from the
                        // module's built-ins, not against the array type itself.
                        BaseType elementType = ((ModuleEntry) this.primary).builtIns().arrayElementType(receiverScope);
                        Collection collection = (Collection) arrayValue.value;
                        Preconditions.checkParameter(collection, "<this>");
                        // Indices run from 0 to size-1 in steps of 1, e.g. three elements check
                        // indices 0, 1 and 2.
                        IntSpanBase indices = new IntSpan(0, collection.size() - 1, 1);
                        if (indices instanceof Collection && ((Collection) indices).isEmpty()) {
                            return true;
                        }
                        Iterator it = indices.iterator();
                        while (((IntSpanIterator) it).hasNext) {
                            int index = ((IntSpanIterator) it).nextInt();
                            ConstValue element = (ConstValue) ((List) arrayValue.value).get(index);
                            ValueProto elementProto = (ValueProto) valueProto.arrayElements.get(index);
                            Preconditions.checkValue(elementProto, "value.getArrayElement(i)");
                            // Recurses per element and stops at the first mismatch, so nested
                            // arrays are checked to any depth.
                            if (!isValueMatching(element, elementType, elementProto)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
                throw new IllegalStateException(("Deserialized ArrayValue should have the same number of elements as the original array value: " + constValue).toString());
            default:
                // Scalars, strings, enums and annotations match only when their type in the module
                // equals the expected type.
                return Preconditions.equal(constValue.typeIn((ModuleEntry) this.primary), receiverScope);
        }
    }

    /**
     * total must be non-zero, or the long division throws ArithmeticException. Multiplying first
     * keeps precision, e.g. 512 of 2048 gives 25.
     */
    @Override
    public void onProgress(long current, long total) {
        // The cast truncates toward zero, e.g. 1 of 3 gives 33.
        int percent = (int) ((current * 100) / total);
        ((favoriteEditActivity) this.secondary).runOnUiThread(new ActionRunnable2(percent, 14, this));
    }

    @Override
    public void onSuccess(Object result) {
        ((ResultCallback) this.primary).complete((ResultValue) this.secondary);
    }

    /**
     * Returns a stable id per class name: the map in primary is read without a lock first, and
     * only a miss takes the lock and computes.
     */
    public int getCachedId(ClassHandle classHandle) {
        Preconditions.checkParameter(classHandle, "kClass");
        ConcurrentHashMap ids = (ConcurrentHashMap) this.primary;
        String key = classHandle.qualifiedName();
        Preconditions.checkNotNull(key);
        SingleArgFunction compute = new IdFactory(this, 12);
        Preconditions.checkParameter(ids, "<this>");
        // Fast path: an id already in the map is returned without synchronizing.
        Integer cached = (Integer) ids.get(key);
        int intValue;
        if (cached == null) {
            // Re-read under the map's lock so two threads that both missed compute the id only
            // once.
            synchronized (ids) {
                Number number = (Integer) ids.get(key);
                if (number == null) {
                    Object computed = compute.invoke(key);
                    // putIfAbsent keeps any value already present; the computed value is the one
                    // returned on this path.
                    ids.putIfAbsent(key, ((Number) computed).intValue());
                    number = (Integer) computed;
                }
                Preconditions.checkValue(number, "this[key] ?: compute(key\u2026is.putIfAbsent(key, it) }");
                intValue = number.intValue();
            }
        } else {
            intValue = cached;
        }
        return intValue;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Insets go to the pager itself first; if that consumes them, children are not visited.
        WindowInsetsWrapper applied = KeyEventHelper.applyInsets(view, insets);
        if (applied.impl.isConsumed()) {
            return applied;
        }
        int left = applied.left();
        // The Rect in primary is reused on every call and restarted from the pager's own insets
        // before children are merged.
        Rect rect = (Rect) this.primary;
        rect.left = left;
        rect.top = applied.top();
        rect.right = applied.right();
        rect.bottom = applied.bottom();
        ViewPager viewPager = (ViewPager) this.secondary;
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child receives the same insets, not what an earlier child left, so the pages
            // cannot affect each other.
            WindowInsetsWrapper childInsets = KeyEventHelper.dispatchInsets(viewPager.getChildAt(i), applied);
            // Each side keeps the smallest value any child reported, e.g. pager top 80 and
            // children 0 and 80 give top 0.
            rect.left = Math.min(childInsets.left(), rect.left);
            rect.top = Math.min(childInsets.top(), rect.top);
            rect.right = Math.min(childInsets.right(), rect.right);
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom);
        }
        // The returned insets carry the merged minima, which parents then see as the pager's
        // result.
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Parses one constraint-set XML element into a new bundle and stores it in the SparseArray in
     * secondary under the element's id.
     */
    public void loadConstraintSet(Context context, XmlResourceParser xmlResourceParser) {
        ConstraintBundle constraintSet = new ConstraintBundle();
        int attributeCount = xmlResourceParser.getAttributeCount();
        int i = 0;
        // Only the attribute named id matters; every other attribute, or a null name or value, is
        // skipped.
        while (i < attributeCount) {
            String attributeName = xmlResourceParser.getAttributeName(i);
            String attributeValue = xmlResourceParser.getAttributeValue(i);
            if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                i++;
                continue;
            }
            int id = -1;
            // A value with a slash, such as @+id/name, is resolved by the name after the
            // last-found first slash (char 47) through the package's id resources.
            if (attributeValue.contains("/")) {
                String substring = attributeValue.substring(attributeValue.indexOf(47) + 1);
                id = context.getResources().getIdentifier(substring, "id", context.getPackageName());
            }
            if (id == -1) {
                // Without a slash the first character is dropped and the rest parsed as a number,
                // e.g. x42 gives 42; a one-character value logs an error and keeps -1.
                if (attributeValue.length() > 1) {
                    id = Integer.parseInt(attributeValue.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                int eventType = xmlResourceParser.getEventType();
                ConstraintEntry constraint = null;
                // Walks parser events until END_DOCUMENT (1); START_DOCUMENT is 0, START_TAG 2 and
                // END_TAG 3 in XmlPullParser.
                for (; eventType != 1; eventType = xmlResourceParser.next()) {
                    if (eventType == 0) {
                        xmlResourceParser.getName();
                    } else if (eventType != 2) {
                        if (eventType == 3) {
                            // End tags are compared in lower case; a closing constraint, override
                            // or guideline stores the open entry by its view id and clears it.
                            String lowerCase = xmlResourceParser.getName().toLowerCase(Locale.ROOT);
                            int kind;
                            switch (lowerCase) {
                                case "guideline":
                                    kind = 3;
                                    break;
                                case "constraint":
                                    kind = 1;
                                    break;
                                case "constraintoverride":
                                    kind = 2;
                                    break;
                                case "constraintset":
                                    kind = 0;
                                    break;
                                default:
                                    kind = -1;
                                    break;
                            }
                            // Closing constraintset leaves the event loop, so later elements in
                            // the file are not read into this bundle.
                            if (kind == 0) {
                                break;
                            } else if (kind == 1 || kind == 2 || kind == 3) {
                                constraintSet.constraints.put(constraint.viewId, constraint);
                                constraint = null;
                            }
                        }
                    } else {
                        String name = xmlResourceParser.getName();
                        // Starts at 3 so Barrier, which does not change it, builds an entry whose
                        // layout is marked as a helper of type 1.
                        int kind = 3;
                        switch (name) {
                            case "Layout":
                                kind = 6;
                                break;
                            case "Motion":
                                kind = 7;
                                break;
                            case "ConstraintOverride":
                                kind = 1;
                                break;
                            case "PropertySet":
                                kind = 4;
                                break;
                            case "Transform":
                                kind = 5;
                                break;
                            case "Guideline":
                                kind = 2;
                                break;
                            case "CustomMethod":
                                kind = 9;
                                break;
                            case "Barrier":
                                break;
                            case "CustomAttribute":
                                kind = 8;
                                break;
                            case "Constraint":
                                kind = 0;
                                break;
                            default:
                                kind = -1;
                                break;
                        }
                        switch (kind) {
                            case 0:
                                // Constraint and Guideline build without the override flag,
                                // ConstraintOverride with it; Guideline also marks the layout as a
                                // guideline.
                                constraint = ConstraintBundle.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser), false);
                                break;
                            case 1:
                                constraint = ConstraintBundle.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser), true);
                                break;
                            case 2:
                                constraint = ConstraintBundle.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser), false);
                                constraint.layout.isGuideline = true;
                                break;
                            case 3:
                                constraint = ConstraintBundle.fromAttributes(context, Xml.asAttributeSet(xmlResourceParser), false);
                                constraint.layout.helperType = 1;
                                break;
                            case 4:
                                // Child tags fill parts of the open entry and throw with the
                                // parser's line number when no Constraint-like tag is open.
                                if (constraint != null) {
                                    constraint.propertySet.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                } else {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                            case 5:
                                if (constraint != null) {
                                    constraint.transform.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                } else {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                            case 6:
                                if (constraint != null) {
                                    constraint.layout.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                } else {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                            case 7:
                                if (constraint != null) {
                                    constraint.motion.fill(context, Xml.asAttributeSet(xmlResourceParser));
                                    break;
                                } else {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                            case 8:
                            case 9:
                                if (constraint != null) {
                                    // CustomAttribute and CustomMethod both read into the open
                                    // entry's custom attribute map.
                                    CustomAttributes.parse(context, xmlResourceParser, constraint.customAttributes);
                                    break;
                                } else {
                                    throw new RuntimeException("XML parser error must be within a Constraint " + xmlResourceParser.getLineNumber());
                                }
                            default:
                                break;
                        }
                    }
                }
            } catch (XmlPullParserException e) {
                // Parse errors are only logged; the bundle built so far is still stored below.
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            } catch (IOException e) {
                Log.e("ConstraintSet", "Error parsing XML resource", e);
            }
            ((SparseArray) this.secondary).put(id, constraintSet);
            // Leaves the attribute loop, so only the first id attribute is handled.
            break;
        }
    }

    /**
     * Turns one proto value into a constant; an array recurses per element and a nested annotation
     * goes back through readAnnotation.
     */
    public ConstValue readAnnotationValue(BaseType receiverScope, ValueProto valueProto, StringTable nameResolver) {
        Preconditions.checkParameter(valueProto, "value");
        Preconditions.checkParameter(nameResolver, "nameResolver");
        // The unsigned flag decides between unsigned and signed wrappers for byte, short, int and
        // long.
        boolean unsigned = MetadataFlags.IS_UNSIGNED.get(valueProto.flags).booleanValue();
        switch (valueProto.type == null ? -1 : ValueTypeSwitch.MAP[valueProto.type.ordinal()]) {
            case 1:
                // Narrowing keeps the low bits, e.g. 300 becomes byte 44.
                byte b = (byte) ((int) valueProto.intValue);
                return unsigned ? new UnsignedValue(b) : new ByteValue(b);
            case 2:
                return new CharValue((char) ((int) valueProto.intValue));
            case 3:
                short s = (short) ((int) valueProto.intValue);
                return unsigned ? new UnsignedValue(s) : new ShortValue(s);
            case 4:
                int i = (int) valueProto.intValue;
                return unsigned ? new UnsignedValue(i) : new IntValue(i);
            case 5:
                long j = valueProto.intValue;
                return unsigned ? new UnsignedValue(j) : new LongValue(j);
            case 6:
                return new BoxedValue(valueProto.floatValue);
            case 7:
                return new BoxedValue(valueProto.doubleValue);
            case 8:
                // Booleans are stored as integers: any non-zero value reads as true.
                return new BoxedValue(Boolean.valueOf(valueProto.intValue != 0));
            case 9:
                return new StringValue(nameResolver.getString(valueProto.stringId));
            case 10:
                // Carries the class id and the array dimension count, so an array class literal
                // keeps its depth.
                return new ClassLiteralValue(CommonUtils2.readRange(nameResolver, valueProto.classId), valueProto.arrayDimensionCount);
            case 11:
                return new EnumEntryValue(CommonUtils2.readRange(nameResolver, valueProto.classId), CommonUtils2.readString(nameResolver, valueProto.enumValueId));
            case 12:
                AnnotationProto annotationProto = valueProto.annotation;
                Preconditions.checkValue(annotationProto, "value.annotation");
                return new AnnotationConstValue((Object) readAnnotation(annotationProto, nameResolver));
            case 13:
                List<ValueProto> list = valueProto.arrayElements;
                Preconditions.checkValue(list, "value.arrayElementList");
                // Pre-sized to the element count when it is known.
                ArrayList values = new ArrayList(IterableHelpers.sizeOrDefault((Iterable) list));
                for (ValueProto element : list) {
                    // Elements are read against the built-in any type; the array's own expected
                    // type is attached only to the wrapper below.
                    BaseType anyType = ((ModuleEntry) this.primary).builtIns().anyType();
                    Preconditions.checkValue(element, "it");
                    values.add(readAnnotationValue(anyType, element, nameResolver));
                }
                return new TypedArrayConstValue(values, receiverScope);
            default:
                // Unknown or null value types fail with a message naming both the proto type and
                // the expected type.
                throw new IllegalStateException(("Unsupported annotation argument type: " + valueProto.type + " (expected " + receiverScope + ")").toString());
        }
    }

    /**
     * primary and secondary are parallel arrays: the index of the first matching track type
     * selects the buffer at the same index.
     */
    public TrackSink getTrackOutput(int trackType) {
        int index = 0;
        while (true) {
            int[] trackTypes = (int[]) this.primary;
            if (index >= trackTypes.length) {
                Log.e("BaseMediaChunkOutput", "Unmatched track of type: " + trackType);
                // An unmatched type is logged and gets a sink that discards samples, so extraction
                // continues.
                return new DiscardingTrackSink();
            } else if (trackType == trackTypes[index]) {
                return ((SampleBuffer[]) this.secondary)[index];
            } else {
                index++;
            }
        }
    }

    @Override
    public void onPositiveClick() {
        int mode = this.mode;
        if (mode == 21) {
            // Mode 21 passes the list in primary to the file picker launched from the dispatcher's
            // target activity.
            DialogManager.launchFilePicker((AppPickerActivity) ((CallbackDispatcher) this.secondary).target, (ArrayList) this.primary);
        } else if (mode == 23) {
            personActivity personactivity = (personActivity) this.secondary;
            DialogManager.getInstance().showLoadingDialog(personactivity.self, "正在授权登录...");
            // The loading dialog is shown before the request; the code in primary is appended as
            // the query value and the reply goes to a dispatcher of kind 3 for this activity.
            HttpClient.getInstance().get("https://api.service.example/api3/tool/api/scanLogin?code=" + ((String) this.primary), (HttpCallback) new CallbackDispatcher(personactivity, 3));
        }
    }

    public CallbackHolder(int mode, Object primary, Object secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    // Same as the three-argument form, with the two objects stored in swapped slots.
    public CallbackHolder(int mode, Object secondary, Object primary, boolean reversed) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public void onSuccess(String url) {
        // The URL is stored on the activity before the UI-thread task runs, so that task can read
        // it; the task also gets the Uri held in primary.
        favoriteEditActivity favoriteeditactivity = (favoriteEditActivity) this.secondary;
        favoriteeditactivity.iconUrl = url;
        System.out.println("url = " + url);
        favoriteeditactivity.runOnUiThread(new ResultRunnable(22, this, (Uri) this.primary));
    }

    public CallbackHolder(ViewGroup viewGroup, Object primary, View view, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = view;
    }

    /**
     * Mode 1 for construct(): the fallback built from factory, Gson and class goes to primary, the
     * reflective constructor to secondary.
     */
    public CallbackHolder(AdapterConstructorFactory adapterConstructorFactory, Gson gson, Class cls, Constructor constructor) {
        this.mode = 1;
        this.secondary = constructor;
        this.primary = new DefaultConstructorFallback(adapterConstructorFactory, gson, cls);
    }

    /**
     * Mode 15 records the thread that created the holder next to the given object.
     */
    public CallbackHolder(Object primary) {
        this.mode = 15;
        this.primary = primary;
        this.secondary = Thread.currentThread();
    }

    /**
     * Mode 0 for the annotation readers: both arguments must be non-null and are checked before
     * being stored.
     */
    public CallbackHolder(ModuleEntry moduleEntry, ComponentHolder componentHolder) {
        this.mode = 0;
        Preconditions.checkParameter(moduleEntry, "module");
        Preconditions.checkParameter(componentHolder, "notFoundClasses");
        this.primary = moduleEntry;
        this.secondary = componentHolder;
    }

    /**
     * Mode 16 for getCachedId: an empty concurrent id map plus a counter starting at 0.
     */
    public CallbackHolder() {
        this.mode = 16;
        this.primary = new ConcurrentHashMap();
        this.secondary = new AtomicInteger(0);
    }

    /**
     * Mode 20 for onApplyWindowInsets: the pager to walk and the Rect reused for merging.
     */
    public CallbackHolder(ViewPager viewPager) {
        this.mode = 20;
        this.secondary = viewPager;
        this.primary = new Rect();
    }
}
