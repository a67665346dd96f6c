package app.async;

import app.cache2.ClickAction;
import app.entries.FavorEntry;
import app.ui3.DialogManager;
import app.util.AppUtils;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

public class UiTask implements Runnable {
   public final ClickAction action;
   public final String message;
   public final int kind;

   public UiTask(ClickAction clickAction, String string, Website website, int value) {
      this.action = clickAction;
      this.message = string;
      this.kind = value;
   }

   public UiTask(ClickAction clickAction, FavorEntry favorEntry, String string, int value) {
      this.action = clickAction;
      this.message = string;
      this.kind = value;
   }

   public void run() {
      // Kind 12: the server's message on a website the editor submitted; the loading dialog closes and the outcome
      // is told, as the bookmark editor tells its own. What kind 2 posts is not known from its callers.
      if (this.kind == 12) {
         WebsiteEditActivity activity = (WebsiteEditActivity) this.action.secondary;
         DialogManager.getInstance().dismissLoadingDialog();
         if (this.message.contains("成功")) {
            AppUtils.showFadingToast(activity.self, activity.isEdit ? "修改成功" : "提交成功");
         } else {
            AppUtils.showFadingToast(activity.self, "提交失败：" + this.message);
         }
      }
   }
}
