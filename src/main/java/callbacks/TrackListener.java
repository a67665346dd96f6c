package callbacks;

/** A listener kept in TrackSelectionHelper's listener sets. */
public interface TrackListener {
}
