package constants;

public class StringValue extends ConstValue {

   public StringValue(String value) {
      this.value = value;
   }
}
