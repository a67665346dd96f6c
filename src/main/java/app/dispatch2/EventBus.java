package app.dispatch2;

public class EventBus {

   public String formatId;

   public Object trackId;

   public void checkInitialized() {
   }

   public void nextId() {
   }
}
