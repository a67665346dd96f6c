/*
 * Holds one photo's editing state and can be written into a Parcel. Crop vertices are kept in
 * original-image coordinates and are scaled on demand to a target size, with the result cached in
 * scalePoints. Output files form a chain of stages: edited, then filtered, then watermarked.
 * getResultFile returns the latest stage that is set. writeToParcel and the Parcel constructor
 * share one field order, so a field added to one must be added at the same place in the other. The
 * Builder either copies an instance or starts empty, and build() applies every field through the
 * setters.
 */
package com.elderex.toolbox.entity;

import app.backgesture.BackCompat;
import files.FileUtils;
import app.image.ImageUtils;
import support.ParcelUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * 单张照片
 */
public class SinglePhotoInfo extends PhotoInfo {
    /**
     * 智能抠图后结果的四个顶点
     */
    private float[] smartCoords;
    /**
     * 选中区域的四个顶点
     */
    private float[] editCoords;
    /**
     * 按目标尺寸映射后的四个顶点
     */
    private Point[] scalePoints;
    /**
     * 编辑时的旋转角度
     */
    private int editRotation;
    /**
     * 编辑时的图像大小
     */
    private WidthHeight editWH;
    /**
     * 编辑后的文件保存位置
     */
    private File editFile;
    /**
     * 滤镜类型
     */
    private int filterType;
    /**
     * 滤镜处理后的文件保存位置
     */
    private File filterFile;
    /**
     * 水印文本
     */
    private String waterMarkText;
    /**
     * 水印处理后的文件保存位置
     */
    private File waterMarkFile;
    /**
     * 识别出来的文本
     */
    private String bradaLia;

    /**
     * Leaves every field at its default, null or 0. Builder.build() uses it before the setters
     * run.
     */
    public SinglePhotoInfo() {
    }

    /**
     * These static readers give the Builder copy constructor the raw fields. Arrays and File
     * objects come back as the same instances, not copies, and a null info throws
     * NullPointerException.
     */
    public static float[] editCoordsOf(SinglePhotoInfo info) {
        return info.editCoords;
    }

    public static File editFileOf(SinglePhotoInfo info) {
        return info.editFile;
    }

    public static int editRotationOf(SinglePhotoInfo info) {
        return info.editRotation;
    }

    public static WidthHeight editWHOf(SinglePhotoInfo info) {
        return info.editWH;
    }

    public static File filterFileOf(SinglePhotoInfo info) {
        return info.filterFile;
    }

    public static int filterTypeOf(SinglePhotoInfo info) {
        return info.filterType;
    }

    public static Point[] scalePointsOf(SinglePhotoInfo info) {
        return info.scalePoints;
    }

    public static float[] smartCoordsOf(SinglePhotoInfo info) {
        return info.smartCoords;
    }

    public static String bradaLiaOf(SinglePhotoInfo info) {
        return info.bradaLia;
    }

    public static File waterMarkFileOf(SinglePhotoInfo info) {
        return info.waterMarkFile;
    }

    public static String waterMarkTextOf(SinglePhotoInfo info) {
        return info.waterMarkText;
    }

    /**
     * Deletes the three stage outputs after the files handled by PhotoInfo.deleteFile. The fields
     * keep their File references afterwards.
     */
    @Override
    public void deleteFile() {
        super.deleteFile();
        FileUtils.delete(editFile);
        FileUtils.delete(filterFile);
        FileUtils.delete(waterMarkFile);
    }

    public float[] getEditCoords() {
        return editCoords;
    }


    public float[] getSmartCoords() {
        return smartCoords;
    }

    public void setSmartCoords(float[] smartCoords) {
        this.smartCoords = smartCoords;
    }

    public File getEditFile() {
        return editFile;
    }

    public void setEditFile(File editFile) {
        this.editFile = editFile;
    }

    public int getEditRotation() {
        return editRotation;
    }

    public void setEditRotation(int editRotation) {
        this.editRotation = editRotation;
    }

    public void setEditCoords(float[] editCoords) {
        this.editCoords = editCoords;
    }

    public Point[] getScalePoints() {
        return scalePoints;
    }

    public void setScalePoints(Point[] scalePoints) {
        this.scalePoints = scalePoints;
    }

    /**
     * Computes the scaled vertices only on first use. Later calls return the cached array even
     * when dstWH differs, so call resetScalePoints when the target size changes.
     */
    public Point[] getScalePoints(Context context, WidthHeight dstWH) {
        if (scalePoints == null)
            return resetScalePoints(context, dstWH);
        return scalePoints;
    }

