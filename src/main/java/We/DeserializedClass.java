package We;

import java.util.List;

/** A class read from metadata: classProto is its class proto, context its deserialization context. */
public class DeserializedClass {
    public Proto classProto;
    public Context context;

    /** The class proto; enumEntryList is its list of enum entries. */
    public static final class Proto {
        public List enumEntryList;
    }

    /** components is the shared components, nameResolver the name resolver. */
    public static final class Context {
        public Object components;
        public Object nameResolver;
    }
}
