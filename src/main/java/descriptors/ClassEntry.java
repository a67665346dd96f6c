package descriptors;
public interface ClassEntry extends descriptors.ClassifierEntry {
   java.util.Collection getConstructors();
   types.BaseType getDefaultType();
}
