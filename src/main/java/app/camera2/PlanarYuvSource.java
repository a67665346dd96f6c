/*
 * Wraps a plane of luminance bytes with a crop rectangle and copies out the cropped area whole or
 * one row at a time. The first constructor sets mode 0 and checks that the crop fits; the second
 * sets mode 1 and stores its values unchecked. toString draws the crop as text only in mode 0.
 */
package app.camera2;

import app.text.EditTextUtil;

public final class PlanarYuvSource {
    public final byte[] data;
    public final int dataHeight;
    public final int dataWidth;
    public final int height;
    public final int left;
    public final int top;
    public final int width;
    public final int mode;

    public PlanarYuvSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        this.mode = 0;
        this.width = width;
        this.height = height;
        // Only the right and bottom edges are checked against the data size; left and top are not
        // checked here.
        if (width + left > dataWidth || height + top > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    public byte[] getMatrix() {
        int dataWidth = this.dataWidth;
        byte[] data = this.data;
        int width = this.width;
        int height = this.height;
        // When the crop covers the whole image, the original array is returned itself rather than
        // a copy.
        if (width == dataWidth && height == this.dataHeight) {
            return data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        // Start of the crop in the flat array; with dataWidth 640, top 10 and left 20 this is
        // 6420.
        int inputOffset = this.top * dataWidth + this.left;
        // Full-width crops are stored contiguously, so one copy is enough.
        if (width == dataWidth) {
            System.arraycopy(data, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, inputOffset, matrix, y * width, width);
            // Moves to the same column of the next source row.
            inputOffset += dataWidth;
        }
        return matrix;
    }

    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= this.height) {
            throw new IllegalArgumentException(EditTextUtil.appendNumber(y, "Requested row is outside the image: "));
        }
        int length = row.length;
        int width = this.width;
        // The given buffer is reused when it is long enough; otherwise a new one is made, so
        // callers must use the returned array.
        if (length < width) {
            row = new byte[width];
        }
        int rowOffset = (y + this.top) * this.dataWidth;
        byte[] data = this.data;
        int left = this.left;
        System.arraycopy(data, rowOffset + left, row, 0, width);
        return row;
    }

    public PlanarYuvSource(int width, int height, int dataWidth, int dataHeight, int left, int top, byte[] data) {
        this.mode = 1;
        this.width = width;
        this.height = height;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        this.data = data;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.mode) {
            case 0:
                byte[] row = new byte[this.width];
                int height = this.height;
                StringBuilder sb = new StringBuilder((this.width + 1) * height);
                for (int y = 0; y < height; y++) {
                    row = getRow(y, row);
                    for (int x = 0; x < this.width; x++) {
                        // Masking turns the signed byte into 0 to 255, and four brightness bands
                        // map to '#', '+', '.' and space, darkest first.
                        int luminance = row[x] & 255;
                        sb.append(luminance < 64 ? '#' : luminance < 128 ? '+' : luminance < 192 ? '.' : ' ');
                    }
                    sb.append('\n');
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
