package descriptors;

public interface ClassifierEntry {

   Object classifier();
}
