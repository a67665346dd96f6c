package descriptors;

import java.util.Collection;
import types.BaseType;

public interface ClassEntry extends ClassifierEntry {

   Collection getConstructors();

   BaseType getDefaultType();
}
