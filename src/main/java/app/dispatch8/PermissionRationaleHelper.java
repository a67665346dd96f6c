package app.dispatch8;

import android.app.Activity;
import android.graphics.drawable.Icon;
import android.security.keystore.KeyGenParameterSpec;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.elderex.toolbox.functions.GIFt2Pic.GifToPicActivity;
import com.elderex.toolbox.functions.QR.QRGeneratorActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.imageEnhancement.imageEnhancementActivityV2;
import com.elderex.toolbox.functions.evnoTec.EvnoTecActivity;
import com.elderex.toolbox.functions.imagecompressor.ImageCompressorActivity;
import com.elderex.toolbox.functions.imagefilter.ImageFilterActivity;
import com.elderex.toolbox.functions.imageformatconverter.ImageFormatConverterActivity;
import com.elderex.toolbox.functions.imageinfo.ImageInfoActivity;
import com.elderex.toolbox.functions.imagewatermark.ImageWatermarkActivity;
import com.elderex.toolbox.functions.qualarix.QualaRixActivity;
import com.elderex.toolbox.functions.alvoto.AlvoToActivity;
import com.elderex.toolbox.functions.imagerecognition.ImageRecognitionActivity;
import com.elderex.toolbox.functions.videoaudioextractor.VideoAudioExtractorActivity;
import com.elderex.toolbox.functions.videocompressor.VideoCompressorActivity;
import com.elderex.toolbox.functions.videomute.VideoMuteActivity;
import com.elderex.toolbox.functions.videotogif.VideoToGifActivity;

// Static wrappers around framework calls.
public abstract class PermissionRationaleHelper
{
    /**
     * Each helper returns true only when the platform says a rationale should be shown for that
     * permission. It returns false when the permission was never requested, or when further
     * prompts were turned off.
     */
    public static boolean showsImageUrlCameraRationale(EvnoTecActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
    }

    public static boolean showsImageUrlStorageRationale(EvnoTecActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsQrCameraRationale(QRGeneratorActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
    }

    public static boolean showsQrStorageRationale(QRGeneratorActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsEnhancementCameraRationale(imageEnhancementActivityV2 activity)
    {
        return activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
    }

    public static boolean showsGifStorageRationale(GifToPicActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * This is the only helper here that checks READ_EXTERNAL_STORAGE rather than
     * WRITE_EXTERNAL_STORAGE.
     */
    public static boolean showsDayReadStorageRationale(addDayActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    public static boolean showsCompressorStorageRationale(ImageCompressorActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsFilterStorageRationale(ImageFilterActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsConverterStorageRationale(ImageFormatConverterActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsInfoStorageRationale(ImageInfoActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsJoinerStorageRationale(QualaRixActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsMirrorStorageRationale(AlvoToActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsWatermarkStorageRationale(ImageWatermarkActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsWatermarkCameraRationale(ImageWatermarkActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
    }

    public static boolean showsRecognitionCameraRationale(ImageRecognitionActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
    }

    public static boolean showsRecognitionStorageRationale(ImageRecognitionActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsExtractorStorageRationale(VideoAudioExtractorActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsVideoCompressorStorageRationale(VideoCompressorActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsMuteStorageRationale(VideoMuteActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static boolean showsVideoToGifStorageRationale(VideoToGifActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static Icon createIcon(Activity activity)
    {
        // The drawable is given as a literal generated resource id. It must match the id the
        // current resources produce, and it will not follow a renamed resource.
        return Icon.createWithResource(activity, 2131231757);
    }

    public static KeyGenParameterSpec.Builder setKeySize256(KeyGenParameterSpec.Builder builder)
    {
        // The size must be one that the algorithm set later on this builder accepts. Otherwise key
        // generation fails.
        return builder.setKeySize(256);
    }

    // Purposes 3: encrypt and decrypt.
    public static KeyGenParameterSpec.Builder newKeyGenBuilder(String alias)
    {
        // The alias is the name later used to look the key up in the keystore.
        return new KeyGenParameterSpec.Builder(alias, 3);
    }

    public static StaticLayout.Builder obtainLayoutBuilder(SpannableStringBuilder text, int end, TextPaint paint, int width)
    {
        // Lays out the text from index 0 up to end, exclusive, so end must not exceed
        // text.length(). The width is in pixels and must not be negative.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void noOp()
    {
    }
}
