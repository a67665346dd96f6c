package app.tasks2;

import java.io.Serializable;

/** Receives the int and payload of a kind-0 UiTask. */
public interface PayloadReceiver {
    void receive(int arg, Serializable payload);
}
