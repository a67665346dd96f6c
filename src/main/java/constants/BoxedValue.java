package constants;

public class BoxedValue extends ConstValue {

   public BoxedValue(Object value) {
   }
}
