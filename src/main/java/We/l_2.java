package We;

import java.util.List;

/** A class read from metadata: f is its class proto, m its deserialization context. */
public class l_2 {
    public Proto f;
    public Context m;

    /** The class proto; u is its list of enum entries. */
    public static final class Proto {
        public List u;
    }

    /** a is the shared components, b the name resolver. */
    public static final class Context {
        public Object a;
        public Object b;
    }
}
