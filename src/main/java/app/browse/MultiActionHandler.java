/*
 * Bundles many unrelated callbacks into one class: dialog button handlers, HTTP result handlers,
 * type-argument erasure helpers, pattern-lock drawing, emoji span collection, buffered log writing
 * and Gson object construction. The int type, set once by a constructor, picks the branch in every
 * method that switches on it, while the two untyped fields source and target hold whatever that
 * branch casts them to. Constructors differ in which argument lands in which field, so a handler
 * only works when built by the constructor its use expects. Methods with no switch assume their
 * own field layout whatever the type, for example the file-chooser dialog methods always treat
 * source as a DialogChromeClient. The log methods share static file fields across all instances.
 */
package app.browse;

import app.async.UiTaskRunnable;

import app.errors.WrappedException;

import app.iterables.Lists;
import app.iterables.Sizes;
import app.iterables.SwitchInitializer;

import app.types.BaseTypeContext;
import app.types.ErasureKey;
import app.types.FlexibleType;
import app.types.FlexibleTypes;
import app.types.ReceiverScope;
import app.types.SimpleType;
import app.types.StarProjection;
import app.types.TypeProjection;
import app.types.TypeReplacements;
import app.types.TypeSubstitution;
import app.types.TypeSubstitutor;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import app.callback2.BindResultTask;
import app.callback2.CallbackDispatcher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.MetadataEmojiSpan;
import androidx.emoji2.text.EmojiSpannable;

import app.callbacks2.ResultRunnable;
import app.ui.callbacks.FileMenuCallback;
import app.browse2.FileItem;
import app.dispatch3.Dispatcher;
import app.draw.PointPainter;
import app.patternlock.PatternCell;
import app.patternlock.PatternStyle;
import app.favor.ui.FavorSyncManager;
import app.cache.DialogHolder;
import app.days.DaySyncUtils;
import app.util.ActivityUtil;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.collections.AdapterConstructorFactory;
import app.collections.ReflectiveConstructor;
import functions.SingleArgFunction;
import web.dialog.DialogChromeClient;
import ui.icprecord.IcpRecordViewHolder;

import app.playlist.ParserFactory;
import app.playlist.PlaylistParser;
import app.playlist.PlaylistRequest;
import app.playlist.RequestArguments;

import app.manifest.FilterableManifest;
import androidx.activity.result.ActivityResultLauncher;
import views.ViewFinder;
import app.report.ErrorReporter;
import app.solver.VariableRow;

import app.descriptors.ClassDescriptor;
import app.descriptors.ClassifierDescriptor;
import app.text.EditTextUtil;
import app.descriptors.TypeParameterDescriptor;

import app.javatypes.ErasureOptions;
import app.javatypes.TypeAttributes;

import app.storage.MemoizedFunction;
import app.storage.StorageManager;

import app.builders.MapBuilder;
import app.builders.SetBuilder;

import app.lazy.LazyValue;
import app.errortypes.FallbackType;
import app.lambdas.SwitchFunction;

import app.math.DecimalMath;
import app.intrinsics.FunctionBase;
import checks.Preconditions;

import app.layout.LayoutDirection;
import app.offsets.ResolvedOffsets;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.elderex.toolbox.R;
import com.elderex.toolbox.browse.filebrowser.AdvancedFileBrowserActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.favorite.favoriteEditActivity;
import com.elderex.toolbox.functions.compass.CompassActivity;
import com.elderex.toolbox.functions.image2Pdf.ImageToPDFActivity;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.parsing.ResponseHandler;
import app.parsing.StreamSource;

import app.net.HttpCallback;
import okhttp3.Response;

import app.player.Frame;
import app.player.LoadedData;
import app.player.PlayerListener;
import app.player.PlayerMessage;
import app.player.PreparedState;
import app.player.Subscription;

/**
 * Implements many listener interfaces at once so one instance can be passed wherever any of them
 * is expected; interface methods that no type needs are left with empty bodies.
 */
public final class MultiActionHandler implements DialogController, PlayerListener, com.google.android.exoplayer2.Player.Listener, PointPainter, DialogActionCallback, ResponseHandler, ObjectConstructor, HttpCallback, androidx.emoji2.text.EmojiScanCallback, ParserFactory
{
    /**
     * Fixed at construction; switch methods compare it against their listed cases and send every
     * other value to their default branch.
     */
    public final int type;
    /**
     * Untyped payloads whose meaning depends on the type and the constructor used; each method
     * casts them, so a wrong layout ends in a ClassCastException or NullPointerException at the
     * first dereference.
     */
    public Object source;
    /**
     * Also used as a flag by the file-chooser dialog: onConfirm nulls it so that dismiss no longer
     * answers the pending callback.
     */
    public Object target;

    /**
     * Leaves source and target null; as both are public, callers must assign them before any
     * method that reads them runs.
     */
    public MultiActionHandler(int type) {
        this.type = type;
    }

    /** Type 28 only holds the lazily filled holder of a type resolver. */
    public MultiActionHandler(holders.LazyHolder holder) {
        this.type = 28;
        this.target = holder;
    }

    private final void stepD() {
    }

    private final void stepE() {
    }

    private final void stepF() {
    }

    private final void stepG() {
    }

    private final void stepH() {
    }

