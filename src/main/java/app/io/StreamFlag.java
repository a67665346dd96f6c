package app.io;
public class StreamFlag {
   public java.io.IOException exception;
}
