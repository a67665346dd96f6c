package naming;

public class SymbolName {

   public String asString() {
      return null;
   }
}
