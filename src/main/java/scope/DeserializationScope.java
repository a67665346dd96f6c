package scope;

import deserialization.Components;

public class DeserializationScope {

   public Components components;

   public Object containingDeclaration;

   public Object nameResolver;

   public Object typeTable;
}
