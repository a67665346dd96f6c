package scope;
public class DeserializationScope {
   public deserialization.Components components;
   public Object containingDeclaration;
   public Object nameResolver;
   public Object typeTable;
}
