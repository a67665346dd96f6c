/*
 * Handles taps on the banner row of FunctionAdapter: action 0 opens a web page in
 * urlBrowseActivity, and any other value closes the banner for good.
 */
package app.membership;

import android.content.Intent;
import android.view.View;

import com.elderex.toolbox.browse.urlBrowseActivity;
import com.tencent.mmkv.MMKV;

public final class BannerClickListener implements View.OnClickListener {
    public final int action;
    public final FunctionAdapter adapter;

    public BannerClickListener(FunctionAdapter functionAdapter, int action) {
        this.action = action;
        this.adapter = functionAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            FunctionAdapter functionAdapter = this.adapter;
            // The flag must drop before notifyItemRemoved, so getItemCount already reports one
            // fewer row; the stored banner_closed key keeps every later adapter from showing the
            // banner again.
            functionAdapter.bannerVisible = false;
            MMKV.defaultMMKV().putBoolean("banner_closed", true);
            functionAdapter.notifyItemRemoved(0);
            return;
        }
        FunctionAdapter functionAdapter2 = this.adapter;
        Intent intent = new Intent(functionAdapter2.context, urlBrowseActivity.class);
        intent.putExtra("url", "https://www.vendor-site.example/docs/vipintroduce/");
        intent.putExtra("title", "会员功能展示");
        functionAdapter2.context.startActivity(intent);
    }
}
