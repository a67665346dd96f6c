package app.stream;
public interface StreamHandler {
   void onStreamPacket(app.io.BitReader reader);
   void onTrackFound(app.track.TrackInfo track, app.extract.TrackSink sink, app.dispatch2.DispatchTarget target);
}
