package app.ui.callbacks;

public class LockEntry {

   public int count;

   public Object lock;
}
