package app.imagesearch2;

import android.view.View;

import app.adapter.ResponseHandler;

import app.util.AppUtils;

/**
 * API搜索任务
 */
public final class SearchResultTask implements Runnable {
    /**
     * Mode 0 marks the end of results with no toast. Mode 1 reports a parse failure, and any other
     * value reports a network failure.
     */
    public final int mode;
    public final ResponseHandler fragment;

    public SearchResultTask(ResponseHandler l, int i) {
        this.mode = i;
        this.fragment = l;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                // The handler's target must be an ImageSearchFragment, or the cast throws.
                Object obj = this.fragment.target;
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) obj;
                // When binding is null, no UI work is done and loading is left unchanged.
                if (imageSearchFragment.binding != null) {
                    // Only this case stops further paging. The failure cases keep canLoadMore so a
                    // later scroll can retry.
                    imageSearchFragment.canLoadMore = false;
                    imageSearchFragment.binding.recyclerView.finishLoading();
                    imageSearchFragment.binding.progressBar.setVisibility(View.GONE);
                    imageSearchFragment.binding.refreshLayout.setRefreshing(false);
                    // The empty text appears only when nothing has loaded at all. Items already
                    // loaded stay visible.
                    if (imageSearchFragment.items.isEmpty()) {
                        imageSearchFragment.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                    // Cleared last, which lets loadImages start another request.
                    imageSearchFragment.loading = false;
                }
            }
            case 1 -> {
                Object obj2 = this.fragment.target;
                ImageSearchFragment imageSearchFragment2 = (ImageSearchFragment) obj2;
                if (imageSearchFragment2.binding != null) {
                    imageSearchFragment2.binding.recyclerView.finishLoading();
                    imageSearchFragment2.binding.progressBar.setVisibility(View.GONE);
                    imageSearchFragment2.binding.refreshLayout.setRefreshing(false);
                    AppUtils.showFadingToast(imageSearchFragment2.requireContext(), "解析数据失败");
                    if (imageSearchFragment2.items.isEmpty()) {
                        imageSearchFragment2.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                    imageSearchFragment2.loading = false;
                }
            }
            default -> {
                Object obj3 = this.fragment.target;
                ImageSearchFragment imageSearchFragment3 = (ImageSearchFragment) obj3;
                if (imageSearchFragment3.binding != null) {
                    imageSearchFragment3.binding.recyclerView.finishLoading();
                    imageSearchFragment3.binding.progressBar.setVisibility(View.GONE);
                    imageSearchFragment3.binding.refreshLayout.setRefreshing(false);
                    AppUtils.showFadingToast(imageSearchFragment3.requireContext(), "网络请求失败");
                    if (imageSearchFragment3.items.isEmpty()) {
                        imageSearchFragment3.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                    imageSearchFragment3.loading = false;
                }
            }
        }
    }
}
