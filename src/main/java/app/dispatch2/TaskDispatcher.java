/*
 * Acts as a single callback object for many unrelated jobs, with the int kind choosing the
 * behaviour and the two untyped slots first and second holding that job's collaborators. The
 * constructor used decides what the slots hold, and each method casts them to the types it needs.
 * The path methods (moveTo, lineTo, quadTo, cubicTo, arcTo, close) record an opcode per call into
 * second and the coordinates into first. replayPathOps later reads both lists back in the same
 * order. The listener methods switch on kind to handle dialog buttons, sync responses, progress
 * reports and multipart header lines, and many post their UI work to an activity's handler or UI
 * thread. Calling a method whose slot types do not match the constructor used ends in a
 * ClassCastException.
 */
package app.dispatch2;

import app.ui3.DialogController;
import app.ui3.DialogActionCallback;
import app.resolve.Resolver;

import app.request.ChunkRequest;
import app.chunk.ChunkBuffer;
import app.chunk.TextSink;

import app.json.JsonValue;
import app.json.JsonWriter;
import app.json.JsonEscapes;

import app.wire.PaymentReporter;
import app.wire.MapWrapper;
import app.wire.FieldKey;
import app.wire.FieldCodec;
import app.wire.FieldType;
import app.wire.Message;

import app.habit.HabitSync;

import app.extractor.ExtractorOutput;
import app.extractor.TrackOutput;

import app.tag.TagInfo;
import app.tag.TagInfoBuilder;

import app.path.PathBuilder;

import okhttp3.Response;

import app.codec.Encoder;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import app.ui.callbacks.MultiTypeCallback;
import app.ui.callbacks.LockEntry;

import app.list.ToolboxAdapter;
import app.adapter.ActionRunnable2;
import app.camera.ActionDispatcher;
import web.dialog.DialogChromeClient;
import app.imagesearch.ImageSearchFragment;
import app.favor.ui.FavorListFragment;
import app.favor.ui.FavorLoadCallback;
import app.favor.ui.FavorSyncManager;
import app.media.CallbackDispatcher;
import app.compat2.ConfigLoader;
import app.compat2.VersionInfo;
import app.update.ProgressTask;
import app.update.DialogStatusTask;
import app.menstrual.ui.MenstrualSyncUtils;
import app.subscription.SubscriptionSyncUtils;
import app.ui.TaskRunnable;
import app.uitask.UiTaskRunnable;
import app.callbacks4.CallbackAdapter;
import app.download2.DownloadSession;
import app.capture.CaptureContext;
import app.media4.PlaybackListener;
import app.fileshare.FileShareRoutes;
import app.fileshare.WebServiceRequest;
import app.task3.WordViewHolder;
import app.word.WordItem;
import app.route.RouteSlot;
import app.params.MultiValueMap;
import app.cache2.ActionCallback;
import app.media3.FrameProcessor;
import app.config.ApiUrls;
import app.download.DownloadListener2;
import androidx.activity.result.ActivityResultLauncher;
import app.util.AppUtils;
import app.util.UserSession;
import app.util.CommonUtils2;
import app.pay.AlipayConfig;
import app.format.NameSource;
import app.geometry.GeometryState;
import app.util.Checks;
import checks.Preconditions;
import app.util.PatternUtils;
import app.math.DecimalMath;
import app.collect.EntrySetView;
import app.net.StreamResponse;
import http.HttpClient;
import app.net.HttpCallback;
import app.callback.DataCallback;
import app.callback.ProgressListener;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.widget.MyDialog;
import app.widget.PermissionRequester;
import app.widget.WebsiteNameInputDialog;
import app.exception.AppException;
import cloud.upload.UploadCallback;
import androidx.camera.core.impl.utils.futures.FutureCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.MyFavor;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.entity.download_task;
import com.elderex.toolbox.functions.fileshare.WebService;
import com.elderex.toolbox.functions.sniffer.SnifferResourceListActiviy;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.wordcount.WordCountActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;
import com.tencent.mmkv.MMKV;
import com.yalantis.ucrop.UCrop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.PermissionRequest;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;
import sync.ServerSyncCallback;

