package proto;

import java.util.HashMap;
import java.util.Map;

/**
 * A metadata message that can carry extension fields; getExtension gives the value stored under
 * a key, or null when the message has none.
 */
public class ProtoMessage {
    public final Map extensions = new HashMap();

    public Object getExtension(ProtoExtension extension) {
        return extensions.get(extension);
    }
}
