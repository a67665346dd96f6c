package app.json;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ResponseHandler;

import com.elderex.toolbox.functions.rumor.RumorFrontActivity;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;
import android.view.View;

/**
 * Hands a parsed reply to the screen that asked for it. Kind 16: the rumour feed's page was refused
 * (a code other than 200); the loading views stop as for a failed load (RumorErrorRunnable) and the
 * reply's message is shown.
 */
public class JsonResultRunnable implements Runnable {
   public final int kind;
   public final ResponseHandler handler;
   public final JSONObject reply;

   public JsonResultRunnable(int value, ResponseHandler responseHandler, JSONObject jSONObject) {
      this.kind = value;
      this.handler = responseHandler;
      this.reply = jSONObject;
   }

   public void run() {
      if (this.kind != 16) {
         return;
      }
      RumorFrontActivity activity = (RumorFrontActivity) this.handler.target;
      if (activity.binding == null || activity.isDestroyed()) {
         return;
      }
      ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
      ((SwipeRefreshLayout) activity.binding.swipeRefresh).setRefreshing(false);
      ((loadMoreRecyclerView) activity.binding.recyclerView).finishLoadMore();
      Snackbar.make((CoordinatorLayout) activity.binding.coordinator, "获取失败：" + this.reply.optString("msg", "未知错误"), Snackbar.LENGTH_SHORT).show();
      activity.loading = false;
   }
}
