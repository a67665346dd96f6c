/*
 * Routes callbacks from many unrelated interfaces (dialog buttons, media selection, permissions,
 * menus, HTTP, media loading and descriptor visits) to code chosen by the integer kind and the
 * object stored in target. Each handler casts target to the type it expects for that kind or
 * callback, then updates that object's views, data or threads, so the kind and target given at
 * construction must match the callbacks the instance is registered for; otherwise the cast throws
 * ClassCastException. Network and loader results arrive off the UI thread and are handed back
 * through handler posts or runOnUiThread, using small task objects that carry this dispatcher and
 * a numeric code. Several methods ignore kind and depend only on target's type. Most
 * descriptor-visitor methods return null, and the rest build objects around a D_2 container.
 */
package app.dispatch6;

import Ye.x_2;

import app.adapter.ActionRunnable2;
import app.callbacks2.ResultRunnable;
import app.zaldenor.UiTaskRunnable;
import app.dialog.ConfirmDialogTask;
import app.dispatch9.TaskRunnable;
import app.favor.ui.FavorLoadCallback;
import app.image.DialogBuilder;
import app.image.SelectionListener;
import app.evnotec.UploadResultTask;
import app.browse2.ActionHolder;
import app.format.CountFormatter;
import app.net.HttpCallback;
import app.permission.PermissionCallback;
import app.task3.UiTask;
import app.theme2.CommonUtils;
import app.ui.handlers2.MultiClickListener;
import app.ui3.DialogActionCallback;
import app.ui3.DialogManager;
import app.util.AppUtils;
import app.weather.WeatherActivityRunnableAlt;
import app.widget.holder.ComponentHolder;
import telvonix.RelationshipClickListener;
import telvonix.RelationshipErrorTask;
import ui.support.CallbackHolder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.elderex.toolbox.R;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.WeatherResponse;
import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.days.DayListActivity;
import com.elderex.toolbox.functions.pridatix.PridaTixActivity;
import com.elderex.toolbox.functions.imageEnhancement.TaskQueueActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.imageresize.ImageResizeActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientRecognitionActivity;
import com.elderex.toolbox.functions.searchAll.searchAllActivity;
import com.elderex.toolbox.functions.universalshortcut.AppPickerActivity;
import com.elderex.toolbox.functions.weather.WeatherActivity;
import com.elderex.toolbox.user.fastLoginActivity;
import com.elderex.toolbox.user.personActivity;

import de.D_2;
import de.F_2;
import de.H_2;
import de.L;
import de.X_2;
import de.a0_2;
import de.d0_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;

import je.l_2;
import je.t_2;

import me.A_2;
import me.B_2;
import me.J_2;
import me.K_2;
import me.T_2;
import me.w_2;
import me.y_2;

import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * 回调分发器
 * 统一处理各种回调接口的实现
 */
