package deserialization;

public class ProtoHooks {
}
