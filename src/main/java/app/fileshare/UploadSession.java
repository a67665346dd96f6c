package app.fileshare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The upload in progress on the file share service: the file's name, the bytes written so far and
 * the stream they go to (null once the upload is finished).
 */
public final class UploadSession {
    public String fileName;
    public long bytesWritten;
    public OutputStream output;

    /** Opens the named file in the upload folder; the bytes that follow are written to it. */
    public void startUpload(String fileName) {
        this.fileName = fileName;
        this.bytesWritten = 0;
        File uploadDir = ShareConstants.uploadDir;
        if (!uploadDir.exists()) {
            uploadDir.mkdirs();
        }
        try {
            this.output = new FileOutputStream(new File(uploadDir, fileName));
        } catch (IOException e) {
            e.printStackTrace();
            this.output = null;
            throw new RuntimeException("Could not open upload file: " + fileName, e);
        }
    }
}
