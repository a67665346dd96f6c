package app.listeners;

import android.view.View;
import app.camera.ActionDispatcher;

public interface ListenerHost {

   void onEditModeChanged(boolean state);

   void onEvent(ActionDispatcher event);

   boolean onPageSelected(View view);
}
