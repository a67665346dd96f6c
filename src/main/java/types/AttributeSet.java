package types;
public class AttributeSet {
   public static AttributeSet EMPTY = new AttributeSet();
   public static deserialization.AttributesFactory FACTORY;
}
