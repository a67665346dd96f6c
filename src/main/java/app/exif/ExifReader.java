package app.exif;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** The Exif data of an image read from a stream, through androidx's ExifInterface. */
public class ExifReader extends ExifInterface {

    public ExifReader(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
