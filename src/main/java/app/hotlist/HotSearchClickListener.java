/*
 * Handles a tap on one hot-list entry by opening the in-app browser activity on a search page for
 * the entry's keyword. It reads the list type from the HotListFragment that hosts the adapter,
 * picks one URL template for each type from 0 to 4, inserts the encoded keyword, and starts
 * urlBrowseActivity with url and title extras. Any other type does nothing.
 */
package app.hotlist;

import app.adapter.MultiTypeAdapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.elderex.toolbox.browse.urlBrowseActivity;

public final class HotSearchClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final HotListItem item;

    public HotSearchClickListener(MultiTypeAdapter adapter, HotListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MultiTypeAdapter adapter = this.adapter;
        // The adapter's host must be a HotListFragment; the type is read again on each click
        // rather than fixed at construction.
        int type = ((HotListFragment) adapter.host).type;
        HotListItem item = this.item;
        Fragment hotListFragment = (HotListFragment) adapter.host;
        // the list type selects the search site for the keyword
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            Intent intent = new Intent(hotListFragment.getContext(), urlBrowseActivity.class);
                            // The keyword replaces every "{keyword}" in the template URL-encoded,
                            // and also becomes the page title as stored.
                            intent.putExtra("url", "https://so.toutiao.com/search/?keyword={keyword}&pd=synthesis&source=input&traffic_source=&original_source=&in_tfs=&in_ogs=".replace("{keyword}", Uri.encode(item.keyword)));
                            intent.putExtra("title", item.keyword);
                            hotListFragment.startActivity(intent);
                            return;
                        }
                        // Types above 4 and negative types end here without opening anything.
                        return;
                    }
                    Intent bingIntent = new Intent(hotListFragment.getContext(), urlBrowseActivity.class);
                    // Uri.encode percent-encodes reserved characters, so a keyword such as "a b&c"
                    // becomes "a%20b%26c" and cannot split the query string.
                    bingIntent.putExtra("url", "https://cn.bing.com/search?q={keyword}".replace("{keyword}", Uri.encode(item.keyword)));
                    bingIntent.putExtra("title", item.keyword);
                    hotListFragment.startActivity(bingIntent);
                    return;
                }
                Intent douyinIntent = new Intent(hotListFragment.getContext(), urlBrowseActivity.class);
                douyinIntent.putExtra("url", "https://www.douyin.com/search/{keyword}".replace("{keyword}", Uri.encode(item.keyword)));
                douyinIntent.putExtra("title", item.keyword);
                hotListFragment.startActivity(douyinIntent);
                return;
            }
            Intent weiboIntent = new Intent(hotListFragment.getContext(), urlBrowseActivity.class);
            // Here the keyword lands inside a parameter value whose own separators are already
            // percent-encoded in the template.
            weiboIntent.putExtra("url", "https://m.weibo.cn/search?containerid=100103type%3D1%26q%3D{keyword}&_T_WM=48541623897&v_p=42".replace("{keyword}", Uri.encode(item.keyword)));
            weiboIntent.putExtra("title", item.keyword);
            hotListFragment.startActivity(weiboIntent);
            return;
        }
        Intent baiduIntent = new Intent(hotListFragment.getContext(), urlBrowseActivity.class);
        // Type 0, the fragment's value when no argument is given, uses this template.
        baiduIntent.putExtra("url", "https://www.baidu.com/s?wd={keyword}".replace("{keyword}", Uri.encode(item.keyword)));
        baiduIntent.putExtra("title", item.keyword);
        hotListFragment.startActivity(baiduIntent);
    }
}