    private final void stepI() {
    }

    private final void stepJ() {
    }

    private final void stepK() {
    }

    private final void stepL() {
    }

    /**
     * Checks that the inflated layout has the button, cover image and toolbar before building a
     * type 15 handler; a missing view throws instead of returning null.
     */
    public static MultiActionHandler bindView(@NonNull View rootView) {
        // id always holds the ID of the view just looked up, so on failure the message names the
        // first view that was missing, not the last one checked.
        int id = R.id.btn_more_settings;
        MaterialButton btnMoreSettings = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (btnMoreSettings != null) {
            id = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivCover != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // Only the root and the button are kept, the root in target and the button in
                    // source, because the four-argument constructor stores its arguments in that
                    // swapped order; the cover and toolbar are only tested for presence.
                    return new MultiActionHandler(15, (ConstraintLayout) rootView, btnMoreSettings, false);
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric ID into its
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onEvent() {

    }

    /**
     * Used by type 18 handlers, whose source is the memoized function built in the ErasureOptions
     * constructor; both arguments are checked for null before the key is made.
     */
    public ReceiverScope resolveTypeParameter(TypeParameterDescriptor typeParameter, @NonNull TypeAttributes attr) {
        Preconditions.checkParameterNotNull(typeParameter, "typeParameter");
        Preconditions.checkParameterNotNull(attr, "typeAttr");
        // The key pairs the parameter with its attributes, so the same parameter erased under
        // different attributes is looked up separately.
        ErasureKey key = new ErasureKey(typeParameter, attr);
        return (ReceiverScope) ((MemoizedFunction) this.source).invoke(key);
    }

    @Override
    public void onToggle(boolean isChecked) {
    }

    @Override
    public void onConfirm() {
        // Launches the owner activity's settingsLauncher with the string list from target turned
        // into an array; the nulling that follows must come after the launch, because dismiss uses
        // target to decide whether to answer the callback.
        DialogChromeClient client = (DialogChromeClient) this.source;
        ((ActivityResultLauncher) ((urlBrowseActivity) client.owner).settingsLauncher).launch((String[]) ((ArrayList) this.target).toArray(new String[0]));
        // The request's answer now serves the pending callback: the dismiss that follows leaves it.
        this.target = null;
    }

    /**
     * The new padding is stored first. Each edge passed on is the stored rect's edge plus the new
     * padding; for example, rect left 4 with left 8 gives 12. CardView keeps both rects to itself:
     * its public setContentPadding stores the padding and pads by it plus the card's shadow.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        // Passes the four values unchanged to the CardView held in source, so CardView itself
        // decides how they combine with its own insets.
        CardView cardView = (CardView) this.source;
        cardView.setContentPadding(left, top, right, bottom);
    }

    /**
     * Builds a read-only set of erased bound types for the first type in parameters. Class types
     * get their arguments rebuilt, type parameters are replaced by their default type or,
     * recursively, by their erased upper bounds, and every path adds at most one element.
     */
    public SetBuilder substituteTypeArguments(TypeSubstitutor typeSubstitutionContext, final List parameters, @NonNull TypeAttributes attr)
    {
        SetBuilder arguments = new SetBuilder();
        Iterator iterator = parameters.iterator();
        // Only the first entry of the list is handled.
        if (iterator.hasNext()) {
            ReceiverScope receiverScope = (ReceiverScope) iterator.next();
            ClassifierDescriptor declarationDescriptor = receiverScope.getConstructor().getDeclarationDescriptor();
            // For a class type, each argument is kept only when it can still be substituted;
            // otherwise it becomes a star projection for its parameter.
            if (declarationDescriptor instanceof ClassDescriptor) {

                // Type parameters already met on this erasure path; any argument for one of them
                // is replaced by a star projection so that recursive bounds stop.
                Set visitedTypeParameters = attr.visitedTypeParameters;
                BaseTypeContext simpleType;

                BaseTypeContext type = receiverScope.unwrap();
                // A flexible type has its lower and upper bounds rebuilt separately by the same
                // rules and then recombined into one flexible type.
                if (type instanceof FlexibleType) {
                    FlexibleType flexibleType = (FlexibleType) type;
                    SimpleType flexibleSimpleType = flexibleType.lowerBound;
                    // Only a bound whose constructor has parameters and a declaration descriptor
                    // is rebuilt; otherwise it is kept as it is.
                    if (!flexibleSimpleType.getConstructor().getParameters().isEmpty() && flexibleSimpleType.getConstructor().getDeclarationDescriptor() != null) {
                        List parameters2 = flexibleSimpleType.getConstructor().getParameters();
                        Preconditions.checkValueNotNull(parameters2, "constructor.parameters");
                        // One new argument is produced per constructor parameter, so the rebuilt
                        // list always has the parameter count, even when the type carries fewer
                        // arguments.
                        ArrayList arguments2 = new ArrayList(Sizes.sizeOrDefault(parameters2));
                        for (Object substitutedArgument : parameters2) {
                            TypeParameterDescriptor typeParameter = (TypeParameterDescriptor) substitutedArgument;
                            List arguments3 = receiverScope.getArguments();
                            // The argument is looked up by the parameter's index: with parameters
                            // [T0, T1] and arguments [A], T0 gets A, while T1 finds nothing at
                            // index 1 and becomes a star projection.
                            TypeProjection argument = (TypeProjection) Lists.getOrNull(typeParameter.getIndex(), arguments3);
                            boolean visited = visitedTypeParameters!= null && visitedTypeParameters.contains(typeParameter);
                            // A present, unvisited argument is kept only if the substitution
                            // returns a non-null result for its type; a null result falls through
                            // to the star projection.
                            if (argument != null && !visited) {
                                TypeSubstitution typeSystemInternalContext = typeSubstitutionContext.getSubstitution();
                                ReceiverScope argumentType = argument.getType();
                                Preconditions.checkValueNotNull(argumentType, "argument.type");
                                if (typeSystemInternalContext.get(argumentType) != null) {
                                    substitutedArgument = argument;
                                    arguments2.add(substitutedArgument);
                                    continue;
                                }
                            }
                            substitutedArgument = new StarProjection(typeParameter);
                            arguments2.add(substitutedArgument);
                        }
                        // Swaps in the rebuilt argument list; the remaining arguments are passed
                        // through as given.
                        flexibleSimpleType = TypeReplacements.replaceArguments(flexibleSimpleType, arguments2, null, 2);
                    }
                    // Repeats the lower-bound procedure for the upper bound, using the same
                    // visited set and the same source arguments.
                    SimpleType flexibleSimpleType2 = flexibleType.upperBound;
                    if (!flexibleSimpleType2.getConstructor().getParameters().isEmpty() && flexibleSimpleType2.getConstructor().getDeclarationDescriptor() != null) {
                        List parameters3 = flexibleSimpleType2.getConstructor().getParameters();
                        Preconditions.checkValueNotNull(parameters3, "constructor.parameters");
                        ArrayList arguments3 = new ArrayList(Sizes.sizeOrDefault(parameters3));
                        for (Object substitutedArgument2 : parameters3) {
                            TypeParameterDescriptor typeParameter2 = (TypeParameterDescriptor) substitutedArgument2;
                            List arguments4 = receiverScope.getArguments();
                            TypeProjection argument2 = (TypeProjection) Lists.getOrNull(typeParameter2.getIndex(), arguments4);
                            boolean visited2 = visitedTypeParameters!= null && visitedTypeParameters.contains(typeParameter2);
                            if (argument2 != null && !visited2) {
                                TypeSubstitution typeSystemInternalContext2 = typeSubstitutionContext.getSubstitution();
                                ReceiverScope argumentType2 = argument2.getType();
                                Preconditions.checkValueNotNull(argumentType2, "argument.type");
                                if (typeSystemInternalContext2.get(argumentType2) != null) {
                                    substitutedArgument2 = argument2;
                                    arguments3.add(substitutedArgument2);
                                    continue;
                                }
                            }
                            substitutedArgument2 = new StarProjection(typeParameter2);
                            arguments3.add(substitutedArgument2);
                        }
                        flexibleSimpleType2 = TypeReplacements.replaceArguments(flexibleSimpleType2, arguments3, null, 2);
                    }
                    // Recombines the two rebuilt bounds, which may now differ in their arguments,
                    // into the type handed on below.
                    simpleType = FlexibleTypes.create(flexibleSimpleType, flexibleSimpleType2);
                } else {
                    if (!(type instanceof SimpleType)) {
                        // Any unwrapped type that is neither flexible nor simple is rejected with
                        // an exception.
                        throw new WrappedException(0);
                    }
                    SimpleType simpleType2 = (SimpleType) type;
                    if (!simpleType2.getConstructor().getParameters().isEmpty() && simpleType2.getConstructor().getDeclarationDescriptor() != null) {
                        List parameters4 = simpleType2.getConstructor().getParameters();
                        Preconditions.checkValueNotNull(parameters4, "constructor.parameters");
                        ArrayList arguments5 = new ArrayList(Sizes.sizeOrDefault(parameters4));
                        for (Object substitutedArgument3 : parameters4) {
                            TypeParameterDescriptor typeParameter3 = (TypeParameterDescriptor) substitutedArgument3;
                            List arguments6 = receiverScope.getArguments();
                            TypeProjection argument3 = (TypeProjection) Lists.getOrNull(typeParameter3.getIndex(), arguments6);
                            boolean visited3 = visitedTypeParameters!= null && visitedTypeParameters.contains(typeParameter3);
                            if (argument3 != null && !visited3) {
                                TypeSubstitution typeSystemInternalContext3 = typeSubstitutionContext.getSubstitution();
                                ReceiverScope argumentType3 = argument3.getType();
                                Preconditions.checkValueNotNull(argumentType3, "argument.type");
                                if (typeSystemInternalContext3.get(argumentType3) != null) {
                                    substitutedArgument3 = argument3;
                                    arguments5.add(substitutedArgument3);
                                    continue;
                                }
                            }
                            substitutedArgument3 = new StarProjection(typeParameter3);
                            arguments5.add(substitutedArgument3);
                        }
                        simpleType = TypeReplacements.replaceArguments(simpleType2, arguments5, null, 2);
                    } else {
                        // A simple type without parameters or declaration needs no argument
                        // changes and is used unchanged.
                        simpleType = simpleType2;
                    }
                }
                // The rebuilt type first takes on the enhancement of the original unwrapped type,
                // then passes through the substitutor with mode 3 before it is added.
                arguments.add(typeSubstitutionContext.substitute(3, TypeReplacements.inheritEnhancement(simpleType, type)));
            } else if (declarationDescriptor instanceof TypeParameterDescriptor) {
                Set visitedTypeParameters2 = attr.visitedTypeParameters;
                if (visitedTypeParameters2 != null && visitedTypeParameters2.contains(declarationDescriptor)) {
                    // A type parameter already on the visited path is not expanded again; its
                    // default type stops the recursion.
                    arguments.add(resolveDefaultType(attr));
                } else {
                    List upperBounds = ((TypeParameterDescriptor) declarationDescriptor).getUpperBounds();
                    Preconditions.checkValueNotNull(upperBounds, "declaration.upperBounds");
                    // Otherwise the parameter's declared upper bounds are erased by a recursive
                    // call, which again handles only the first bound.
                    arguments.addAll(substituteTypeArguments(typeSubstitutionContext, upperBounds, attr));
                }
            }
        }
        // The builder's backing map is marked read-only after the mutability check, so the
        // returned set refuses further changes.
        MapBuilder mutable = arguments.backing;
        mutable.checkIsMutable();
        mutable.isReadOnly = true;
        return arguments;
    }

    public void appendLog(@NonNull String value) {
        // source must be a StringBuffer. Each entry holds the current time in milliseconds, the
        // process and thread IDs, the value and a newline.
        StringBuffer logBuffer = (StringBuffer) this.source;
        try {
            logBuffer.append(System.currentTimeMillis());
            logBuffer.append(" pid=");
            logBuffer.append(android.os.Process.myPid());
            logBuffer.append(" tid=");
            logBuffer.append(android.os.Process.myTid());
            logBuffer.append(value);
            logBuffer.append("\n");
            // Off the main thread the buffer goes straight to the file; on the main thread entries
            // stay buffered until some later flush.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                flushLog();
            }
            // Once the buffer passes 512 * 1024 = 524288 characters it is emptied completely,
            // dropping unflushed entries instead of growing further.
            if (logBuffer.length() > 512 * 1024) {
                logBuffer.delete(0, logBuffer.length());
            }
        } catch (Exception e) {
            // Any failure while appending or flushing is only printed, so logging never throws to
            // the caller.
            e.printStackTrace();
        }


    }
    /**
     * Static, so every instance shares one log file, record id and key; the first initLogFile that
     * succeeds fixes all three for the process.
     */
    public static volatile File tbsLog_logFile = null;
    /**
     * Derived in initLogFile from the file name and the record id, and passed with each write.
     */
    public static byte[] tbsLog_key = null;
    /**
     * Time in milliseconds, as text, at which the log file was first set up.
     */
    public static String tbsLog_recordId = null;

    public void flushLog() {
        // Writes the whole buffered text in one call, then empties the buffer only after a
        // successful write.
        StringBuffer logBuffer = (StringBuffer) this.source;
        try {
            // Sets up the shared file on first use; while no data directory can be found the file
            // stays null and the buffer is kept for a later try.
            initLogFile();
            File file = tbsLog_logFile;
            if (file != null) {
                String content = logBuffer.toString();
                CommonUtils.writeLogEntry(file, tbsLog_recordId, tbsLog_key, content);

                // Deletes only as many characters as were written, so text another thread appended
                // after toString stays for the next flush.
                logBuffer.delete(0, content.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public Object getResult() {
        // Null until handleEmoji has added at least one span, so callers get null when the scanned
        // text had no emoji to wrap.
        return (EmojiSpannable) this.target;
    }

    @Override
    public void onProgress(int progress) {
    }

    /**
     * Always returns true. When metadata.flags has the 4 bit set, no span is added.
     */
    @Override
    public boolean handleEmoji(CharSequence charSequence, int i, int i2, androidx.emoji2.text.MetadataEmoji metadata) {
        // Metadata carrying the 4 flag bit is skipped, yet scanning still goes on, since true is
        // returned in both branches.
        if ((metadata.flags & 4) > 0) {
            return true;
        } else {
            // The spannable is created on the first emoji only: an existing Spannable is wrapped
            // directly, while other text is first copied into a SpannableString.
            if ((EmojiSpannable) this.target == null) {
                this.target = new EmojiSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
            }
            ((FavorSyncManager) this.source).getClass();
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the emoji is
            // not drawn into the span; the getClass call just before only fails fast when source
            // is null.
            MetadataEmojiSpan span = new MetadataEmojiSpan(metadata);
            ((EmojiSpannable) this.target).setSpan(span, i, i2, 33);
            return true;
        }
    }


    @Override
    public void onError(int i) {

    }

    @Override
    public void onNeutralClick() {
        // Type 3 copies the file path of the FileItem in target, labelled 文件路径, to the clipboard;
        // type 16 copies the string held in source. Every other type does nothing.
        switch (this.type) {
            case 3:
                FileMenuCallback callback = (FileMenuCallback) this.source;
                // The success toast is shown before the clip is set, so it appears even if the
                // clipboard call then throws.
                AppUtils.showFadingToast(((AdvancedFileBrowserActivity) callback.target).context, "复制成功");
                ClipboardManager clipboard = (ClipboardManager) ((AdvancedFileBrowserActivity) callback.target).getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("文件路径", ((FileItem) this.target).path);
                clipboard.setPrimaryClip(clip);
                return;
            case 16:
                // For type 16 the roles are reversed from type 3: target is the view holder that
                // supplies a context, and source is the text to copy.
                IcpRecordViewHolder holder = (IcpRecordViewHolder) this.target;
                ClipboardManager clipboard2 = (ClipboardManager) holder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip2 = ClipData.newPlainText("备案信息", (String) this.source);
                clipboard2.setPrimaryClip(clip2);
                AppUtils.showFadingToast(holder.itemView.getContext(), "已复制到剪贴板");
                return;
            default:
                return;
        }
    }

    @Override
    public void onMessage(PlayerMessage message, int i) {
        // Hands the message, the index and this handler on to the shared default handling.
        EditTextUtil.handleDefault(this, message, i);
    }


    @Override
    public Object construct() {
        // Type 6: the reflective constructor in target is tried first, and only a null result
        // falls back to allocating rawType without running any constructor.
        Class rawType = (Class) this.source;
        Object constructedType = ((ReflectiveConstructor) this.target).construct();
        if (constructedType != null) {
            return constructedType;
        } else {
            try {
                return UnsafeAllocator.INSTANCE.newInstance(rawType);
            } catch (Exception e) {
                // Allocation failures become a RuntimeException whose text names rawType and
                // suggests an InstanceCreator, a TypeAdapter or a no-args constructor.
                throw new RuntimeException(DecimalMath.concat(rawType, "Unable to create instance of ", ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."), e);
            }
        }
    }

    @Override
    public void onItemsChanged(final List filePickerResponse) {

    }

    /**
     * A pending file-chooser callback must be answered. Null means no file was chosen, and
     * clearing the field keeps it from being answered twice. After 允许 (permissions sent) the
     * permission request's answer does that instead.
     */
    @Override
    public void dismiss() {
        DialogChromeClient client = (DialogChromeClient) this.source;
        if (((urlBrowseActivity) client.owner).filePathCallback != null && this.target != null) {
            ((urlBrowseActivity) client.owner).filePathCallback.onReceiveValue(null);
            ((urlBrowseActivity) client.owner).filePathCallback = null;
        }
    }

    @Override
    public Object loadFromUri(Uri uri, StreamSource filePickerParameters) throws IOException {
        // Type 4: target is the wrapped handler that does the actual loading, and source is the
        // list of extra entries to attach to its result.
        final FilterableManifest base = (FilterableManifest) ((ResponseHandler) this.target).loadFromUri(uri, filePickerParameters);
        List dependencies = (List) this.source;
        // With an empty list the wrapped result is returned as it is; otherwise a copy made with
        // the list is returned.
        if (!dependencies.isEmpty()) {
            return (FilterableManifest) base.copy(dependencies);
        } else {
            return base;
        }
    }

    @Override
    public void drawPoints(Canvas canvas, ArrayList patternCells) {
        // source is the PatternStyle and target a shared Paint; a null or empty cell list draws
        // nothing.
        if (patternCells != null && !patternCells.isEmpty()) {
            PatternStyle patternStyle = (PatternStyle) this.source;
            Paint paint = (Paint) this.target;
            // The canvas state is restored after the loop, but the Paint keeps the last color set
            // here.
            int saveCount = canvas.save();
            Iterator<PatternCell> it = patternCells.iterator();
            while (it.hasNext()) {
                PatternCell cell = it.next();
                int state = cell.status;
                // Each cell draws as a filled disc in its state color, then an inner disc in
                // extraValue that is lineWidth smaller, which leaves a ring; with radius 30 and
                // lineWidth 3 the ring is 3 wide.
                paint.setColor(patternStyle.getValueForState(state));
                float f = cell.centerX;
                float f2 = cell.centerY;
                float f3 = cell.radius;
                canvas.drawCircle(f, f2, f3, paint);
                paint.setColor(patternStyle.extraValue);
                canvas.drawCircle(f, f2, f3 - patternStyle.lineWidth, paint);
                // Cells with a non-zero state also get a center dot a third of the radius in the
                // state color, so radius 30 gives a dot of radius 10.
                if (state != 0) {
                    paint.setColor(patternStyle.getValueForState(state));
                    canvas.drawCircle(f, f2, f3 / 3.0f, paint);
                }
            }
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onVisibilityChanged(boolean z) {

    }

    @Override
    public void onFailure(IOException iOException) {
        // Type 20 posts a bind-failure message to the account activity, type 26 runs a
        // ResultRunnable on the edit activity's UI thread, and every other type is treated as the
        // day sync.
        switch (this.type) {
            case 20:
                // The message is 绑定失败： followed by text from the exception, built by
                // ErrorReporter.
                String errorMsg = ErrorReporter.appendMessage(iOException, new StringBuilder("绑定失败："));
                AccountBindingActivity.postBindMessage((AccountBindingActivity) this.source, errorMsg);
                return;
            case 26:
                iOException.printStackTrace();
                ResultRunnable resultRunnable = new ResultRunnable(23, this, iOException);
                ((favoriteEditActivity) this.source).runOnUiThread(resultRunnable);
                return;
            default:
                // Day sync failure: the getClass call only fails fast on a null source, then a
                // broadcast with false is sent through the Context in target.
                Log.e("DaySyncUtils", "Sync failed", iOException);
                ((DaySyncUtils) this.source).getClass();
                DaySyncUtils.sendSyncBroadcast((Context) this.target, false);
                return;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onStateChanged(int i, boolean z) {

    }

    @Override
    public void onNegativeClick() {
        // Types 3, 16 and 19 ignore the negative button; type 23 finishes the app picker reached
        // through the dispatcher in source, and type 24 shares the PDF in target.
        switch (this.type) {
            case 3:
            case 16:
            case 19:
                return;
            case 23:
                ((AppPickerActivity) ((CallbackDispatcher) this.source).target).finish();
                return;
            case 24:
                Uri uri = (Uri) this.target;
                // A null Uri, meaning no PDF was produced, makes the button do nothing.
                if (uri != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The read grant lets the app chosen in the chooser open the shared content
                    // Uri.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(shareIntent, "分享PDF");
                    ((ImageToPDFActivity) this.source).startActivity(chooser);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCancelClick() {
        // Any pending file-chooser callback is answered with null and cleared before the 操作已取消
        // toast, so the page is not left waiting for a result.
        DialogChromeClient client = (DialogChromeClient) this.source;
        if (((urlBrowseActivity) client.owner).filePathCallback != null) {
            ((urlBrowseActivity) client.owner).filePathCallback.onReceiveValue(null);
            ((urlBrowseActivity) client.owner).filePathCallback = null;
        }
        String message = "操作已取消";
        urlBrowseActivity browse = ((urlBrowseActivity) client.owner);
        AppUtils.showFadingToast(browse.context, message);
    }



    public void initLogFile() {
        try {
            // Runs its set-up only while the shared file is null; the directory comes from
            // ActivityUtil with mode 6 and the Context held in target.
            if (this.tbsLog_logFile == null) {
                String androidDataDir = ActivityUtil.getDataDirectory(6, (Context) this.target);
                if (androidDataDir == null) {
                    // With no data directory the file stays null, so the next flushLog tries again
                    // and the buffer is kept meanwhile.
                    this.tbsLog_logFile = null;
                    return;
                }
                File logDir = new File(androidDataDir);
                File logFile = new File(logDir, "tbslog.txt");
                // The record id is the current time in milliseconds and the key is derived from
                // the file name tbslog.txt and that id; both stay fixed for the process.
                this.tbsLog_recordId = String.valueOf(System.currentTimeMillis());
                this.tbsLog_key = CommonUtils.deriveKey(logFile.getName(), tbsLog_recordId);
                this.tbsLog_logFile = logFile;
            }
        } catch (SecurityException e) {
            // Security and null-pointer failures during set-up are only printed, leaving the file
            // null.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScroll(final int scrollY) {

    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Type 20 handles an account-binding reply, type 26 a favorite submission, and every other
        // type the day sync; all three read the response body.
        switch (this.type) {
            case 20:
                final AccountBindingActivity activity = (AccountBindingActivity) this.source;
                try {
                    // The whole body is read first; a read failure lands in the outer catch, which
                    // posts 绑定失败： with the exception message.
                    String result = response.body().string();
                    System.out.println("绑定API返回原始数据: " + result);

                    // A body containing 成功 counts as success, whatever the HTTP status and
                    // wherever the word appears.
                    final boolean isSuccess = result.contains("成功");
                    if (isSuccess) {
                        String platform = (String) this.target;
                        // 65535 is the char form of -1, meaning that no platform has matched yet;
                        // a platform other than the three listed keeps it and ends with an empty
                        // name and no flag saved.
                        char c = 65535;
                        // The case numbers are the hashCode values of the three platform strings;
                        // equals confirms each match, so a different string with the same hash
                        // keeps the default.
                        switch (platform.hashCode()) {
                            case -791770330:
                                if (platform.equals("wechat")) {
                                    c = 1;
                                    break;
                                }
                                break;
                            case 3616:
                                if (platform.equals("qq")) {
                                    c = 0;
                                    break;
                                }
                                break;
                            case -1206476313:
                                if (platform.equals("huawei")) {
                                    c = 2;
                                    break;
                                }
                                break;
                        }
                        String platformName = "";
                        switch (c) {
                            case 0:
                                MMKV.defaultMMKV().encode("qq_bound", true);
                                platformName = "QQ";
                                break;
                            case 1:
                                MMKV.defaultMMKV().encode("wechat_bound", true);
                                platformName = "微信";
                                break;
                            case 2:
                                MMKV.defaultMMKV().encode("huawei_bound", true);
                                platformName = "华为";
                                break;
                            default:
                                platformName = "";
                                break;
                        }
                        // The success task with mode 0 runs on the activity's UI handler, after
                        // the MMKV flag for the platform has been saved.
                        activity.uiHandler.post(new BindResultTask(this, platformName, 0));

                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A failed reply is parsed as JSON: code defaults to 0 and msg to the
                            // empty string when they are missing.
                            int code = jsonObject.optInt("code", 0);
                            String msg = jsonObject.optString("msg", "");

                            // Code 200 or an empty msg posts the raw body as the failure text; for
                            // example {"code":400,"msg":"x"} instead posts a task with x in mode
                            // 1.
                            if (code == 200 || msg.isEmpty()) {
                                AccountBindingActivity.postBindMessage(activity, "绑定失败：" + result);
                            } else {
                                activity.uiHandler.post(new BindResultTask(this, msg, 1));
                            }
                        } catch (Exception e) {
                            // A body that is not JSON falls back to the same raw-body failure
                            // message.
                            AccountBindingActivity.postBindMessage(activity, "绑定失败：" + result);
                        }
                    }

                } catch (Exception e) {
                    AccountBindingActivity.postBindMessage(activity, "绑定失败：" + e.getMessage());
                }
                return;
            case 26:
                favoriteEditActivity editActivity = (favoriteEditActivity) this.source;
                try {
                    String body = response.body().string();
                    System.out.println("提交结果 = " + body);
                    // msg defaults to 未知错误; the text and the Website from target go to a UI task
                    // with mode 24, while any exception goes to a ResultRunnable with mode 24 on
                    // the UI thread.
                    String message = new JSONObject(body).optString("msg", "未知错误");
                    editActivity.runOnUiThread(new UiTaskRunnable(this, message, (Website) this.target, 24));
                } catch (Exception e) {
                    e.printStackTrace();
                    editActivity.runOnUiThread(new ResultRunnable(24, this, e));
                }
                return;
            default:
                // Only a successful status reaches the body check; a successful reply without 成功
                // is just logged and sends no broadcast.
                if (response.isSuccessful()) {
                    String syncResponse = response.body().string();
                    Log.d("DaySyncUtils", "Sync success: " + syncResponse);
                    if (syncResponse.contains("成功")) {
                        ((DaySyncUtils) this.source).getClass();
                        Context context = (Context) this.target;
                        // A confirmed sync updates the active time before broadcasting true
                        // through the Context in target.
                        DaySyncUtils.updateActiveTime();
                        DaySyncUtils.sendSyncBroadcast(context, true);
                        return;
                    }
                    return;
                }
                // An unsuccessful status logs its code and broadcasts false, the same as a network
                // failure in onFailure.
                Log.e("DaySyncUtils", "Sync failed with response code: " + response.code());
                ((DaySyncUtils) this.source).getClass();
                Context context = (Context) this.target;
                DaySyncUtils.sendSyncBroadcast(context, false);
                return;
        }
    }

    @Override
    public void onChecked(boolean z) {

    }

    @Override
    public void onSubscribe(Subscription subscription) {

    }

    @Override
    public void onPrepared(PreparedState state) {
    }

    @Override
    public void onDataLoaded(LoadedData data) {

    }

    public BaseTypeContext resolveDefaultType(TypeAttributes typeAttr) {
        // The default type from the attributes, with its arguments turned into star projections,
        // comes first; when it is missing or that call returns null, the lazy fallback in target
        // is used.
        SimpleType defaultType = typeAttr.defaultType;
        if (defaultType != null) {
            BaseTypeContext simpleType = com.bumptech.glide.MiscHelpers.replaceArgumentsWithStarProjections(defaultType);
            if (simpleType != null) {
                return simpleType;
            }
        }
        // For type 18 target is the LazyValue built in the ErasureOptions constructor, so the
        // fallback type is created on first use.
        return (FallbackType) ((LazyValue) this.target).getValue();
    }

    @Override
    public ResponseHandler withRequest(PlaylistRequest originalRequest, RequestArguments extraRequestArguments) {
        ((DialogHolder) this.target).getClass();
        // The four-argument constructor stores the new parser in target and the list in source,
        // the layout that loadFromUri expects for type 4; the getClass call before it only fails
        // fast when target is null.
        return new MultiActionHandler(4, new PlaylistParser(originalRequest, extraRequestArguments), (List) this.source, false);
    }

    @Override
    public String toString() {
        // Type 17 prints the first nine values of the row in target, each followed by a space,
        // inside "[ " and "] ", then appends the row itself.
        switch (this.type) {
            case 17:
                String substring = "[ ";
                VariableRow row = (VariableRow) this.target;
                if (row != null) {
                    // The loop is fixed at nine entries; with values 1 to 9 the prefix is "[ 1 2 3
                    // 4 5 6 7 8 9 ] ".
                    for (int i = 0; i < 9; i++) {
                        StringBuilder builder = DecimalMath.builderOf(substring);
                        builder.append(((VariableRow) this.target).values[i]);
                        builder.append(" ");
                        substring = builder.toString();
                    }
                }
                StringBuilder sb2 = new StringBuilder();
                sb2.append(substring);
                sb2.append("] ");
                // A null row skips the loop and gives "[ ] null".
                sb2.append((VariableRow) this.target);
                return sb2.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void onPageChanged(final int currentPixels) {

    }

    @Override
    public ResponseHandler cloneForDelegate() {
        // Wraps the delegate's clone in a new type 4 handler that shares the same source list
        // rather than a copy.
        return new MultiActionHandler(4, ((DialogHolder) this.target).cloneForDelegate(), (List) this.source, false);
    }

    /**
     * Only state 3 with loading true acts, and nothing here restores visibility.
     */
    @Override // com.google.android.exoplayer2.Player.Listener
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        setLoadingState(playbackState, playWhenReady);
    }

    @Override
    public void setLoadingState(int state, boolean loading) {
        // ExoPlayer's STATE_READY is 3: once ready with loading true, the cover image in target is
        // removed from layout and the progress bar in source is hidden but keeps its space.
        if (state == 3 && loading) {
            ((ImageView) this.target).setVisibility(View.GONE);
            ((ProgressBar) this.source).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLayoutChanged(LayoutDirection layoutDirection, ResolvedOffsets resolvedOffsets) {

    }

    @Override
    public void onFrameChanged(Frame frame, int index) {

    }

    @Override
    public void onPositiveClick() {
        // Type 3 opens the FileItem in target, types 19 and 23 start a file picker, type 24 opens
        // the PDF, type 16 does nothing, and all other types copy an image link.
        switch (this.type) {
            case 3:
                FileItem entry = (FileItem) this.target;
                // Directories are browsed inside the activity; files are passed to openOrShareFile
                // with false.
                if (entry.isDirectory) {
                    FileMenuCallback listener = (FileMenuCallback) this.source;
                    ((AdvancedFileBrowserActivity) listener.target).navigateTo(entry.file);
                } else {
                    FileMenuCallback listener2 = (FileMenuCallback) this.source;
                    CommonUtils.openOrShareFile(((AdvancedFileBrowserActivity) listener2.target).context, entry.path, false);
                }
                return;
            case 16:
                return;
            case 19:
                // Types 19 and 23 differ only in the dispatcher class that holds the activity;
                // both pass the list in target to the picker.
                DialogManager.launchFilePicker((CompassActivity)((Dispatcher)this.source).target, (ArrayList)this.target);
                return;
            case 23:
                DialogManager.launchFilePicker((AppPickerActivity)((CallbackDispatcher)this.source).target, (ArrayList)this.target);
                return;
            case 24:
                Uri uri = (Uri) this.target;
                ImageToPDFActivity pdfActivity = (ImageToPDFActivity) this.source;
                // A null Uri does nothing; if no installed app can handle the view intent, the
                // failure becomes a toast instead of a crash.
                if (uri != null) {
                    Intent openIntent = new Intent(Intent.ACTION_VIEW);
                    openIntent.setDataAndType(uri, "application/pdf");
                    openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        pdfActivity.startActivity(openIntent);
                    } catch (Exception e) {
                        AppUtils.showFadingToast(pdfActivity.context, "没有找到可以打开PDF的应用");
                    }
                }
                return;
            // The default branch assumes source is the EvnoTec activity and target the link
            // string, copied with the label 图片链接.
            default:
                ((ClipboardManager) ((EvnoTecActivity) this.source).getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("图片链接", (String)this.target));
                AppUtils.showFadingToast(((EvnoTecActivity) this.source).context, "已复制到剪贴板");
                return;
        }
    }

    /**
     * Stores o in source and o2 in target, the opposite order to the four-argument form below.
     */
    public MultiActionHandler(int i, Object o, Object o2) {
        this.type = i;
        this.source = o;
        this.target = o2;


    }
    /**
     * The boolean only selects this overload; its order puts o in target and o2 in source, which
     * bindView, withRequest and cloneForDelegate rely on.
     */
    public MultiActionHandler(int i, Object o, Object o2, boolean arg) {
        this.type = i;
        this.target = o;
        this.source = o2;


    }

    /**
     * Stores o in target and view in source with the given type.
     */
    public MultiActionHandler(ViewGroup rootView, Object o, View view, int i) {
        this.type = i;
        this.target = o;
        this.source = view;

    }


    /**
     * Sets only source; target stays null until assigned.
     */
    public MultiActionHandler(@NonNull Object o, @NonNull int i) {
        this.type = i;
        this.source = o;


    }

    /**
     * Type 18 wiring: target becomes a lazy value and source a memoized function, so
     * resolveTypeParameter looks up through source and resolveDefaultType falls back to target.
     */
    public MultiActionHandler(@NonNull ErasureOptions typeParameter) {
        this.type = 18;
        final StorageManager storageManager = new StorageManager("Type parameter upper bound erasure results");
        // Both helpers call back into this handler with their selector, 14 for the lazy fallback
        // and 11 for the memoized computation, so this handler must be fully built before either
        // is first used.
        SwitchInitializer supplier = new SwitchInitializer(this, 14);
        this.target = new LazyValue(supplier);
        SwitchFunction computation = new SwitchFunction(this, 11);
        this.source = storageManager.createMemoizedFunction(computation);

    }

    /**
     * Type 6 for construct: source keeps the raw class for the fallback allocation, and target the
     * reflective constructor tried first.
     */
    public MultiActionHandler(AdapterConstructorFactory adapterConstructorFactory, Gson gson, Class c) {
        this.type = 6;
        this.source = c;
        this.target = new ReflectiveConstructor(adapterConstructorFactory, gson, c);

    }
    /**
     * Type 25 keeps the function in target and a new ConcurrentHashMap in source, which allows
     * access from several threads.
     */
    public MultiActionHandler(SingleArgFunction computable) {
        this.type = 25;
        this.target = (FunctionBase) computable;
        this.source = new ConcurrentHashMap();


    }

}
