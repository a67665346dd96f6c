/*
 * Integer codes that name which action a broadcast stands for, grouped by area: user and theme
 * refresh, WeChat login outcome, download service task events, download paths, main activity
 * requests and ranking list changes, plus one string constant. Every member is static final and
 * initialised with a literal, so the values are compile-time constants. The compiler copies them
 * into the code that uses them, so changing one means recompiling everything that reads it.
 */
package com.elderex.toolbox.entity;

public class broadcastAction {
    //通用类型
    public static final int action_refreshUser = 0;
    public static final int action_registerSuccess = 1;
    public static final int action_change_theme = 2;

    //关于login_wechat的类型
    //微信登录成功与失败
    public final static int action_login_wechat_success=3;
    public final static int action_login_wechat_failed=4;

    //关于下载service的类型
    public final static int action_download=5;//启动新下载
    public final static int action_change_download_progress=6;//改变进度
    public final static int action_add_download=7;//添加下载
    public final static int action_download_complete=8;//下载完成
    public final static int action_download_error=9;//下载失败
    public final static int action_pause_download=10;//暂停下载
    public final static int action_delete_task=11;//删除下载
    public final static int action_continue_task=12;//继续下载
    public final static int action_task_start=13;//任务开始
    public final static int action_task_merge=14;//任务合并

    //下载相关类型
    public final static int action_refresh_path=15;//刷新下载路径
    public final static int action_getPic=16;

    //主activity相关类型
    public final static int action_request_permission=17;
    public final static int action_hide_dialog=18;
    public final static int action_gotoDownload=19;

    //排行榜类型
    public static final String RANK_VISIBILITY_CHANGED = "rank_change";
    public static final int action_rank_visibility_changed=21;
    public static final int refreshListWithoutReroad=22;
    public static final int refreshList=23;
    public static final int action_refresh_favor=24;
    public static final int action_task_stop=25;
    public static final int action_task_wait=26;
    public static final int action_login_wechat_cancel=25;
    public final static int action_recreate_activity=27;
}
