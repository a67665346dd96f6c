package app.io;

import java.io.IOException;

public class StreamFlag {

   public IOException exception;
}
