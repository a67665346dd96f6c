package constants;
public class BoxedValue extends constants.ConstValue {
   public BoxedValue(Object arg0) {
   }
}
