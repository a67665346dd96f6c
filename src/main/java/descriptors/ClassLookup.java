package descriptors;

public class ClassLookup {
}
