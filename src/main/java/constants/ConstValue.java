package constants;
public abstract class ConstValue {
   public Object value;
   public Object typeIn(descriptors.ModuleEntry arg0) {
      return null;
   }
}
