package app.avatar;

/** A step of a processing pipeline: apply turns its input into its output. */
public interface AvatarFragment {

    Object apply(Object input);
}
