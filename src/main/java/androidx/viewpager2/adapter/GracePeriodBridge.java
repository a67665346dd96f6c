package androidx.viewpager2.adapter;

/**
 * Bridge in ViewPager2's package for the end of a FragmentStateAdapter's grace period
 * (TaskDispatcher kind 27): isInGracePeriod stands for the adapter's mIsInGracePeriod and
 * gcFragments() for its gcFragments, both package-private and reachable from this package.
 */
public final class GracePeriodBridge {
    public final FragmentStateAdapter adapter;
    public boolean isInGracePeriod;

    public GracePeriodBridge(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        this.isInGracePeriod = adapter.mIsInGracePeriod;
    }

    /** Hands isInGracePeriod on to the adapter and removes the fragments it no longer needs. */
    public void gcFragments() {
        adapter.mIsInGracePeriod = isInGracePeriod;
        adapter.gcFragments();
    }
}
