package types;

import deserialization.AttributesFactory;

public class AttributeSet {

   public static AttributeSet EMPTY = new AttributeSet();

   public static AttributesFactory FACTORY;
}
