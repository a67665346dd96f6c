package app.decoder;

import app.metadata.DecoderInput;
import app.metadata.ItemGroup;

import java.nio.ByteBuffer;

/**
 * Base of the metadata table parsers: each reads one table from the input's bytes.
 */
public abstract class DarkModeDetector {

    public abstract ItemGroup parse(DecoderInput tag, ByteBuffer buffer);
}
