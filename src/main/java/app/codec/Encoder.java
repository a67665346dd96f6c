package app.codec;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface Encoder {

   boolean encode(Object resource, File file, Options options);

   int getEncodeStrategy(Options options);
}
