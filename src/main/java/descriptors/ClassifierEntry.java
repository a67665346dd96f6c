package descriptors;

public interface ClassifierEntry {
}
