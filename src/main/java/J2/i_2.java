package J2;

import android.os.Handler;
import android.os.Message;

import app.widget.holder.ComponentHolder;

/**
 * Handler callback; kind tells which owner it serves. Kind 1: the main-looper handler of the
 * ComponentHolder dismiss queue (role 26). Message 0 is the timeout of a record: if that record
 * is still the shown or the queued one, it is dismissed with event 2 (timeout).
 */
public final class i_2 implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        ComponentHolder holder = (ComponentHolder) this.owner;
        c5.SnackbarRecord record = (c5.SnackbarRecord) message.obj;
        synchronized (holder.delegate) {
            if (holder.secondary == record || holder.tertiary == record) {
                holder.sendDismissMessage(record, 2);
            }
        }
        return true;
    }
}
