package app.async;
public class UiTask implements Runnable {
   public UiTask(app.cache2.ClickAction arg0, String arg1, com.elderex.toolbox.database.Website arg2, int arg3) {
   }
   public UiTask(app.cache2.ClickAction arg0, app.entries.FavorEntry arg1, String arg2, int arg3) {
   }
}
