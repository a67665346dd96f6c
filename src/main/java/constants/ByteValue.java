package constants;
public class ByteValue extends constants.ConstValue {
   public ByteValue(byte arg0) {
   }
}
