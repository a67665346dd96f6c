package metadata.proto;

import proto.ProtoMessage;

import java.util.List;

/** The classes of one metadata record. */
public final class ClassProto extends ProtoMessage {
    public List classList;
}
