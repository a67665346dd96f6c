package B;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * The camera's capture request options control: a tells whether it is active, b whether an
 * update waits for it, c the camera control it updates, d the executor its work runs on, g the
 * completer of the pending update. i takes a new update and its completer.
 */
public abstract class e_2 {

    public boolean a;

    public boolean b;

    public Object c;

    public Object d;

    public Object g;

    public abstract void i(CallbackToFutureAdapter.Completer completer);
}
