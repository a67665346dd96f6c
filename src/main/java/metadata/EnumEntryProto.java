package metadata;

import proto.ProtoMessage;

/**
 * An enum entry of serialized metadata.
 */
public class EnumEntryProto extends ProtoMessage {
}
