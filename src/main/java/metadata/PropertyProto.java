package metadata;

import proto.ProtoMessage;

/**
 * A property of serialized metadata.
 */
public class PropertyProto extends ProtoMessage {
}
