package extensions;

public class TypeHook {
}
