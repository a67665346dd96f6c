/*
 * Routes many unrelated callback interfaces through one class whose instances each carry a kind
 * number and a payload object. The constructor chosen fixes both values, and every callback method
 * casts the payload to the type its kind expects, often choosing its branch with a switch on kind.
 * The roles include reading bytes from a stream, rebalancing byte ropes on a stack, building a
 * camera use-case config, handling HTTP results, and answering permission prompts and dialog
 * buttons. An instance only works for the callbacks that match its kind and payload; calling any
 * other method usually fails with a ClassCastException on the cast. No state is shared between
 * instances apart from the static instance field.
 */
package app.callbacks4;

import timing.ClickThrottle;

import config.ConfigBuilder;
import app.async.EditableOptions;
import app.async.MutableOptionStore;
import app.async.OptionStore;
import app.async.UseCaseOptions;

import stream.Callback;
import stream.Dispatcher;

import bitmap.ByteReader;
import bitmap.EndOfStreamException;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import app.namecheck.ActivityActionRunnable;
import app.adapter.ActionHandler;
import app.adapter.ActionRunnable;
import bytes.ByteChunk;
import bytes.RopeChunk;
import cache.SizedCache;
import app.callback4.MultiCallback;
import app.dispatch2.TaskDispatcher;
import com.bumptech.glide.load.engine.Resource;
import app.report.ErrorReporter;
import app.favor.ui.FavorListFragment;
import favor.SyncResultRunnable;
import app.floatwindow.SystemAlertPermissionCallback;
import fonts.TypefaceCallback;
import fragments.FragmentAware;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.goldprice.GoldPriceItem;
import http.body.ChunkedBodyWriter;
import listeners.CompletionListener;
import com.bumptech.glide.load.Options;
import main.NavigationHandler;
import app.format.CountFormatter;
import okhttp3.Response;
import app.net.HttpCallback;
import permissions.DenialCallback;
import app.permission.BaseCallback;
import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;
import popup.PopupEvents;
import prompts.PromptListener;
import app.tasks3.DispatchRunnable;
import app.text.StringUtils;
import app.target.TargetOptions;
import app.tasks.UiTask;
import app.text.UrlBuilder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import typography.TypefaceTarget;
import app.uitask.UiTaskRunnable;
import app.imagesearch.UiUpdateTask;
import app.dispatch.CameraUseCase;
import usecase.CameraUseCaseConfig;
import app.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.Image;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderex.toolbox.MainActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.database.Zalvalix;
import com.elderex.toolbox.database.websiteGroup;
import com.elderex.toolbox.functions.dalmenex.DalmeNexActivity;
import com.elderex.toolbox.functions.coloridentify.ColorIdentifyActivity;
import com.elderex.toolbox.functions.floatingmonitor.FloatingMonitorActivity;
import com.elderex.toolbox.functions.floatingtime.FloatingTimeActivity;
import com.elderex.toolbox.functions.glareremoval.CalviRaRemovalActivity;
import com.elderex.toolbox.functions.goldprice.GoldPriceActivity;
import com.elderex.toolbox.functions.idphoto.IdPhotoActivity;
import com.elderex.toolbox.functions.safebox.SafeBoxActivity;
import com.elderex.toolbox.functions.spycamdetector.JallaNorDetectorActivity;
import com.elderex.toolbox.functions.zalvalix.ZalvalixFloatingService;
import com.elderex.toolbox.functions.zalvalix.ZalvalixListActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;
import com.elderex.toolbox.functions.velmerio.VelmeRioActivity;
import com.elderex.toolbox.setting.AccountBindingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import app.image.SelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public final class CallbackAdapter implements ResourceTranscoder, CompletionListener, ByteReader, BaseCallback,
        HttpCallback, PopupEvents, FragmentAware, ConfigBuilder, TypefaceCallback,
        MenuBuilder.Callback, DenialCallback, PromptListener, SelectionListener, DialogActionCallback {
    /**
     * Chooses the branch in each switch; methods without a switch ignore it and rely on the
     * payload type alone.
     */
    public final int kind;
    /**
     * The one object every callback acts on; it is final, so an instance keeps a single role for
     * its whole life.
     */
    public final Object payload;

    /**
     * The caller must pair each kind with the payload type its branches cast to, for example kind
     * 10 with a DalmeNexActivity for onResponse.
     */
    public CallbackAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    private void releaseImage() {
    }

    private void releaseGallery() {
    }

    private void releaseBinding() {
    }

    private void releaseWindow() {
    }

    private void releaseSession() {
    }

    private void releaseListeners() {
    }

    private void releaseView() {
    }

    private void releaseExtras() {
    }

    private void releaseUi() {
    }

    private void releaseTimer() {
    }

    public static CallbackAdapter instance;

    /**
     * Until some caller assigns the public instance field, every call throws IllegalStateException
     * instead of returning null.
     */
    public static synchronized CallbackAdapter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("SafeBoxManager not initialized");
        }
        return instance;
    }

    private void releaseFloatingWindow() {
    }

    private void releaseHandler() {
    }

    /**
     * Builds the kind 18 config. retrieve throws IllegalArgumentException for an unset
     * option, and that is treated the same as null.
     */
    public CallbackAdapter(MutableOptionStore configuration) {
        this.kind = 18;
        this.payload = configuration;
        // Stays null when the option is unset, so the check below accepts both an unset class and
        // CameraUseCase itself.
        Class<?> existing = null;

        try {
            existing = (Class<?>) configuration.retrieve(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException ignored) {

        }

        // Any other stored class is rejected before anything is written, so a mismatched store is
        // left as it was.
        if (existing != null && !existing.equals(CameraUseCase.class)) {
            // The message includes this object, which goes through toString(); kind 18 takes its
            // default branch there.
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + existing);
        } else {
            MutableOptionStore config = (MutableOptionStore) this.payload;
            // Written on both accepted paths, so after construction the target class is always
            // CameraUseCase.
            config.insert(TargetOptions.TARGET_CLASS, CameraUseCase.class);
            Object existingId = null;

            try {
                existingId = config.retrieve(TargetOptions.TARGET_NAME);
            } catch (IllegalArgumentException unused2) {
            }

            // 未设置目标名称时生成一个唯一名称
            if (existingId == null) {
                // The result looks like the canonical class name, a dash and a random UUID, so two
                // configs built without names get different names; a name the caller already set
                // is kept.
                String id = CameraUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
                config.insert(TargetOptions.TARGET_NAME, id);
            }

        }
    }

    /**
     * The preferences come from the application context, so the payload does not hold a reference
     * to the activity itself.
     */
    public CallbackAdapter(SafeBoxActivity context) {
        kind = 0;
        payload = context.getApplicationContext().getSharedPreferences("safebox_pref", Context.MODE_PRIVATE);
    }

    /**
     * Only the RecyclerView is stored; the layout argument is not kept.
     */
    public CallbackAdapter(LinearLayout layout, RecyclerView recyclerView) {
        kind = 24;
        payload = recyclerView;
    }

    /**
     * Kind 11 gets the Stack that balance() works on, and kind 27 gets a SizedCache. Every other
     * kind gets the image loader's model cache store of 500 entries (HttpUrlLoader reads it).
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                payload = new Stack<>();
                return;
            case 27:
                payload = new SizedCache(5, 1.0F, false, 1);
                return;
            default:
                // Every kind other than 11 and 27 ends here, including kinds that also have other
                // constructors.
                payload = new ClickThrottle(500L);
                return;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {

    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        /*导航到指定页面*/
        // NavigationBarView keeps its item listener (MainActivity's NavigationHandler, which picks
        // the page by the item's title) to itself: selecting the item through the public setter
        // hands it to that listener as a tap would.
        ((BottomNavigationView) payload).setSelectedItemId(item.getItemId());

        // Returning false reports to the menu builder that this callback did not consume the item.
        return false;
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onDenied(ArrayList perms, boolean deny) {
        // Kind 4 is the floating monitor, kind 5 the floating time, and any other kind the
        // zalvalix. All three show the same toast. When deny is true, the denied permissions
        // are also passed to launchFilePicker.
        switch (kind) {
            case 4:
                // For kind 4, the payload carries the activity and the id of the switch that asked
                // for the permission.
                SystemAlertPermissionCallback callback = (SystemAlertPermissionCallback) payload;
                Activity activity = callback.activity;
                // 权限被拒绝，取消开关
                CompoundButton v;
                // The view can be absent, for example after a layout change, so the uncheck step
                // is skipped on null.
                v = activity.findViewById(callback.buttonId);
                if (v != null) {
                    v.setChecked(false);
                }

                if (deny) {
                    AppUtils.showFadingToast(activity, "需要悬浮窗权限才能使用监测悬浮窗功能");
                    DialogManager.launchFilePicker(activity, perms);
                } else {
                    AppUtils.showFadingToast(activity, "需要悬浮窗权限才能使用监测悬浮窗功能");
                }
                break;

            case 5:
                ActionHandler handler=(ActionHandler)payload;
                // For kind 5, the handler's payload is the activity and its argument is the switch
                // id passed on to uncheckSwitchById.
                FloatingTimeActivity.uncheckSwitchById((FloatingTimeActivity) handler.payload, handler.argument);
                if (deny) {
                    AppUtils.showFadingToast((FloatingTimeActivity)handler.payload,"需要悬浮窗权限才能使用悬浮时间功能");
                    DialogManager.launchFilePicker((FloatingTimeActivity)handler.payload, perms);
                } else {
                    AppUtils.showFadingToast((FloatingTimeActivity)handler.payload, "需要悬浮窗权限才能使用悬浮时间功能");
                }
                break;
            default:
                // For the default kind, the dispatcher's first value is the list activity; no
                // switch is reset in this branch.
                TaskDispatcher data=(TaskDispatcher)payload;
                if (deny) {
                    AppUtils.showFadingToast((ZalvalixListActivity) data.first, "需要悬浮窗权限才能使用提词器悬浮窗功能");
                    DialogManager.launchFilePicker((ZalvalixListActivity) data.first, perms);
                } else {
                    AppUtils.showFadingToast((ZalvalixListActivity) data.first, "需要悬浮窗权限才能使用提词器悬浮窗功能");
                }
                break;
        }

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onNegative() {
        // Only kind 8 reacts, by closing the detector screen; every other kind ignores the
        // negative button.
        switch (kind) {
            case 8:
                JallaNorDetectorActivity activity = (JallaNorDetectorActivity) payload;
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositive() {
        // The default label comes first, but Java still matches 8, 13 and 19 exactly, so only the
        // remaining kinds reach the account unbind.
        switch (kind) {
            default:
                AccountBindingActivity.unbindAccount((AccountBindingActivity) payload, "huawei");
                break;
            case 8:
                JallaNorDetectorActivity activity = (JallaNorDetectorActivity) payload;
                // Asks for the camera permission through the activity's launcher; the result
                // reaches the activity, not this object.
                activity.permissionLauncher.launch(android.Manifest.permission.CAMERA);
                break;
            case 13:
                // Kinds 13 and 19 open the system app-details screen for this package, built from
                // a "package" scheme URI, so the user can grant permissions by hand.
                Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                CalviRaRemovalActivity context2 = (CalviRaRemovalActivity) payload;
                Uri uri2 = Uri.fromParts("package", context2.getPackageName(), null);
                intent2.setData(uri2);
                context2.startActivity(intent2);

                break;
            case 19:
                Intent intent3 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                TextRecognitionActivity context3 = (TextRecognitionActivity) payload;
                Uri uri3 = Uri.fromParts("package", context3.getPackageName(), null);
                intent3.setData(uri3);
                context3.startActivity(intent3);
                break;
        }
    }

    /**
     * As the answer of DialogManager.showAlertOnMainThread (kinds 19, 29 and the detector's
     * dialogs) the buttons map to onPositive and onNegative.
     */
    @Override
    public void onPositiveClick() {
        onPositive();
    }

    @Override
    public void onNegativeClick() {
        onNegative();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onNeutral() {
    }

    @Override
    public void onSelectionChanged(ArrayList selected) {
        // An empty selection does nothing; with several items, only the first one is used.
        if (!selected.isEmpty()) {
            LocalMedia media = (LocalMedia) selected.get(0);
            MultiCallback data = (MultiCallback) payload;
            // A null URI means the media path could not be converted, and the activity is then not
            // called.
            Uri uri = CountFormatter.toUri(((IdPhotoActivity) data.target).context, media.getAvailablePath());
            if (uri != null) {
                ((IdPhotoActivity) data.target).handleSelectedImage(uri);
            }
        }
    }

    @Override
    public void onConfirm() {
        // Only kind 23 acts, deleting with true; onCancelClick passes false for the same dialog.
        switch (kind) {
            case 23:
                galleryPicturesBrowseActivity.deletePicture((galleryPicturesBrowseActivity) payload, true);
                break;
        }
    }

    @Override
    public void apply(Typeface typeface) {
        TypefaceTarget adapter = (TypefaceTarget) payload;
        // The view refresh runs only when the target reports that the typeface was actually
        // applied.
        if (adapter.applyTypeface(typeface)) {
            adapter.refresh(false);
        }
    }

    @Override
    public Resource transcode(Resource holder, Options options) {
        // A null resource passes straight through as null; otherwise the bitmap resource is
        // wrapped lazily as a drawable using the Resources payload.
        return holder == null ? null : LazyBitmapDrawableResource.obtain((Resources) payload, holder);
    }

    @Override
    public EditableOptions getMutableConfig() {
        // Returns the same store object the constructor filled, so edits through it change this
        // config directly.
        return (MutableOptionStore) payload;
    }

    @Override
    public UseCaseOptions getUseCaseConfig() {
        // Each call builds a new CameraUseCaseConfig from OptionStore.copyOf of the current store.
        return new CameraUseCaseConfig(OptionStore.copyOf((MutableOptionStore) payload));
    }

    @Override
    public long skip(long count) throws IOException {
        // A negative count skips nothing and leaves the stream untouched; a count of zero also
        // returns 0, because the loop never runs.
        if (count < 0) {
            return 0;
        }

        InputStream inputStream = (InputStream) payload;
        long remaining = count;

        while (remaining > 0) {
            long skipped = inputStream.skip(remaining);
            if (skipped > 0) {
                // InputStream.skip may return 0 before the end, so that case falls back to a
                // single read, which can tell the end apart from a pause.
                remaining -= skipped;
            } else {
                // 如果skip()返回0或负数，尝试读取一个字节
                if (inputStream.read() == -1) {
                    // 到达流的末尾
                    break;
                }
                // One byte was consumed by read(), so it counts as skipped.
                remaining--;
            }
        }

        // This is the number of bytes actually skipped. For count = 10 with the stream ending after
        // 6 bytes, it returns 6.
        return count - remaining;
    }

    /**
     * Reads big-endian: bytes 0x12 then 0x34 give (0x12 << 8) | 0x34 = 0x1234, which is 4660. If
     * the second read hits the end, the first byte is already consumed.
     */
    @Override
    public int getUInt16() throws IOException {
        // 读取高位字节
        int byte1 = getUInt8();
        // 读取低位字节
        int byte2 = getUInt8();
        // 组合为16位值（高位字节左移8位后与低位字节进行位或操作）
        return (byte1 << 8) | byte2;
    }

    @Override
    public short getUInt8() throws IOException {
        // read() returns 0 to 255 for a byte and -1 at the end, so the cast to short keeps the
        // unsigned value.
        int ch = ((InputStream) payload).read();
        if (ch == -1) {
            throw new EndOfStreamException();
        }
        return (short) ch;
    }


    @Override
    public void onCancelClick() {
        switch (kind) {
            case 23:
                galleryPicturesBrowseActivity.deletePicture((galleryPicturesBrowseActivity) payload, false);
                break;
            // Every kind except 23 treats cancel as restarting the color game, so one pair of
            // dialog methods serves two different dialogs.
            default:
                ((ColorIdentifyActivity) payload).startGame();
                break;
        }
    }

    @Override
    public void onSuccess(Object p1) {
        CallbackToFutureAdapter.Completer data = (CallbackToFutureAdapter.Completer) payload;
        // If set itself throws, that throwable completes the future instead, so the future is
        // still settled.
        try {
            data.set(p1);
        } catch (Throwable exception) {
            data.setException(exception);
        }
    }

    @Override
    public void onFailure(Throwable exception) {
        CallbackToFutureAdapter.Completer data = (CallbackToFutureAdapter.Completer) payload;
        // Passes the failure through unchanged; the payload must be the same Completer that
        // onSuccess uses.
        data.setException(exception);
    }

    @Override
    public void onPermissionDenied(boolean p1) {
        // The same MultiCallback payload as onSelectionChanged, with an IdPhotoActivity as its
        // target.
        MultiCallback data = (MultiCallback) payload;
        if (p1) {
            // 权限被永久拒绝，引导用户去系统设置
            AppUtils.showFadingToast(((IdPhotoActivity) data.target).context, "请在系统设置中开启权限");
        } else {
            // 权限被拒绝，提示用户
            AppUtils.showFadingToast(((IdPhotoActivity) data.target).context, "需要存储权限来选择图片");
        }
    }

    // 将片段按长度层级合并后压入栈中，保持整体平衡
    public void balance(ByteChunk chunk) {
        // Balanced chunks become stack entries; unbalanced ones must be ropes, whose two halves
        // are balanced left before right, so byte order is kept.
        if (chunk.isBalanced()) {
            int size = chunk.size();
            int[] minLengths = RopeChunk.MIN_LENGTH_BY_DEPTH;
            // binarySearch returns the index on an exact match, or minus the insertion point minus
            // 1. The next two lines turn a miss into insertion point minus 1: if size falls
            // between entries 3 and 4, it returns -5, then -4, then depth 3.
            int depth = Arrays.binarySearch(minLengths, size);
            if (depth < 0) {
                depth++;
                depth = -depth - 1;
            }
            // The minimum length one level above the chunk's own depth; depth + 1 must stay inside
            // the table.
            int nextLength = minLengths[depth + 1];
            Stack stack = (Stack) payload;
            // A top entry shorter than that minimum cannot sit below the new chunk, so short
            // entries are merged first.
            if (!stack.isEmpty() && ((ByteChunk) stack.peek()).size() < nextLength) {
                int depthLength = minLengths[depth];
                ByteChunk merged = (ByteChunk) stack.pop();
                // Entries lower in the stack hold earlier bytes, so each popped entry goes on the
                // left of what has been merged so far.
                while (!stack.isEmpty() && ((ByteChunk) stack.peek()).size() < depthLength) {
                    ByteChunk left = (ByteChunk) stack.pop();
                    merged = new RopeChunk(left, merged);
                }
                // The new chunk is appended on the right, after all the earlier bytes.
                RopeChunk rope = new RopeChunk(merged, chunk);
                // Keeps folding in stack entries shorter than the minimum for the level above the
                // rope's depth, recomputed from totalLength after each merge, until the top is
                // long enough or the stack is empty.
                while (!stack.isEmpty()) {
                    int[] lengths = RopeChunk.MIN_LENGTH_BY_DEPTH;
                    int ropeDepth = Arrays.binarySearch(lengths, rope.totalLength);
                    if (ropeDepth < 0) {
                        ropeDepth++;
                        ropeDepth = -ropeDepth - 1;
                    }
                    ropeDepth++;
                    int limit = lengths[ropeDepth];
                    if (((ByteChunk) stack.peek()).size() >= limit) {
                        break;
                    }
                    ByteChunk left = (ByteChunk) stack.pop();
                    rope = new RopeChunk(left, rope);
                }
                stack.push(rope);
                return;
            }
            // Reached when the stack is empty or its top is already long enough, so the chunk is
            // pushed as it is.
            stack.push(chunk);
        } else {
            if (!(chunk instanceof RopeChunk)) {
                String type = String.valueOf(chunk.getClass());
                // The fixed prefix of the message is exactly 49 characters long, so the builder is
                // sized to hold the prefix plus the class name.
                int capacity = type.length() + 49;
                String message = UrlBuilder.join(new StringBuilder(capacity), "Has a new type of ByteString been created? Found ", type);
                throw new IllegalArgumentException(message);
            }
            RopeChunk rope = (RopeChunk) chunk;
            balance(rope.left);
            balance(rope.right);
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Kind 10 is DalmeNex, 15 is gold price, 16 is favourite sync, and any other kind is
        // VelmeRio. Each result is handed to the UI thread or the fragment's handler, not applied
        // here.
        switch (kind) {
            case 10:
                DalmeNexActivity activity=(DalmeNexActivity)payload;
                String body;
                // The body is read outside the try, so an IOException while reading leaves
                // onResponse through its throws clause and no error task is posted.
                body = response.body().string();
                try {
                    // The raw body is stored on the activity, and the UI step posted next
                    // (ActionRunnable kind 22 on this adapter) runs on the main thread.
                    activity.content = body;

                    activity.runOnUiThread(new ActionRunnable(this, 22));

                } catch (Exception e) {
                    // 捕获并处理解析异常
                    String error = ErrorReporter.appendLocalizedMessage(e, StringUtils.prefixed(e, "解析数据异常: "));
                    activity.runOnUiThread(new UiTask(19, activity, error));
                }

                break;
            case 15:
                /*金价方法*/
                GoldPriceActivity activity2=(GoldPriceActivity)payload;
                try {
                    // 解析响应数据
                    body = response.body().string();
                    // A body that is not JSON, or that lacks an int code, throws into the catch
                    // below and is shown with the parse-error prefix.
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // 解析成功，获取data数组
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        ArrayList<GoldPriceItem> parsed = new ArrayList<>();
                        // 遍历数组，解析每个对象
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject goldObject = dataArray.getJSONObject(i);
                            GoldPriceItem item = new GoldPriceItem();
                            // id, dir and date are read and dropped, but getString still throws
                            // when any of them is missing, so one incomplete entry fails the whole
                            // list.
                            goldObject.getString("id");
                            goldObject.getString("dir");
                            // 设置属性
                            item.name = (goldObject.getString("title"));
                            item.price = (goldObject.getString("price"));
                            // Only the change percent uses optString, so a missing value becomes
                            // an empty string instead of failing the parse.
                            item.change = (goldObject.optString("changepercent"));
                            item.high = (goldObject.getString("maxprice"));
                            item.low = (goldObject.getString("minprice"));
                            item.open = (goldObject.getString("openingprice"));
                            item.previousClose = (goldObject.getString("lastclosingprice"));
                            goldObject.getString("date");
                            parsed.add(item);
                        }
                        // 更新UI或其他逻辑
                        activity2.runOnUiThread(() -> {
                            // 清空列表
                            activity2.items.clear();
                            // The list is parsed off the main thread and swapped in on the UI
                            // thread, clear first and then addAll, so the UI never sees a
                            // half-filled list.
                            activity2.items.addAll(parsed);
                            new UiUpdateTask(this, 9).run();
                        });
                    } else {
                        // 解析失败，获取msg

                        String msg = jsonObject.getString("msg");
                        // A non-200 reply must carry msg; without it getString throws and the
                        // catch shows the parse-error text instead.
                        String error = "获取数据失败：" + msg;
                        // 显示错误信息
                        activity2.runOnUiThread(new UiTaskRunnable(6, activity2, error));
                    }

                } catch (Exception e) {
                    // 捕获并处理解析异常
                    String error = ErrorReporter.appendLocalizedMessage(e, StringUtils.prefixed(e, "解析数据出错："));
                    // 显示错误信息
                    activity2.runOnUiThread(new UiTaskRunnable(6, activity2, error));
                }

                break;
            case 16:
                FavorListFragment fragment=(FavorListFragment)payload;
                try {
                    // 解析响应数据
                    body = response.body().string();
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing code defaults to 500, so it counts as a failure instead of
                    // throwing.
                    int code = jsonObject.optInt("code", 500);
                    if (code == 200) {
                        // 解析成功，获取data对象
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // 解析groupList数组
                        JSONArray groupArray = dataObject.getJSONArray("groupList");
                        ArrayList<websiteGroup> groups = new ArrayList<>();

                        for (int i = 0; i < groupArray.length(); i++) {
                            JSONObject groupObject = groupArray.getJSONObject(i);
                            websiteGroup favorEntity = new websiteGroup();
                            favorEntity.setGroupID(groupObject.getString("groupId"));
                            favorEntity.setTitle(groupObject.getString("title"));
                            favorEntity.setSort(groupObject.getInt("sort"));
                            groups.add(favorEntity);
                        }
                        // Stored groups are deleted only after every entry has parsed, so a parse
                        // error leaves the old groups in place.
                        LitePal.deleteAll(websiteGroup.class);
                        for (websiteGroup group : groups) {
                            group.save();
                        }
                        // 回调成功
                        fragment.handler.post(new SyncResultRunnable(this,1));

                    } else {
                        // 回调失败
                        fragment.handler.post(new SyncResultRunnable(this,2));

                    }
                } catch (Exception e) {
                    // The fragment receives result code 3 for exceptions, 2 for a non-200 code and
                    // 1 for success; onFailure posts 0, so the four outcomes stay distinct.
                    e.printStackTrace();
                    // 回调失败
                    fragment.handler.post(new SyncResultRunnable(this,3));
                }
                break;
            default:
                VelmeRioActivity activity3=(VelmeRioActivity)payload;
                body = response.body().string();
                try {
                    // The VelmeRio branch mirrors kind 10: the raw body is stored as status text,
                    // and DispatchRunnable kind 7 runs on the UI thread.
                    activity3.statusText = body;
                    activity3.runOnUiThread(new DispatchRunnable(this,7));

                } catch (Exception e) {
                    // 捕获并处理解析异常
                    String error = ErrorReporter.appendLocalizedMessage(e, StringUtils.prefixed(e, "解析数据异常: "));
                    activity3.runOnUiThread(new ActivityActionRunnable(28, activity3, error));
                }

                break;
        }

    }

    @Override
    public void onFailure(IOException exception) {
        switch (kind) {
            case 10:
                DalmeNexActivity activity=(DalmeNexActivity)payload;
                // Branches match onResponse's kinds, and each error text is a prefix followed by
                // the exception's message.
                String text = ErrorReporter.appendMessage(exception, new StringBuilder("网络请求失败: "));
                activity.runOnUiThread(new UiTask(19,activity,text));
                break;
            case 15:
                GoldPriceActivity activity2=(GoldPriceActivity)payload;
                String error11 = ErrorReporter.appendMessage(exception, new StringBuilder("网络请求失败："));
                activity2.runOnUiThread(new UiTaskRunnable(6,activity2,error11));
                break;
            case 16:
                FavorListFragment fragment=(FavorListFragment)payload;
                // Network failure posts code 0, distinct from the codes 1 to 3 that onResponse
                // uses.
                fragment.handler.post(new SyncResultRunnable(this,0));
                break;
            default:
                VelmeRioActivity activity3=(VelmeRioActivity)payload;
                String error = ErrorReporter.appendMessage(exception, new StringBuilder("网络请求失败: "));
                activity3.runOnUiThread(new ActivityActionRunnable(28,activity3,error));
                break;
        }
    }

    public int getPlaneRowStride() {
        // The payload is an image plane; a pixel at (x, y) starts at y * rowStride + x *
        // pixelStride in the buffer from getPlaneBuffer.
        return ((Image.Plane) payload).getRowStride();
    }

    public int getPlanePixelStride() {
        return ((Image.Plane) payload).getPixelStride();
    }

    public ByteBuffer getPlaneBuffer() {
        return ((Image.Plane) payload).getBuffer();
    }


    @Override
    public void onPermissionResult(boolean granted) {
        // A refusal does nothing in every branch; the toast and switch reset for denials happen in
        // onDenied.
        switch (kind) {
            case 4:
                if (granted) {
                    // Same payload shape as kind 4 in onDenied: the activity plus the switch id
                    // that is passed to startMonitorService.
                    SystemAlertPermissionCallback callback = (SystemAlertPermissionCallback) payload;
                    FloatingMonitorActivity activity = callback.activity;
                    // 权限已授予，可以启动悬浮窗服务
                    activity.startMonitorService(callback.buttonId);
                }
                break;
            case 5:
                if (granted) {
                    ActionHandler handler = (ActionHandler) payload;
                    ((FloatingTimeActivity) handler.payload).startFloatingTime(handler.argument);
                }
                break;
            default:
                if (granted) {
                    // 权限已授予，可以启动悬浮窗服务
                    TaskDispatcher data = (TaskDispatcher) payload;
                    // The dispatcher pairs the list activity, used as the Context, with the
                    // zalvalix to show in the floating service.
                    Context context = (ZalvalixListActivity) data.first;
                    Zalvalix zalvalix = (Zalvalix) data.second;
                    Intent intent = new Intent(context, ZalvalixFloatingService.class);
                    // The service receives only the zalvalix's id, under the "zalvalix_id"
                    // extra.
                    intent.putExtra("zalvalix_id", zalvalix.getId());
                    context.startService(intent);
                }
                break;

        }

    }

    @Override
    public void onComplete() {
        // The payload must be a ChunkedBodyWriter; its pendingWrites holds the bytes not yet
        // written to the sink.
        Dispatcher bodyWriter = (ChunkedBodyWriter) payload;
        Callback request = bodyWriter.pendingWrites;
        // write() may take the pending bytes, so hasRemaining is read again instead of using an
        // else. The listener is called only once nothing is pending, and only if one is set.
        if (request.hasRemaining()) {
            bodyWriter.sink.write(request);
        }
        if (!request.hasRemaining()) {
            CompletionListener listener = (CompletionListener) bodyWriter.listener;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 14:
                // Only kind 14 adds the request manager fragment to the text; every other kind
                // uses Object's default form.
                return super.toString() + "{fragment=" + (SupportRequestManagerFragment) payload + "}";
            default:
                return super.toString();
        }
    }
}
