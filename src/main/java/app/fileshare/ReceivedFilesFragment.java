package app.fileshare;

import androidx.fragment.app.Fragment;

/**
 * The page that lists the files received through file sharing. Its menu (share, delete) and the
 * refresh broadcast reach it through this type; the list itself is the subclass's.
 */
public abstract class ReceivedFilesFragment extends Fragment {
    /** Reloads the list of received files. */
    public abstract void refreshFileList();
}
