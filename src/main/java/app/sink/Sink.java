package app.sink;

import com.bumptech.glide.load.Options;

import java.io.File;

/** Writes a loaded resource to a cache file (shape: only the members implemented). */
public interface Sink {
    boolean encode(Object resource, File file, Options options);

    int getPriority(Options options);
}
