package playback;

import media.MediaLoadException;

public class PlaybackSource {

   public MediaLoadException loadError;

   public Object loader;
}
