/*
 * Bundles many unrelated callback roles into one holder whose meaning comes from the int kind and
 * two untyped slots, target and payload, which each method casts to the type it expects. Dialog
 * button, HTTP and upload callbacks switch on kind to pick a screen and run its reaction, often by
 * posting a runnable to that screen's UI thread or handler. The annotation loaders need payload to
 * be a BuiltInsProtocol and target a CallbackHolder, as the ModuleEntry constructor sets them;
 * most read one proto extension list and pass each entry to readAnnotation. Another group keeps an
 * int array in payload and an ascending list of FullSpanItem entries in target, and shifts, clears
 * and searches both together. The static inflate methods build view-backed holders and throw when
 * a required child view is absent.
 */
package app.browse2;

import proto.AnnotationProto;
import proto.ValueProto;
import metadata.ConstructorProto;
import metadata.EnumEntryProto;
import metadata.FunctionProto;
import metadata.PropertyProto;
import protos.TypeParameterProto;
import protos.TypeProto;
import metadata.ValueParameterProto;

import app.async.UiTaskRunnable;

import proto.ProtoExtension;
import proto.ProtoMessage;

import collect.CollectionHelper;
import collect.EmptyCollections;

import ui.support.AnnotationLoader;
import ui.support.ClassContainer;
import ui.support.DeclarationContainer;
import ui.support.CallbackHolder;

import types.BaseType;

import app.search.SearchItem;
import app.search.SearchResultAdapter;

import tasks.AppLoadTask;

import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.FullSpanItem;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.FileBrowserActivity;
import com.elderex.toolbox.database.history_search;
import com.elderex.toolbox.entity.ColorEntity;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.translate.TranslateActivity;
import com.elderex.toolbox.search.searchActivity;
import com.elderex.toolbox.setting.EmailBindingActivity;
import com.elderex.toolbox.setting.complain.postComplaintActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;

import okhttp3.Response;

import app.text.StringUtils;

import checks.Preconditions;

import app.report.ErrorReporter;

import metadata.StringTable;

import builtins.BuiltInsProtocol;

import serialization.ExtensionProtocol;

import descriptors.ModuleEntry;

import app.media.CallbackDispatcher;

import app.todo.TodoSyncUtils;

import app.idphoto.listeners.TaskRunnable;

import app.dispatch6.CallbackDispatcher2;

import app.account.LoginResultRunnable;

import app.color.ColorListFragment;

import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.UserSession;

import app.cache2.CacheInitializer;
import app.cache2.InitCallback;

import cloud.upload.CosUploader;

import app.shared.DispatchHolder;

import app.widget.holder.ComponentHolder;

import app.camera.ActionDispatcher;

import session.SessionBase;

import views.ViewFinder;

import app.net.HttpCallback;
import callbacks.ResultCallback;

/**
 * The switch-based callbacks fall to their default branch for any kind they don't list; for
 * example, onFailure and onResponse treat every kind other than 18, 22 and 23 as the login screen
 * and cast target accordingly.
 */
public final class ActionHolder implements DialogActionCallback, AnnotationLoader, ObjectConstructor, HttpCallback, ResultCallback {
    /**
     * Chooses the branch in each switch-based callback; it is final, so a holder keeps one role
     * for its whole life.
     */
    public final int kind;
    /**
     * The receiver of the action, such as an activity, fragment, adapter, view, CallbackHolder or
     * the sorted FullSpanItem list; insertSorted can replace it with a new list, so its type
     * depends on how the holder is used.
     */
    public Object target;
    /**
     * The data for the action, such as a FileItem, Uri, color, Context, protocol or the int
     * position mapping; ensureCapacity can replace it with a new array.
     */
    public Object payload;


    /**
     * Leaves target and payload null until assigned; no switch here lists kind 24, so every
     * callback takes its default branch.
     */
    public ActionHolder() {
        this.kind = 24;
    }

    private final void releaseA() {
    }

    private final void releaseB() {
    }

    private final void releaseC() {
    }

    private final void releaseD() {
    }

    private final void releaseE() {
    }

    private final void releaseF() {
    }

    /**
     * 内联 inflate for item_google_result.xml
     */
    public static ActionHolder inflateList(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching to parent; the holder gets kind 9, with the root
        // ConstraintLayout as payload and the RecyclerView as target, because the four-argument
        // constructor takes payload before target.
        View rootView = inflater.inflate(R.layout.item_google_result, parent, false);
        int id = R.id.list;
        RecyclerView list = ViewFinder.findChildViewById(rootView, id);
        // A missing child fails fast with a NullPointerException whose message ends in the
        // resource name of the id that was looked up.
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ActionHolder(9, (ConstraintLayout) rootView, list, false);
    }

