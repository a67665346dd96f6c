package com.elderex.toolbox.myViews.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with a "loading more" footer row. The screens add the footer to their adapter
 * (getFooter), watch the scrolling themselves and show the footer while the next page loads.
 */
public class loadMoreRecyclerView extends RecyclerView {

    // 尾部视图
    public LinearLayout footer;

    public loadMoreRecyclerView(Context context) {
        super(context);
    }

    public loadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public loadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Builds the footer row, hidden until a page starts loading. */
    public void setup(Context context, ViewGroup root) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = (int) (20 * density);
        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        layout.addView(textView, textParams);
        layout.setVisibility(View.GONE);
        this.footer = layout;
    }

    public void init(Context context, ViewGroup root) {
        setup(context, root);
    }

    public void setupFooter(Context context, ViewGroup root) {
        setup(context, root);
    }

    public void r(Context context, ViewGroup root) {
        setup(context, root);
    }

    public View getFooter() {
        return this.footer;
    }

    /** Shows the footer while the next page loads. */
    public void showLoadingMore() {
        if (this.footer != null) {
            this.footer.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadMore() {
        showLoadingMore();
    }

    public void showLoadingFooter() {
        showLoadingMore();
    }

    public void showLoading() {
        showLoadingMore();
    }

    public void startLoading() {
        showLoadingMore();
    }

    /** Hides the footer once the page has loaded or failed. */
    public void finishLoadMore() {
        if (this.footer != null) {
            this.footer.setVisibility(View.GONE);
        }
    }

    public void finishLoading() {
        finishLoadMore();
    }

    public void q() {
        finishLoadMore();
    }
}
