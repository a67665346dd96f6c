package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elderex.toolbox.R;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import ui.support.CallbackHolder;

import views.ViewFinder;

/**
 * Views of the in-app browser (activity_url_browse): toolbar, page progress, the web view, the
 * "enter a URL" placeholder, the sniffer button with its count badge, and the back / forward /
 * action buttons. The "no network" layout with its retry button lies over the web view, hidden
 * until a load fails; inputPanel wraps the same placeholder view as emptyLayout, in the form the
 * listeners read (CallbackHolder.bind, primary = its ConstraintLayout).
 */
public final class UrlBrowseBinding {
    public final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ProgressBar progressBar;
    public final WebView webView;
    public final ProgressBar loadingProgress;
    public final EmptyBinding emptyLayout;
    public final FrameLayout sniffButton;
    public final FrameLayout sniffBadge;
    public final TextView sniffCount;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageButton actionButton;
    public final ProgressBar downloadProgress;
    public final ConstraintLayout errorLayout;
    public final Button retryButton;
    public final CallbackHolder inputPanel;

    /** The placeholder shown while no URL is loaded. */
    public static final class EmptyBinding {
        public final ConstraintLayout rootView;

        public EmptyBinding(ConstraintLayout rootView) {
            this.rootView = rootView;
        }

        public final ConstraintLayout getRoot() {
            return this.rootView;
        }
    }

    public UrlBrowseBinding(LinearLayout rootView, MaterialToolbar toolbar, ProgressBar progressBar, WebView webView, ProgressBar loadingProgress, EmptyBinding emptyLayout, FrameLayout sniffButton, FrameLayout sniffBadge, TextView sniffCount, ImageButton backButton, ImageButton forwardButton, ImageButton actionButton, ProgressBar downloadProgress, ConstraintLayout errorLayout, Button retryButton, CallbackHolder inputPanel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
        this.loadingProgress = loadingProgress;
        this.emptyLayout = emptyLayout;
        this.sniffButton = sniffButton;
        this.sniffBadge = sniffBadge;
        this.sniffCount = sniffCount;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.actionButton = actionButton;
        this.downloadProgress = downloadProgress;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
        this.inputPanel = inputPanel;
    }

    public final LinearLayout getRoot() {
        return this.rootView;
    }

    /** The exception names the first missing view. */
    public static UrlBrowseBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_url_browse, (ViewGroup) null, false);
        int[] ids = {R.id.toolbar, R.id.progressBar, R.id.webView, R.id.loadingProgress, R.id.emptyLayout, R.id.sniffButton, R.id.sniffBadge, R.id.sniffCount, R.id.backButton, R.id.forwardButton, R.id.actionButton, R.id.downloadProgress, R.id.errorLayout, R.id.retryButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new UrlBrowseBinding((LinearLayout) view, (MaterialToolbar) views[0], (ProgressBar) views[1], (WebView) views[2], (ProgressBar) views[3], new EmptyBinding((ConstraintLayout) views[4]), (FrameLayout) views[5], (FrameLayout) views[6], (TextView) views[7], (ImageButton) views[8], (ImageButton) views[9], (ImageButton) views[10], (ProgressBar) views[11], (ConstraintLayout) views[12], (Button) views[13], CallbackHolder.bind(views[4]));
    }
}
