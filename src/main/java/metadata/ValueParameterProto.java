package metadata;

import proto.ProtoMessage;

/**
 * A value parameter of serialized metadata.
 */
public class ValueParameterProto extends ProtoMessage {
}
