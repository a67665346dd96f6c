package app.dispatch2;

public class EventBus {

   public Object formatId;

   public Object trackId;

   public void checkInitialized() {
   }

   public void nextId() {
   }
}
