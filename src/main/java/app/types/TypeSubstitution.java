package app.types;

public class TypeSubstitution {

   public TypeProjection get(ReceiverScope receiverScope) {
      return null;
   }
}
