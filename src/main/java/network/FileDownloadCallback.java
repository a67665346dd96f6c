package network;

import java.io.File;

public interface FileDownloadCallback {

   void onDownloaded(File file);

   void onFailure(Exception exception);
}
