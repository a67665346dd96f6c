package metadata.proto;

import java.util.List;

/** The classes of one metadata record. */
public final class ClassProto {
    public List classList;
}
