package app.async;

import androidx.lifecycle.LiveData;

import app.cache2.ClickAction;

/**
 * A camera as its preview sees it: getState() holds its lens facing (0 front), getActionHelper()
 * the observable of its state whose primary map holds the observers.
 */
public interface CameraController {
    LiveData<Integer> getState();

    ClickAction getActionHelper();
}
