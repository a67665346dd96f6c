package menus;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.elderex.toolbox.functions.onlinetools.WebsiteLinkExtractActivity;
import com.elderex.toolbox.functions.onlinetools.WebsiteQueryActivity;

import toolsupport.ResultItem;

/**
 * Toolbar menu of the query screens. Kind 6: the website query's "复制全部" copies every result
 * line, "分享" shares them as text. Kind 5: the same two items of the link extraction screen, over
 * its links, one address a line.
 */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final Object target;
    public final int kind;

    public MenuClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.kind == 5) {
            return onLinkMenuItemClick(menuItem);
        }
        if (this.kind != 6) {
            return false;
        }
        WebsiteQueryActivity activity = (WebsiteQueryActivity) this.target;
        if (activity.results.isEmpty()) {
            Toast.makeText(activity, "暂无结果", Toast.LENGTH_SHORT).show();
            return true;
        }
        StringBuilder builder = new StringBuilder();
        for (ResultItem item : activity.results) {
            builder.append(item.label).append("：").append(item.value).append('\n');
        }
        String text = builder.toString().trim();
        String title = String.valueOf(menuItem.getTitle());
        if ("复制全部".equals(title)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("查询结果", text));
            Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } else if ("分享".equals(title)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, "分享"));
        }
        return true;
    }

    private boolean onLinkMenuItemClick(MenuItem menuItem) {
        WebsiteLinkExtractActivity activity = (WebsiteLinkExtractActivity) this.target;
        if (activity.links.isEmpty()) {
            Toast.makeText(activity, "暂无结果", Toast.LENGTH_SHORT).show();
            return true;
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : activity.links) {
            builder.append(((ResultItem) item).value).append('\n');
        }
        String text = builder.toString().trim();
        String title = String.valueOf(menuItem.getTitle());
        if ("复制全部".equals(title)) {
            activity.copyToClipboard("资源链接", text);
        } else if ("分享".equals(title)) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, "分享"));
        }
        return true;
    }
}
