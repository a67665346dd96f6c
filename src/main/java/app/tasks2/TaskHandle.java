package app.tasks2;

import app.async.SessionDelegate;

public interface TaskHandle {

   SessionDelegate getDelegate();

   Object getResult();

   boolean isAnyActive();

   void onLoadFinished(Exception loadError);
}
