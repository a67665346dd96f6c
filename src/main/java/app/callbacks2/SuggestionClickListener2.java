/*
 * Handles taps on one suggestion row, bound to its Suggestion and list position. Mode 0 toggles
 * the like optimistically: it changes the local flag and count and refreshes the list before
 * sending the request. Any other mode opens the reply dialog for that suggestion.
 */
package app.callbacks2;

import android.view.View;

import app.config.ApiUrls;
import app.list.ToolboxAdapter;

import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import http.HttpClient;

/**
 * <p>建议列表项的点击监听：模式 0 切换点赞，其它模式打开回复对话框。</p>
 */
public final class SuggestionClickListener2 implements View.OnClickListener {
    public final ToolboxAdapter owner;
    public final Suggestion suggestion;
    public final int position;
    public final int mode;
    // 0代表点赞、1代表点击

    public SuggestionClickListener2(ToolboxAdapter owner,
                                   Suggestion suggestion, int position,int mode) {
        this.mode = mode;
        this.owner = owner;
        this.suggestion = suggestion;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
        case 0: {

        //点赞
        // 获取当前状态和数量
        boolean isLiked = suggestion.isHasLike();
        int currentLikeCount = suggestion.getLikeNumber();

        // 更新本地状态和数量（提前更新UI）
        suggestion.setHasLike(!isLiked);
        // Unliking subtracts one with a floor of zero, so a count of 0 stays 0. Liking adds one,
        // so 4 becomes 5.
        if (isLiked) {
            currentLikeCount = Math.max(0, currentLikeCount - 1); // 避免负数
            suggestion.setLikeNumber(currentLikeCount);
        } else {
            suggestion.setLikeNumber(currentLikeCount + 1);
        }

        // 刷新UI
        ((SuggestionActivity) owner.host).suggestionCallback.notifyDataSetChanged();

        // 发送点赞请求
        int suggestionId = suggestion.getId();
        String url = ApiUrls.likeCommentUrl + "?id="+suggestionId;
        // Sends the like as a GET with the id as a query parameter; id 42 gives
        // likeCommentUrl?id=42. The response goes to a SuggestionNetworkCallback in mode 0 along
        // with this row's position.
        HttpClient.getInstance().get(url, new SuggestionNetworkCallback((SuggestionActivity) owner.host,position,0));
    }
    break;
    default:{
        SuggestionActivity.showReplyDialog((SuggestionActivity) owner.host,suggestion.getId(),position);
    }
    break;

    }
}
}
