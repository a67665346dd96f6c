package naming;

public class SymbolName {

   public Object asString() {
      return null;
   }
}
