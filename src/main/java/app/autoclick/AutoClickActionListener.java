/*
 * Routes taps from the auto-click overlay's dialogs and toolbar buttons to AutoClickService, using
 * one listener class whose action code is fixed at construction and picks the branch in onClick.
 * Dialog buttons close dialogs, save a new execution order, or add click, swipe and scheme points.
 * Toolbar buttons shrink with an animation and then hand off to AutoClickTask2 with a matching
 * mode, which restores the scale and does the real work. Toolbar branches share the service's
 * lastClickTime, and action 9 also checks addingPoint, so the type dialog cannot open while a
 * point is being created.
 */
package app.autoclick;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.entity.ClickPointConfig;
import com.elderex.toolbox.functions.autoclick.AutoClickService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.adapter2.MultiTypeAdapter;
import app.dispatch9.TaskRunnable;
import app.text.StringUtils;
import app.util.AppUtils;

public final class AutoClickActionListener implements View.OnClickListener {
    /**
     * Branch selector: 0 confirms exit, 1 and 2 cancel or save the order dialog, 3 to 5 add a
     * click, swipe or scheme point, 6 shows the loop hint, 7 and 8 close dialogs, and 9 to 14 and
     * any other value are toolbar buttons.
     */
    public final int action;
    public final AutoClickService service;

    public AutoClickActionListener(AutoClickService autoservice, int i) {
        this.action = i;
        this.service = autoservice;
    }

