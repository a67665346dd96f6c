package app.request;

import app.exif.ExifReader;

/** The Exif data that goes with a captured image. */
public final class Request {
    public final ExifReader exif;

    public Request(ExifReader exif) {
        this.exif = exif;
    }
}
