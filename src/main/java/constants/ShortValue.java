package constants;
public class ShortValue extends constants.ConstValue {
   public ShortValue(short arg0) {
   }
}
