package app.decode;

/** The model class a stream loader is looked up for in the image loader's registry; callers only name the class. */
public final class SourceKey {
}
