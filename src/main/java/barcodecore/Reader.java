package barcodecore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Hashtable;

/**
 * Decodes one kind of barcode from an image, steered by the hints.
 */
public interface Reader {

    Result decode(BinaryBitmap image, Hashtable hints) throws NotFoundException, ChecksumException, FormatException;

    void reset();
}
