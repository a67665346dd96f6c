/*
 * Abstract Parcelable base for a photo entry identified by uuid, holding a name, an origin Uri and
 * a cached width and height. Subclasses supply the result file and the other abstract file, and
 * getExportUri prefers the result file over the origin Uri. equals and hashCode both rest on uuid
 * alone, so two entries with the same uuid match in sets and maps whatever their name or Uri.
 */
package com.elderex.toolbox.entity;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import app.storage.StoragePaths;

import app.util.AppUtils;

import java.io.File;
import java.util.Objects;

import files.FileUtils;

import app.image.ImageUtils;

public abstract class PhotoInfo implements Parcelable {

    static final String TAG = "PhotoInfo";

    // 记录状态
    protected String uuid;
    protected String name;
    protected Uri originUri;
    protected WidthHeight originWH;

    /**
     * Deletes only when the origin is a file-scheme Uri whose path passes AppUtils.regionMatchesAt
     * against StoragePaths.scanDir. Content Uris, other paths and a null Uri are all left
     * untouched.
     */
    public void deleteFile() {
        if (originUri == null) {
            return;
        }
        if (!TextUtils.equals(originUri.getScheme(), ContentResolver.SCHEME_FILE)) {
            return;
        }
        if (!AppUtils.regionMatchesAt(originUri.getPath(), StoragePaths.scanDir, false)) {
            return;
        }
        FileUtils.delete(FileUtils.toFile(originUri.getPath()));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PhotoInfo) {
            PhotoInfo photoInfo = (PhotoInfo) obj;
            return Objects.equals(uuid, photoInfo.uuid);
        }
        return false;
    }

    public abstract File getResultFile();

    public abstract File getBradaLiaFile();

    public Uri getExportUri() {
        File resultFile = getResultFile();
        return resultFile != null ? Uri.fromFile(resultFile) : originUri;
    }

    public String getName() {
        return name;
    }

    public Uri getOriginUri() {
        return originUri;
    }

    public WidthHeight getOriginWH() {
        return originWH;
    }

    /**
     * Reads the size from the image only when none is cached or either side is 0, then caches it
     * so later calls skip the lookup; the no-argument overload just returns the cache, which may
     * be null.
     */
    public WidthHeight getOriginWH(Context context) {
        if (originWH == null || originWH.width == 0 || originWH.height == 0) {
            originWH = ImageUtils.getImageSize(context, originUri);
        }
        return originWH;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginUri(Uri originUri) {
        this.originUri = originUri;
    }

    public void setOriginWH(WidthHeight originWH) {
        this.originWH = originWH;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "PhotoInfo{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", originUri=" + originUri +
                ", originWH=" + originWH +
                '}';
    }

}
