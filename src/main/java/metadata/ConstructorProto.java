package metadata;

import proto.ProtoMessage;

/**
 * A constructor of serialized metadata.
 */
public class ConstructorProto extends ProtoMessage {
}
