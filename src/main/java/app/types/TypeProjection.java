package app.types;

public interface TypeProjection {

   ReceiverScope getType();
}
