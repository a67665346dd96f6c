package app.ui.handlers;

import android.view.View;

import com.elderex.toolbox.functions.carinfo.CarInfoActivity;

/**
 * 车辆信息查询页各视图的点击回调（返回、查询、清空输入）
 */
public final class CarInfoClickListener implements View.OnClickListener {
    public final CarInfoActivity activity;
    public final int action;

    /**
     * The action code is fixed at construction and chosen per view, because one listener class
     * serves all three buttons.
     */
    public CarInfoClickListener(CarInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CarInfoActivity activity = this.activity;
        // 0 closes the page and 1 starts the query; any other value clears the search input.
        switch (action) {
            case 0:
                /** 返回按钮：关闭当前页面 */
                activity.finish();
                return;
            case 1:
                /** 查询按钮：发起车辆信息查询 */
                activity.queryCarInfo();
                return;
            default:
                /** 清空输入框 */
                activity.binding.searchInput.setText("");
                return;
        }
    }
}
