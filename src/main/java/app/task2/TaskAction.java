package app.task2;

import app.list.ToolboxAdapter;

import app.flac.ImageDownloader;

import app.worldclock.ChipClickListener;

import app.subscription.SubscriptionSyncUtils;

import com.google.android.exoplayer2.source.TrackGroupArray;

import app.todo.TodoListFragment;
import app.todo.TodoSyncUtils;
import app.habit.HabitTodoAdapter;

import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.TextView;

import com.elderex.toolbox.database.Asset;
import com.elderex.toolbox.database.AutoClickTaskEntity;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.database.WorldClockCity;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.functions.assets.AssetListActivity;
import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.days.emoji.DiyEmojiDownloadActivity;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;
import com.elderex.toolbox.functions.userwebsite.UserWebsiteActivity;
import com.elderex.toolbox.functions.worldclock.WorldClockActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;
import com.tencent.mmkv.MMKV;

import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

import app.wrapper.TaskHolder;
import app.wrapper.FontLoader;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.HttpCallback;
import http.HttpClient;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.google.android.exoplayer2.util.TimestampAdjuster;
import app.ts.NalUnits;

import okhttp3.Protocol;
import okhttp3.Response;

import com.google.android.exoplayer2.ParserException;

import app.text.StringUtils;

import app.binder.AdapterItemBinder;

import app.extractor.TimestampSeeker;
import app.extractor.Request;
import com.google.android.exoplayer2.extractor.FlacFrameReader.SampleNumberHolder;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import app.extractor.TimestampSearchResult;

import app.bytes.BitReader;
import app.matcher.MatchIterator;
import app.matcher.MatchMode;
import app.util.ToastUtils;
import app.util.UserSession;
import logging.PatternUtils;
import app.suggestion.SuggestionErrorTask;
import app.suggestion.SuggestionResultTask;
import app.toolbox.callbacks.MultiCallback;
import app.days.DayListFragment;
import app.days.DaySyncUtils;
import emoji.EmojiDownloadItem;
import app.emoji.ContentAdapter;
import app.asset.ui.AssetSyncUtils;
import app.dispatch7.MultiActionHandler;
import app.cache.CacheSource;
import app.pool.Pools;
import android.view.View;

// Shared holder whose behaviour is selected by kind.
public final class TaskAction implements TimestampSeeker, DialogActionCallback, DialogController, HttpCallback
{

    /**
     * Position or number whose meaning follows kind: a list position for the delete callbacks, the
     * frame sync code for kind 0, the PCR PID for kind 1, a color for kind 12, an error or status
     * code for kinds 10 and 20, the NAL length size for kind 17, and the version threshold that
     * isOlderVersion compares against.
     */
    public int index;
    /**
     * The object that receives effects or holds helper state: a host activity, fragment or adapter
     * for dialog callbacks, a reusable BitReader or SampleNumberHolder for seeking, a
     * ColorStateList for kind 12, or text such as an error detail, status message, codecs string
     * or expected key modulus.
     */
    public Object owner;
    /**
     * Fixed by each constructor or passed in by the caller; the switch statements below branch on
     * it, and values they do not list fall to their default branch.
     */
    public int kind;
    /**
     * The subject of the action, such as the record to delete, the stream metadata or timestamp
     * adjuster used for seeking, a Shader, a Protocol or a PackageInfo.
     */
    public Object target;

    /**
     * Builds an action that carries only its kind, delegating to the four-argument constructor
     * with index 0 and a null target.
     */
    public TaskAction(int kind)
    {
        this(hasListOwner(kind) ? new CopyOnWriteArrayList() : null, 0, (Object) null, kind);
    }

    // Only kind 22 starts with a list as owner.
    private static boolean hasListOwner(int kind)
    {
        return kind == 22;
    }

    /**
     * Generic constructor for the delete callbacks and other kinds the caller chooses; owner and
     * target must have the types the matching branch casts them to, or a ClassCastException
     * follows when that branch runs.
     */
    public TaskAction(Object owner, int index, Object target, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.target = target;
    }

    /**
     * Kind 14 setup for findAll: the dispatcher becomes owner, the default match mode becomes
     * target, and index starts at Integer.MAX_VALUE.
     */
    public TaskAction(app.dispatch5.CallbackDispatcher callbackdispatcher)
    {
        kind = 14;
        owner = callbackdispatcher;
        target = MatchMode.DEFAULT;
        index = Integer.MAX_VALUE;
    }

    /**
     * Kind 12 holds either a shader or a color state list together with its default color, as
     * parseGradientColor builds them; isStatefulColor relies on target being null in the color
     * state list case.
     */
    public TaskAction(Shader shader, ColorStateList colorstatelist, int color)
    {
        kind = 12;
        target = shader;
        owner = colorstatelist;
        index = color;
    }

