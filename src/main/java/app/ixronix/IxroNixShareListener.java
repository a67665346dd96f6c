/*
 * A dialog callback for one list card. On confirm it shares the card's text and share URL through
 * ActivityUtil.share, using the adapter's activity. The cancel, dismiss and neutral callbacks do
 * nothing.
 */
package app.ixronix;

import app.text.UrlBuilder;

import app.ui3.DialogController;

import app.util.ActivityUtil;

import android.text.TextUtils;

import com.elderex.toolbox.entity.IxroNixResponse;

public final class IxroNixShareListener implements DialogController {
    public final IxroNixResponse.ContentBean bean;
    public final IxroNixViewHolder viewHolder;

    public IxroNixShareListener(IxroNixViewHolder ixroNixViewHolder, IxroNixResponse.ContentBean contentBean) {
        this.viewHolder = ixroNixViewHolder;
        this.bean = contentBean;
    }

    @Override
    public final void onConfirm() {
        IxroNixResponse.ContentBean contentBean = this.bean;
        // Nothing is shared when the bean has no share URL.
        if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
            String forward = contentBean.getForward();
            // The body is the forward text, or the title when forward is empty, passed with "\n\n"
            // to appendSeparator, followed by the share URL.
            String text = UrlBuilder.appendSeparator(TextUtils.isEmpty(forward) ? contentBean.getTitle() : forward, "\n\n").append(contentBean.getShareUrl()).toString();
            ActivityUtil.share(this.viewHolder.adapter.activity, "分享来自「奇妙工具箱」的每日一句", text);
        }
    }

    @Override
    public final void onCancelClick() {
    }

    @Override
    public final void dismiss() {
    }

    @Override
    public final void onNeutral() {
    }
}
