package media;

import java.io.IOException;

public class MediaLoadException extends IOException {
}