    /**
     * Kind 0 sets up FLAC seeking: the stream metadata and expected sync code are kept, and a
     * fresh SampleNumberHolder in owner receives the sample number that each frame header read
     * yields.
     */
    public TaskAction(FlacStreamMetadata streamInfo, int syncCode)
    {
        kind = 0;
        target = streamInfo;
        index = syncCode;
        owner = new SampleNumberHolder();
    }

    /**
     * Kind 1 sets up transport stream seeking: index is the PID whose PCR values are read, target
     * converts them, and owner is an empty BitReader that seekPosition resizes for each search and
     * writeHeaderBytes empties again.
     */
    public TaskAction(int pcrPid, TimestampAdjuster timestampAdjuster)
    {
        kind = 1;
        index = pcrPid;
        target = timestampAdjuster;
        owner = new BitReader();
    }
    
    /**
     * Same as the other generic constructor, with the order of the int and target arguments
     * swapped.
     */
    public TaskAction(Object owner, Object target, int index, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    /**
     * Kind 15 keeps the type array as target and the track groups as owner, with index set to the
     * number of types, so a null types array throws NullPointerException here.
     */
    public TaskAction(int[] types, TrackGroupArray[] groups, int[] flags, int[][][] support)
    {
        kind = 15;
        target = types;
        owner = groups;
        index = types.length;
    }

    @Override
    public void onConfirm()
    {
        Subscription osubscription = (Subscription) target;
        // The list and UI change only when the delete reports exactly one row removed; any other
        // count leaves the screen untouched and shows no toast.
        if (osubscription.delete() == 1)
        {
            SubscriptionListActivity subscriptionListActivity = (SubscriptionListActivity) owner;
            // Removes by position, so index must still point at this subscription in the
            // activity's list.
            subscriptionListActivity.subscriptions.remove(this.index);
            subscriptionListActivity.adapter.notifyItemRemoved(this.index);
            subscriptionListActivity.loadSubscriptions();

            // Swaps the list for the subtitle once the last subscription is gone.
            if (subscriptionListActivity.subscriptions.isEmpty())
            {
                subscriptionListActivity.binding.subtitleView.setVisibility(View.VISIBLE);
                subscriptionListActivity.binding.recyclerView.setVisibility(View.GONE);
            }

            ToastUtils.show(subscriptionListActivity, "已删除");

            // Server sync runs only while the session's expire time still lies in the future.
            long lastSyncTime = UserSession.getExpireTime();
            if (lastSyncTime > System.currentTimeMillis()) {
                SubscriptionSyncUtils.getInstance().syncToServer(subscriptionListActivity);
            }
        }
    }

    @Override
    public void onPositiveClick()
    {
        // Each listed kind deletes one record of its own type and then updates its host; any other
        // kind falls to default, which expects an auto-click task and a MultiActionHandler owner.
        switch (kind) {
            case 2: {
                WorldClockCity worldClockCity = (WorldClockCity) target;
                worldClockCity.delete();
                WorldClockActivity activity = (WorldClockActivity) owner;
                ChipClickListener chipClickListener = activity.adapter;
                int position = this.index;
                // The bounds check makes a stale or out-of-range position skip the list update
                // instead of throwing; the stored city has already been deleted either way.
                if (position >= 0 && position < chipClickListener.cities.size()) {
                    chipClickListener.cities.remove(position);
                    chipClickListener.notifyItemRemoved(position);
                }
                // The empty text is only ever made visible here, never hidden again.
                if (activity.adapter.cities.size() == 0) {
                    activity.binding.emptyText.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 4: {
                TodoItem todo = (TodoItem) target;
                todo.delete();
                if (todo.getSubTodoCount() > 0) {
                    for (TodoItem todoItem : todo.getSubTodos()) {
                        todoItem.delete();
                    }
                }
                TodoListFragment todoListFragment = (TodoListFragment) owner;
                HabitTodoAdapter todoAdapter = todoListFragment.adapter;
                int idx = this.index;
                if (idx >= 0 && idx < ((ArrayList) todoAdapter.context).size()) {
                    TodoItem removed = (TodoItem) ((ArrayList) todoAdapter.context).get(idx);
                    ((ArrayList) todoAdapter.context).remove(idx);

                    int i = 0;
                    while (true) {
                        ArrayList<Object> rows = todoAdapter.rows;
                        if (i >= rows.size()) {
                            // The removed item was not found among the shown rows.
                            todoAdapter.rebuildRows();
                            break;
                        }
                        Object row = rows.get(i);
                        if ((row instanceof TodoItem) && ((TodoItem) row).getId() == removed.getId()) {
                            rows.remove(i);
                            // The adapter position is the row index plus one, because one row
                            // comes before the first entry; for example row 0 is notified as
                            // position 1.
                            int cardPosition = i + 1;
                            todoAdapter.notifyItemRemoved(cardPosition);

                            if (todoAdapter.isExpanded(removed.getId())) {
                                int count = 0;
                                for (int j = i; j < rows.size(); j++) {
                                    Object childRow = rows.get(j);
                                    if (childRow instanceof TodoItem && ((TodoItem) childRow).getParentId() == removed.getId()) {
                                        count++;
                                    } else {
                                        break;
                                    }
                                }
                                if (count > 0) {
                                    for (int k = 0; k < count; k++) {
                                        rows.remove(i);
                                    }
                                    todoAdapter.notifyItemRangeRemoved(cardPosition, count);
                                }
                            }
                            break;
                        }
                        i++;
                    }
                }
                todoListFragment.updateEmptyView((ArrayList) todoListFragment.adapter.context);
                TodoSyncUtils.getInstance().syncToServer(todoListFragment.requireContext());
                break;
            }

            case 5:
                ((ToolboxAdapter) owner).deleteTodoTag((TodoTag) target, this.index);
                break;

            case 9: {
                // Shows a loading dialog and asks the server to delete the website by its id;
                // MultiCallback with code 9 handles the reply, so no local list is changed here.
                DialogManager.getInstance().showLoadingDialog(((UserWebsiteActivity) ((ToolboxAdapter) owner).host).context, "正在删除...");
                String url = "https://api.service.example/api3/tool/api/deleteWebsite?websiteID=" + ((Website) target).getWebsiteID();
                HttpClient.getInstance().get(url, new MultiCallback(this, 9));
                break;
            }

            case 11: {
                day dayModel = (day) target;
                // Matches on creation time, so every stored day row with the same createtime is
                // deleted.
                String[] whereArgs = new String[]{"createtime = ?", String.valueOf(dayModel.getCreateTime())};
                LitePal.deleteAll(day.class, whereArgs);
                DayListFragment fragment = (DayListFragment) owner;
                ArrayList items = fragment.days;
                int position = this.index;
                // The list has a header row, so the data index is one less.
                items.remove(position - 1);
                // Rows from the removed position onward are also marked changed, so they rebind
                // with their new positions.
                fragment.adapter.notifyItemRemoved(position);
                fragment.adapter.notifyItemRangeChanged(position, fragment.days.size());
                fragment.updateEmptyView();
                // Broadcasts action 23 to the DayListFragment action, then records activity time
                // before the server sync.
                Intent intent = new Intent("DayListFragment");
                intent.putExtra("action", 23);
                fragment.requireActivity().sendBroadcast(intent);
                DaySyncUtils syncUtils = DaySyncUtils.getInstance();
                Context context = fragment.requireContext();
                DaySyncUtils.updateActiveTime();
                syncUtils.syncToServer(context);
                break;
            }

            case 13: {
                EmojiDownloadItem emojiItem = (EmojiDownloadItem) target;
                boolean used = emojiItem.selected;
                ContentAdapter emojiAdapter = (ContentAdapter) owner;
                // If the deleted emoji was the one in use, the activity's selection is cleared and
                // the stored key and path are reset before the change is broadcast.
                if (used) {
                    ((DiyEmojiDownloadActivity) emojiAdapter.owner).selectedIndex = -1;
                    MMKV.defaultMMKV().encode("emoji_key_used", "");
                    MMKV.defaultMMKV().encode("emoji_path", "");
                    DiyEmojiDownloadActivity.broadcastEmojiChange((DiyEmojiDownloadActivity) emojiAdapter.owner);
                }
                // The item is marked neither installed nor selected and redrawn before its file is
                // deleted; the change is broadcast again here, so an emoji that was in use causes
                // two broadcasts.
                emojiItem.installed = false;
                emojiItem.selected = false;
                emojiAdapter.notifyItemChanged(this.index);
                new File(emojiItem.filePath).delete();
                DiyEmojiDownloadActivity.broadcastEmojiChange((DiyEmojiDownloadActivity) emojiAdapter.owner);
                break;
            }

            case 18: {
                ((Asset) target).delete();
                ArrayList assetList = ((AssetListActivity) this.owner).assets;
                int pos = this.index;
                // Removed by position with no bounds check, so index must lie within the asset
                // list.
                assetList.remove(pos);
                ((AssetListActivity) this.owner).adapter.notifyItemRemoved(pos);
                ((AssetListActivity) this.owner).refreshAssets();
                ToastUtils.show((AssetListActivity) this.owner, "已删除");
                // As with subscriptions, sync runs only before the session's expire time.
                long currentTime = UserSession.getExpireTime();
                if (currentTime > System.currentTimeMillis()) {
                    AssetSyncUtils.getInstance().syncToServer((AssetListActivity) owner);
                }
                break;
            }

            default: {
                // The owner's target is the AutoClickActivity, used both for toasts and for the
                // list update.
                MultiActionHandler autoClickAdapter = (MultiActionHandler) owner;
                AutoClickActivity ci = (AutoClickActivity) autoClickAdapter.target;

                AutoClickTask task = (AutoClickTask) target;

                try {
                    // Deletes by task id first; if no row matched, it falls back to deleting every
                    // entity with the same name.
                    int deleteCount = LitePal.deleteAll(AutoClickTaskEntity.class,
                            "taskId = ?", task.getId());

                    if (deleteCount > 0) {
                        ToastUtils.show(ci, "任务已删除");
                    } else {
                        List<AutoClickTaskEntity> tasks = LitePal.where("name = ?", task.getName())
                                .find(AutoClickTaskEntity.class);

                        if (!tasks.isEmpty()) {
                            for (AutoClickTaskEntity entity : tasks) {
                                entity.delete();
                            }
                            ToastUtils.show(ci, "任务已删除");
                        } else {
                            ToastUtils.show(ci, "未找到要删除的任务");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(ci, "删除任务失败");
                }
                AutoClickActivity autoClickActivity = (AutoClickActivity) autoClickAdapter.target;
                ArrayList taskList = autoClickActivity.taskList;
                int taskPosition = this.index;
                // index must lie within taskList, as remove is called without a bounds check.
                taskList.remove(taskPosition);
                autoClickActivity.taskAdapter.notifyItemRemoved(taskPosition);
                autoClickActivity.updateEmptyState();
                break;
            }
        }
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void writeHeaderBytes() {
        // Kind 0 holds no packet buffer to reset; any other kind expects a BitReader in owner and
        // points it at an empty array, replacing the buffer that seekPosition filled.
        switch (this.kind) {
            case 0:
                break;
            default:
                byte[] resetData = com.google.android.exoplayer2.util.Util.EMPTY_BYTE_ARRAY;
                BitReader reader = (BitReader) this.owner;
                reader.resetData(resetData.length, resetData);
                break;
        }
    }

    @Override
    public void dismiss() {
    }

    /**
     * Kind 10 carries an error code, message and detail, which toString prints in that order.
     */
    public TaskAction(int errorCode, String errorMsg, String errorDetail) {
        kind = 10;
        target = errorMsg;
        index = errorCode;
        owner = errorDetail;
    }

    /**
     * Kind 7 pairs a cache source with a fresh, empty HashMap as owner.
     */
    public TaskAction(CacheSource cacheSource)
    {
        kind = 7;
        owner = new HashMap<>();
        target = cacheSource;
    }
    
    /**
     * Kind 21 keeps the binder and a pool made by Pools.create with 150 and a dispatcher bound
     * back to this action with code 29.
     */
    public TaskAction(AdapterItemBinder binder)
    {
        kind = 21;
        owner = Pools.create(150, new app.dispatch6.CallbackDispatcher(this, 29));
        target = binder;
    }

    @Override
    public void onFailure(IOException e) {
        Handler handler = ((SuggestionActivity) owner).mainHandler;
        // The failure goes to the activity's main handler as error task 0.
        handler.post(new SuggestionErrorTask(this, 0));
    }

    @Override
    public void onResponse(Response response) {
        SuggestionActivity suggestionActivity = (SuggestionActivity) owner;
        try {
            // The body and its integer code are read on the calling thread; a missing body or code
            // field, or invalid JSON, lands in the catch and posts error task 1.
            String body = response.body().string();
            JSONObject json = new JSONObject(body);
            int code = json.getInt("code");
            Handler handler = suggestionActivity.mainHandler;
            int position = this.index;
            String text = (String) target;
            // Hands the code, the stored position and text, and the whole JSON to the main
            // handler.
            handler.post(new SuggestionResultTask(this, code, position, text, json));
        } catch (Exception e) {
            e.printStackTrace();
            suggestionActivity.mainHandler.post(new SuggestionErrorTask(this, 1));
        }
    }

    @Override
    public String toString() {
        // Kind 20 formats a status line, and any protocol other than HTTP/1.0 prints as HTTP/1.1;
        // for example HTTP_2 with index 200 and owner "OK" gives "HTTP/1.1 200 OK".
        switch (this.kind) {
            case 10:
                return "errorCode: " + this.index + ", errorMsg: " + ((String) this.target) + ", errorDetail: " + ((String) this.owner);
            case 20: {
                StringBuilder sb = new StringBuilder();
                if (((Protocol) this.target) == Protocol.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                sb.append(' ');
                sb.append(this.index);
                sb.append(' ');
                sb.append((String) this.owner);
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Drains a MatchIterator over the text into a list and returns it read-only; owner must be the
     * dispatcher given to the kind 14 constructor.
     */
    public List findAll(CharSequence charSequence) {
        app.dispatch5.CallbackDispatcher calc = (app.dispatch5.CallbackDispatcher) owner;
        MatchIterator iterator = new MatchIterator(calc, this, charSequence);
        ArrayList matches = new ArrayList();
        while (iterator.hasNext()) {
            matches.add(iterator.next());
        }
        return Collections.unmodifiableList(matches);
    }
     
    /**
     * Variant with a String owner; parseHevcConfig resolves to it and stores the unit list as
     * target, the NAL length size as index and the codecs string as owner.
     */
    public TaskAction(Object target, int index, String owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.owner = owner;
    }

    /**
     * Reads an HEVC decoder configuration record. The units are gathered into one buffer, each
     * prefixed with the four-byte start code, and the result is returned as a kind 17 action. Any
     * read past the end of the data surfaces as ParserException.
     */
    public static TaskAction parseHevcConfig(BitReader reader)
            throws ParserException {
        try {
            // Skips the fixed fields before the length-size byte, whose low two bits are kept.
            reader.skipBytes(21);
            int lengthSizeMinusOne = reader.readUnsignedByte() & 3;
            int arrayCount = reader.readUnsignedByte();
            int startPosition = reader.position;
            // The first pass only sums sizes: each unit adds its length plus 4 for the start code,
            // so units of 24 and 40 bytes give 72.
            int totalLength = 0;
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                reader.skipBytes(1);
                int unitCount = reader.readUnsignedShort();
                for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
                    int unitLength = reader.readUnsignedShort();
                    totalLength += unitLength + 4;
                    reader.skipBytes(unitLength);
                }
            }
            // Rewinds to the first array so the second pass copies the same units into the exactly
            // sized buffer.
            reader.setPosition(startPosition);
            byte[] buffer = new byte[totalLength];
            String codecs = null;
            int bufferPosition = 0;
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                // Masking with 0x7f drops the top bit of the array header byte to get the unit
                // type compared below.
                int unitType = reader.readUnsignedByte() & 0x7f;
                int unitCount = reader.readUnsignedShort();
                for (int unitIndex = 0; unitIndex < unitCount; unitIndex++) {
                    int unitLength = reader.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, buffer, bufferPosition, 4);
                    bufferPosition += 4;
                    System.arraycopy(reader.data, reader.position, buffer, bufferPosition, unitLength);
                    // Codecs come only from the first unit of a type 33 array, parsed from the
                    // bytes just copied after its start code.
                    if (unitType == 33 && unitIndex == 0) {
                        codecs = NalUnits.parseCodecs(new ParsableNalUnitBitArray(buffer, bufferPosition, bufferPosition + unitLength));
                    }
                    bufferPosition += unitLength;
                    reader.skipBytes(unitLength);
                }
            }
            // An empty record gives a null list rather than one holding an empty buffer;
            // lengthSizeMinusOne ranges from 0 to 3, so index ends up between 1 and 4.
            List list = totalLength == 0 ? null : Collections.singletonList(buffer);
            return new TaskAction(list, lengthSizeMinusOne + 1, codecs, 17);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing HEVC config", e);
        }
    }

    /**
     * Inflates a color resource: a selector root becomes a kind 12 action holding the
     * ColorStateList and its default color, a gradient root becomes one holding a Shader, and any
     * other root tag throws XmlPullParserException.
     */
    public static TaskAction parseGradientColor(
			Resources res, int id, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlResourceParser parser = res.getXml(id);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips events until the first start tag or the end of the document.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                String positionDescription = parser.getPositionDescription();
                String message = positionDescription + ": unsupported complex color tag " + name;
                throw new XmlPullParserException(message);
            }
            ColorStateList colorStateList = ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme);
            int defaultColor = colorStateList.getDefaultColor();
            return new TaskAction(null, colorStateList, defaultColor);
        }
        String tagName = parser.getName();
        if (!tagName.equals("gradient")) {
            String positionDescription = parser.getPositionDescription();
            String message = positionDescription + ": invalid gradient color tag " + tagName;
            throw new XmlPullParserException(message);
        }
        // Each attribute is read only when it is present on the tag and otherwise defaults to
        // zero, so a gradient with no type is linear and one with no tileMode clamps.
        TypedArray attributes = FontLoader.obtainAttributes(res, theme, attrs, androidx.core.R.styleable.GradientColor);
        float startX = !FontLoader.hasAttribute(parser, "startX") ? 0.0f : attributes.getFloat(8, 0.0f);
        float startY;
        if (!FontLoader.hasAttribute(parser, "startY")) {
            startY = 0.0f;
        } else {
            startY = attributes.getFloat(9, 0.0f);
        }
        float endX = !FontLoader.hasAttribute(parser, "endX") ? 0.0f : attributes.getFloat(10, 0.0f);
        float endY = !FontLoader.hasAttribute(parser, "endY") ? 0.0f : attributes.getFloat(11, 0.0f);
        float centerX;
        if (!FontLoader.hasAttribute(parser, "centerX")) {
            centerX = 0.0f;
        } else {
            centerX = attributes.getFloat(3, 0.0f);
        }
        float centerY;
        if (!FontLoader.hasAttribute(parser, "centerY")) {
            centerY = 0.0f;
        } else {
            centerY = attributes.getFloat(4, 0.0f);
        }
        int gradientType;
        if (!FontLoader.hasAttribute(parser, "type")) {
            gradientType = 0;
        } else {
            gradientType = attributes.getInt(2, 0);
        }
        int startColor;
        if (!FontLoader.hasAttribute(parser, "startColor")) {
            startColor = 0;
        } else {
            startColor = attributes.getColor(0, 0);
        }
        // Decides further down between a three-color and a two-color gradient when there are no
        // item children.
        boolean hasCenterColor = FontLoader.hasAttribute(parser, "centerColor");
        int centerColor = !FontLoader.hasAttribute(parser, "centerColor") ? 0 : attributes.getColor(7, 0);
        int endColor;
        if (!FontLoader.hasAttribute(parser, "endColor")) {
            endColor = 0;
        } else {
            endColor = attributes.getColor(1, 0);
        }
        int tileModeValue;
        if (!FontLoader.hasAttribute(parser, "tileMode")) {
            tileModeValue = 0;
        } else {
            tileModeValue = attributes.getInt(6, 0);
        }
        float gradientRadius;
        if (!FontLoader.hasAttribute(parser, "gradientRadius")) {
            gradientRadius = 0.0f;
        } else {
            gradientRadius = attributes.getFloat(5, 0.0f);
        }
        attributes.recycle();
        // Only direct children are used: parsing stops at the end tag that closes the gradient,
        // and item tags nested deeper are ignored.
        int innerDepth = parser.getDepth() + 1;
        ArrayList<Float> offsetList = new ArrayList<>(20);
        ArrayList<Integer> colorList = new ArrayList<>(20);
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && event == XmlPullParser.END_TAG) {
                break;
            }
            if (event == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray itemAttributes = FontLoader.obtainAttributes(res, theme, attrs, androidx.core.R.styleable.GradientColorItem);
                boolean hasColor = itemAttributes.hasValue(0);
                boolean hasOffset = itemAttributes.hasValue(1);
                // Each item needs both a color and an offset; one missing attribute fails the
                // whole parse.
                if (!hasColor || !hasOffset) {
                    String positionDescription = parser.getPositionDescription();
                    String message = positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!";
                    throw new XmlPullParserException(message);
                }
                int color = itemAttributes.getColor(0, 0);
                float offset = itemAttributes.getFloat(1, 0.0f);
                itemAttributes.recycle();
                colorList.add(Integer.valueOf(color));
                offsetList.add(Float.valueOf(offset));
            }
        }
        TaskHolder colors;
        // Item children take priority; the start, center and end colors are used only when there
        // are none.
        if (colorList.size() > 0) {
            colors = new TaskHolder(colorList, offsetList);
        } else {
            colors = null;
        }
        if (colors == null) {
            if (hasCenterColor) {
                colors = new TaskHolder(startColor, centerColor, endColor);
            } else {
                colors = new TaskHolder(startColor, endColor);
            }
        }
        Shader shader;
        // Type 1 is radial and needs a positive radius, type 2 is sweep and has no tile mode, and
        // any other value is linear; tile mode 1 maps to REPEAT, 2 to MIRROR and anything else to
        // CLAMP.
        if (gradientType != 1) {
            if (gradientType != 2) {
                Shader.TileMode tileMode = tileModeValue != 1 ? tileModeValue != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                        : Shader.TileMode.REPEAT;
                int[] colorArray = (int[]) colors.first;
                float[] offsetArray = (float[]) colors.second;
                shader = new LinearGradient(startX, startY, endX, endY, colorArray, offsetArray, tileMode);
            } else {
                int[] colorArray = (int[]) colors.first;
                float[] offsetArray = (float[]) colors.second;
                shader = new SweepGradient(centerX, centerY, colorArray, offsetArray);
            }
        } else {
            if (gradientRadius <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            Shader.TileMode tileMode = tileModeValue != 1 ? tileModeValue != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                    : Shader.TileMode.REPEAT;
            int[] colorArray = (int[]) colors.first;
            float[] offsetArray = (float[]) colors.second;
            shader = new RadialGradient(centerX, centerY, gradientRadius, colorArray, offsetArray, tileMode);
        }
        // A gradient result keeps a null color state list and color 0.
        return new TaskAction(shader, null, 0);
    }

    public boolean isStatefulColor() {
        // True only in the color state list form: target must be null and the list must report
        // states, so the shader form always returns false.
        if (this.target == null) {
            ColorStateList colorStateList = (ColorStateList) this.owner;
            if (colorStateList != null && colorStateList.isStateful()) {
                return true;
            }
        }
        return false;
    }

    private void hideProgress() {
    }

    private void notifyDataChanged() {
    }

    @Override
    public TimestampSearchResult seekPosition(Request request, long targetTimestamp) throws IOException {
        switch (this.kind) {
            // The first readSyncPosition finds the frame at or after the read position and leaves
            // the peek at its start, which becomes nextPosition. Skipping at least max(6,
            // minFrameSize) bytes makes the second call find a later frame.
            case 0: {
                long previousPosition = request.position;
                long previousSampleNumber = readSyncPosition(request);
                long nextPosition = request.getPeekPosition();
                request.advancePeekPosition(Math.max(6, ((FlacStreamMetadata) this.target).minFrameSize), false);
                long nextSampleNumber = readSyncPosition(request);
                long nextNextPosition = request.getPeekPosition();
                // A target inside the first frame's span returns that frame's start. A target at
                // or past the second frame returns that frame's sample number and start, so the
                // search moves later. Otherwise the target lies before the first frame, and the
                // original position is returned so the search moves earlier.
                if (previousSampleNumber <= targetTimestamp && nextSampleNumber > targetTimestamp) {
                    return new TimestampSearchResult(0, -9223372036854775807L, nextPosition);
                } else if (nextSampleNumber <= targetTimestamp) {
                    return new TimestampSearchResult(-2, nextSampleNumber, nextNextPosition);
                } else {
                    return new TimestampSearchResult(-1, previousSampleNumber, previousPosition);
                }
            }
            default: {
                long bufferStartPosition = request.position;
                // Peeks at most 112800 bytes, which is 600 packets of 188 bytes, or fewer near the
                // end of input; for example, with 50000 bytes left only 50000 are read.
                int bytesToSearch = (int) Math.min(112800, request.length - bufferStartPosition);
                BitReader bitReader = (BitReader) this.owner;
                // The BitReader in owner is reused across searches and sized to the bytes peeked.
                bitReader.reset(bytesToSearch);
                request.peekFully(bitReader.data, 0, bytesToSearch, false);
                int limit = bitReader.limit;
                long endOfLastPacket = -1;
                long lastPacketOffset = -1;
                long lastTimestampInRange = -9223372036854775807L;
                // lastTimestampInRange holds the last timestamp at or before the target and
                // lastPacketOffset its packet offset. endOfLastPacket holds the end of the last
                // packet scanned.
                while (bitReader.bytesLeft() >= 188) {
                    byte[] data = bitReader.data;
                    int packetStart;
                    // 71 is the transport stream sync byte.
                    for (packetStart = bitReader.position; packetStart < limit && data[packetStart] != 71; packetStart++) {
                    }
                    int packetEnd = packetStart + 188;
                    // A packet that would run past the peeked data ends the scan.
                    if (packetEnd > limit) {
                        break;
                    }
                    // A packet that carries no PCR for the PID in index yields the unset time
                    // value and is skipped.
                    long timestamp = com.bumptech.glide.TaskDetailsHolder.readPcrFromPacket(bitReader, packetStart, this.index);
                    if (timestamp != -9223372036854775807L) {
                        long adjusted = ((TimestampAdjuster) this.target).adjustTsTimestamp(timestamp);
                        // At the first PCR past the target: with no earlier PCR at or below the
                        // target, the target lies before this buffer; otherwise the seek goes to
                        // the last packet found before the target.
                        if (adjusted > targetTimestamp) {
                            if (lastTimestampInRange == -9223372036854775807L) {
                                return new TimestampSearchResult(-1, adjusted, bufferStartPosition);
                            }
                            return new TimestampSearchResult(0, -9223372036854775807L, bufferStartPosition + lastPacketOffset);
                        }
                        // A PCR within 100000 of the target is close enough and ends the search at
                        // this packet; for example, target 500000 and adjusted 450000 stop here,
                        // because 550000 exceeds 500000.
                        if (adjusted + 100000L > targetTimestamp) {
                            return new TimestampSearchResult(0, -9223372036854775807L, bufferStartPosition + packetStart);
                        }
                        lastPacketOffset = packetStart;
                        lastTimestampInRange = adjusted;
                    }
                    // Continues from the end of this packet, so each sync byte search starts at a
                    // packet boundary.
                    bitReader.setPosition(packetEnd);
                    endOfLastPacket = packetEnd;
                }
                // Every PCR found was below the target, so the search continues after the last
                // scanned packet; with no PCR at all nothing lies in range.
                if (lastTimestampInRange != -9223372036854775807L) {
                    return new TimestampSearchResult(-2, lastTimestampInRange, bufferStartPosition + endOfLastPacket);
                }
                return TimestampSearchResult.NO_TIMESTAMPS_IN_RANGE;
            }
        }
    }

    /**
     * Scans byte by byte from the peek position for the two-byte sync code stored in index, then
     * peeks up to 14 more bytes and lets ImageDownloader.readFrameHeader check the header and fill
     * the sample number. On success the peek is left at the frame start and that frame's sample
     * number is returned. Once at most 6 bytes remain, the peek moves to the end of input and the
     * stream's total sample count is returned.
     */
    public long readSyncPosition(Request request)
            throws IOException {
        long length;
        SampleNumberHolder sampleHolder;
        FlacStreamMetadata streamInfo;
        while (true) {
            long peekPosition = request.getPeekPosition();
            length = request.length;
            sampleHolder = (SampleNumberHolder) this.owner;
            streamInfo = (FlacStreamMetadata) this.target;
            if (peekPosition >= length - 6L) {
                break;
            }
            long framePosition = request.getPeekPosition();
            byte[] syncBytes = new byte[2];
            request.peekFully(syncBytes, 0, 2, false);

            // The two bytes combine big-endian, so 0xFF followed by 0xF8 gives 0xFFF8, and the
            // result is compared whole with the stored code.
            int syncCode = (syncBytes[0] & 0xFF) << 8 | syncBytes[1] & 0xFF;
            int expectedSyncCode = this.index;
            boolean found;
            
            if (syncCode == expectedSyncCode) {
                BitReader frameReader = new BitReader(16);
                System.arraycopy(syncBytes, 0, frameReader.data, 0, 2);    
                byte[] frameData = frameReader.data;
                int remaining = 14;
                int total = 0;
			// Keeps peeking until 14 bytes have followed the sync code or the input ends.
			while (total < remaining) {
				int offset = 2 + total;
				int toRead = remaining - total;
				int read = request.peek(offset, frameData, toRead);
				if (read == -1) {
					break;
				}
				total += read;
			}
                frameReader.setLimit(total);
                // Clearing the peek buffer and advancing back to framePosition rewinds the peek to
                // the candidate's first byte, so a match leaves it at the frame start and a miss
                // steps only one byte from there.
                request.peekBufferPosition = 0;
                request.advancePeekPosition((int) (framePosition - request.position), false);
                found = ImageDownloader.readFrameHeader(frameReader, streamInfo, expectedSyncCode, sampleHolder);
            } else {
                request.peekBufferPosition = 0;
                request.advancePeekPosition((int) (framePosition - request.position), false);
                found = false;
            }
            if (found) break;
            // No valid frame starts at this byte, so the next byte is tried.
            request.advancePeekPosition(1, false);
        }
        // Reached when the scan ran out of input; the peek is moved to the very end before the
        // total sample count is returned.
        if (request.getPeekPosition() >= length - 6L) {
            request.advancePeekPosition((int) (length - request.getPeekPosition()), false);
            return streamInfo.totalSamples;
        }
        return sampleHolder.sampleNumber;
    }

    private void showProgress() {
    }

    private void cancelTimers() {
    }

    private void clearPending() {
    }

    private void pauseWork() {
    }
    
    private void closeStreams() {
    }

    private void resetCounters() {
    }

    /**
     * Gets the RSA modulus in hex from each signing certificate and compares it with the expected
     * text in owner. The first certificate whose modulus is known and differs is reported as an
     * event and makes the result true. Missing signatures, non-RSA keys and certificate parse
     * errors, which are reported as errors, never cause a mismatch on their own.
     */
    public boolean hasMismatchedSignature() {
        boolean z = false;
        Signature[] signatureArr = ((PackageInfo) this.target).signatures;
        if (signatureArr == null || signatureArr.length == 0) {
            return false;
        }
        for (Signature signature : signatureArr) {
            byte[] byteArray = signature.toByteArray();
            String str = null;
            try {
                PublicKey publicKey = ((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(byteArray))).getPublicKey();
                if (publicKey instanceof RSAPublicKey) {
                    BigInteger modulus = ((RSAPublicKey) publicKey).getModulus();
                    str = modulus != null ? modulus.toString(16) : null;
                }
            } catch (Exception e) {
                // A certificate that fails to parse leaves str null, so it counts as neither a
                // match nor a mismatch.
                PatternUtils.reportError("auth", "GetPublicKeyFromSignEx", e);
            }
            String str2 = (String) this.owner;
            boolean equals = TextUtils.equals(str, str2);
            if (str != null && !equals) {
                PatternUtils.reportEvent("biz", "PublicKeyUnmatch", StringUtils.concat("Got ", str, ", expected ", str2));
                z = true;
                break;
            }
        }
        return z;
    }

    private void recycleBitmaps() {
    }

    public boolean isOlderVersion() {
        // True only when the package's versionCode is strictly below the threshold in index; an
        // equal version is not older.
        return ((PackageInfo) this.target).versionCode < this.index;
    }

    private void clearListeners() {
    }

    private void stopSync() {
    }

    private void releaseBuffers() {
    }

    private void resumeWork() {
    }

    private void releaseState() {
    }

    private void refreshHeader() {
    }

    private void flushQueue() {
    }

    private void unbindViews() {
    }
}
