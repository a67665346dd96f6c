package media;

public class MediaLoadException {
}
