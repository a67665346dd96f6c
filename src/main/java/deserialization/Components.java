package deserialization;

import java.util.List;
import storage.Storage;

public class Components {

   public List attributeTranslators;

   public Object flexibleTypeFactory;

   public Object hooks;

   public Object module;

   public Object notFoundClasses;

   public Storage storageManager;

   public Object typeHook;
}
