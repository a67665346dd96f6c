/*
 * Finishes a search request for the ImageSearchFragment held as the ResponseHandler's target, with
 * mode choosing the outcome: 0 ends paging, 1 reports a parse failure, and any other value reports
 * a network failure. Each branch stops the footer, centre and swipe spinners, shows the empty text
 * if no items are loaded, and clears loading so that loadImages accepts the next call. Every
 * branch does nothing if the fragment's binding is null.
 */
package app.imagesearch2;

import android.view.View;

import app.adapter.ResponseHandler;

import app.util.AppUtils;

/**
 * API搜索任务
 */
public final class SearchResultTask implements Runnable {
    public final int mode;
    /**
     * Despite its name, this holds a ResponseHandler. Its target is cast to ImageSearchFragment,
     * so the task works only with handlers created for that fragment.
     */
    public final ResponseHandler fragment;

    public SearchResultTask(ResponseHandler handler, int mode) {
        this.mode = mode;
        this.fragment = handler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                Object target = this.fragment.target;
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) target;
                if (imageSearchFragment.binding != null) {
                    // This is the only branch that clears canLoadMore, and it shows no toast.
                    imageSearchFragment.canLoadMore = false;
                    imageSearchFragment.binding.recyclerView.finishLoading();
                    imageSearchFragment.binding.progressBar.setVisibility(View.GONE);
                    imageSearchFragment.binding.refreshLayout.setRefreshing(false);
                    if (imageSearchFragment.items.isEmpty()) {
                        imageSearchFragment.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                    // Cleared only after the views are reset, so a new load cannot start while
                    // indicators are still being updated.
                    imageSearchFragment.loading = false;
                }
            }
            case 1 -> {
                Object target = this.fragment.target;
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) target;
                if (imageSearchFragment.binding != null) {
                    imageSearchFragment.binding.recyclerView.finishLoading();
                    imageSearchFragment.binding.progressBar.setVisibility(View.GONE);
                    imageSearchFragment.binding.refreshLayout.setRefreshing(false);
                    // requireContext throws if the fragment is no longer attached when this runs.
                    AppUtils.showFadingToast(imageSearchFragment.requireContext(), "解析数据失败");
                    if (imageSearchFragment.items.isEmpty()) {
                        imageSearchFragment.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                    imageSearchFragment.loading = false;
                }
            }
            // Covers every mode other than 0 and 1.
            default -> {
                Object target = this.fragment.target;
                ImageSearchFragment imageSearchFragment = (ImageSearchFragment) target;
                if (imageSearchFragment.binding != null) {
                    imageSearchFragment.binding.recyclerView.finishLoading();
                    imageSearchFragment.binding.progressBar.setVisibility(View.GONE);
                    imageSearchFragment.binding.refreshLayout.setRefreshing(false);
                    AppUtils.showFadingToast(imageSearchFragment.requireContext(), "网络请求失败");
                    if (imageSearchFragment.items.isEmpty()) {
                        imageSearchFragment.binding.emptyText.setVisibility(View.VISIBLE);
                    }
                    imageSearchFragment.loading = false;
                }
            }
        }
    }
}
