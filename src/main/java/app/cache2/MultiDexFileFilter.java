/*
 * Filters directory entries by file name, with the rule chosen by a mode fixed at construction:
 * modes 0 to 3 select or exclude dex and jar files, and any other mode matches names like cpu
 * followed by digits.
 */
package app.cache2;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 对指定目录查询满足文件要求的文件列表
 */
public final class MultiDexFileFilter implements FileFilter {

    public final int mode;
    public MultiDexFileFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean accept(File file) {
        switch (mode) {
            case 0:{
                String name = file.getName();
                // Mode 0 keeps entries that are neither flag files nor .dex files, and from API 26
                // also drops .prof files and an entry named exactly oat.
                return name != null
                        && !name.endsWith(".jar_is_first_load_dex_flag_file")
                        && !name.endsWith(".dex")
                        && (Build.VERSION.SDK_INT<26 || !name.endsWith(".prof"))
                        && (Build.VERSION.SDK_INT<26 || !name.equals("oat"));
            }
            case 1:
                return file.getName().endsWith(".jar");
            case 2:
                return file.getName().endsWith(".jar");
            case 3: {
                String fileName = file.getName();
                // Empty names are rejected before the suffix test.
                return !TextUtils.isEmpty(fileName) && fileName.endsWith(".dex");
            }
            default:
                // The whole name must match, so cpu0 and cpu12 pass but cpufreq fails.
                return Pattern.matches("cpu[0-9]+", file.getName());
        }
    }
}
