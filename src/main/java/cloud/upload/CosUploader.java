package cloud.upload;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;

/**
 * Uploads images to the app's cloud storage and reports the object's url, or the failure, to an
 * {@link UploadCallback}. The type picks the folder the object goes to, in the order of the
 * folders the result rewrite knows (app.callback2.CallbackDispatcher.onSuccess): 0 square,
 * 1 avatar, 2 icon, 3 header, 4 topic_cover, 5 normal.
 */
public final class CosUploader {
    private static final String BUCKET = "uploads";
    private static final String HOST = "uploads.example";
    private static final String[] FOLDERS = {"square", "avatar", "icon", "header", "topic_cover", "normal"};

    private static CosUploader instance;

    public final TransferManager transferManager;

    private CosUploader(Context context) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder().isHttps(true).setHostFormat(HOST).builder();
        CosXmlService cosXmlService = new CosXmlService(context, serviceConfig);
        this.transferManager = new TransferManager(cosXmlService, new TransferConfig.Builder().build());
    }

    public static synchronized CosUploader getInstance(Context context) {
        if (instance == null) {
            instance = new CosUploader(context);
        }
        return instance;
    }

    /** The result comes back on a background thread. */
    public void uploadImage(String filePath, int type, UploadCallback callback) {
        String folder = type >= 0 && type < FOLDERS.length ? FOLDERS[type] : FOLDERS[5];
        String cosPath = folder + "/" + System.currentTimeMillis() + "_" + new File(filePath).getName();
        COSXMLUploadTask task = transferManager.upload(BUCKET, cosPath, filePath, null);
        task.setCosXmlResultListener(new app.callback2.CallbackDispatcher(callback, 8));
    }
}