    /**
     * 内联 inflate for item_results_image_text.xml
     */
    public static ActionHolder inflateImageText(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_results_image_text, parent, false);
        // Both icon and tv must exist, but only tv is kept; the root LinearLayout becomes payload
        // and tv becomes target under kind 12.
        int id = R.id.icon;
        ImageView icon = ViewFinder.findChildViewById(rootView, id);
        if (icon != null) {
            int idTv = R.id.tv;
            TextView tv = ViewFinder.findChildViewById(rootView, idTv);
            if (tv != null) {
                return new ActionHolder(12, (LinearLayout) rootView, tv, false);
            }
            // Switches id to tv so the exception below names the view that was actually missing;
            // when icon is absent, id still names icon.
            id = idTv;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 内联 inflate for item_group_txt.xml
     */
    public static ActionHolder inflateTextOnly(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_group_txt, parent, false);
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = R.id.txt;
        TextView txt = ViewFinder.findChildViewById(rootView, id);
        if (txt == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Kind 15 holder with the root ConstraintLayout as payload and the txt view as target.
        return new ActionHolder(15, root, txt, false);
    }

    public void dispatchAction(int code) {
        // The code argument is ignored; payload must be a Context and target an InitCallback, and
        // both go straight to CacheInitializer.initialize.
        CacheInitializer.initialize((Context) this.payload, (InitCallback) this.target);
    }


    /**
     * Reads nothing from proto: after the null check it walks EmptyCollections.LIST, so the result
     * holds only what that shared list holds, each entry decoded by the CallbackHolder in target.
     */
    @Override
    public List loadConstructorAnnotations(DeclarationContainer container, PropertyProto proto) {
        Preconditions.checkNotNull(proto, "proto");
        ((BuiltInsProtocol) this.payload).getClass();
        // The getClass call above only forces a NullPointerException when payload is null, so a
        // protocol is still required even though none of its fields are read.
        Iterable iterable = (Iterable) EmptyCollections.LIST;
        // The result is presized from the source iterable, and each AnnotationProto is decoded
        // against the container's nameResolver; the other loaders repeat this same loop.
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    /**
     * Validates the message before returning the shared-list result: a FunctionProto passes, a
     * PropertyProto passes only for a callable kind whose ordinal is 1, 2 or 3, and any other
     * message throws IllegalStateException.
     */
    @Override
    public List loadCallableAnnotations(DeclarationContainer container, ProtoMessage proto, int kind) {
        Iterable iterable;
        Preconditions.checkNotNull(proto, "proto");
        ErrorReporter.checkKind(kind, "kind");
        // True for a FunctionProto, which needs no kind check.
        boolean isPropertyProto = proto instanceof FunctionProto;
        BuiltInsProtocol protocol = (BuiltInsProtocol) this.payload;
        if (isPropertyProto) {
            protocol.getClass();
        } else {
            if (!(proto instanceof PropertyProto)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            // Only ordinals 1, 2 and 3 are accepted for a property; any other ordinal throws
            // below.
            int callableKind = StringUtils.kindOrdinal(kind);
            if (callableKind != 1 && callableKind != 2 && callableKind != 3) {
                // The message labels the raw kind value, not the ordinal: values 1 to 4 get a name
                // and any other value reads null.
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: ".concat(kind == 1 ? "FUNCTION" : kind == 2 ? "PROPERTY" : kind == 3 ? "PROPERTY_GETTER" : kind == 4 ? "PROPERTY_SETTER" : "null").toString());
            }
            protocol.getClass();
        }
        // Both valid branches end here, so the result never depends on the contents of proto.
        iterable = (Iterable) EmptyCollections.LIST;
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    /**
     * Kind 0 copies a file path; kind 21 clears all search history; kinds 17 and 19 and all others
     * do nothing.
     */
    @Override
    public void onNeutralClick() {
        switch (this.kind) {
            case 0:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                // The path comes from the FileItem in payload, while the Context and clipboard
                // come from the FileBrowserActivity held by the CallbackDispatcher in target.
                AppUtils.showFadingToast(((FileBrowserActivity) callbackDispatcher.target).context, "复制成功");
                ClipboardManager clipboardManager = (ClipboardManager) ((FileBrowserActivity) callbackDispatcher.target).getSystemService(Context.CLIPBOARD_SERVICE);
                FileItem fileItem = (FileItem) this.payload;
                clipboardManager.setPrimaryClip(ClipData.newPlainText("标题", fileItem.path));
                break;
            case 17:
            case 19:
                break;
            case 21:
                searchActivity activity = ((SearchResultAdapter) this.target).activity;
                activity.getClass();
                // An empty condition array makes LitePal delete every history_search row; the list
                // is then reloaded so the screen shows the cleared history.
                LitePal.deleteAll((Class<?>) history_search.class, new String[0]);
                activity.loadHistory();
            default:
                return;
        }
    }

    /**
     * Like loadConstructorAnnotations, reads no extension from proto and only requires payload to
     * be non-null.
     */
    @Override
    public List loadPropertyAnnotations(DeclarationContainer container, PropertyProto proto) {
        Preconditions.checkNotNull(proto, "proto");
        ((BuiltInsProtocol) this.payload).getClass();
        Iterable iterable = (Iterable) EmptyCollections.LIST;
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    @Override
    public Object construct() {
        // Acts as a Gson object constructor: payload is the InstanceCreator and target the Type it
        // is asked to build.
        return ((InstanceCreator) this.payload).createInstance((Type) this.target);
    }


    @Override
    public ArrayList loadTypeAnnotations(ClassContainer container) {
        Preconditions.checkNotNull(container, "container");
        // Reads the classAnnotation extension of the container's class proto; a null list is
        // treated as empty, so a class without annotations yields an empty ArrayList rather than
        // null.
        ProtoExtension annotationKey = ((BuiltInsProtocol) this.payload).classAnnotation;
        List list = (List) container.classProto.getExtension(annotationKey);
        Iterable iterable = (Iterable) (list == null ? EmptyCollections.LIST : list);
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    @Override
    public List loadTypeParameterAnnotations(ClassContainer container, EnumEntryProto typeParameterProto) {
        Preconditions.checkNotNull(container, "container");
        // Reads the enumEntryAnnotation extension from the given proto and resolves names through
        // the container.
        List list = (List) typeParameterProto.getExtension(((BuiltInsProtocol) this.payload).enumEntryAnnotation);
        Iterable iterable = (Iterable) (list == null ? EmptyCollections.LIST : list);
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    @Override
    public ArrayList loadClassAnnotations(TypeParameterProto proto, StringTable nameResolver) {
        Preconditions.checkNotNull(proto, "proto");
        Preconditions.checkNotNull(nameResolver, "nameResolver");
        // Reads typeParameterAnnotation from the proto; with no container here, names resolve
        // through the nameResolver passed in.
        List list = (List) proto.getExtension(((BuiltInsProtocol) this.payload).typeParameterAnnotation);
        Iterable iterable = (Iterable) (list == null ? EmptyCollections.LIST : list);
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, nameResolver));
        }
        return result;
    }

    /**
     * Chooses the extension by message type: ConstructorProto uses constructorAnnotation,
     * FunctionProto uses functionAnnotation, and PropertyProto picks by kind ordinal, 1 for the
     * property, 2 for its getter and 3 for its setter. Any other message or ordinal throws
     * IllegalStateException, so callers must pass a kind that matches the message.
     */
    @Override
    public List loadEnumEntryAnnotations(DeclarationContainer container, ProtoMessage enumEntryProto, int kind) {
        Preconditions.checkNotNull(enumEntryProto, "proto");
        ErrorReporter.checkKind(kind, "kind");
        // Checked first, so a ConstructorProto never reaches the function or property branches.
        boolean isEnumEntry = enumEntryProto instanceof ConstructorProto;
        ExtensionProtocol protocol = (BuiltInsProtocol) this.payload;
        List list;
        if (isEnumEntry) {
            list = (List) ((ConstructorProto) enumEntryProto).getExtension(protocol.constructorAnnotation);
        } else if (enumEntryProto instanceof FunctionProto) {
            list = (List) ((FunctionProto) enumEntryProto).getExtension(protocol.functionAnnotation);
        } else {
            if (!(enumEntryProto instanceof PropertyProto)) {
                throw new IllegalStateException(("Unknown message: " + enumEntryProto).toString());
            }
            int validKind = StringUtils.kindOrdinal(kind);
            if (validKind == 1) {
                list = (List) ((PropertyProto) enumEntryProto).getExtension(protocol.propertyAnnotation);
            } else if (validKind == 2) {
                list = (List) ((PropertyProto) enumEntryProto).getExtension(protocol.propertyGetterAnnotation);
            } else if (validKind == 3) {
                list = (List) ((PropertyProto) enumEntryProto).getExtension(protocol.propertySetterAnnotation);
            } else {
                throw new IllegalStateException("Unsupported callable kind with property proto");
            }
        }
        // A proto without the extension gives null, which maps to an empty list; for example, a
        // getter with no annotations returns an empty ArrayList.
        Iterable iterable = (Iterable) (list == null ? EmptyCollections.LIST : list);
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    @Override
    public void onFailure(IOException exception) {
        switch (this.kind) {
            case 18:
                Log.e("TodoSyncUtils", "Sync failed", exception);
                TodoSyncUtils todoSyncUtils = (TodoSyncUtils) this.target;
                todoSyncUtils.getClass();
                // payload must be the Context used for the result call; false marks the sync as
                // failed.
                TodoSyncUtils.sendSyncResult((Context) this.payload, false);
                break;
            case 22:
                TaskRunnable taskRunnable = new TaskRunnable(1, this, exception);
                ((TranslateActivity) this.target).runOnUiThread(taskRunnable);
                break;
            case 23:
                ((EmailBindingActivity) this.target).uiHandler.post(new TaskRunnable(11, this, exception));
                break;
            default:
                // The message is read but not kept; the login screen only gets a
                // LoginResultRunnable with 0.
                exception.getMessage();
                fastLoginActivity activity = (fastLoginActivity) this.target;
                activity.handler.post(new LoginResultRunnable(activity, 0));
                break;
        }
    }

    @Override
    public ArrayList loadPackageAnnotations(TypeProto proto, StringTable nameResolver) {
        Preconditions.checkNotNull(proto, "proto");
        Preconditions.checkNotNull(nameResolver, "nameResolver");
        // Reads typeAnnotation from the TypeProto using the given nameResolver; a missing
        // extension gives an empty list.
        List list = (List) proto.getExtension(((BuiltInsProtocol) this.payload).typeAnnotation);
        Iterable iterable = (Iterable) (list == null ? EmptyCollections.LIST : list);
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, nameResolver));
        }
        return result;
    }

    @Override
    public Object loadDefaultValue(DeclarationContainer container, PropertyProto proto, BaseType receiverScope) {
        // Checks proto for null and returns null in every case; no default value is read.
        Preconditions.checkNotNull(proto, "proto");
        return null;
    }


    @Override
    public void onNegativeClick() {
        // Kind 17 shares the saved result file and kind 19 copies the color's RGB string; kind 0
        // and all other kinds do nothing.
        switch (this.kind) {
            case 0:
            default:
                return;
            case 17:
                Uri fileUri = (Uri) this.payload;
                if (fileUri != null) {
                    // ACTION_SEND with EXTRA_STREAM sends the file behind the Uri, typed as
                    // text/plain, rather than inline text.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                    // A null Uri shows no chooser at all.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(shareIntent, "分享请求结果");
                    ((RequestTestActivity) this.target).startActivity(chooserIntent);
                }
                break;
            case 19:
                // The clipboard label here is RGB, while the positive button copies the HEX form
                // under its own label.
                String rgbString = ((ColorEntity) this.payload).getRgbString();
                ((ColorListFragment) this.target).copyToClipboard(rgbString, "RGB值");
                break;
        }
    }


    @Override
    public List loadValueParameterAnnotations(DeclarationContainer container, ProtoMessage callableProto, int kind, int parameterIndex, ValueParameterProto typeTable) {
        // Reads parameterAnnotation from the ValueParameterProto passed as typeTable;
        // callableProto and kind are only validated here.
        Preconditions.checkNotNull(callableProto, "callableProto");
        ErrorReporter.checkKind(kind, "kind");
        BuiltInsProtocol protocol = (BuiltInsProtocol) this.payload;
        List list = (List) typeTable.getExtension(protocol.parameterAnnotation);
        Iterable iterable = (Iterable) (list == null ? EmptyCollections.LIST : list);
        ArrayList result = new ArrayList(CollectionHelper.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            AnnotationProto annotationProto = (AnnotationProto) iterator.next();
            result.add(((CallbackHolder) this.target).readAnnotation(annotationProto, container.nameResolver));
        }
        return result;
    }

    @Override
    public Object loadPropertyConstant(DeclarationContainer container, PropertyProto proto, BaseType receiverScope) {
        // Reads the property's compileTimeValue extension; when it is present, the CallbackHolder
        // decodes it against receiverScope, and otherwise the property has no constant and null is
        // returned.
        Preconditions.checkNotNull(proto, "proto");
        BuiltInsProtocol protocol = (BuiltInsProtocol) this.payload;
        ValueProto annotationValue = (ValueProto) com.bumptech.glide.TaskDetailsHolder.getExtension(proto, protocol.compileTimeValue);
        if (annotationValue == null) {
            return null;
        }
        return ((CallbackHolder) this.target).readAnnotationValue(receiverScope, annotationValue, container.nameResolver);
    }

    /**
     * Keeps the target list in ascending order of position. An entry with the same position as the
     * new one is removed and the new one takes its slot, so no two entries ever share a position. A
     * new largest position is appended at the end.
     */
    public void insertSorted(FullSpanItem holder) {
        // Creates the list on first use, so target may start null.
        if (((ArrayList) this.target) == null) {
            this.target = new ArrayList();
        }

        int count = ((ArrayList) this.target).size();
        for (int i = 0; i < count; i++) {
            FullSpanItem targetHolder = (FullSpanItem) ((ArrayList) this.target).get(i);
            // A duplicate is removed here, and because its position also passes the next test, the
            // new entry goes into the same index. For example, positions [2,5,9]: inserting 5
            // gives [2,5',9], and inserting 7 stops at 9 and gives [2,5,7,9].
            if (targetHolder.position == holder.position) {
                ((ArrayList) this.target).remove(i);
            }
            // Returning right after the insert keeps count, taken before any removal, from being
            // used on the shrunk list.
            if (targetHolder.position >= holder.position) {
                ((ArrayList) this.target).add(i, holder);
                return;
            }
        }
        ((ArrayList) this.target).add(holder);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        switch (this.kind) {
            case 18:
                // Only a successful status whose body contains the text 成功 reports true; a
                // successful status without that text sends no result at all.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.d("TodoSyncUtils", "Sync success: " + result);
                    if (result.contains("成功")) {
                        TodoSyncUtils todoSyncUtils = (TodoSyncUtils) this.target;
                        todoSyncUtils.getClass();
                        long keyValue = UserSession.getExpiryTime();
                        if (keyValue >= System.currentTimeMillis()) {
                            // Stored as a decimal string of epoch milliseconds, not as a long.
                            MMKV.defaultMMKV().encode("todo_active_time", String.valueOf(System.currentTimeMillis()));
                        }
                        TodoSyncUtils.sendSyncResult((Context) this.payload, true);
                    }
                } else {
                    Log.e("TodoSyncUtils", "Sync failed with response code: " + response.code());
                    TodoSyncUtils todoSyncUtils2 = (TodoSyncUtils) this.target;
                    todoSyncUtils2.getClass();
                    TodoSyncUtils.sendSyncResult((Context) this.payload, false);
                }
                break;
            case 22:
                // A response body can only be read once, so it is read here and the string is
                // passed to the UI runnable with the request text from payload.
                String responseBody = response.body().string();
                UiTaskRunnable taskRunnable = new UiTaskRunnable(this, responseBody, (String) this.payload, 17);
                ((TranslateActivity) this.target).runOnUiThread(taskRunnable);
                break;
            case 23:
                EmailBindingActivity activity = (EmailBindingActivity) this.target;
                try {
                    // Any exception from reading or posting is sent to the screen as a
                    // TaskRunnable with 12 instead of the UiTaskRunnable with 18.
                    String responseDataVar = response.body().string();
                    System.out.println("绑定邮箱返回原始数据: " + responseDataVar);
                    activity.uiHandler.post(new UiTaskRunnable(this, responseDataVar, (String) this.payload, 18));
                } catch (Exception e) {
                    activity.uiHandler.post(new TaskRunnable(12, this, e));
                }
                break;
            default:
                // payload is the email used for the login; it becomes the stored uuid and the
                // fallback user name.
                String email = (String) this.payload;
                fastLoginActivity activity2 = (fastLoginActivity) this.target;
                try {
                    String responseDataVar2 = response.body().string();
                    // The response carries the session token, so only its length is printed
                    System.out.println("账号登录返回 = " + responseDataVar2.length());
                    // Parsed before the vipTime check, so a body that is not JSON lands in the
                    // catch and counts as a failed login.
                    JSONObject jsonObject = new JSONObject(responseDataVar2);
                    // The raw text is searched for vipTime, so that word anywhere in the body
                    // takes this branch; if data is then absent, getJSONObject throws and the
                    // catch treats it as a failure.
                    if (responseDataVar2.contains("vipTime")) {
                        // Missing fields fall back to defaults: empty token and icon, vipTime 0,
                        // admin 0, and the email as user name.
                        String token = jsonObject.getJSONObject("data").optString("token", "");
                        long vipTimestamp = jsonObject.getJSONObject("data").optLong("vipTime", 0);
                        int isAdmin = jsonObject.getJSONObject("data").optInt("admin", 0);
                        String defaultName = jsonObject.getJSONObject("data").optString("userName", email);
                        String iconUrl = jsonObject.getJSONObject("data").optString("icon", "");

                        // All six values are written to the default MMKV store before the group
                        // list is saved and the AppLoadTask is posted.
                        MMKV.defaultMMKV().encode("admin", isAdmin);
                        MMKV.defaultMMKV().encode("vipTime", vipTimestamp);
                        MMKV.defaultMMKV().encode("token", token);
                        MMKV.defaultMMKV().encode("uuid", email);
                        MMKV.defaultMMKV().encode("userName", defaultName);
                        MMKV.defaultMMKV().encode("icon", iconUrl);
                        fastLoginActivity.saveGroupList(activity2, jsonObject);

                        activity2.handler.post(new AppLoadTask(this, 24));
                    } else {
                        String errorMsg = jsonObject.optString("msg", "未知错误");
                        activity2.handler.post(new LoginResultRunnable(activity2, 0));
                    }
                } catch (Exception e3) {
                    // Any read or parse error ends the same way as a body without vipTime.
                    e3.getMessage();
                    activity2.handler.post(new LoginResultRunnable(activity2, 0));
                }
                break;
        }
    }

    public void clearMapping() {
        // Resets every slot to -1 but keeps the array size, and drops the whole entry list.
        int[] indices = (int[]) this.payload;
        if (indices != null) {
            Arrays.fill(indices, -1);
        }
        this.target = null;
    }

    @Override
    public void onError(String errorMsg) {
        // Passes the error text and the DispatchHolder in payload to a runnable on the UI thread
        // of the favoriteEditActivity in target.
        UiTaskRunnable taskRunnable = new UiTaskRunnable(this, (DispatchHolder) this.payload, errorMsg, 23);
        ((favoriteEditActivity) this.target).runOnUiThread(taskRunnable);
    }

    @Override
    public void onSuccess(String filePath) {
        // Uploads the local file through CosUploader with 5, passing a CallbackDispatcher2 built
        // from this holder with 4.
        System.out.println("filePath = " + filePath);
        CosUploader.getInstance((favoriteEditActivity) this.target).uploadImage(filePath, 5, new CallbackDispatcher2(this, 4));
    }

    public void ensureCapacity(int minCapacity) {
        // The array is first sized one past the larger of minCapacity and 10, so minCapacity 4
        // gives 11 slots and 30 gives 31. Later growth doubles the length until it exceeds
        // minCapacity: 11 slots with minCapacity 30 become 22, then 44. New slots always start at
        // -1.
        int[] indices = (int[]) this.payload;
        if (indices == null) {
            int initialSize = Math.max(minCapacity, 10) + 1;
            this.payload = new int[initialSize];
            Arrays.fill((int[]) this.payload, -1);
        } else if (minCapacity >= indices.length) {
            int newSize = indices.length;
            while (newSize <= minCapacity) {
                newSize *= 2;
            }
            int[] newIndices = new int[newSize];
            // Old values keep their indices; only the tail from the old length on is filled with
            // -1.
            System.arraycopy((int[]) this.payload, 0, newIndices, 0, indices.length);
            this.payload = newIndices;
            int[] mNewIndices = (int[]) this.payload;
            Arrays.fill(mNewIndices, indices.length, mNewIndices.length, -1);
        }
    }

    public void removeFrom(int index) {
        // Drops every entry at or after index, then clears the mapping from index on; with no
        // entries left past index, clearFrom fills to the end of the array.
        if (((ArrayList) this.target) != null) {
            int count = ((ArrayList) this.target).size();
            // Walks backward so a removal does not shift entries still to be checked.
            for (int i = count - 1; i >= 0; i--) {
                FullSpanItem holder = (FullSpanItem) ((ArrayList) this.target).get(i);
                if (holder.position >= index) {
                    ((ArrayList) this.target).remove(i);
                }
            }
        }
        clearFrom(index);
    }

    public FullSpanItem findEntryInRange(int start, int end, int type) {
        // Returns null when there is no list, when the scan reaches end, or when no entry
        // qualifies. For example, entries at 3 and 8 with start 4, end 10 and type 0 return the
        // entry at 8; hasUnwantedGapAfter matches whatever the type.
        if (((ArrayList) this.target) == null) return null;

        int count = ((ArrayList) this.target).size();
        for (int i = 0; i < count; i++) {
            FullSpanItem holder = (FullSpanItem) ((ArrayList) this.target).get(i);
            if (holder.position >= end) {
                return null;
            }

            // This relies on the ascending order of position that insertSorted keeps. The range is
            // [start, end), and the first entry at or past end stops the scan. A type of 0 matches
            // any entry.
            if (holder.position >= start && (type == 0 || holder.gapDir == type || holder.hasUnwantedGapAfter)) {
                return holder;
            }
        }

        return null;
    }

    public FullSpanItem findEntryAt(int index) {
        // Looks for an exact position match, scanning from the end; positions are unique under
        // insertSorted, so at most one entry matches.
        if (((ArrayList) this.target) == null) return null;

        for (int i = ((ArrayList) this.target).size() - 1; i >= 0; i--) {
            FullSpanItem holder = (FullSpanItem) ((ArrayList) this.target).get(i);
            if (holder.position == index) return holder;
        }
        return null;
    }

    // Clears mappings from index up to the next stored entry (or to the end when there is none)
    public int clearFrom(int index) {
        // Returns the exclusive end of the cleared range, or -1 when there is no array or index is
        // past its end. For example, with length 20 and entries at 3 and 8, clearFrom(5) removes
        // the entry at 8, clears slots 5 to 8 and returns 9; with no entry at or after 5 it clears
        // 5 to 19 and returns 20.
        int position = -1;
        int[] indices = (int[]) this.payload;
        if (indices == null) return -1;

        if (index >= indices.length) return -1;

        if (((ArrayList) this.target) != null) {
            // An entry exactly at index is discarded first, so the scan below finds the next entry
            // after it.
            FullSpanItem holder = findEntryAt(index);
            if (holder != null) {
                ((ArrayList) this.target).remove(holder);
            }

            int count = ((ArrayList) this.target).size();
            for (int foundIdx = 0; foundIdx < count; foundIdx++) {
                FullSpanItem item = (FullSpanItem) ((ArrayList) this.target).get(foundIdx);
                // The list is ascending, so the first hit is the nearest entry at or after index,
                // and it is removed as well.
                if (item.position >= index) {
                    ((ArrayList) this.target).remove(foundIdx);
                    position = item.position;
                    break;
                }
            }
        }

        if (position == -1) {
            int[] mIndices = (int[]) this.payload;
            Arrays.fill(mIndices, index, mIndices.length, -1);
            return ((int[]) this.payload).length;
        }

        position = position + 1;

        // Capped at the array length, so an entry beyond the end clears only up to the end.
        int length = Math.min(position, ((int[]) this.payload).length);
        Arrays.fill((int[]) this.payload, index, length, -1);
        return length;
    }

    /**
     * Opens gapArg empty slots at index by shifting the mapping right. For example, with index 2
     * and gapArg 3, the old slots 2.. move to 5.., slots 2 to 4 become -1, and every entry with position
     * >= 2 gains 3. Values shifted past the end of the array are lost. When the array is missing
     * or index is out of range, nothing happens.
     */
    public void insertGap(int index, int gapArg) {
        int[] indices = (int[]) this.payload;
        if (indices != null && index < indices.length) {
            int requiredSize = index + gapArg;
            // Grows the array so that index + gapArg is a valid slot before the copy.
            ensureCapacity(requiredSize);
            int[] mIndices = (int[]) this.payload;
            // arraycopy handles the overlapping move; the copy length leaves out the last gapArg
            // old values, which fall off the end.
            System.arraycopy(mIndices, index, mIndices, requiredSize, mIndices.length - index - gapArg);
            Arrays.fill((int[]) this.payload, index, requiredSize, -1);
            // Entries move with their slots: with index 2 and gap 3, an entry at 1 stays and one
            // at 4 becomes 7.
            if (((ArrayList) this.target) != null) {
                int count = ((ArrayList) this.target).size();
                for (int i = count - 1; i >= 0; i--) {
                    FullSpanItem holder = (FullSpanItem) ((ArrayList) this.target).get(i);
                    int personPositionVar = holder.position;
                    if (personPositionVar >= index) {
                        holder.position = personPositionVar + gapArg;
                    }
                }
            }
        }
    }

    public void removeGap(int index, int gapVal) {
        // Closes gapVal slots at index by shifting the tail left. For example, with index 2 and
        // gapVal 3, slots 5 onward move to 2 onward and the last 3 slots become -1; an entry at 3
        // is removed because it lay inside the closed range, and an entry at 7 becomes 4. Nothing
        // happens when the array is missing or index is out of range.
        int[] indices = (int[]) this.payload;
        if (indices != null && index < indices.length) {
            int requiredSize = index + gapVal;
            // Growing first makes sure the range from index to index + gapVal exists to copy from.
            ensureCapacity(requiredSize);
            int[] mIndices = (int[]) this.payload;
            System.arraycopy(mIndices, requiredSize, mIndices, index, mIndices.length - index - gapVal);
            int[] newIndices = (int[]) this.payload;
            Arrays.fill(newIndices, newIndices.length - gapVal, newIndices.length, -1);
            if (((ArrayList) this.target) != null) {
                int count = ((ArrayList) this.target).size();
                for (int i = count - 1; i >= 0; i--) {
                    FullSpanItem holder = (FullSpanItem) ((ArrayList) this.target).get(i);
                    int position = holder.position;
                    if (position >= index) {
                        if (position < requiredSize) {
                            ((ArrayList) this.target).remove(i);
                        } else {
                            holder.position = position - gapVal;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPositiveClick() {
        // Kind 0 opens a file, 17 views the saved result, 19 copies the HEX value, 21 deletes one
        // history entry, and every other kind asks for media permissions on the complaint screen.
        switch (this.kind) {
            case 0:
                CallbackDispatcher callbackDispatcher = (CallbackDispatcher) this.target;
                String filePathVar = ((FileItem) this.payload).path;
                // false is passed through to openOrShareFile with the path from the FileItem; the
                // Context again comes from the activity behind the CallbackDispatcher.
                CommonUtils.openOrShareFile(((FileBrowserActivity) callbackDispatcher.target).context, filePathVar, false);
                break;
            case 17:
                RequestTestActivity activity = (RequestTestActivity) this.target;
                Uri fileUri = (Uri) this.payload;
                if (fileUri != null) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setDataAndType(fileUri, "text/plain");
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Any launch error, such as no app handling text/plain, shows a toast instead
                    // of crashing.
                    try {
                        activity.startActivity(viewIntent);
                    } catch (Exception e) {
                        AppUtils.showFadingToast(activity.context, "没有找到可以打开文本文件的应用");
                    }
                }
                break;
            case 19:
                String hex = ((ColorEntity) this.payload).getHex();
                ((ColorListFragment) this.target).copyToClipboard(hex, "HEX值");
                break;
            case 21:
                // Finds rows whose keyword equals the tapped item's text and deletes only the
                // first one, so any other matching rows remain.
                List<history_search> historyList = LitePal.where("keyword = ?", ((SearchItem) this.payload).text).find(history_search.class);

                if (!historyList.isEmpty()) {
                    historyList.get(0).delete();
                }

                // History is reloaded whether or not a row was found.
                searchActivity activityVar = ((SearchResultAdapter) this.target).activity;
                activityVar.loadHistory();
                break;
            default:
                // Asks for the two media read permissions and gives the ActionDispatcher, built
                // with 17 and the View in payload, as the request callback.
                String[] permissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                for (String permission : permissions) {
                    System.out.println("权限 = " + permission);
                }
                DialogManager dialogManager = new DialogManager(((postComplaintActivity) this.target).self);
                dialogManager.addPermissions(permissions);
                dialogManager.requestPermissions(new ActionDispatcher(17, this, (View) this.payload));
                break;
        }
    }

    /**
     * Stores target before payload in parameter order; the four-argument overload below swaps that
     * order.
     */
    public ActionHolder(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The second argument becomes payload and the third becomes target; the boolean is not stored
     * and only tells this overload apart.
     */
    public ActionHolder(int kind, Object payload, Object target, boolean z) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * The ViewGroup is not stored; payloadView and targetView fill the two slots under the given
     * kind.
     */
    public ActionHolder(ViewGroup viewGroup, View payloadView, View targetView, int kind) {
        this.kind = kind;
        this.payload = payloadView;
        this.target = targetView;
    }

    /**
     * Kind 20: payload is the session and target an unmodifiable view of hashSet2, so later
     * changes to hashSet2 still show through; the wrapper made for hashSet is not kept.
     */
    public ActionHolder(SessionBase sessionBase, HashSet hashSet, HashSet hashSet2) {
        this.kind = 20;
        this.payload = sessionBase;
        Collections.unmodifiableSet(hashSet);
        this.target = Collections.unmodifiableSet(hashSet2);
    }

    /**
     * Kind 1 setup for the annotation loaders: payload holds the protocol whose extensions they
     * read, and target a new CallbackHolder that decodes each annotation. module and protocol must
     * be non-null; packageFragmentProvider is passed on unchecked.
     */
    public ActionHolder(ModuleEntry module, ComponentHolder packageFragmentProvider, BuiltInsProtocol protocol) {
        this.kind = 1;
        Preconditions.checkNotNull(module, "module");
        Preconditions.checkNotNull(protocol, "protocol");
        this.payload = protocol;
        this.target = new CallbackHolder(module, packageFragmentProvider);
    }

    /**
     * Kind 8 keeps only the TextInputLayout as payload and the TextInputEditText as target; the
     * root layout and label are dropped.
     */
    public ActionHolder(ConstraintLayout constraintLayout, TextView textView, TextInputLayout textInputLayout, TextInputEditText textInputEditText) {
        this.kind = 8;
        this.payload = textInputLayout;
        this.target = textInputEditText;
    }

    /**
     * Kind 7 keeps the two TextViews, the first as payload and the second as target; the root,
     * button and image are dropped.
     */
    public ActionHolder(ConstraintLayout constraintLayout, MaterialButton materialButton, ImageView imageView, TextView textView, TextView textView2) {
        this.kind = 7;
        this.payload = textView;
        this.target = textView2;
    }


}
