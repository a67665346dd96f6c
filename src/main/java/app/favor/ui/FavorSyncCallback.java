package app.favor.ui;

/**
 * 数据同步回调接口
 */
public interface FavorSyncCallback {
    /**
     * 上传成功回调
     * @param response 服务器响应信息
     */
    void onSuccess(String response);
    
    /**
     * 上传失败回调
     * @param error 错误信息
     */
    void onError(String error);
}
