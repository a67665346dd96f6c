/*
 * Several unrelated callbacks share one class, and each callback casts owner, payload and index to
 * the types it needs. An instance therefore works only through the interface method its
 * constructor arguments were built for. apply builds one request per queued item, gathers one
 * future per item, submits all configs in one call and combines the futures. onSubmit renames and
 * stores an auto-click task, and onInput checks a habit frequency count. onOptionSelected uses
 * mode to choose between suggestion moderation and day-list actions.
 */
package app.habit;

import C.H_2;
import C.I_2;

import E.T_2;
import E.V_2;
import E.o_2;
import E.y_2;
import E.z_2;

import I.b_2;

import app.list.ToolboxAdapter;
import futures.CombinedFuture;
import app.task2.TaskAction;
import app.ui3.StringCallback;
import app.ui3.OptionListener;
import app.ui3.TextCallback;
import app.ui3.DialogManager;
import app.days.DayListFragment;
import app.days.DaySyncUtils;
import app.util.AppUtils;
import app.ui.handlers2.MultiClickListener;
import app.callbacks2.SuggestionNetworkCallback;
import app.config.ApiUrls;
import http.HttpClient;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.elderex.toolbox.database.AutoClickTaskEntity;
import com.elderex.toolbox.database.day;
import com.elderex.toolbox.entity.AutoClickTask;
import com.elderex.toolbox.entity.Suggestion;
import com.elderex.toolbox.functions.autoclick.AutoClickActivity;
import com.elderex.toolbox.functions.days.addDayActivity;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.setting.suggestion.SuggestionActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

import v.E_2;
import v.q0_2;

public final class MultiActionHandler implements StringCallback, OptionListener, androidx.camera.core.impl.utils.futures.AsyncFunction, TextCallback {
    /**
     * Read only by onOptionSelected: the value 1 selects the suggestion branch, and every other
     * value selects the day-list branch.
     */
    public final int mode;

    public final Object owner;
    public final Object payload;
    /**
     * Used as the adapter position in onSubmit and onOptionSelected and as the inclusive upper
     * bound in onInput; apply adds its exposure override only when this is 0.
     */
    public final int index;

    /**
     * Constructor for the habit count input: max is stored as index and prefix as payload. Mode 0
     * would send any onOptionSelected call to the day-list branch.
     */
    public MultiActionHandler(AddHabitActivity activity, int max, String prefix) {
        this.mode=0;
        this.owner = activity;
        this.index = max;
        this.payload = prefix;
    }

    public MultiActionHandler(Object owner, Object payload, int index, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        E_2 pipeline = (E_2) this.owner;
        ArrayList futures = new ArrayList();
        ArrayList configs = new ArrayList();


        // 执行循环部分
        Iterator it = ((ArrayList) this.payload).iterator();
        while (it.hasNext()) {
            z_2 workflow = (z_2) it.next();
            y_2 builder = new y_2(workflow);
            o_2 captureResult = null;


            // 尝试从缓冲区取出图像，并复用其拍摄结果
            if (workflow.c == 5) {
                // The buffered result is reused only if every nested check reaches its else branch
                // and the image info is of the expected type; any other outcome leaves
                // captureResult null, so the fallback below runs.
                if (pipeline.c.l.c()) {
                } else {
                    q0_2 backgroundPhotoThreadHandler = pipeline.c.l;
                    if (backgroundPhotoThreadHandler.b()) {

                    } else {
                        I_2 image = backgroundPhotoThreadHandler.o();
                        if (image == null) {
                        } else {
                            if(backgroundPhotoThreadHandler.e(image)){
                                H_2 info = image.R();
                                if(info instanceof b_2){
                                    b_2 resultInfo = (b_2) info;
                                    captureResult = resultInfo.a;
                                }
                            }
                        }
                    }
                }
            }
            if (captureResult != null) {
                builder.h = captureResult;
            } else {
                // If no buffered result was found, builder.c gets 4 when pipeline.a is 3 and
                // pipeline.e is false. Otherwise it gets 2 only for items whose c is -1 or 5; for
                // example, pipeline.a 1 with item c 0 leaves builder.c unchanged.
                int intValue = -1;

                {
                    if (pipeline.a != 3 || pipeline.e) {
                        if (workflow.c == -1||workflow.c == 5) {
                            intValue =2;
                        }
                    } else {
                        intValue =4;
                    }
                }
                if (intValue != -1) {
                    builder.c = intValue;
                }
            }
            z.a_2 cameraOptions = pipeline.d;
            // 满足条件时覆盖自动曝光模式
            if (cameraOptions.b && this.index == 0 && cameraOptions.a) {
                // The CONTROL_AE_MODE key and the value 3 are packed into an options object and
                // added to this item's builder.
                T_2 captureRequestBuilder = T_2.b();
                captureRequestBuilder.e(u.a_2.T0(CaptureRequest.CONTROL_AE_MODE), 3);
                builder.c(new u.a_2(V_2.a(captureRequestBuilder), 1));
            }
            // The future is taken before builder.d() builds the config, so the futures list and
            // the configs list gain one entry per item in the same order.
            futures.add(G.FutureAndImageHelpers.getFuture(new MultiClickListener(pipeline, builder)));
            configs.add(builder.d());
        }
        // All configs are submitted together after the loop; an empty payload submits an empty
        // list and combines no futures.
        pipeline.c.i(configs);

        // The futures list is copied before combining, and the combined future runs its work on
        // the direct executor.
        return new CombinedFuture(new ArrayList(futures), true, Af.DirectExecutors.directExecutor());
    }

