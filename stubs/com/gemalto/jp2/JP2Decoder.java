// Stand-in for JP2ForAndroid's JP2Decoder (com.gemalto.jp2.JP2Decoder), written for this app: the real
// decoder is native OpenJPEG code, which is not available here; this one hands the data to
// BitmapFactory, which decodes what the platform can and gives null for a JPEG 2000 stream it can't.
package com.gemalto.jp2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JP2Decoder {
    private byte[] data;
    private InputStream in;

    public JP2Decoder(byte[] data) {
        this.data = data;
    }

    public JP2Decoder(InputStream in) {
        this.in = in;
    }

    /** The decoded image, or null where the data can't be decoded. */
    public Bitmap decode() {
        try {
            if (data == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            }
        } catch (IOException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
