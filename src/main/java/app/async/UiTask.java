package app.async;

import app.cache2.ClickAction;
import app.entries.FavorEntry;
import com.elderex.toolbox.database.Website;

public class UiTask implements Runnable {

   public UiTask(ClickAction clickAction, String string, Website website, int value) {
   }

   public UiTask(ClickAction clickAction, FavorEntry favorEntry, String string, int value) {
   }

   public void run() {
      // What this task posts is not known from its callers.
   }
}
