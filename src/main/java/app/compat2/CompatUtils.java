/*
 * Groups one-line static wrappers around Android framework calls used by several screens:
 * system-service lookups, permission checks and rationale queries, an Android Keystore key-spec
 * builder, and setters on a StaticLayout.Builder. Each method forwards its arguments to a single
 * framework call and keeps no state, so the wrappers can be called in any order. The StaticLayout
 * helpers form a group: obtainStaticLayout creates the builder, and the setters change that same
 * builder in place before the caller builds it.
 */
package app.compat2;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.os.PowerManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.functions.fenbebex.FenbeBexService;
import com.elderex.toolbox.functions.heartrate.heartActivity;
import com.elderex.toolbox.functions.http.RequestTestActivity;
import com.elderex.toolbox.functions.news60s.News60sActivity;
import com.elderex.toolbox.functions.notification.NotificationActivity;
import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;
import com.elderex.toolbox.functions.textrecognition.TextRecognitionActivity;

public abstract class CompatUtils {
    /**
     * Looks the service up by class and returns it as Object, so callers must cast the result to
     * PowerManager.
     */
    public static Object getPowerManager(Context context) {
        return context.getSystemService(PowerManager.class);
    }
    
    /**
     * The builder is changed in place and nothing is returned, so unlike the builder's own setters
     * these calls cannot be chained; the same holds for the other setters below.
     */
    public static void setHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }
    
    /**
     * True when the user has denied the permission before and the activity should explain why it
     * needs it before asking again. READ_MEDIA_IMAGES exists from Android 13.
     */
    public static boolean shouldShowUrlMediaRationale(urlBrowseActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES);
    }
    
    public static boolean shouldShowTextCameraRationale(TextRecognitionActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }
    
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
     */
    public static int checkNetworkStatePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /**
     * Like checkNetworkStatePermission, this returns PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED rather than a boolean.
     */
    public static int checkNotificationPermission(NotificationActivity activity) {
        return activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * The key will be stored under the alias KEYSTORE_AES and allowed for both encryption and
     * decryption. The spec is returned unbuilt, so the caller can still set block modes and
     * paddings before calling build().
     */
    public static KeyGenParameterSpec.Builder createAesKeyGenSpec() {
        return new KeyGenParameterSpec.Builder("KEYSTORE_AES", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }
    /**
     * Lays out source from index 0 up to end, exclusive, so end must lie within the length of
     * source; width is the wrap width in pixels.
     */
    public static StaticLayout.Builder obtainStaticLayout (CharSequence source, int end,
                                                     TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(source,
                0, end, paint, width);
    }

    /**
     * The three NotificationManager getters differ only in the Context they query; each returns
     * Object, which callers must cast.
     */
    public static Object getContextNotificationManager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }

    public static Object getServiceNotificationManager(FenbeBexService service) {
        return service.getSystemService(NotificationManager.class);
    }

    public static Object getActivityNotificationManager(NotificationActivity activity) {
        return activity.getSystemService(NotificationManager.class);
    }

    /**
     * Argument order is add then mult, as in the builder: each line's height becomes its height
     * times mult plus add.
     */
    public static void setLineSpacing(StaticLayout.Builder builder, float add, float mult) {
                builder.setLineSpacing(add, mult);
                }

/**
 * Lines past maxlines are dropped; setEllipsize decides whether the last kept line ends with an
 * ellipsis.
 */
public static void setMaxLines(StaticLayout.Builder builder, int maxlines) {
        builder.setMaxLines(maxlines);
        }

public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
                builder.setAlignment(alignment);
                }

public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
                builder.setEllipsize(ellipsize);
                }

/**
 * Controls the extra top and bottom padding the layout adds beyond the font's ascent and descent
 * for accents and descenders.
 */
public static void setIncludePad(StaticLayout.Builder builder, boolean includepad) {
                builder.setIncludePad(includepad);
                }
    
    /**
     * The storage rationale helpers differ only in the activity type they accept; each one asks
     * about WRITE_EXTERNAL_STORAGE.
     */
    public static boolean shouldShowAvatarStorageRationale(AvatarPicturesBrowseActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowUrlStorageRationale(urlBrowseActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Same camera rationale query as shouldShowTextCameraRationale, taking a heartActivity
     * instead.
     */
    public static boolean shouldShowHeartCameraRationale(heartActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
    }

    public static boolean shouldShowRequestStorageRationale(RequestTestActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowNewsStorageRationale(News60sActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowPdfStorageRationale(PdfToImageSAFActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowTextStorageRationale(TextRecognitionActivity activity) {
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
