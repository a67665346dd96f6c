/*
 * On a list refresh, sets the audit activity back to page 1 and reloads its audit list with false;
 * the scroll listener passes true when it loads more.
 */
package app.adapter;

import refresh.ListChangeListener;

import com.elderex.toolbox.functions.websiteAudit.WebsiteAuditActivity;

/**
 * 刷新时从第一页重新加载审核列表。
 */
public final class AuditRefreshListener implements ListChangeListener {
    public final WebsiteAuditActivity activity;

    public AuditRefreshListener(WebsiteAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadAuditList(false);
    }
}
