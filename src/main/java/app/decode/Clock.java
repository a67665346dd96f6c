package app.decode;

import app.ui3.DialogManager;

import java.io.InputStream;

/** Makes the image loader's stream loader from the loaders the registry (DialogManager) has. */
public interface Clock {

    Decoder<InputStream> createDecoder(DialogManager manager);
}
