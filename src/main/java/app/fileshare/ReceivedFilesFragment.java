package app.fileshare;

import androidx.fragment.app.Fragment;

import app.binding.ReceivedFilesBinding;

/**
 * The page that lists the files received through file sharing. Its menu (share, delete) and the
 * refresh broadcast reach it through this type; the list itself is the subclass's.
 */
public abstract class ReceivedFilesFragment extends Fragment {
    /** The page's views; null until its view is made. */
    public ReceivedFilesBinding binding;

    /** Reloads the list of received files. */
    public abstract void refreshFileList();
}