public class CallbackDispatcher implements PermissionCallback,
        FavorLoadCallback,
        HttpCallback,
        l_2,
        SelectionListener,
        DialogActionCallback,
        hf.a_2,
        OnPermissionsInterceptListener,
        MenuPresenter.Callback,
        okhttp3.Callback,
        Loader.Callback,
        T2.a_2 {

    /**
     * Set once by each constructor and read by the switch statements. Any value a switch does not
     * list falls into its default branch, so a kind must be paired with a target of the type that
     * branch casts to.
     */
    public final int kind; // 决定此实例响应哪一组回调
    /**
     * Cast anew in each callback. It is public and not final, so it can be replaced after
     * construction, and a null target makes every handler that dereferences it throw
     * NullPointerException.
     */
    public Object target;

    /**
     * Leaves target null with kind 5. Only callbacks that never dereference target, such as the
     * empty handlers and the visitor methods that return null, run without a NullPointerException
     * on an instance built this way.
     */
    public CallbackDispatcher() {
        kind = 5;
    }

    /**
     * General form: the caller picks both the kind and a target of the type that kind's branches
     * cast to.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 4 and stores the D_2 that a(), k() and the h, r and s delegates cast target back
     * to.
     */
    public CallbackDispatcher(D_2 container) {
        kind = 4;
        this.target = container;
    }

    @Override
    public void onNeutralClick() {
    }

    /**
     * Acts only for kind 18; every other kind does nothing on a negative click.
     */
    @Override
    public void onNegativeClick() {
        switch (kind) {
            case 18: {
                ImageRecognitionActivity imageRecognitionActivity = (ImageRecognitionActivity) target;
                AppUtils.showFadingToast(imageRecognitionActivity.context, "无法使用拍照功能：未授予相机权限");
            }
            break;
        }
    }

    /**
     * Kinds 10, 8, 16, 7, 18, 24 and 26 have their own branches. Every other kind, including 5
     * from the no-arg constructor, reaches default and must hold a searchAllActivity.
     */
    @Override
    public void onPositiveClick() {
        switch (kind) {
            case 10: {
                DayListActivity dayListActivity = (DayListActivity) target;
                // When the list view is showing, changeLayout(null) runs first, before anything is
                // deleted.
                if (dayListActivity.mIsListShown)
                    dayListActivity.changeLayout(null);
                // The first element is the condition and the second its bound argument, the form
                // LitePal.deleteAll accepts. Every day row whose createtime equals the current
                // item's creation time is deleted, so rows that share that time go together.
                String[] whereArgs = new String[]{"createtime = ?", String.valueOf(dayListActivity.mDayList.get(dayListActivity.mCurrentPos).getCreateTime())};
                LitePal.deleteAll(day.class, whereArgs);
                // The in-memory entry is removed after the database rows, at the same index. The
                // adapter then gets a removal at that index and a range change from it over the
                // new size, so the following pages rebind. Example: with 5 items and mCurrentPos
                // 2, item 2 is removed and the range (2, 4) is marked changed.
                dayListActivity.mDayList.remove(dayListActivity.mCurrentPos);
                dayListActivity.mPagerAdapter.notifyItemRemoved(dayListActivity.mCurrentPos);
                dayListActivity.mPagerAdapter.notifyItemRangeChanged(dayListActivity.mCurrentPos, dayListActivity.mDayList.size());
                // Two broadcasts carry the same action extra 23, one for each action string, so
                // receivers registered for either string are told about the deletion.
                Intent mainIntent = new Intent("MainActivity");
                mainIntent.putExtra("action", 23);
                dayListActivity.sendBroadcast(mainIntent);

                Intent listIntent = new Intent("DayListFragment");
                listIntent.putExtra("action", 23);
                dayListActivity.sendBroadcast(listIntent);
                // Deleting the last entry closes the activity. Otherwise the counter is refreshed
                // and a UiTaskRunnable with code 13 is posted on the activity's handler after 200
                // ms.
                if (dayListActivity.mDayList.isEmpty()) {
                    dayListActivity.finish();
                } else {
                    dayListActivity.updateCounter();
                    dayListActivity.handler.postDelayed(new UiTaskRunnable(this, 13), 200L);
                }

            }
            break;

            case 8: {
                GifToPicActivity gifToPicActivity = (GifToPicActivity) target;
                // Opens the system details page for this app's own package, where the user can
                // change its permissions. Kind 16 does the same for its own activity.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", gifToPicActivity.getPackageName(), null));
                gifToPicActivity.startActivity(intent);
            }
            break;

            case 16: {
                QualaRixActivity qualaRixActivity = (QualaRixActivity) target;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", qualaRixActivity.getPackageName(), null));
                qualaRixActivity.startActivity(intent);
            }
            break;

            case 7: {
                imageEnhancementActivityV2 enhancementActivity = (imageEnhancementActivityV2) target;
                // Kind 7 only opens TaskQueueActivity, using the activity's context field as the
                // source.
                enhancementActivity.startActivity(new Intent(enhancementActivity.context, TaskQueueActivity.class));
            }
            break;

            case 18: {
                ImageRecognitionActivity imageRecognitionActivity = (ImageRecognitionActivity) target;
                // The camera permission string is the input handed to this launcher.
                imageRecognitionActivity.albumLauncher.launch(Manifest.permission.CAMERA);
            }
            break;

            case 24: {
                IngredientRecognitionActivity ingredientRecognitionActivity = (IngredientRecognitionActivity) target;
                // Kind 24 works the same way, passing the write-storage permission string as the
                // launcher input.
                ingredientRecognitionActivity.pickFileLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            break;

            case 26: {
                PridaTixActivity pridaTixActivity = (PridaTixActivity) target;
                String[] permissions = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                // Asks for both storage permissions together with request code 1001. The
                // activity's permission-result callback receives that same code.
                androidx.core.app.ActivityCompat.requestPermissions(pridaTixActivity, permissions, 1001);
            }
            break;
            default: {
                searchAllActivity searchActivity = (searchAllActivity) target;
                // The builder is anchored on the footer CardView, given two texts, instances of
                // lg.a_2 and mg.a_2, and three colours. It also gets a MultiClickListener that
                // routes back to this dispatcher with code 22, and b() is called only after every
                // field has been set.
                kg.b_2 builder = new jg.d_2(searchActivity);
                builder.c = (CardView) searchActivity.binding.footerView;
                builder.b = true;
                builder.d = "点击这里";
                builder.I = new lg.a_2();
                builder.J = new mg.a_2();
                // Each colour comes from a theme attribute with a fallback. f and g read the same
                // attribute with white as the fallback, and h reads another with black.
                builder.f = CommonUtils.resolveIntAttr(searchActivity.context, 2130970067, Color.WHITE);
                builder.g = CommonUtils.resolveIntAttr(searchActivity.context, 2130970067, Color.WHITE);
                builder.e = "可以快速切换搜索类型哦！";
                builder.h = CommonUtils.resolveIntAttr(searchActivity.context, 2130969791, Color.BLACK);
                builder.s = new MultiClickListener(this, 22);
                builder.b();
            }
            break;
        }
    }

    @Override
    public void onSelectionChanged(ArrayList result) {
        // result is cast to LocalMedia items. Kind 11 uses every item; kinds 15, 6 and default use
        // only the first and ignore an empty list.
        switch (kind) {
            case 11: {
                ImageCompressorActivity activity = (ImageCompressorActivity) target;
                // The old selection is cleared first, so the new picks replace it rather than
                // being appended.
                activity.uris.clear();
                for (LocalMedia ml : (ArrayList<LocalMedia>) result) {
                    activity.uris.add(CountFormatter.toUri(activity.context, ml.getPath()));
                }
                activity.adapter.items = new ArrayList<>(activity.uris);
                // extra gets one empty string per uri, keeping it aligned by index with items.
                // Example: 3 picks give 3 uris in items and ["", "", ""] in extra.
                activity.adapter.extra = new ArrayList<>(Collections.nCopies(activity.uris.size(), ""));
                activity.adapter.notifyDataSetChanged();
                activity.refreshList();
            }
            break;
            case 15: {
                if (!result.isEmpty()) {
                    LocalMedia media = (LocalMedia) result.get(0);
                    ImageInfoActivity activity = (ImageInfoActivity) target;
                    // Uses getAvailablePath, while kind 11 builds its uris from getPath.
                    activity.imageUri = CountFormatter.toUri(activity.context, media.getAvailablePath());
                    activity.binding.imageView.setVisibility(View.VISIBLE);
                    activity.binding.toolbar.getMenu().findItem(R.id.action_edit).setVisible(true);

                    // Load image view
                    try (InputStream is = activity.getContentResolver().openInputStream(activity.imageUri)) {
                        // decodeStream returns null for data it cannot decode, and that null then
                        // clears the image view.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        activity.binding.imageView.setImageBitmap(bitmap);
                        activity.binding.emptyLayout.setVisibility(View.GONE);
                        activity.binding.infoContainer.setVisibility(View.VISIBLE);

                        activity.binding.exifContainer.setVisibility(View.VISIBLE);
                        activity.binding.appBarLayout.setExpanded(true);

                    } catch (IOException e) {
                        e.printStackTrace();
                        AppUtils.showFadingToast(activity, "加载图片失败");
                    }

                    // Read EXIF
                    // EXIF is read from a new stream because the bitmap decode above consumed
                    // its own.
                    try (InputStream inputStream = activity.getContentResolver().openInputStream(activity.imageUri)) {
                        // openInputStream may return null; in that case the EXIF, dimension and
                        // size fields are left unchanged.
                        if (inputStream != null) {
                            // The ExifInterface constructor that takes an InputStream needs API
                            // 24. On older devices exif is not reassigned here, and the bind calls
                            // below read whatever exif already holds.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                activity.exif = new android.media.ExifInterface(inputStream);
                            }
                            // Each call pairs a text view with the EXIF tag name whose value it
                            // should show.
                            activity.bindAttributeText(activity.binding.orientationText, "Orientation");
                            activity.bindAttributeText(activity.binding.dateTimeText, "DateTime");
                            activity.bindAttributeText(activity.binding.exposureTimeText, "ExposureTime");
                            activity.bindAttributeText(activity.binding.flashText, "Flash");
                            activity.bindAttributeText(activity.binding.apertureText, "ApertureValue");
                            activity.bindAttributeText(activity.binding.isoText, "ISOSpeedRatings");
                            activity.bindAttributeText(activity.binding.descriptionText, "ImageDescription");
                            activity.bindAttributeText(activity.binding.modelText, "Model");
                            activity.bindAttributeText(activity.binding.makeText, "Make");
                            activity.bindAttributeText(activity.binding.altitudeText, "GPSAltitude");
                            activity.bindAttributeText(activity.binding.latitudeText, "GPSLatitude");
                            activity.bindAttributeText(activity.binding.longitudeText, "GPSLongitude");
                            activity.bindAttributeText(activity.binding.dateTimeOriginalText, "DateTimeOriginal");
                            activity.bindAttributeText(activity.binding.dateTimeDigitizedText, "DateTimeDigitized");

                            // The pixel size comes from a full decode through MediaStore, which is
                            // a third read of the same uri.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.imageUri);
                            activity.binding.widthText.setText(bitmap.getWidth() + " px");
                            activity.binding.heightText.setText(bitmap.getHeight() + " px");
                            Uri uri = activity.imageUri;
                            long fileSize;
                            // File size is the descriptor's stat size. If opening or reading it
                            // throws IOException, the size becomes 0 before it is formatted.
                            try (android.os.ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uri, "r")) {
                                fileSize = pfd.getStatSize();
                            } catch (IOException e) {
                                e.printStackTrace();
                                fileSize = 0L;
                            }
                            activity.binding.fileSizeText.setText(ImageInfoActivity.formatFileSize(fileSize));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        AppUtils.showFadingToast(activity, "读取EXIF信息失败");
                    }
                }
            }
            break;
            case 6: {
                if (!result.isEmpty()) {
                    LocalMedia media = (LocalMedia) result.get(0);
                    imageEnhancementActivity activity = (imageEnhancementActivity) target;
                    // Kind 6 converts the first pick to a uri and passes it on only when the
                    // conversion gives a non-null uri.
                    Uri uri = CountFormatter.toUri(activity.context, media.getAvailablePath());
                    if (uri != null) {
                        activity.checkAndLoadImage(uri);
                    }
                }
            }
            break;
            default: {
                if (!result.isEmpty()) {
                    LocalMedia media = (LocalMedia) result.get(0);
                    // Default branch: a two-pass decode into an ImageResizeActivity, with the size
                    // capped before any pixels are loaded.
                    ImageResizeActivity activity = (ImageResizeActivity) target;
                    Uri uri = CountFormatter.toUri(activity.context, media.getAvailablePath());
                    if (uri != null) {
                        try {
                            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                            // The first pass fills only outWidth and outHeight and allocates no
                            // pixels.
                            boundsOptions.inJustDecodeBounds = true;
                            InputStream boundsStream = activity.getContentResolver().openInputStream(uri);
                            BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
                            if (boundsStream != null) {
                                boundsStream.close();
                            }
                            int outWidth = boundsOptions.outWidth;
                            int outHeight = boundsOptions.outHeight;
                            // 采样率翻倍，直到宽高不超过4096且像素数不超过16777216
                            int sampleSize;
                            // Integer division is used at each step. Example: 6000x8000 fails at 1
                            // because 8000 > 4096. At 2 it becomes 3000x4000, both sides are at
                            // most 4096 and 12,000,000 is at most 16,777,216, so sampleSize is 2.
                            for (sampleSize = 1; outWidth / sampleSize > 4096 || outHeight / sampleSize > 4096
                                    || outWidth / sampleSize * (outHeight / sampleSize) > 16777216; sampleSize *= 2) {}
                            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                            decodeOptions.inSampleSize = sampleSize;
                            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888,
                            // halving memory at the cost of alpha.
                            decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                            InputStream decodeStream = activity.getContentResolver().openInputStream(uri);
                            Bitmap decoded = BitmapFactory.decodeStream(decodeStream, null, decodeOptions);
                            if (decodeStream != null) {
                                decodeStream.close();
                            }
                            // A failed decode returns before touching sourceBitmap, so the
                            // previous image stays loaded.
                            if (decoded == null) {
                                AppUtils.showFadingToast(activity.context, "图片加载失败");
                                return;
                            }
                            // The old bitmap is recycled only after the new one has decoded, and
                            // only if it is not already recycled.
                            Bitmap previous = activity.sourceBitmap;
                            if (previous != null && !previous.isRecycled()) {
                                activity.sourceBitmap.recycle();
                            }
                            activity.sourceBitmap = decoded;
                            // The original sizes are the sampled bitmap's, not the file's. A
                            // 6000x8000 file decoded at sample 2 shows 3000 x 4000.
                            activity.originalWidth = decoded.getWidth();
                            int height = activity.originalHeight = activity.sourceBitmap.getHeight();
                            int width = activity.originalWidth;
                            // Float ratio of width to height. Example: 3000x4000 gives 0.75.
                            activity.scaleFactor = (float) width / height;
                            ((TextView) activity.binding.emailInput)
                                    .setText(String.format("原始尺寸: %d x %d", Integer.valueOf(width),
                                    Integer.valueOf(activity.originalHeight)));
                            // keepAspectRatio is true only while the two inputs are filled from
                            // code. It is reset right after, so later edits see false.
                            activity.keepAspectRatio = true;
                            ((TextInputEditText) activity.binding.rootView).setText(String.valueOf(activity.originalWidth));
                            ((TextInputEditText) activity.binding.tagChip).setText(String.valueOf(activity.originalHeight));
                            activity.keepAspectRatio = false;
                            ((ImageView) activity.binding.actionButton).setImageBitmap(activity.sourceBitmap);
                            ((TextView) activity.binding.avatarImage)
                                    .setText(String.format("调整后尺寸: %d x %d",
                                    Integer.valueOf(activity.originalWidth), Integer.valueOf(activity.originalHeight)));
                            // On success, return skips the catch blocks. An IOException gives the
                            // read-failure toast and any other Exception gives the load-failure
                            // toast. OutOfMemoryError is an Error and is not caught.
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            AppUtils.showFadingToast(activity.context, "图片读取失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showFadingToast(activity.context, "图片加载失败");
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onEditModeChanged(boolean permissionDenied) {
        // permissionDenied true points the user to system settings, and false explains that
        // storage access is needed. Kinds 15, 11, 6 and default differ only in the target type and
        // in kind 15's settings wording.
        switch (kind) {
            case 15: {
                ImageInfoActivity activity = (ImageInfoActivity) target;
                if (permissionDenied) {
                    AppUtils.showFadingToast(activity.context, "请在系统设置中开启存储权限");
                } else {
                    AppUtils.showFadingToast(activity.context, "需要存储权限来选择图片");
                }
            }
            break;
            case 11: {
                ImageCompressorActivity activity = (ImageCompressorActivity) target;
                if (permissionDenied) {
                    AppUtils.showFadingToast(activity.context, "请在系统设置中开启权限");
                } else {
                    AppUtils.showFadingToast(activity.context, "需要存储权限来选择图片");
                }
            }
            break;
            case 6: {
                imageEnhancementActivity activity = (imageEnhancementActivity) target;
                if (permissionDenied) {
                    AppUtils.showFadingToast(activity.context, "请在系统设置中开启权限");
                } else {
                    AppUtils.showFadingToast(activity.context, "需要存储权限来选择图片");
                }
            }
            break;
            default: {
                ImageResizeActivity activity = (ImageResizeActivity) target;
                if (permissionDenied) {
                    AppUtils.showFadingToast(activity.context, "请在系统设置中开启权限");
                } else {
                    AppUtils.showFadingToast(activity.context, "需要存储权限来选择图片");
                }
            }
            break;
        }
    }

    @Override
    public Object create() {
        // Ignores kind. target must be a B3.a_2, whose d and e fields are cast and passed to
        // y2.i_2.
        B3.a_2 source = (B3.a_2) target;
        return new y2.i_2((y2.l_2) source.d, (dc.c_2) source.e);
    }

    @Override
    public void onProgress(int count) {
        // Ignores kind. The count is only printed and is not put into the broadcast, which carries
        // only action extra 24 to "libraryFragment". target must be an ActionHolder wrapping a
        // fastLoginActivity.
        System.out.println("登录成功，获取收藏数量 = " + count);
        Intent intent = new Intent();
        intent.putExtra("action",24);
        intent.setAction("libraryFragment");
        fastLoginActivity ac = (fastLoginActivity) ((ActionHolder) target).target;
        ac.context.sendBroadcast(intent);
    }

    @Override
    public void onError(String message) {
        // Kind 2 only prints the message. Other kinds post an UploadResultTask with code 1 to the
        // EvnoTecActivity handler, so the message is handled on that handler's thread.
        switch (kind) {
            case 2:
                System.out.println("获取收藏失败 = " + message);
                break;
            default:
                EvnoTecActivity activity = (EvnoTecActivity) target;
                activity.handler.post(new UploadResultTask(this,message,1));
                break;

        }

    }

    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissions) {
        // The fragment argument is ignored; permissions are checked against the context of the
        // DialogBuilder held in target.
        return DialogManager.hasPermissions(((DialogBuilder) target).context, permissions);
    }

    @Override
    public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener listener) {
        // When every permission is already granted, the listener is called right away on the
        // calling thread with true, and no dialog is shown.
        if (DialogManager.hasPermissions(((DialogBuilder) target).context, permissions)) {
            listener.onCall(permissions, true);
        } else {
            DialogManager.getInstance();
            FragmentActivity activity = fragment.getActivity();
            // The confirm action is a ComponentHolder with kind 28, carrying this dispatcher, the
            // fragment, the permissions and the listener so the request can continue after the
            // user agrees.
            ComponentHolder onConfirm = new ComponentHolder(this, fragment, permissions, listener, 28);
            // Posting to a main-looper Handler builds the dialog on the UI thread whatever thread
            // requestPermission was called on.
            new Handler(Looper.getMainLooper())
                    .post(new ConfirmDialogTask(activity, "摄像头权限申请", "使用拍摄功能需要使用您的摄像头，需要您同意并授权", true, onConfirm, "同意并授权"));
        }
    }



    @Override
    public void onPermissionResult(boolean isGranted) {
        // Only a grant acts here: the footer is hidden, the list is shown and loading starts. A
        // denial does nothing in this method.
        if (isGranted) {
            AppPickerActivity  activity = (AppPickerActivity) target;
            ((ConstraintLayout) activity.binding.footerBinding.target).setVisibility(View.GONE);
            activity.binding.loadMoreList.setVisibility(View.VISIBLE);
            // 开始加载应用
            activity.startLoading();
        }
    }

    @Override
    public void onDenied(ArrayList result, boolean flag) {
        // flag true shows an alert with settings and cancel buttons, answered through a
        // CallbackHolder with kind 21 that carries the result. flag false shows an OK dialog and
        // then calls finish right away, without waiting for the dialog.
        if (flag) {
            DialogManager.getInstance().showAlertOnMainThread(new CallbackHolder(21, this, result, false),(AppPickerActivity) target, "权限获取失败", "没有查询应用权限，将无法选择应用。请在系统设置中开启相关权限。", "去设置", "取消", "", true);
        } else {
            DialogManager.getInstance().showOkDialog((AppPickerActivity) target, "提示", "没有查询应用权限，将无法选择应用");
            AppPickerActivity appPickerActivity = (AppPickerActivity) target;
            appPickerActivity.finish();
        }
    }

    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing) {
        // Closing a submenu first closes its root menu with false, and only then is the close
        // forwarded.
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).getRootMenu().close(false);
        }
        // The close is forwarded to the listener in the target's f field, or dropped when it is
        // null.
        MenuPresenter.Callback listener = ((p.k_2) target).f;
        if (listener != null) {
            listener.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.MenuBuilder menu) {
        p.k_2 sba = (p.k_2) target;
        // Returns false without forwarding when the menu is the one held in sba.d. Any other menu
        // is cast to SubMenuBuilder, so it must be a submenu.
        if (menu == sba.d) return false;

        // The submenu's item id is stored in z before the listener is asked, so it is recorded
        // even when no listener is set and false is returned.
        sba.z = ((SubMenuBuilder) menu).getItem().getItemId();
        MenuPresenter.Callback listener = sba.f;
        return listener != null ? listener.onOpenSubMenu(menu) : false;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // OkHttp calls this off the UI thread. Kind 22 posts UiTask 11 with the exception to the
        // watermark activity's handler, and every other kind posts weather task code 0 through
        // runOnUiThread.
        switch (kind) {
            //水印添加
            case 22:
                ImageWatermarkActivity watermarkActivity = (ImageWatermarkActivity) target;
                watermarkActivity.mainHandler.post(new UiTask(11,this,e));
                break;

            //天气
            default:
                WeatherActivity weatherActivity =  (WeatherActivity) target;
                weatherActivity.runOnUiThread(new WeatherActivityRunnableAlt(this,0));
                break;
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        switch (kind) {
            //水印添加
            case 22:
                ImageWatermarkActivity watermarkActivity = (ImageWatermarkActivity) target;
                try {
                    // The body is read once as text, which consumes it, so every branch below
                    // works on responseText.
                    String responseText = response.body().string();
                    android.util.Log.d("ImageWatermark", "服务器返回数据: " + responseText);
                    
                    // A non-success status posts UiTask 12 with the whole response and never
                    // parses the text.
                    if (!response.isSuccessful()) {
                        watermarkActivity.mainHandler.post(new UiTask(12,this,response));
                    } else {
                        try {
                            // 尝试解析JSON格式
                            org.json.JSONObject json = new org.json.JSONObject(responseText);
                            // A code of 200 posts ActionRunnable2 with the data field as task id
                            // (0 when absent) and code 23. Any other code posts UiTask 13 with the
                            // parsed object.
                            if (json.getInt("code") == 200) {
                                int taskId = json.optInt("data", 0);
                                String msg = json.optString("msg", "");
                                watermarkActivity.mainHandler.post(new ActionRunnable2(taskId, 23, this));
                            } else {
                                watermarkActivity.mainHandler.post(new UiTask(13,this,json));
                            }
                        } catch (Exception e) {
                            // 如果不是JSON格式，尝试直接提取任务ID
                            if (responseText.contains("task_id")) {
                                // 尝试从文本中提取task_id
                                String taskIdStr = responseText.split("\"task_id\":\"")[1].split("\"")[0];
                                // If the marker is not followed by a quoted value, the [1] index
                                // throws, and the outer catch posts UiTask 15.
                                watermarkActivity.mainHandler.post(new UiTask(14,this,taskIdStr));
                            } else {
                                // Text without task_id posts TaskRunnable with code 8.
                                watermarkActivity.mainHandler.post(new TaskRunnable(this,8));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure reading the body or in the fallback ends here, posting UiTask 15
                    // with the exception.
                    watermarkActivity.mainHandler.post(new UiTask(15,this,e));
                }
                break;

            //天气
            default:
                WeatherActivity weatherActivity = (WeatherActivity) target;
                // The weather field is written by Gson on this background thread before the UI
                // task with code 1 is posted. A parse failure posts code 2. An unsuccessful
                // response is only closed, and nothing is posted to the UI.
                if(response.isSuccessful()){
                    String json = response.body().string();
                    try{
                        weatherActivity.weather = new Gson().fromJson(json, WeatherResponse.class);
                        weatherActivity.runOnUiThread(new WeatherActivityRunnableAlt(this,1));
                    }catch (Exception e){
                        weatherActivity.runOnUiThread(new WeatherActivityRunnableAlt(this,2));
                    }
                } else {
                    response.close();
                }
                break;

        }

    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException e, int errorCount) {
        // target must be an N1.d_2 whose c field holds a Y3.f_2. errorCount is not consulted, so
        // the first failure already stops retries.
        Y3.f_2 dm = (Y3.f_2) ((N1.d_2) target).c;
        com.google.android.exoplayer2.util.Log.e("DashMediaSource", "Failed to resolve time offset.", e);
        // The failure is logged and v(true) is called before the fixed result Loader.DONT_RETRY is
        // returned.
        dm.v(true);
        return Loader.DONT_RETRY;
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        N1.d_2 df = (N1.d_2) target;
        boolean initialized;
        // The flag is read while holding s4.a_2.h. When it is false, the load is handled like a
        // failure through the same logging and v(true) path as onLoadError.
        synchronized (s4.a_2.h) {
            initialized = s4.a_2.i;
        }
        if (!initialized) {
            // The wrapped ConcurrentModificationException gives the log an exception to print,
            // even though no real load failure occurred.
            IOException e = new IOException(new ConcurrentModificationException());
            Y3.f_2 dm = (Y3.f_2) df.c;
            com.google.android.exoplayer2.util.Log.e("DashMediaSource", "Failed to resolve time offset.", e);
            dm.v(true);
        } else {
            // The normal completion path, taken only when the flag read under the lock was true.
            df.o();
        }
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {

    }


    /**
     * This method and C, i, c, f, v, q and l return null for any descriptor and data.
     */
    @Override
    public Object A(y_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object C(w_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object i(B_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object a(J_2 propertyDescriptor, Object data) {
        // Counts how many of z and A are non-null, which gives 0, 1 or 2. Together with the l flag
        // this picks one of six classes. Example: z set, A null and l true give count 1 and a
        // de.J_2.
        int accessorCount = ((propertyDescriptor.z != null) ? 1 : 0) + (propertyDescriptor.A == null ? 0 : 1);
        boolean isVar = propertyDescriptor.l;
        D_2 container = (D_2) target;
        switch (accessorCount) {
            case 0:
                return isVar ? new H_2(container, propertyDescriptor) : new X_2(container, propertyDescriptor);

            case 1:
                return isVar ? new de.J_2(container, propertyDescriptor) : new a0_2(container, propertyDescriptor);

            case 2:
                return isVar ? new L(container, propertyDescriptor) : new d0_2(container, propertyDescriptor);
        }
        throw new Id.f_2("Unsupported property: " + propertyDescriptor, 2);
    }

    @Override
    public Iterable e(Object o) {
        // The argument must be a je.e_2 and target an ie.n_2, not the D_2 that the other visitor
        // methods use.
        je.e_2 cb = (je.e_2) o;
        ie.n_2 dbs = (ie.n_2) target;
        Collection supertypes = cb.A().l();
        ArrayList destination = new ArrayList<>();

        // For each supertype, the classifier's a() result is kept only when it is a je.e_2, and
        // only non-null results of dbs.f are added. The list keeps supertype order, and an empty
        // supertype collection gives an empty list.
        for (x_2 ci : (Iterable<x_2>) supertypes) {
            je.g_2 classifier = ci.z().k();
            we.i_2 lvb = null;
            je.g_2 original = classifier != null ? classifier.a() : null;
            je.e_2 c = original instanceof je.e_2 ? (je.e_2) original : null;
            if (c != null) {
                lvb = dbs.f(c);
            }

            if (lvb != null) {
                destination.add(lvb);
            }
        }
        return destination;
    }

    @Override
    public Object c(me.j descriptor, Object data) {
        return null;
    }

    @Override
    public Object f(A_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object v(me.D_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object k(t_2 descriptor, Object data) {
        // Wraps the descriptor in an F_2 bound to the D_2 target. h, r and s pass their
        // descriptors here, so K_2, me.L and me.k_2 are all assignable to t_2.
        return new F_2((D_2) target, descriptor);
    }


    public ViewGroup getRootView() {
        // target must be an Activity; the window's decor view is returned as the root.
        return (ViewGroup) ((Activity) target).getWindow().getDecorView();
    }


    @Override
    public void onFailure(IOException e) {
        // Kind 3 prints the trace and posts ResultRunnable 14 with the exception to the
        // personActivity. Other kinds post RelationshipErrorTask 0 on the activity held by the
        // RelationshipClickListener.
        switch (kind) {
            case 3: {
                e.printStackTrace();
                personActivity at = (personActivity) target;
                at.runOnUiThread(new ResultRunnable(14, this, e));
            }
            break;
            default: {
                RelationshipClickListener calculator = (RelationshipClickListener) target;
                calculator.activity.runOnUiThread(new RelationshipErrorTask(this, 0));
            }
            break;
        }

    }

    @Override
    public void onResponse(okhttp3.Response response) throws IOException {

        switch (kind) {
            case 3: {
                // Kind 3 does not check the status, so error bodies take the same path. A failure
                // reading the body propagates out of this method instead of reaching the UI.
                String responseData = response.body().string();
                System.out.println("扫码登录API返回数据: " + responseData);
                personActivity at = (personActivity) target;
                // The raw text goes to the UI thread as ResultRunnable code 15; parsing happens
                // there, not here.
                at.runOnUiThread(new ResultRunnable(15, this, responseData));
            }
            break;
            default: {
                RelationshipClickListener calculator = (RelationshipClickListener) target;
                try {
                    // Default kind: a body-read failure or a JSON parse failure both post
                    // RelationshipErrorTask 1. Only a parsed object reaches callbacks.TaskRunnable
                    // with code 9.
                    String responseData = response.body().string();
                    Log.d("TelvoNix", "服务器返回内容: " + responseData);
                    JSONObject json = new JSONObject(responseData);
                    calculator.activity.runOnUiThread(new callbacks.TaskRunnable(9, this, json));
                } catch (Exception e) {
                    e.printStackTrace();
                    calculator.activity.runOnUiThread(new RelationshipErrorTask(this, 1));
                }
            }
            break;
        }

    }
    @Override
    public Object h(K_2 descriptor, Object data) {
        return this.k(descriptor, data);
    }

    @Override
    public Object q(T_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object r(me.L descriptor, Object data) {
        return this.k(descriptor, data);
    }

    @Override
    public Object s(me.k_2 descriptor, Object data) {
        return this.k(descriptor, data);
    }

    @Override
    public Object l(We.x_2 descriptor, Object data) {
        return null;
    }

    @Override
    public void onReset() {
    }
}
