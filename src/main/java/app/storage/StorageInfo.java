package app.storage;

import android.os.Environment;
import android.os.StatFs;

/** Free space of the data partition, checked before the X5 core is installed. */
public final class StorageInfo {
    public static long getAvailableRom() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getAvailableBytes();
    }
}
