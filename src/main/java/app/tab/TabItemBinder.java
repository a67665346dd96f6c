package app.tab;

public interface TabItemBinder {

   void onTipsChanged(int i);
}
