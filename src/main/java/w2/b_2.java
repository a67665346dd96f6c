package w2;

import com.bumptech.glide.load.Encoder;

/**
 * Shape under a shrunk name, from CallbackDispatcher (app.cache2): Glide's Encoder, whose
 * encode(Object, File, Options) the hub implements for input streams.
 */
public interface b_2 extends Encoder {
}
