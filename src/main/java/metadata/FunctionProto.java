package metadata;

import proto.ProtoMessage;

/**
 * A function of serialized metadata.
 */
public class FunctionProto extends ProtoMessage {
}