    /**
     * Needs editCoords set with at least eight values, x then y for each of four vertices. The
     * original size comes from getOriginWH, and the result is stored in scalePoints.
     */
    public Point[] resetScalePoints(Context context, WidthHeight dstWH) {
        WidthHeight srcWH = getOriginWH(context);
        // A copy is mapped because mapPoints overwrites its argument in place, and editCoords must
        // stay in original-image coordinates.
        float[] editCoords = Arrays.copyOf(this.editCoords, this.editCoords.length);
        Rect srcRect = new Rect(0, 0, srcWH.width, srcWH.height);
        Rect dstRect = new Rect(0, 0, dstWH.width, dstWH.height);
        Matrix matrix = new Matrix();
        // Both rectangles start at 0,0, so mapping the corners of one onto the other is a plain
        // scale: x is multiplied by dst.width/src.width and y by dst.height/src.height.
        matrix.setPolyToPoly(new float[]{srcRect.left, srcRect.top,
                        srcRect.right, srcRect.top,
                        srcRect.right, srcRect.bottom,
                        srcRect.left, srcRect.bottom},
                0, new float[]{dstRect.left, dstRect.top,
                        dstRect.right, dstRect.top,
                        dstRect.right, dstRect.bottom,
                        dstRect.left, dstRect.bottom},
                0, 4);
        matrix.mapPoints(editCoords);
        // Each coordinate is truncated toward zero. Example: with original 4000x3000 and target
        // 1000x750, vertex (2002, 1501) maps to (500.5, 375.25) and becomes Point(500, 375).
        return this.scalePoints = new Point[]{new Point((int) editCoords[0], (int) editCoords[1]), new Point((int) editCoords[2], (int) editCoords[3]),
                new Point((int) editCoords[4], (int) editCoords[5]), new Point((int) editCoords[6], (int) editCoords[7])};
    }

    public WidthHeight getEditWH() {
        return editWH;
    }

    /**
     * A missing size, or one with zero width or height, counts as unknown. It is then read from
     * editFile and cached. A size with both sides non-zero, including one set through setEditWH,
     * is returned as is.
     */
    public WidthHeight getEditWH(Context context) {
        if (editWH == null || editWH.width == 0 || editWH.height == 0)
            return editWH = ImageUtils.getImageSize(context, Uri.fromFile(editFile));
        return editWH;
    }

