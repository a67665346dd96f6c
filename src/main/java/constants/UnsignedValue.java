package constants;
public class UnsignedValue extends constants.ConstValue {
   public UnsignedValue(byte arg0) {
   }
   public UnsignedValue(short arg0) {
   }
   public UnsignedValue(int arg0) {
   }
   public UnsignedValue(long arg0) {
   }
}