    @Override
    public void onSubmit(String name) {
        app.dispatch7.MultiActionHandler handler = (app.dispatch7.MultiActionHandler) this.owner;
        handler.getClass();
        if (!name.isEmpty()) {
            AutoClickTask autoClickTask = (AutoClickTask) this.payload;
            autoClickTask.setName(name);
            AutoClickActivity autoClickActivity = (AutoClickActivity) handler.target;
            autoClickActivity.getClass();
            try {
                String taskId = autoClickTask.getId();
                List entities = LitePal.where(new String[]{"taskId = ?", taskId}).find(AutoClickTaskEntity.class);
                if (entities != null && !entities.isEmpty()) {
                    AutoClickTaskEntity autoClickTaskEntity = (AutoClickTaskEntity) entities.get(0);
                    autoClickTaskEntity.setName(autoClickTask.getName());
                    autoClickTaskEntity.setLoopInterval(autoClickTask.getInterval());
                    int loopCount = autoClickTaskEntity.getLoopCount();
                    // Looping tasks store -1. Non-looping tasks keep a positive stored count and
                    // reset zero or a negative count to 1, so a stored 0 becomes 1 and a stored 3
                    // stays 3.
                    if (autoClickTask.isLoop()) {
                        autoClickTaskEntity.setLoopCount(-1);
                    } else if (loopCount <= 0) {
                        autoClickTaskEntity.setLoopCount(1);
                    }
                    // The whole edited task is written with Gson into the config JSON, so the
                    // stored entity mirrors the in-memory object.
                    autoClickTaskEntity.setConfigJson(new Gson().toJson(autoClickTask));
                    autoClickTaskEntity.setUpdateTime(new Date());
                    // The save uses the same taskId condition as the lookup above.
                    autoClickTaskEntity.saveOrUpdate("taskId = ?", autoClickTask.getId());
                    AppUtils.showFadingToast(autoClickActivity, "任务已更新");
                }
            } catch (Exception e) {
                // A failure anywhere in the lookup or the save shows an error toast; the row
                // refresh below runs in either case.
                e.printStackTrace();
                AppUtils.showFadingToast(autoClickActivity, "更新任务失败");
            }
            autoClickActivity.taskAdapter.notifyItemChanged(this.index);
        }
    }

