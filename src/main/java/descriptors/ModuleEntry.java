package descriptors;
public class ModuleEntry {
   public Object builtIns() {
      return null;
   }
}
