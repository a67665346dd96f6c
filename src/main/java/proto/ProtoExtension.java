package proto;

/**
 * The key of an extension field of a metadata message.
 */
public class ProtoExtension {
}
