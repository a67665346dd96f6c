package app.stream;

import app.dispatch2.DispatchTarget;
import app.extract.TrackSink;
import app.io.BitReader;
import app.track.TrackInfo;

public interface StreamHandler {

   void onStreamPacket(BitReader reader);

   void onTrackFound(TrackInfo track, TrackSink sink, DispatchTarget target);
}
