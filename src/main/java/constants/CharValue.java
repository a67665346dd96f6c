package constants;
public class CharValue extends constants.ConstValue {
   public CharValue(char arg0) {
   }
}
