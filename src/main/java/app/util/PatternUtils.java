package app.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.Closeable;
import java.util.Map;

/**
 * Closing streams and channels without a checked exception, and QR code encoding.
 */
public final class PatternUtils {

    private PatternUtils() {
    }

    /** Closes each non-null argument; a failure to close is ignored. */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /** The QR code of the contents, as a matrix of the given size. */
    public static BitMatrix encodeQrCode(String contents, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
    }

    public static BitMatrix encode(String contents, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return encodeQrCode(contents, width, height, hints);
    }
}
