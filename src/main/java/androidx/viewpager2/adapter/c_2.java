package androidx.viewpager2.adapter;

/**
 * Bridge under a shrunk name in ViewPager2's package for the end of a FragmentStateAdapter's
 * grace period (TaskDispatcher kind 27): h stands for the adapter's mIsInGracePeriod and d() for
 * its gcFragments, both package-private and reachable from this package.
 */
public final class c_2 {
    public final FragmentStateAdapter adapter;
    public boolean h;

    public c_2(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        this.h = adapter.mIsInGracePeriod;
    }

    /** Hands h on to the adapter and removes the fragments it no longer needs. */
    public void d() {
        adapter.mIsInGracePeriod = h;
        adapter.gcFragments();
    }
}
