package app.loading;

public interface TimedSource {

   boolean advanceTo(long value);

   long getMaxTimestamp();

   long getMinTimestamp();

   boolean isAnyActive();

   void seekAll(long value);
}
