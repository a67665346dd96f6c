package app.fileshare;

/**
 * Kept by the received-files list adapter (MixedListAdapter) to reach its page: row taps open the
 * file from the page, long presses show the page's share/delete menu.
 */
public final class FragmentRefreshListener {
    public final ReceivedFilesFragment fragment;

    public FragmentRefreshListener(ReceivedFilesFragment fragment) {
        this.fragment = fragment;
    }
}