public class TaskDispatcher
        implements WebsiteNameInputDialog.SaveCallback,
        FutureCallback,
        DataCallback,
        Encoder,
        MyDialog.NeutralButtonClickListener,
        HttpCallback,
        TextSink,
        ProgressListener,
        PlaybackListener,
        UploadCallback,
        PathBuilder, DialogController, DialogActionCallback {
   /**
    * Shared object built lazily by getInstance with kind 0, so its first slot holds an HTTP
    * transport.
    */
   public static TaskDispatcher instance;
   /**
    * Selects the branch taken by the methods that switch on it. The methods with no switch ignore
    * it and rely only on the slot types.
    */
   public final int kind;
   /**
    * Holds the primary collaborator. Its type depends on the constructor and kind: a transport, a
    * track array, a float list, an activity, a map entry and so on.
    */
   public Object first;
   public Object second;

   public TaskDispatcher(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Turns each string into a quoted JSON string value by escaping it into one reused writer and
    * then reading the value back. The raw strings and the parsed values are kept together in a
    * kind 25 dispatcher.
    */
   public static TaskDispatcher fromJsonStrings(String... strings) {
      try {
         JsonValue[] values = new JsonValue[strings.length];
         JsonWriter writer = new JsonWriter();
         for (int i = 0; i < strings.length; i++) {
            String value = strings[i];
            String[] replacements = JsonEscapes.REPLACEMENT_CHARS;
            // Byte 34 is the ASCII double quote, so each value is written as a quoted JSON string.
            writer.writeByte(34);
            int length = value.length();
            int last = 0;
            for (int j = 0; j < length; j++) {
               char ch = value.charAt(j);
               String replacement;
               // ASCII characters are escaped only when the replacement table has an entry for
               // them. A null entry means the character is copied as it is, as part of a run.
               if (ch < '\u0080') {
                  replacement = replacements[ch];
                  if (replacement == null) {
                     continue;
                  }
               } else if (ch == '\u2028') {
                  // U+2028 and U+2029 end a line in JavaScript, so they are escaped even though
                  // JSON allows them raw. Every other non-ASCII character is copied unchanged.
                  replacement = "\\u2028";
               } else {
                  if (ch != '\u2029') {
                     continue;
                  }
                  replacement = "\\u2029";
               }
               if (last < j) {
                  writer.writeRange(last, j, value);
               }
               writer.writeText(replacement);
               last = j + 1;
            }
            if (last < length) {
               writer.writeRange(last, length, value);
            }
            writer.writeByte(34);
            writer.readByte();
            values[i] = writer.readValue(writer.size);
         }
         // The four-argument constructor takes second before first, so second gets a copy of the
         // input array and first gets the parsed values.
         return new TaskDispatcher(25, strings.clone(), AlipayConfig.of(values), false);
      } catch (IOException e) {
         throw new AssertionError(e);
      }
   }

   /**
    * The method is synchronized, so the inner block on the class is nested inside the same
    * exclusion. The instance is created once, with kind 0.
    */
   public static synchronized TaskDispatcher getInstance() {
      if (instance == null) {
         synchronized (TaskDispatcher.class) {
            if (instance == null) {
               instance = new TaskDispatcher(0);
            }
         }
      }
      // Runs on every call, not only when the instance is first created. It changes timeouts only
      // when second holds a ConfigLoader, and the kind 0 constructor leaves second null.
      instance.applyTimeouts();
      return instance;
   }

   /**
    * Fills the preallocated track array in first with one closed-caption track per format in
    * second. Each track is declared with a format copied from the template. The id is filled from
    * the reader when the template has none.
    */
   public void bindCaptionTracks(ExtractorOutput extractorOutput, EventBus sampleReader) {
      int i = 0;
      while (true) {
         TrackOutput[] trackOutputs = (TrackOutput[]) this.first;
         if (i < trackOutputs.length) {
            // A fresh id is taken for each caption track before the track is requested, so every
            // output gets its own track id.
            sampleReader.nextId();
            sampleReader.checkInitialized();
            TrackOutput trackOutput = extractorOutput.track(sampleReader.trackId, 3);
            TagInfo tagInfo = (TagInfo) ((List) this.second).get(i);
            String mimeType = tagInfo.mimeType;
            boolean isCea608 = "application/cea-608".equals(mimeType);
            String message = "Invalid closed caption mime type provided: " + mimeType;
            // Any mime type other than the two caption types fails this argument check and stops
            // the loop at that index.
            Checks.checkArgument(message, isCea608 || "application/cea-708".equals(mimeType));
            String id = tagInfo.id;
            // A template without an id takes the reader's format id. The reader is
            // initialization-checked again first.
            if (id == null) {
               sampleReader.checkInitialized();
               id = sampleReader.formatId;
            }
            TagInfoBuilder builder = new TagInfoBuilder();
            builder.id = id;
            builder.mimeType = mimeType;
            builder.flags = tagInfo.flags;
            builder.language = tagInfo.language;
            builder.channel = tagInfo.channel;
            builder.initData = tagInfo.initData;
            TagInfo format = new TagInfo(builder);
            trackOutput.format(format);
            // Replaces the slot in first. The array was sized from the list by the List
            // constructor, so indices stay in range.
            trackOutputs[i] = trackOutput;
            i++;
         } else {
            return;
         }
      }
   }

   /**
    * Rebuilds a path recorded by the path methods of a kind 26 or similar recorder. Each opcode in
    * second consumes a fixed number of floats from first: 2 for move and line, 6 for cubic, 4 for
    * quad, 5 for arc and none for close.
    */
   public void replayPathOps(PathBuilder pathBuilder) {
      ArrayList<Float> points = (ArrayList) this.first;
      Iterator<Float> it = points.iterator();
      ArrayList<Byte> ops = (ArrayList) this.second;
      // Opcodes 0, 1, 2, 3 and 8 map to move, line, cubic, quad and close. Any other value is
      // taken as an arc, and arcTo records 4 to 7.
      for (byte b : ops) {
         if (b != 0) {
            if (b != 1) {
               if (b != 2) {
                  if (b != 3) {
                     if (b != 8) {
                        // Arc flags come back from the low bits. Bit 1 is largeArc and bit 0 is
                        // sweep, so a recorded 6 gives largeArc true and sweep false.
                        boolean largeArc = (b & 2) != 0;
                        boolean sweep = (b & 1) != 0;
                        // Java evaluates the arguments left to right, so the five next() calls
                        // take x1, y1, x2, x3 and y3 in the order arcTo stored them.
                        pathBuilder.arcTo(it.next(), it.next(), it.next(), largeArc, sweep, it.next(), it.next());
                     } else {
                        pathBuilder.close();
                     }
                  } else {
                     pathBuilder.quadTo(it.next(), it.next(), it.next(), it.next());
                  }
               } else {
                  pathBuilder.cubicTo(it.next(), it.next(), it.next(), it.next(), it.next(), it.next());
               }
            } else {
               pathBuilder.lineTo(it.next(), it.next());
            }
         } else {
            pathBuilder.moveTo(it.next(), it.next());
         }
      }
   }

   /**
    * Returns the document's display name from the content resolver, or null. Null comes back when
    * no row exists, when the column is null, or when the query fails.
    */
   public String queryDisplayName() {
      Uri uri = (Uri) this.first;
      ContentResolver contentResolver = ((Context) this.second).getContentResolver();
      Cursor cursor = null;
      String name = null;
      try {
         cursor = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
         // Only the first row is read. Column 0 is the only projected column, _display_name.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            name = cursor.getString(0);
         }
      } catch (Exception e) {
         // Any exception is logged and swallowed, including one raised because the cursor came
         // back null, and name stays null.
         Log.w("DocumentFile", "Failed query: " + e);
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
      return name;
   }

   /**
    * Ignores the state passed in and returns the resolver held in first.
    */
   public Object getSourceObject(GeometryState geometryState) {
      return (Resolver) this.first;
   }

   /**
    * Writes all seven values into the single GeometryState kept in second and returns first. Each
    * call overwrites the same object, so a caller that keeps the state must read it before the
    * next call.
    */
   public Object fillAndGet(float minLon, float minLat, Object start, Object end, float minElevation, float maxElevation, float thirdDimension) {
      GeometryState outPoint = (GeometryState) this.second;
      outPoint.minLon = minLon;
      outPoint.minLat = minLat;
      outPoint.start = start;
      outPoint.end = end;
      outPoint.minElevation = minElevation;
      outPoint.maxElevation = maxElevation;
      outPoint.thirdDimension = thirdDimension;
      return getSourceObject(outPoint);
   }

   @Override
   public void onConfirm() {
      // Kind 2 copies a sniffed resource URL. Kind 21 deletes a website group. Any other kind
      // grants a browser permission prompt.
      switch (this.kind) {
      case 2: {
         // first holds the adapter whose host is the sniffer list activity, and second holds the
         // download task whose URL goes to the clipboard.
         ToolboxAdapter folderTreeAdapter = (ToolboxAdapter) this.first;
         download_task task = (download_task) this.second;
         ((ClipboardManager) ((SnifferResourceListActiviy) folderTreeAdapter.host).getSystemService(Context.CLIPBOARD_SERVICE))
               .setPrimaryClip(ClipData.newPlainText("\u6807\u9898", task.getUrl()));
         AppUtils.showFadingToast(((SnifferResourceListActiviy) folderTreeAdapter.host).context, "\u590d\u5236\u6210\u529f");
         return;
      }
      case 21: {
         // Moves every favourite in the group to group "-1" before deleting the group, so no
         // favourite is left pointing at a group that no longer exists.
         List<MyFavor> find = LitePal.where("groupID = ?", ((websiteGroup) this.second).getGroupID()).find(MyFavor.class);
         for (MyFavor myFavor : find) {
            myFavor.setGroupID("-1");
            myFavor.save();
         }
         ((websiteGroup) this.second).delete();
         ((FavorListFragment) ((ToolboxAdapter) this.first).host).refreshData();
         // The server delete request is sent after the local delete and refresh. The group id is
         // read from the same object that was just deleted.
         HttpClient.getInstance().request(ApiUrls.deleteCollectGroupToolUrl + ((websiteGroup) this.second).getGroupID(), new app.callbacks.Callback(11));
         return;
      }
      default: {
         ((ActivityResultLauncher) ((urlBrowseActivity) ((DialogChromeClient) this.first).owner).settingsLauncher).launch((String[]) ((ArrayList) this.second).toArray(new String[0]));
         // The request's answer now serves the pending request: the dismiss that follows leaves it.
         this.second = null;
         return;
      }
      }
   }

   /**
    * Drops one holder from the per-key lock entry in the map kept in second. When the count
    * reaches zero, the entry is removed and handed back to the recycler in first.
    */
   public void releaseLock(String key) {
      LockEntry lockEntry;
      synchronized (this) {
         Object entries = this.second;
         Object found = ((HashMap) entries).get(key);
         // A key with no entry in the map fails here with a null-argument error instead of a
         // ClassCastException.
         Preconditions.checkNotNull(found, "Argument must not be null");
         lockEntry = (LockEntry) found;
         int count = lockEntry.count;
         // A count below 1 means the key has no holder left to release.
         if (count < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + lockEntry.count);
         }
         int remaining = count - 1;
         lockEntry.count = remaining;
         // Example: count 2 becomes 1 and the entry stays. Count 1 becomes 0 and the entry is
         // removed and recycled, with the remove checked to return this same entry.
         if (remaining == 0) {
            LockEntry removed = (LockEntry) ((HashMap) this.second).remove(key);
            if (removed.equals(lockEntry)) {
               ((MultiTypeCallback) this.first).recycleEntry(removed);
            } else {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + removed + ", safeKey: " + key);
            }
         }
      }
      // The unlock happens after the monitor is released, so a thread blocked on this lock does
      // not also wait for the map's monitor.
      lockEntry.lock.unlock();
   }

   /**
    * Writes the stored extension fields whose numbers are below the limit. first holds the entry
    * not yet written, and second holds the iterator feeding it.
    */
   public void writeEntries(int writerFunc1, PaymentReporter writerFunc) {
      while (true) {
         Map.Entry entry = (Map.Entry) this.first;
         // The loop stops at the first entry at or above the limit and leaves it in first for a
         // later call. With entries 5, 9 and 12 and a limit of 10, entries 5 and 9 are written and
         // 12 waits.
         if (entry == null || ((FieldKey) entry.getKey()).number >= writerFunc1) {
            return;
         }
         FieldKey fieldKey = (FieldKey) ((Map.Entry) this.first).getKey();
         Object value = ((Map.Entry) this.first).getValue();
         FieldType fieldType = fieldKey.type;
         int number = fieldKey.number;
         FieldType groupType = FieldType.GROUP;
         // Repeated fields get one tag per element, so list values are written unpacked.
         if (fieldKey.repeated) {
            for (Object element : (List) value) {
               if (fieldType == groupType) {
                  Message message = (Message) element;
                  // Group fields are framed by a start tag (wire type 3) and an end tag (wire type
                  // 4) around the nested message, following the protobuf group encoding.
                  writerFunc.writeTag(number, 3);
                  message.writeTo(writerFunc);
                  writerFunc.writeTag(number, 4);
               } else {
                  writerFunc.writeTag(number, fieldType.wireType);
                  FieldCodec.writeValue(writerFunc, fieldType, element);
               }
            }
         } else if (fieldType == groupType) {
            Message groupMessage = (Message) value;
            writerFunc.writeTag(number, 3);
            groupMessage.writeTo(writerFunc);
            writerFunc.writeTag(number, 4);
         } else {
            writerFunc.writeTag(number, fieldType.wireType);
            FieldCodec.writeValue(writerFunc, fieldType, value);
         }
         // Advances the cursor after the write. Reaching the end leaves first null, so every later
         // call returns at once.
         Iterator it = (Iterator) this.second;
         if (it.hasNext()) {
             this.first = (Map.Entry) it.next();
         } else {
             this.first = null;
         }
      }
   }

   @Override
   public void onNeutral() {
      // Only kind 2 reacts. It shares the task's URL as plain text through a chooser started from
      // the host activity.
      switch (this.kind) {
      case 2: {
         download_task task = (download_task) this.second;
         String url = task.getUrl();
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         intent.putExtra("android.intent.extra.TEXT", url);
         ((SnifferResourceListActiviy)((ToolboxAdapter) this.first).host).startActivity(Intent.createChooser(intent, "\u5206\u4eab\u7ed9\u597d\u53cb"));
         return;
      }
      default: return;
      }
   }

   @Override
   public void quadTo(float x1, float y1, float x2, float y2) {
      ((ArrayList) this.second).add(Byte.valueOf((byte) 3));
      // Records opcode 3 in second and four floats in first, the same layout replayPathOps reads
      // back.
      ArrayList<Float> points = (ArrayList) this.first;
      points.add(Float.valueOf(x1));
      points.add(Float.valueOf(y1));
      points.add(Float.valueOf(x2));
      points.add(Float.valueOf(y2));
   }

   /**
    * Records opcode 0 in second and the two coordinates in first.
    */
   @Override
   public void moveTo(float x, float y) {
      ((ArrayList) this.second).add(Byte.valueOf((byte) 0));
      ArrayList<Float> points = (ArrayList) this.first;
      points.add(Float.valueOf(x));
      points.add(Float.valueOf(y));
   }

   @Override
   public void onNeutralClick() {
   }

   @Override
   public void onLine(String line) {
      // A line holding only "\r" is the blank line of a CRLF stream with the "\n" already cut off.
      // Every other line is added to the header parser in second.
      if (!"\r".equals(line)) {
         ((MultiTypeCallback) this.second).parseHeaderLine(line);
         return;
      }
      // A blank line ends the part headers; pick the handler for the part body.
      RouteSlot routeSlot = (RouteSlot) this.first;
      // The slot is reset and its handler cleared, so the handler choice below starts fresh for
      // each part.
      routeSlot.reset();
      routeSlot.dataCallback = null;
      ActionCallback requestHeaders = new ActionCallback(9);
      MultiTypeCallback headerParser = (MultiTypeCallback) this.second;
      String disposition = headerParser.getHeaderValue("Content-Disposition");
      // Splits the Content-Disposition value on ";" into parameters. The holder object only
      // carries this map for the checks that follow.
      MultiValueMap parameters = MultiValueMap.parse(disposition, ";", true, null);
      requestHeaders.data = parameters;
      WebServiceRequest webServiceRequest = routeSlot.listener;
      if (webServiceRequest != null) {
         // Request code 0 picks FileShareRoutes variant 16 when a filename is present and 17
         // otherwise. Any other code picks 14 or 15. The no-filename variant is set only when no
         // handler exists yet.
         switch (webServiceRequest.requestCode) {
         case 0: {
            WebService webService = webServiceRequest.service;
            if (((MultiValueMap) requestHeaders.data).containsKey("filename")) {
               webServiceRequest.callback.dataCallback = new FileShareRoutes(webService, 16);
            } else if (webServiceRequest.callback.dataCallback == null) {
               webServiceRequest.callback.dataCallback = new FileShareRoutes(webService, 17);
            }
            break;
         }
         default: {
            WebService webService = webServiceRequest.service;
            if (((MultiValueMap) requestHeaders.data).containsKey("filename")) {
               webServiceRequest.callback.dataCallback = new FileShareRoutes(webService, 14);
            } else if (webServiceRequest.callback.dataCallback == null) {
               webServiceRequest.callback.dataCallback = new FileShareRoutes(webService, 15);
            }
            break;
         }
         }
      }
      // Used when the listener path left the slot without a handler. A file part goes to a
      // FavorSyncManager handler, and a plain field is collected into a new buffer under its name.
      if (routeSlot.dataCallback == null) {
         if (((MultiValueMap) requestHeaders.data).containsKey("filename")) {
            routeSlot.dataCallback = new FavorSyncManager(6);
            return;
         }
         // The field name comes from the first "name" parameter of the disposition header.
         routeSlot.fieldName = parameters.firstValue("name");
         routeSlot.buffer = new ChunkBuffer();
         routeSlot.dataCallback = new app.cache2.CallbackDispatcher(this, 9);
      }
   }

   @Override
   public void close() {
      ((ArrayList) this.second).add(Byte.valueOf((byte) 8));
   }

   /**
    * Closes the input stream held in second before finishing the response held in first. Errors
    * from the close are not raised.
    */
   @Override
   public void onFailure(Exception exc) {
      PatternUtils.closeQuietly((BufferedInputStream) this.second);
      ((StreamResponse) this.first).finish();
   }

   /**
    * Kinds 2 and 21 do nothing on dismiss.
    */
   @Override
   public void dismiss() {
      switch (this.kind) {
      case 2:
      case 21: {
         break;
      }
      default: {
         DialogChromeClient dialogChromeClient = (DialogChromeClient) this.first;
         PermissionRequest permissionRequest = ((urlBrowseActivity) dialogChromeClient.owner).pendingPermissionRequest;
         // The pending request is denied and cleared, so a later dismiss or cancel cannot answer
         // it twice. After 允许 (permissions sent) the permission request's answer does that instead.
         if (permissionRequest != null && this.second != null) {
            permissionRequest.deny();
            ((urlBrowseActivity) dialogChromeClient.owner).pendingPermissionRequest = null;
         }
         break;
      }
      }
   }

   @Override
   public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      ((ArrayList) this.second).add(Byte.valueOf((byte) 2));
      // Records opcode 2 in second and the three control and end points in first.
      ArrayList<Float> points = (ArrayList) this.first;
      points.add(Float.valueOf(x1));
      points.add(Float.valueOf(y1));
      points.add(Float.valueOf(x2));
      points.add(Float.valueOf(y2));
      points.add(Float.valueOf(x3));
      points.add(Float.valueOf(y3));
   }

   @Override
   public void onFailure(Throwable th) {
      // Kind 5 clears session state. Any other kind completes the future with an empty list.
      switch (this.kind) {
      case 5: {
         CommonUtils2.checkMainThread();
         DownloadSession downloadSession = (DownloadSession) this.first;
         CaptureContext context = (CaptureContext) downloadSession.state;
         // State is cleared only if it is still this context. A newer context stored on the
         // session by then is left as it is.
         if (((CaptureContext) this.second) == context) {
            ((DownloadSession) this.first).state = null;
         }
         break;
      }
      default: {
         // A failure is reported as an empty, unmodifiable result, not an error, and then the
         // scheduled future in first is cancelled.
         List<Void> list = Collections.unmodifiableList(Collections.<Void>emptyList());
         ((CallbackToFutureAdapter.Completer) this.second).set(list);
         ((ScheduledFuture) this.first).cancel(true);
         return;
      }
      }
   }

   /**
    * Splits incoming bytes into lines for the TextSink in first, keeping the unfinished line in
    * the ChunkBuffer in second between calls.
    */
   @Override
   public void onEvent(ChunkRequest request, ChunkBuffer stream) {
      // Sized to the bytes remaining, which is the most that can be copied before a newline.
      ByteBuffer byteBuffer = ByteBuffer.allocate(stream.remaining);
      while (stream.remaining > 0) {
         byte b = stream.take(1).get();
         stream.remaining -= 1;
         // Byte 10 is "\n". The newline itself is not copied, so a CRLF line reaches onLine ending
         // in "\r".
         if (b == 10) {
            byteBuffer.flip();
            ((ChunkBuffer) this.second).add(byteBuffer);
            TextSink lineSink = (TextSink) this.first;
            ChunkBuffer bytesFromStream = (ChunkBuffer) this.second;
            String line = bytesFromStream.readString(null);
            bytesFromStream.clear();
            lineSink.onLine(line);
            // Returns after one line, and the bytes after the newline stay in the stream for the
            // next event. A new buffer replaces the cleared one.
            this.second = new ChunkBuffer();
            return;
         } else {
            byteBuffer.put(b);
         }
      }
      // No newline arrived, so the partial line is appended and kept until a later event completes
      // it.
      byteBuffer.flip();
      ((ChunkBuffer) this.second).add(byteBuffer);
   }

   /**
    * The work is posted to the main activity's handler, which moves this stop report to that
    * handler's thread.
    */
   @Override
   public void onStop() {
      ((MainActivity) this.first).handler.post(new DialogStatusTask(this, 1));
   }

   /**
    * Each sync kind logs the error and reports failure. Kind 18 also clears the syncing flag so a
    * later sync can start.
    */
   @Override
   public void onFailure(IOException exc) {
      switch (this.kind) {
      case 11: {
         Log.e("MenstrualSyncUtils", "\u540c\u6b65\u8bf7\u6c42\u5931\u8d25", exc);
         MenstrualSyncUtils.sendSyncBroadcast((Context) this.second, false);
         return;
      }
      case 18: {
         Log.e("SubscriptionSyncUtils", "Get data failed", exc);
         SubscriptionSyncUtils subscriptionSyncUtils = (SubscriptionSyncUtils) this.first;
         SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) this.second, false);
         subscriptionSyncUtils.syncing = false;
         return;
      }
      case 20: {
         Log.e("DataSyncUtils", "MyFavor\u6570\u636e\u4e0b\u8f7d\u5931\u8d25", exc);
         ((FavorLoadCallback) this.second).onError("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25: " + exc.getMessage());
         return;
      }
      default: {
         Log.e("HabitSyncUtils", "Sync failed", exc);
         HabitSync.sendSyncBroadcast((Context) this.second, false);
         return;
      }
      }
   }

   /**
    * Packs the flags as 4 plus 2 for largeArc plus 1 for sweep, so the byte is 4 to 7 and never
    * clashes with the other opcodes. It stores five floats: x1, y1, x2, x3 and y3.
    */
   @Override
   public void arcTo(float x1, float y1, float x2, boolean largeArc, boolean sweep, float x3, float y3) {
      ((ArrayList) this.second).add(Byte.valueOf((byte) ((largeArc ? 2 : 0) | 4 | (sweep ? 1 : 0))));
      ArrayList<Float> points = (ArrayList) this.first;
      points.add(Float.valueOf(x1));
      points.add(Float.valueOf(y1));
      points.add(Float.valueOf(x2));
      points.add(Float.valueOf(x3));
      points.add(Float.valueOf(y3));
   }

   /**
    * Takes the bitmap out of the drawable resource, wraps it with the pool in second, and lets the
    * bitmap encoder in first write it to the file.
    */
   @Override
   public boolean encode(Object resource, File file, Options options) {
      Resource input = (Resource) resource;
      BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable) input.get()).getBitmap(), (BitmapPool) this.second);
      return ((BitmapEncoder) this.first).encode(bitmapResource, file, options);
   }

   @Override
   public void onNegativeClick() {
      // Kind 10 does nothing. Kind 12 copies the word entry. Kind 19 opens the cropper. Any other
      // kind shows a toast.
      switch (this.kind) {
      case 10: {
         break;
      }
      case 12: {
         RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.second;
         ((ClipboardManager) viewHolder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
               .setPrimaryClip(ClipData.newPlainText("\u8bcd\u6761\u5185\u5bb9", ((app.search.WordEntry) this.first).content));
         AppUtils.showFadingToast(viewHolder.itemView.getContext(), "\u5185\u5bb9\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
         break;
      }
      case 19: {
         ImageSearchFragment imageSearchFragment = (ImageSearchFragment) this.first;
         int aspectX = 1;
         int aspectY = 1;
         // While loading is set the crop ratio is 54 by 81. Otherwise it is square, 1 by 1.
         if (imageSearchFragment.loading) {
            aspectX = 54;
            aspectY = 81;
         }
         String absolutePath = new File(imageSearchFragment.context.getCacheDir(), ImageSearchFragment.buildFileName(imageSearchFragment, "cropped")).getAbsolutePath();
         // Any earlier cropped file at the target path is deleted, so the cropper writes into an
         // empty path.
         if (DecimalMath.exists(absolutePath)) {
            new File(absolutePath).delete();
         }
         Uri fromFile = Uri.fromFile((File) this.second);
         File croppedFile = new File(absolutePath);
         if (croppedFile.exists()) {
            croppedFile.delete();
         }
         // The source is the file in second. The output is capped at 1000 by 1000 with the chosen
         // ratio.
         Intent intent = UCrop.of(fromFile, Uri.fromFile(croppedFile)).withAspectRatio(aspectX, aspectY).withMaxResultSize(1000, 1000).getIntent(imageSearchFragment.context);
         DownloadListener2 downloadListener2 = imageSearchFragment.presenter;
         // The result callback is stored on the presenter before the launch, so the crop result
         // can be matched to the output path.
         ActionDispatcher actionDispatcher = new ActionDispatcher(7, this, absolutePath);
         downloadListener2.callback = actionDispatcher;
         ((ActivityResultLauncher) downloadListener2.launcher).launch(intent);
         break;
      }
      default: {
         AppUtils.showFadingToast((ZalvalixListActivity) this.first, "\u672a\u6388\u4e88\u60ac\u6d6e\u7a97\u6743\u9650\uff0c\u65e0\u6cd5\u4f7f\u7528\u63d0\u8bcd\u5668\u60ac\u6d6e\u7a97\u529f\u80fd");
         break;
      }
      }
   }

   @Override
   public void onCancelClick() {
      // Kinds 2 and 21 do nothing on cancel.
      switch (this.kind) {
      case 2:
      case 21: {
         break;
      }
      default: {
         DialogChromeClient dialogChromeClient = (DialogChromeClient) this.first;
         PermissionRequest permissionRequest = ((urlBrowseActivity) dialogChromeClient.owner).pendingPermissionRequest;
         // Unlike dismiss, this denies any pending permission request whatever second holds, then
         // clears it.
         if (permissionRequest != null) {
            permissionRequest.deny();
            ((urlBrowseActivity) dialogChromeClient.owner).pendingPermissionRequest = null;
         }
         break;
      }
      }
   }

   /**
    * Posts the failure message to the edit activity's UI thread.
    */
   @Override
   public void onFailure2(String message) {
      ((WebsiteEditActivity) this.first).runOnUiThread(new TaskRunnable(5, this, message));
   }

   @Override
   public void onProgress2(long currentPosition, long duration) {
      ((MainActivity) this.first).handler.post(new ProgressTask(this, currentPosition, duration, 0));
   }

   @Override
   public void onStateChanged(AppException appException) {
      ((MainActivity) this.first).handler.post(new UiTaskRunnable(26, this, appException));
   }

   /**
    * Kind 11 handles a menstrual sync, 18 a subscription download, 20 a favourites download, and
    * any other kind a habit sync. Each reports its result through broadcasts or callbacks.
    */
   @Override
   public void onResponse(Response response) throws IOException {
      int kind = this.kind;
      Object component2 = this.second;
      Object component1 = this.first;
      switch (kind) {
      case 11: {
         // For kind 11 a successful HTTP status is not enough. The body must also contain a fixed
         // marker text for the sync to count as done.
         if (response.isSuccessful()) {
            String body = response.body().string();
            Log.d("MenstrualSyncUtils", "\u540c\u6b65\u6210\u529f: " + body);
            if (body.contains("\u6210\u529f")) {
               MenstrualSyncUtils.recordActiveTime();
               MenstrualSyncUtils.sendSyncBroadcast((Context) component2, true);
            } else {
               Log.e("MenstrualSyncUtils", "\u670d\u52a1\u5668\u54cd\u5e94\u4e0d\u5305\u542b\u6210\u529f\u4fe1\u606f: " + body);
               MenstrualSyncUtils.sendSyncBroadcast((Context) component2, false);
            }
         } else {
            Log.e("MenstrualSyncUtils", "\u540c\u6b65\u5931\u8d25\uff0c\u54cd\u5e94\u7801: " + response.code() + ", \u54cd\u5e94\u5185\u5bb9: " + response.message());
            MenstrualSyncUtils.sendSyncBroadcast((Context) component2, false);
         }
         return;
      }
      case 18: {
         if (response.isSuccessful()) {
            SubscriptionSyncUtils subscriptionSyncUtils = (SubscriptionSyncUtils) component1;
            // The raw body goes through restoreSymbols before any text check or JSON parse.
            String body = SubscriptionSyncUtils.restoreSymbols(subscriptionSyncUtils, response.body().string());
            System.out.println("\u670d\u52a1\u5668\u8fd4\u56de\u7684\u8ba2\u9605\u6570\u636e = " + body);
            // A body without "title" counts as "no new data" and is reported as a success, unless it
            // carries an error code.
            if (body.contains("title")) {
               try {
                  JSONObject result = new JSONObject(body);
                  if (result.getInt("code") == 200) {
                      String data = result.getString("data");
                      // A leading comma in the data string is dropped before it is parsed as an
                      // object.
                      if (data.startsWith(",")) {
                          data = data.substring(1);
                      }
                      JSONObject payload = new JSONObject(data);
                      // The deletes and inserts run in one transaction. Following the SQLite
                      // pattern, ending it without setTransactionSuccessful rolls the changes
                      // back.
                      LitePal.beginTransaction();
                      try {
                          // Local subscriptions are cleared only when the server sends a non-empty
                          // list, so an empty or missing list keeps the local data.
                          if (payload.has("subscriptions") && payload.getJSONArray("subscriptions").length() > 0) {
                              Log.d("SubscriptionSyncUtils", "\u6e05\u7a7a\u672c\u5730\u8ba2\u9605\u6570\u636e");
                              LitePal.deleteAll(Subscription.class);
                          }
                          if (payload.has("subscriptions")) {
                              JSONArray subscriptions = payload.getJSONArray("subscriptions");
                              for (int i = 0; i < subscriptions.length(); i++) {
                                  JSONObject item = subscriptions.getJSONObject(i);
                                  Subscription subscription = new Subscription();
                                  // title is required. A missing title throws, which rolls back
                                  // the transaction and is reported as a failure by the outer
                                  // catch. Every other field is optional.
                                  subscription.setTitle(item.getString("title"));
                                  if (item.has("imageUrl") && !item.isNull("imageUrl")) {
                                      subscription.setImageUrl(item.getString("imageUrl"));
                                  }
                                  if (item.has("price") && !item.isNull("price")) {
                                      subscription.setPrice(item.getDouble("price"));
                                  }
                                  if (item.has("subscribeDate") && !item.isNull("subscribeDate")) {
                                      subscription.setSubscribeDate(item.getLong("subscribeDate"));
                                  }
                                  if (item.has("isAutoRenew") && !item.isNull("isAutoRenew")) {
                                      subscription.setAutoRenew(item.getBoolean("isAutoRenew"));
                                  }
                                  if (item.has("billingCycle") && !item.isNull("billingCycle")) {
                                      subscription.setBillingCycle(item.getInt("billingCycle"));
                                  }
                                  if (item.has("note") && !item.isNull("note")) {
                                      subscription.setNote(item.getString("note"));
                                  }
                                  if (item.has("isActive") && !item.isNull("isActive")) {
                                      subscription.setActive(item.getBoolean("isActive"));
                                  }
                                  if (item.has("isPermanent") && !item.isNull("isPermanent")) {
                                      subscription.setPermanent(item.getBoolean("isPermanent"));
                                  }
                                  if (item.has("createTime") && !item.isNull("createTime")) {
                                      subscription.setCreateTime(item.getLong("createTime"));
                                  }
                                  if (item.has("useDays") && !item.isNull("useDays")) {
                                      subscription.setUseDays(item.getInt("useDays"));
                                  }
                                  if (item.has("dailyAverage") && !item.isNull("dailyAverage")) {
                                      subscription.setDailyAverage(item.getDouble("dailyAverage"));
                                  }
                                  if (item.has("endDate") && !item.isNull("endDate")) {
                                      subscription.setEndDate(item.getLong("endDate"));
                                  }
                                  subscription.save();
                              }
                          }
                          LitePal.setTransactionSuccessful();
                          // The active timestamp is stored only while the session's expiry time
                          // has not passed.
                          if (UserSession.getExpireTime() >= System.currentTimeMillis()) {
                              MMKV.defaultMMKV().encode("subscription_active_time", String.valueOf(System.currentTimeMillis()));
                          }
                          ((SubscriptionListActivity) component2).sendBroadcast(new Intent("com.elderex.toolbox.REFRESH_SUBSCRIPTION_UI"));
                          SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) component2, true);
                      } catch (Throwable th) {
                          // On any error the transaction is ended without success and the syncing
                          // flag is cleared before the error is rethrown to the outer catch.
                          LitePal.endTransaction();
                          subscriptionSyncUtils.syncing = false;
                          throw th;
                      }
                      LitePal.endTransaction();
                      subscriptionSyncUtils.syncing = false;
                  } else {
                      Log.e("SubscriptionSyncUtils", "API\u8fd4\u56de\u9519\u8bef: " + result.getString("msg"));
                      SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) component2, false);
                      subscriptionSyncUtils.syncing = false;
                  }
               } catch (Exception e) {
                  // Parse, database and rethrown errors all end here and are reported as a failed
                  // sync.
                  Log.e("SubscriptionSyncUtils", "Error updating local database", e);
                  SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) component2, false);
                  subscriptionSyncUtils.syncing = false;
               }
            } else {
               // A reply code of 200 without "title" counts as a successful sync with nothing new.
               // Any other code is a failure.
               if (ServerSyncCallback.replyCode(body) != 200) {
                  Log.e("SubscriptionSyncUtils", "API\u8fd4\u56de\u9519\u8bef: " + body);
                  SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) component2, false);
                  subscriptionSyncUtils.syncing = false;
                  return;
               }
               Log.d("SubscriptionSyncUtils", "No new data from server");
               SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) component2, true);
               subscriptionSyncUtils.syncing = false;
            }
         } else {
            Log.e("SubscriptionSyncUtils", "Get data failed with response code: " + response.code());
            SubscriptionSyncUtils.sendSyncResult((SubscriptionListActivity) component2, false);
            ((SubscriptionSyncUtils) component1).syncing = false;
         }
         return;
      }
      case 20: {
         // A missing body is treated as empty text, so the logs and the empty check below still
         // run.
         String body = response.body() != null ? response.body().string() : "";
         Log.d("DataSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u7ed3\u679c:");
         Log.d("DataSyncUtils", "\u54cd\u5e94\u7801: " + response.code());
         Log.d("DataSyncUtils", "\u54cd\u5e94\u5185\u5bb9: " + body);
         if (response.isSuccessful()) {
            FavorLoadCallback callback = (FavorLoadCallback) component2;
            try {
               // A blank body, a code other than 200, empty or "[]" data, and an empty decoded
               // array all go to onError, not onProgress.
               if (body.trim().isEmpty()) {
                  Log.w("DataSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
                  callback.onError("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
               } else {
                  JSONObject result = new JSONObject(body);
                  // A missing code reads as -1 and takes the error path.
                  int code = result.optInt("code", -1);
                  if (code == 200) {
                     String data = result.optString("data", "");
                     if (!data.isEmpty() && !data.equals("[]")) {
                         String decoded = FavorSyncManager.decodeFavorField((FavorSyncManager) component1, data);
                         System.out.println("dataStr = " + decoded);
                         JSONArray favors = new JSONArray(decoded);
                         if (favors.length() == 0) {
                             Log.w("DataSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e\u6570\u7ec4");
                             callback.onError("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
                         } else {
                             Log.d("DataSyncUtils", "\u89e3\u6790\u5230 " + favors.length() + " \u6761\u6570\u636e\uff0c\u5f00\u59cb\u66f4\u65b0\u672c\u5730\u6570\u636e\u5e93");
                             // All local favourites are deleted only after a non-empty array has
                             // been parsed, and then each item is inserted with defaults for
                             // missing fields.
                             LitePal.deleteAll(MyFavor.class);
                             Log.d("DataSyncUtils", "\u5df2\u6e05\u7a7a\u672c\u5730MyFavor\u6570\u636e\u5e93");
                             for (int i = 0; i < favors.length(); i++) {
                                 JSONObject item = favors.getJSONObject(i);
                                 MyFavor myFavor = new MyFavor();
                                 myFavor.setCreatetime(item.optLong("createtime", System.currentTimeMillis()));
                                 myFavor.setIcon(item.optString("icon", "ic_app"));
                                 myFavor.setId(item.optInt("id", 0));
                                 myFavor.setName(item.optString("name", ""));
                                 myFavor.setSort(item.optInt("sort", 0));
                                 myFavor.setType(item.optString("type", "app"));
                                 myFavor.setWebsiteID(item.optString("websiteID", ""));
                                 myFavor.setUsageCount(item.optInt("usageCount", 0));
                                 // Group, website URL and url are set only for type "website". url
                                 // is copied from the item's icon field.
                                 if ("website".equals(myFavor.getType())) {
                                     myFavor.setGroupID(item.optString("groupID", ""));
                                     myFavor.setWebsiteUrl(item.optString("websiteUrl", ""));
                                     myFavor.setUrl(item.optString("icon", ""));
                                 }
                                 myFavor.save();
                             }
                             // The download time is saved after every item is inserted, and
                             // onProgress then receives the number of items.
                             MMKV.defaultMMKV().encode("favor_activetime", System.currentTimeMillis());
                             Log.d("DataSyncUtils", "MyFavor\u6570\u636e\u4e0b\u8f7d\u5e76\u66f4\u65b0\u6210\u529f\uff0c\u5171\u63d2\u5165 " + favors.length() + " \u6761\u6570\u636e");
                             callback.onProgress(favors.length());
                         }
                      } else {
                          Log.w("DataSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e\u6570\u7ec4");
                          callback.onError("\u670d\u52a1\u5668\u8fd4\u56de\u7a7a\u6570\u636e");
                      }
                 } else {
                      Log.e("DataSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef\u7801: " + code);
                      callback.onError("\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef\u7801: " + code);
                 }
              }
            } catch (Exception e) {
               Log.e("DataSyncUtils", "\u89e3\u6790\u670d\u52a1\u5668\u6570\u636e\u5931\u8d25", e);
               callback.onError("\u89e3\u6790\u6570\u636e\u5931\u8d25: " + e.getMessage());
            }
         } else {
            Log.e("DataSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef: " + response.code());
            ((FavorLoadCallback) component2).onError("\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef: " + response.code());
         }
         return;
      }
      default: {
         // As with kind 11, the habit sync succeeds only when the body contains the fixed marker
         // text.
         if (response.isSuccessful()) {
            String body = response.body().string();
            Log.d("HabitSyncUtils", "Sync success: " + body);
            if (body.contains("\u6210\u529f")) {
               HabitSync.updateActiveTime();
               HabitSync.sendSyncBroadcast((Context) component2, true);
            } else {
               Log.e("HabitSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u9519\u8bef: " + body);
               HabitSync.sendSyncBroadcast((Context) component2, false);
            }
         } else {
            Log.e("HabitSyncUtils", "Sync failed with response code: " + response.code());
            HabitSync.sendSyncBroadcast((Context) component2, false);
         }
         return;
      }
      }
   }

   @Override
   public int getEncodeStrategy(Options options) {
      return 2;
   }

   @Override
   public void onProgress(long current, long total) {
      // Multiplied as long before dividing so large byte counts do not overflow. For 512 of 2048
      // the result is 25. A total of 0 throws ArithmeticException.
      int percent = (int) ((100 * current) / total);
      ((WebsiteEditActivity) this.first).runOnUiThread(new ActionRunnable2(percent, 5, this));
   }

   @Override
   public void onStart() {
      ((MainActivity) this.first).handler.post(new DialogStatusTask(this, 0));
   }

   @Override
   public void onSuccess(Object result) {
      // Kind 5 ignores success. Any other kind completes the future in second and cancels the
      // scheduled future in first.
      switch (this.kind) {
      case 5:
         return;
      default: {
         List<Void> items = (List<Void>) result;
         // The result gets a new list holding the same items, not result itself. Kind 5 ignores
         // success.
         ArrayList<Void> itemsCopy = new ArrayList<Void>(items);
         ((CallbackToFutureAdapter.Completer) this.second).set(itemsCopy);
         ((ScheduledFuture) this.first).cancel(true);
         return;
      }
      }
   }

   /**
    * Posts completion with the string in second to the main activity's handler.
    */
   @Override
   public void onComplete() {
      ((MainActivity) this.first).handler.post(new UiTaskRunnable(25, this, (String) this.second));
   }

   @Override
   public void lineTo(float x, float y) {
      ((ArrayList) this.second).add(Byte.valueOf((byte) 1));
      // Records opcode 1 in second and the end point in first.
      ArrayList<Float> points = (ArrayList) this.first;
      points.add(Float.valueOf(x));
      points.add(Float.valueOf(y));
   }

   /**
    * Sends a GET through the transport in first. Empty params send an empty query. Otherwise the
    * query is built from URL-encoded pairs.
    */
   public HttpResult httpGet(String url, HashMap params) throws IOException {
      if (params.isEmpty()) {
         CallbackDispatcher.logInfo("openSDK_LOG.OpenHttpService", "get.");
         return ((HttpTransport) this.first).get(url, "");
      } else {
         StringBuilder sb = new StringBuilder("");
         for (String key : (Set<String>) params.keySet()) {
            String value = (String) params.get(key);
            // Keys with null values are left out. {a: "1 2", b: null} gives "a=1+2", because
            // URLEncoder writes a space as "+".
            if (value != null) {
               sb.append(URLEncoder.encode(key, "UTF-8"));
               sb.append("=");
               sb.append(URLEncoder.encode(value, "UTF-8"));
               sb.append("&");
            }
         }
         // Removes the trailing "&". The check guards the case where every value was null and
         // nothing was appended.
         if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
         }
         String query = sb.toString();
         CallbackDispatcher.logInfo("openSDK_LOG.OpenHttpService", "get.");
         return ((HttpTransport) this.first).get(url, query);
      }
   }

   /**
    * Logs and hands the params to the transport's post without encoding them here.
    */
   public HttpResult httpPost(String url, HashMap params) throws IOException {
      CallbackDispatcher.logInfo("openSDK_LOG.OpenHttpService", "post data");
      return ((HttpTransport) this.first).post(url, params);
   }

   @Override
   public String toString() {
      // Kinds other than 3 and 16 fall back to Object's default text.
      String defaultText = super.toString();
      if (this.kind != 3) {
         if (this.kind == 16) {
            StringBuffer buffer = new StringBuffer();
            String name = (String) this.second;
            // Character 45 is "-". Only the text after the last dash is kept, so "a-b-c" with
            // description d gives "c(d)".
            int lastDash = name.lastIndexOf(45);
            if (lastDash != -1) {
               name = name.substring(lastDash + 1);
            }
            return buffer.append(name).append("(").append(((NameSource) this.first).describe()).append(")").toString();
         }
         return defaultText;
      }
      // For kind 3 only the file and the metadata are real values. The other listed fields always
      // print null.
      return "OutputFileOptions{mFile=" + ((File) this.second) + ", mContentResolver=" + ((Object) null) + ", mSaveCollection=" + ((Object) null) + ", mContentValues=" + ((Object) null) + ", mOutputStream=" + ((Object) null) + ", mMetadata=" + ((FrameProcessor) this.first) + '}';
   }

   /**
    * Reads both timeouts from the config loader in second. A value of 0 means unset and is
    * replaced with 15000 or 30000.
    */
   public void applyTimeouts() {
      ConfigLoader configLoader = (ConfigLoader) this.second;
      if (configLoader != null) {
         int connectTimeout = configLoader.getInt("Common_HttpConnectionTimeout");
         if (connectTimeout == 0) {
            connectTimeout = 15000;
         }
         int socketTimeout = ((ConfigLoader) this.second).getInt("Common_SocketConnectionTimeout");
         if (socketTimeout == 0) {
            socketTimeout = 30000;
         }
         HttpTransport httpTransport = (HttpTransport) this.first;
         if (httpTransport != null) {
            // The timeouts are applied only when first holds a transport, so a dispatcher without
            // a transport just reads the config.
            httpTransport.setTimeouts((long) connectTimeout, (long) socketTimeout);
         }
      }
   }

   @Override
   public void onPositiveClick() {
      // Kind 10 copies the count text. Kind 12 does nothing. Kind 19 returns the original image
      // path. Any other kind requests the overlay permission.
      switch (this.kind) {
      case 10: {
         String text = ((StringBuilder) this.second).toString();
         WordCountActivity activity = (WordCountActivity) this.first;
         ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("\u7edf\u8ba1\u7ed3\u679c", text));
         AppUtils.showFadingToast(activity.context, "\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
         return;
      }
      case 12: {
         break;
      }
      case 19: {
         ImageSearchFragment imageSearchFragment = (ImageSearchFragment) this.first;
         imageSearchFragment.picHandler.returnIcon(((File) this.second).getAbsolutePath());
         break;
      }
      default: {
         // Asks for the overlay permission. The result goes to a CallbackAdapter with kind 17 that
         // keeps a reference to this dispatcher.
         PermissionRequester requester = new PermissionRequester((ZalvalixListActivity) this.first);
         requester.permission("android.permission.SYSTEM_ALERT_WINDOW");
         requester.request(new CallbackAdapter(this, 17));
         return;
      }
      }
   }

   /**
    * Unlike the three-argument constructor, this one takes second before first. The immutable
    * flag is ignored.
    */
   public TaskDispatcher(int kind, Object second, Object first, boolean immutable) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   /**
    * Leaves both slots null, so only methods that do not read the slots can be used on this
    * dispatcher.
    */
   public TaskDispatcher(int kind, boolean immutable) {
      this.kind = kind;
   }

   /**
    * Kind 1 prepares the lock table and recycler used by releaseLock. Kind 8 prepares the line
    * buffer for onEvent. Kind 26 prepares a geometry state with no resolver. Any other kind builds
    * an HTTP transport.
    */
   public TaskDispatcher(int kind) {
      this.kind = kind;
      switch (kind) {
      case 1:
         this.second = new HashMap<>();
         this.first = new MultiTypeCallback(0);
         return;
      case 8:
         this.second = new ChunkBuffer();
         return;
      case 26:
         this.second = new GeometryState();
         this.first = null;
         return;
      default: {
         HttpTransport httpTransport;
         // The user agent joins the SDK level, the version label and the release name with "_".
         String userAgent = "AndroidSDK_" + Build.VERSION.SDK + "_" + VersionInfo.INSTANCE.label + "_" + Build.VERSION.RELEASE;
         try {
            AvatarFragment okHttpService = new AvatarFragment();
            okHttpService.setUserAgent(userAgent);
            httpTransport = okHttpService;
         } catch (NoClassDefFoundError error) {
            // NoClassDefFoundError is raised when a class present at compile time is missing at
            // run time. It is logged apart from other throwables, and either way the transport
            // stays null.
            CallbackDispatcher.logErrorThrowable("openSDK_LOG.OpenHttpService", "initClient okHttp catch error", error);
            httpTransport = null;
         } catch (Throwable th) {
            CallbackDispatcher.logErrorThrowable("openSDK_LOG.OpenHttpService", "initClient okHttp catch throwable", th);
            httpTransport = null;
         }
         // Falls back to the plain transport when the OkHttp one cannot be created.
         if (httpTransport == null) {
            httpTransport = new FallbackTransport(userAgent);
         }
         // The singleton from getInstance takes this default branch, so its first slot is always a
         // transport.
         this.first = httpTransport;
         break;
      }
      }
   }

   /**
    * Stores the uploaded icon URL on the activity and posts a UI task with the Uri kept in second.
    */
   @Override
   public void onSuccess(String url) {
      WebsiteEditActivity activity = (WebsiteEditActivity) this.first;
      activity.websiteIcon = url;
      System.out.println("url = " + url);
      activity.runOnUiThread(new TaskRunnable(4, this, (Uri) this.second));
   }

   /**
    * Kind 26 recorder: getSourceObject and fillAndGet return this resolver after filling the
    * shared state.
    */
   public TaskDispatcher(Resolver resolver) {
      this.kind = 26;
      Object state = new GeometryState();
      this.second = state;
      this.first = resolver;
   }

   /**
    * Kind 15: the track array has one slot per caption format, matching the indices
    * bindCaptionTracks uses.
    */
   public TaskDispatcher(List list) {
      this.kind = 15;
      this.second = list;
      this.first = new TrackOutput[list.size()];
   }

   /**
    * Kind 14: second keeps the entry iterator, and first is primed with the first entry so
    * writeEntries can start from it.
    */
   public TaskDispatcher(MapWrapper mapWrapper) {
      this.kind = 14;
      FieldCodec fieldCodec = mapWrapper.codec;
      Iterator it = ((EntrySetView) fieldCodec.entries.entrySet()).iterator();
      this.second = it;
      // With no entries first stays null, and writeEntries returns without writing.
      if (it.hasNext()) {
         this.first = (Map.Entry) it.next();
      }
   }

   /**
    * Kind 3 holds the output file in second and new metadata in first, which is what toString
    * reports.
    */
   public TaskDispatcher(File file) {
      this.kind = 3;
      this.second = file;
      FrameProcessor metadata = new FrameProcessor(2);
      this.first = metadata;
   }
}
