package androidx.viewpager2.adapter;

/**
 * Shape under a shrunk name: what PageChangeDispatcher mode 5 calls on its target. b(false) stands
 * for the pager adapter's updateFragmentMaxLifecycle(false), which the library keeps
 * package-private, so it can't be reached from here. Nothing in the app builds a mode-5 dispatcher.
 */
public interface b_2 {

    void b(boolean dataSetChanged);
}
