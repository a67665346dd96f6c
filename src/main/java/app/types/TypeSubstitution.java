package app.types;

public class TypeSubstitution {

   public boolean get(ReceiverScope receiverScope) {
      return false;
   }
}
