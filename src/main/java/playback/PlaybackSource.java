package playback;

import loading.ErrorSource;
import media.MediaLoadException;

public class PlaybackSource {

   public MediaLoadException loadError;

   public ErrorSource loader;
}
