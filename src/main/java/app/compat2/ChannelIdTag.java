package app.compat2;

/** The id of the channel block in an APK's signing block. */
public final class ChannelIdTag {
    public int value;
}
