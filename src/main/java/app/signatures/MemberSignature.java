package app.signatures;

public class MemberSignature {

   public MemberSignature(String string) {
   }
}
