package storage;

import com.elderex.toolbox.functions.pdf2image.PdfToImageSAFActivity;

/**
 * Whether the system wants a rationale shown before asking again for the storage permission.
 */
public final class StoragePermissionHelper {

    private StoragePermissionHelper() {
    }

    public static boolean shouldShowPdfStorageRationale(PdfToImageSAFActivity activity)
    {
        return activity.shouldShowRequestPermissionRationale(
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