    @Override
    public void onOptionSelected(int optionIndex, String option) {

        // Only mode 1 takes the suggestion branch; every other mode, including 0 from the habit
        // constructor, casts owner to a DayListFragment.
        switch (mode){
            case 1:

                SuggestionActivity suggestionActivity = (SuggestionActivity) ((ToolboxAdapter) this.owner).host;
                Suggestion suggestion = (Suggestion) this.payload;
                int position = this.index;

                // The action depends only on optionIndex: 0 finishes, 1 rejects, 2 deletes and 3 opens the
                // reply dialog. The callback code passed is optionIndex + 1, and any other optionIndex does nothing.
                if (optionIndex == 0) {
                    int id = suggestion.getId();
                    suggestionActivity.getClass();
                    // Each request adds the suggestion id as an id query parameter, for example id
                    // 42 gives finishCommentUrl?id=42, and the callback receives the list position
                    // to update.
                    String url = ApiUrls.finishCommentUrl + "?id=" + id;

                    HttpClient.getInstance().get(url, new SuggestionNetworkCallback(suggestionActivity, position, 1));
                } else if (optionIndex == 1) {
                    int id = suggestion.getId();
                    suggestionActivity.getClass();
                    String url = ApiUrls.rejectCommentUrl + "?id=" + id;

                    HttpClient.getInstance().get(url, new SuggestionNetworkCallback(suggestionActivity, position, 2));
                } else if (optionIndex == 2) {
                    int id = suggestion.getId();
                    suggestionActivity.getClass();
                    String url = ApiUrls.deleteCommentUrl + "?id=" + id;

                    HttpClient.getInstance().get(url, new SuggestionNetworkCallback(suggestionActivity, position, 3));
                } else if (optionIndex == 3) {
                    SuggestionActivity.showReplyDialog(suggestionActivity, suggestion.getId(), position);
                }

                break;
            default:
                DayListFragment dayListFragment = (DayListFragment) this.owner;
                dayListFragment.getClass();
                // Labels are compared as exact strings. The pin label and the unpin label both
                // toggle the current pinned state, so the item's state decides the direction, not
                // the label that was picked.
                boolean isPinLabel = option.equals("置顶");
                Object dayItem = this.payload;
                if (!isPinLabel && !option.equals("取消置顶")) {
                    // Edit passes only the creation time and an isEdit flag. The creation time
                    // also identifies the row in the pin save below.
                    if (option.equals("编辑")) {
                        System.out.println("dayItem.getCreateTime() = " + ((day) dayItem).getCreateTime());
                        System.out.println("dayItem.getTitle_show() = " + ((day) dayItem).getTitle_show());
                        Intent intent = new Intent(dayListFragment.requireContext(), addDayActivity.class);
                        intent.putExtra("createtime", ((day) dayItem).getCreateTime());
                        intent.putExtra("isEdit", true);
                        dayListFragment.startActivity(intent);
                    } else if (option.equals("删除")) {
                        DialogManager.getInstance().getClass();
                        // Deletion waits for a confirmation dialog whose action holds the
                        // fragment, the item, the position and the code 11.
                        DialogManager.showAlertOnMainThread(new TaskAction(dayListFragment, (day) dayItem, this.index, 11), dayListFragment.requireContext(), "删除确认", "确定要删除\"" + ((day) dayItem).getTitle() + "\"吗？此操作不可恢复。", "删除", "取消", "", true);
                    }
                } else {
                    // A pinned item becomes unpinned and an unpinned item becomes pinned. Each
                    // state is written through both setTop overloads before the row matched by
                    // createtime is saved.
                    if (((day) dayItem).isTop()) {
                        ((day) dayItem).setTop(0);
                        ((day) dayItem).setTop(false);
                    } else {
                        ((day) dayItem).setTop(1);
                        ((day) dayItem).setTop(true);
                    }
                    ((day) dayItem).saveOrUpdate("createtime = ?", String.valueOf(((day) dayItem).getCreateTime()));
                    // The order after saving is: reload the list, send the broadcast with action
                    // 23, update the active time, then sync to the server.
                    dayListFragment.loadDays();
                    Intent broadcast = new Intent("DayListFragment");
                    broadcast.putExtra("action", 23);
                    dayListFragment.requireActivity().sendBroadcast(broadcast);
                    DaySyncUtils syncUtils = DaySyncUtils.getInstance();
                    Context context = dayListFragment.requireContext();
                    syncUtils.getClass();
                    DaySyncUtils.updateActiveTime();
                    syncUtils.syncToServer(context);
                }


                break;
        }



    }

    @Override
    public void onInput(String input) {
        String prefix = (String) this.payload;
        int max = this.index;
        AddHabitActivity addHabitActivity = (AddHabitActivity) this.owner;
        addHabitActivity.getClass();
        try {
            int number = Integer.parseInt(input);
            // Zero, negative numbers and values above max show the range toast. Non-numeric input,
            // including an empty string, makes parseInt throw and shows the other toast. Neither
            // case changes the activity's state.
            if (number > 0 && number <= max) {
                addHabitActivity.frequencyNum = number;
                String text = prefix + number + "次";
                addHabitActivity.frequency = text;
                addHabitActivity.binding.summaryText.setText(text);
            }
            else
             AppUtils.showFadingToast(addHabitActivity, "请输入1-" + max + "之间的数字");
        } catch (NumberFormatException e) {
            AppUtils.showFadingToast(addHabitActivity, "请输入有效的数字");
        }
    }
}
