package app.ui.longclick;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browse.MultiActionHandler;

import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import ui.support.CallbackHolder;

/**
 * Views of the ranking tab: the podium of the top three users, the list of the rest, and the
 * progress, empty and error views. emptyView is the empty layout's CallbackHolder (primary: its
 * root); errorLayout the error layout's MultiActionHandler (target: its root, source: the retry
 * button).
 */
public final class RankListBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout podiumLayout;
    public final ShapeableImageView firstAvatar;
    public final ShapeableImageView secondAvatar;
    public final ShapeableImageView thirdAvatar;
    public final TextView firstName;
    public final TextView secondName;
    public final TextView thirdName;
    public final TextView firstCount;
    public final TextView secondCount;
    public final TextView thirdCount;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final loadMoreRecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final CallbackHolder emptyView;
    public final MultiActionHandler errorLayout;

    public RankListBinding(ConstraintLayout root, ConstraintLayout contentLayout, ConstraintLayout podiumLayout,
            ShapeableImageView firstAvatar, ShapeableImageView secondAvatar, ShapeableImageView thirdAvatar,
            TextView firstName, TextView secondName, TextView thirdName, TextView firstCount, TextView secondCount,
            TextView thirdCount, SwipeRefreshLayout swipeRefreshLayout, loadMoreRecyclerView recyclerView,
            ProgressBar progressBar, CallbackHolder emptyView, MultiActionHandler errorLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.podiumLayout = podiumLayout;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.firstName = firstName;
        this.secondName = secondName;
        this.thirdName = thirdName;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.thirdCount = thirdCount;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.errorLayout = errorLayout;
    }
}