    public void setEditWH(WidthHeight editWH) {
        this.editWH = editWH;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public File getFilterFile() {
        return filterFile;
    }

    public void setFilterFile(File filterFile) {
        this.filterFile = filterFile;
    }

    public String getWaterMarkText() {
        return waterMarkText;
    }

    public void setWaterMarkText(String waterMarkText) {
        this.waterMarkText = waterMarkText;
    }

    public File getWaterMarkFile() {
        return waterMarkFile;
    }

    public void setWaterMarkFile(File waterMarkFile) {
        this.waterMarkFile = waterMarkFile;
    }

    public String getBradaLia() {
        return bradaLia;
    }

    public void setBradaLia(String bradaLia) {
        this.bradaLia = bradaLia;
    }

    /**
     * Prefers the filtered image over the edited one and, unlike getResultFile, never returns
     * waterMarkFile. Returns null when neither file is set.
     */
    @Override
    public File getBradaLiaFile() {
        if (filterFile != null) {
            return filterFile;
        }
        return editFile;
    }

    /**
     * Returns the latest stage that exists, checking watermark, then filter, then edit. Example:
     * with only editFile and filterFile set, filterFile is returned; with none set, the result is
     * null.
     */
    @Override
    public File getResultFile() {
        if (waterMarkFile != null) {
            return waterMarkFile;
        }
        if (filterFile != null) {
            return filterFile;
        }
        return editFile;
    }

    /**
     * Prints the inherited fields as well, with arrays expanded element by element through
     * Arrays.toString.
     */
    @Override
    public String toString() {
        return "PhotoInfo{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", originWH=" + originWH +
                ", originUri=" + originUri +
                ", smartCoords=" + Arrays.toString(smartCoords) +
                ", editCoords=" + Arrays.toString(editCoords) +
                ", scalePoints=" + Arrays.toString(scalePoints) +
                ", editRotation=" + editRotation +
                ", editWH=" + editWH +
                ", editFile=" + editFile +
                ", filterType=" + filterType +
                ", filterFile=" + filterFile +
                ", waterMarkText='" + waterMarkText + '\'' +
                ", waterMarkFile=" + waterMarkFile +
                ", bradaLia='" + bradaLia + '\'' +
                '}';
    }

    /**
     * A null float array is written as a length of -1, which the Parcel constructor checks for.
     * Files are written as path strings, and a null file as a null string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Log.i(TAG, "writeToParcel: 写入");
        // From here on, the order is the format: each write pairs with the read at the same
        // position in SinglePhotoInfo(Parcel).
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeParcelable(this.originWH, 0);
        dest.writeParcelable(this.originUri, 0);
        dest.writeFloatArray(this.smartCoords);
        dest.writeFloatArray(this.editCoords);
        dest.writeParcelableArray(this.scalePoints, 0);
        dest.writeInt(this.editRotation);
        dest.writeParcelable(this.editWH, 0);
        dest.writeString(this.editFile == null ? null : this.editFile.getPath());
        dest.writeInt(this.filterType);
        dest.writeString(this.filterFile == null ? null : this.filterFile.getPath());
        dest.writeString(this.waterMarkText);
        dest.writeString(this.waterMarkFile == null ? null : this.waterMarkFile.getPath());
        dest.writeString(this.bradaLia);
    }

    static final String TAG = "SinglePhotoInfo";

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A single mismatch shifts
     * every later read.
     */
    public SinglePhotoInfo(Parcel in) {
        Log.i(TAG, "PhotoInfo: 写出");
        this.uuid = in.readString();
        this.name = in.readString();
        this.originWH = (WidthHeight) ParcelUtils.readParcelable(in, WidthHeight.class.getClassLoader(), WidthHeight.class);
        this.originUri = (Uri) ParcelUtils.readParcelable(in, null, Uri.class);
        int position;
        // The length is peeked first. A -1 means null and stays consumed, so smartCoords remains
        // null. Otherwise the position is rewound so that readFloatArray reads the length itself.
        position = in.dataPosition();
        if (in.readInt() != -1) {
            in.setDataPosition(position);
            this.smartCoords = new float[8];
            // readFloatArray into a preallocated array accepts only a stored length equal to the
            // array's, here 8, and throws otherwise.
            in.readFloatArray(this.smartCoords);
        }
        position = in.dataPosition();
        // Applies the same null check to editCoords, which follows smartCoords in the stream.
        if (in.readInt() != -1) {
            in.setDataPosition(position);
            this.editCoords = new float[8];
            in.readFloatArray(this.editCoords);
        }
        Parcelable[] points = null;
        // One of three paths reads the Point array, chosen by SDK level. Each path must leave the
        // Parcel positioned at editRotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            points = (Parcelable[]) BackCompat.readPointArray(in, Point.class.getClassLoader());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Parcelable[] read = in.readParcelableArray(Point.class.getClassLoader());
            if (read != null) {
                // Drops elements that are not Point, null ones included, so the array can come
                // back shorter than it was written. Collecting into Point[] is what makes the
                // later cast valid.
                points = Arrays.stream(read).filter(s -> s instanceof Point).map(t -> (Point) t).toArray(Point[]::new);
            }
        } else {
            // Below N a null array leaves scalePoints null, as the N branch does.
            Parcelable[] read = in.readParcelableArray(Point.class.getClassLoader());
            if (read != null) {
                if (!read.getClass().isArray()) {
                    throw new IllegalArgumentException("Argument [arrayObj] is not array !");
                }
                // 复制到 Point[] 以便后续强转
                Object[] copy = (Object[]) Array.newInstance(Point.class, read.length);
                System.arraycopy(read, 0, copy, 0, read.length);
                points = (Parcelable[]) copy;
            }
        }
        // In the two lower branches, points is a Point[] at runtime, which this cast requires.
        this.scalePoints = (Point[]) points;
        this.editRotation = in.readInt();
        this.editWH = (WidthHeight) ParcelUtils.readParcelable(in, WidthHeight.class.getClassLoader(), WidthHeight.class);
        // FileUtils.toFile turns each path string back into a file, the counterpart of getPath()
        // in writeToParcel.
        this.editFile = FileUtils.toFile(in.readString());
        this.filterType = in.readInt();
        this.filterFile = FileUtils.toFile(in.readString());
        this.waterMarkText = in.readString();
        this.waterMarkFile = FileUtils.toFile(in.readString());
        this.bradaLia = in.readString();

    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<SinglePhotoInfo> CREATOR = new Creator<SinglePhotoInfo>() {
        @Override
        public SinglePhotoInfo createFromParcel(Parcel source) {
            return new SinglePhotoInfo(source);
        }

        @Override
        public SinglePhotoInfo[] newArray(int size) {
            return new SinglePhotoInfo[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Collects field values and creates a fresh SinglePhotoInfo in build(). Fields never set reach
     * the instance as null or 0.
     */
    public static final class Builder {
        private String uuid;
        private String name;
        private WidthHeight originWH;
        private Uri originUri;
        private float[] smartCoords;
        private float[] editCoords;
        private Point[] scalePoints;
        private int editRotation;
        private WidthHeight editWH;
        private File editFile;
        private int filterType;
        private File filterFile;
        private String waterMarkText;
        private File waterMarkFile;
        private String bradaLia;

        public Builder() {
        }
        /**
         * Copies references, not contents. The arrays, Points and File objects are shared with the
         * source, so writing into the editCoords array affects both.
         */
        public Builder(SinglePhotoInfo singlePhotoInfo) {
            uuid = singlePhotoInfo.uuid;
            name = singlePhotoInfo.name;
            originWH = singlePhotoInfo.originWH;
            originUri = singlePhotoInfo.originUri;
            smartCoords = SinglePhotoInfo.smartCoordsOf(singlePhotoInfo);
            editCoords = SinglePhotoInfo.editCoordsOf(singlePhotoInfo);
            scalePoints = SinglePhotoInfo.scalePointsOf(singlePhotoInfo);
            editRotation = SinglePhotoInfo.editRotationOf(singlePhotoInfo);
            editWH = SinglePhotoInfo.editWHOf(singlePhotoInfo);
            editFile = SinglePhotoInfo.editFileOf(singlePhotoInfo);
            filterType = SinglePhotoInfo.filterTypeOf(singlePhotoInfo);
            filterFile = SinglePhotoInfo.filterFileOf(singlePhotoInfo);
            waterMarkText = SinglePhotoInfo.waterMarkTextOf(singlePhotoInfo);
            waterMarkFile = SinglePhotoInfo.waterMarkFileOf(singlePhotoInfo);
            bradaLia = SinglePhotoInfo.bradaLiaOf(singlePhotoInfo);
        }

        /**
         * Equivalent to new Builder(), for chained construction.
         */
        public static Builder aPhotoInfo() {
            return new Builder();
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Like setEditWH, setWaterMarkText, setWaterMarkFile and setBradaLia, this returns void,
         * so it cannot be chained.
         */
        public void setOriginWH(WidthHeight originWH) {
            this.originWH = originWH;
        }

        public Builder setOriginUri(Uri originUri) {
            this.originUri = originUri;
            return this;
        }

        public Builder setSmartCoords(float[] smartCoords) {
            this.smartCoords = smartCoords;
            return this;
        }

        public Builder setEditCoords(float[] editCoords) {
            this.editCoords = editCoords;
            return this;
        }

        public Builder setScalePoints(Point[] scalePoints) {
            this.scalePoints = scalePoints;
            return this;
        }

        public Builder setEditRotation(int editRotation) {
            this.editRotation = editRotation;
            return this;
        }

        public void setEditWH(WidthHeight editWH) {
            this.editWH = editWH;
        }

        public Builder setEditFile(File editFile) {
            this.editFile = editFile;
            return this;
        }

        public Builder setFilterType(int filterType) {
            this.filterType = filterType;
            return this;
        }

        public Builder setFilterFile(File filterFile) {
            this.filterFile = filterFile;
            return this;
        }

        public void setWaterMarkText(String waterMarkText) {
            this.waterMarkText = waterMarkText;
        }

        public void setWaterMarkFile(File waterMarkFile) {
            this.waterMarkFile = waterMarkFile;
        }

        public void setBradaLia(String bradaLia) {
            this.bradaLia = bradaLia;
        }

        /**
         * Each call creates a new instance and passes every field through its setter, unset ones
         * as null or 0. Arrays handed to the builder are shared by every instance it builds.
         */
        public SinglePhotoInfo build() {
            SinglePhotoInfo photoInfo = new SinglePhotoInfo();
            photoInfo.setUuid(uuid);
            photoInfo.setName(name);
            photoInfo.setOriginWH(originWH);
            photoInfo.setOriginUri(originUri);
            photoInfo.setSmartCoords(smartCoords);
            photoInfo.setEditCoords(editCoords);
            photoInfo.setScalePoints(scalePoints);
            photoInfo.setEditRotation(editRotation);
            photoInfo.setEditWH(editWH);
            photoInfo.setEditFile(editFile);
            Log.i(TAG, "build: 构建" + editFile);
            photoInfo.setFilterType(filterType);
            photoInfo.setFilterFile(filterFile);
            photoInfo.setWaterMarkText(waterMarkText);
            photoInfo.setWaterMarkFile(waterMarkFile);
            photoInfo.setBradaLia(bradaLia);
            return photoInfo;
        }
    }

}
