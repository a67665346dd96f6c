package deserialization;
public class Components {
   public java.util.List attributeTranslators;
   public Object flexibleTypeFactory;
   public Object hooks;
   public Object module;
   public Object notFoundClasses;
   public storage.Storage storageManager;
   public Object typeHook;
}
