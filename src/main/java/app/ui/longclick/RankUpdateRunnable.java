/*
 * Applies the outcome of a post-list request to UserPostActivity; as a Runnable, its view changes
 * happen on whatever thread it is posted to. The mode picks success, load failure or parse
 * failure. Each branch casts the handler's target to UserPostActivity and stops the loading view
 * and the refresh spinner. Success refreshes the adapter and shows either the list or the empty
 * layout, and each failure shows a toast and the empty layout.
 */
package app.ui.longclick;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.toolbox.main.library.rank.UserPostActivity;

import app.adapter.ResponseHandler;
import app.util.AppUtils;

import java.io.PrintStream;
import java.util.ArrayList;
import android.view.View;

public final class RankUpdateRunnable implements Runnable {
    public final int mode;
    public final ResponseHandler presenter;

    public RankUpdateRunnable(ResponseHandler responseHandler, int mode) {
        this.mode = mode;
        this.presenter = responseHandler;
    }

    @Override
    public final void run() {
        UserPostActivity userPostActivity;
        // mode 0 shows loaded posts, mode 1 a load failure, any other mode a parse failure
        switch (this.mode) {
            case 0: {
                userPostActivity = (UserPostActivity) this.presenter.target;
                // The adapter notification and the size check both read posts, so posts must
                // already hold the new data when this runs.
                userPostActivity.adapter.notifyDataSetChanged();
                userPostActivity.binding.loadingView.setVisibility(View.GONE);
                userPostActivity.binding.recyclerView.q();
                userPostActivity.binding.swipeRefreshLayout.setRefreshing(false);
                userPostActivity.binding.swipeRefreshLayout.setVisibility(View.VISIBLE);
                PrintStream printStream = System.out;
                ArrayList arrayList = userPostActivity.posts;
                printStream.println("websiteList.size() = " + arrayList.size());
                // An empty list shows the empty layout and hides the list; otherwise the reverse,
                // so only one of the two is visible after a successful load.
                if (arrayList.isEmpty()) {
                    ((ConstraintLayout) userPostActivity.binding.emptyLayout.container).setVisibility(View.VISIBLE);
                    userPostActivity.binding.recyclerView.setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout) userPostActivity.binding.emptyLayout.container).setVisibility(View.GONE);
                    userPostActivity.binding.recyclerView.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Load failure stops the indicators and shows the empty layout, but leaves the
            // visibility of the list and the swipe layout unchanged.
            case 1: {
                userPostActivity = (UserPostActivity) this.presenter.target;
                AppUtils.showFadingToast(userPostActivity.context, "\u52a0\u8f7d\u5931\u8d25");
                userPostActivity.binding.loadingView.setVisibility(View.GONE);
                userPostActivity.binding.swipeRefreshLayout.setRefreshing(false);
                ((ConstraintLayout) userPostActivity.binding.emptyLayout.container).setVisibility(View.VISIBLE);
                return;
            }
            // Parse failure takes the same steps as mode 1 with a different toast; the only change
            // is that refreshing stops after the empty layout is shown.
            default: {
                userPostActivity = (UserPostActivity) this.presenter.target;
                AppUtils.showFadingToast(userPostActivity.context, "\u6570\u636e\u89e3\u6790\u5931\u8d25");
                userPostActivity.binding.loadingView.setVisibility(View.GONE);
                ((ConstraintLayout) userPostActivity.binding.emptyLayout.container).setVisibility(View.VISIBLE);
                userPostActivity.binding.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }
}