    @Override
    public final void onClick(View view) {
        AutoClickService service = this.service;
        switch (this.action) {
            case 0:
                // Exit confirmed: the dialog is closed, then the whole service stops.
                service.exitDialog.dismiss();
                service.stopSelf();
                break;
            case 1:
                service.orderDialog.dismiss();
                break;
            case 2:
                MultiTypeAdapter adapter = service.orderAdapter;
                adapter.getClass();
                // Snapshot of the order dialog's list in its current order. It holds only primary
                // configs, because AutoClickTask2 mode 3 fills the adapter that way.
                ArrayList sortedConfigs = new ArrayList((ArrayList) adapter.items);
                ArrayList<Integer> order = service.executionOrder;
                // executionOrder is rebuilt from only the primary point ids, so a swipe's end id
                // never becomes a step of its own.
                order.clear();
                // Ids of all point views in order, including the end view of each swipe
                ArrayList<Integer> viewIds = new ArrayList<>();
                Iterator iterator = sortedConfigs.iterator();
                while (iterator.hasNext()) {
                    ClickPointConfig config = (ClickPointConfig) iterator.next();
                    int pointId = config.getPointId();
                    viewIds.add(Integer.valueOf(pointId));
                    order.add(Integer.valueOf(pointId));
                    if (config.getType() == 2) {
                        Integer endViewId = config.getEndViewId();
                        if (endViewId != null) {
                            viewIds.add(endViewId);
                        }
                    }
                }
                // Labels follow positions in viewIds, so a swipe end takes its own number.
                // Example: the order [5 (a swipe ending at 6), 3] gives viewIds [5, 6, 3] and the
                // labels "1A", "2B" and "3".
                if (!viewIds.isEmpty()) {
                    for (int index = 0; index < viewIds.size(); index++) {
                        Integer viewId = viewIds.get(index);
                        int id = viewId.intValue();
                        // An id with no point view or no config is skipped without a label, but it
                        // still uses up its number.
                        View pointView = service.pointViews.get(viewId);
                        if (pointView != null) {
                            TextView orderLabel = (TextView) pointView.findViewById(R.id.tv_order);
                            ClickPointConfig pointConfig = service.pointConfigs.get(viewId);
                            if (pointConfig != null) {
                                if (pointConfig.getType() == 2) {
                                    // Both ids of a swipe map to configs that carry the same start
                                    // and end ids, so asking the config which end this id is
                                    // decides between A and B.
                                    if (pointConfig.isSwipeStartView(id)) {
                                        orderLabel.setText((index + 1) + "A");
                                    } else if (pointConfig.isSwipeEndView(id)) {
                                        orderLabel.setText((index + 1) + "B");
                                    } else {
                                        orderLabel.setText(String.valueOf(index + 1));
                                    }
                                } else {
                                    orderLabel.setText(String.valueOf(index + 1));
                                }
                            }
                        }
                    }
                }
                service.orderDialog.dismiss();
                AppUtils.showFadingToast(service, "排序已保存");
                Log.d("AutoClickService", "保存了 " + order.size() + " 个事件的执行顺序");
                break;
            case 3:
                // operationType is set before addClickPoint so the service creates the chosen kind
                // of point. The type dialog is closed first.
                service.operationType = 1;
                service.dismissTypeDialog();
                service.addClickPoint();
                break;
            case 4:
                AutoClickService autoClickService = this.service;
                autoClickService.operationType = 2;
                autoClickService.dismissTypeDialog();
                // addingPoint blocks a second swipe from being built while one is in progress, and
                // it is cleared again only after both point views exist.
                if (!autoClickService.addingPoint) {
                    autoClickService.addingPoint = true;
                    int widthPixels = autoClickService.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = autoClickService.getResources().getDisplayMetrics().heightPixels;
                    // The new swipe is centred on the screen and runs 200 px horizontally.
                    // Example: on 1080x2400 the start is (440,1200) and the end is (640,1200).
                    int centerX = widthPixels / 2;
                    int centerY = heightPixels / 2;
                    // Two ids are reserved at once. Example: nextPointId 7 gives start 7 and end
                    // 8, and the next point gets 9.
                    int startId = autoClickService.nextPointId;
                    int endId = startId + 1;
                    autoClickService.nextPointId = startId + 2;
                    int startX = centerX - 100;
                    int endX = centerX + 100;
                    ClickPointConfig swipeConfig = ClickPointConfig.createSwipeOperation("滑动", startId, endId, new Point(startX, centerY), new Point(endX, centerY));
                    HashMap configs = autoClickService.pointConfigs;
                    configs.put(startId, swipeConfig);
                    // The end config is a copy marked non-primary, so only the start id enters
                    // executionOrder and the order dialog. Both ids map in pointConfigs so that
                    // either view finds its config.
                    ClickPointConfig endConfig = swipeConfig.copy();
                    endConfig.setPrimaryOperation(false);
                    configs.put(endId, endConfig);
                    autoClickService.executionOrder.add(Integer.valueOf(startId));
                    autoClickService.addSwipeLine(startId, endId, startX, centerY, endX, centerY);
                    // The start view is labelled with its id plus "A" (e.g. "7A"), and the end
                    // view with its id plus "B" (e.g. "8B").
                    autoClickService.addPointView(startId + "A", startId, startX, centerY);
                    autoClickService.addPointView(StringUtils.concat(new StringBuilder(), endId, "B"), endId, endX, centerY);
                    autoClickService.addingPoint = false;
                    autoClickService.onPointsChanged();
                    break;
                }
                break;
            case 5:
                service.operationType = 3;
                service.dismissTypeDialog();
                service.addClickPoint();
                break;
            case 6:
                service.getClass();
                TextView hintView = new TextView(service);
                hintView.setText("循环次数为0表示无限循环");
                hintView.setTextColor(Color.WHITE);
                hintView.setBackgroundColor(Color.parseColor("#AA000000"));
                hintView.setPadding(30, 20, 30, 20);
                // -2 is WRAP_CONTENT for both sides. The popup is focusable.
                PopupWindow popupWindow = new PopupWindow(hintView, -2, -2, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
                popupWindow.setOutsideTouchable(true);
                // Shown 150 px left of and 10 px below the hint icon.
                popupWindow.showAsDropDown(view, -150, 10);
                // new Handler() binds to the calling thread's looper, so the TaskRunnable holding
                // the popup runs there after 2 seconds.
                new Handler().postDelayed(new TaskRunnable(popupWindow, 24), 2000L);
                break;
            case 7:
                service.settingsDialog.dismiss();
                break;
            case 8:
                service.configDialog.dismiss();
                break;
            case 9:
                service.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                // A second tap in the same millisecond as the last accepted one, or after the
                // clock moves back, is ignored. Example: lastClickTime 1000 and now 1000 gives 0,
                // so nothing happens.
                if (!service.addingPoint && currentTimeMillis - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis;
                    // Shrinks to 90% over 100 ms. AutoClickTask2 mode 2 runs when the animation
                    // ends and scales the view back to full size.
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 2));
                    break;
                }
                break;
            case 10:
                service.getClass();
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis2;
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 3));
                    break;
                }
                break;
            case 11:
                service.getClass();
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis3;
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 4));
                    break;
                }
                break;
            case 12:
                service.getClass();
                long currentTimeMillis4 = System.currentTimeMillis();
                if (currentTimeMillis4 - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis4;
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 5));
                    break;
                }
                break;
            case 13:
                service.getClass();
                long currentTimeMillis5 = System.currentTimeMillis();
                if (currentTimeMillis5 - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis5;
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 0));
                    break;
                }
                break;
            case 14:
                service.getClass();
                long currentTimeMillis6 = System.currentTimeMillis();
                if (currentTimeMillis6 - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis6;
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 1));
                    break;
                }
                break;
            // Any action code not listed maps to AutoClickTask2 mode 6, which that class handles
            // in its default branch to start or stop playback.
            default:
                service.getClass();
                long currentTimeMillis7 = System.currentTimeMillis();
                if (currentTimeMillis7 - service.lastClickTime > 0) {
                    service.lastClickTime = currentTimeMillis7;
                    view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100L).withEndAction(new AutoClickTask2(service, view, 6));
                    break;
                }
                break;
        }
    }
}
