package app.chunk;

public interface TextSink {

   void onLine(String line);
}
