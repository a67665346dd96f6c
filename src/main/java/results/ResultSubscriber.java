package results;

import app.media.CallbackDispatcher;
import app.io.ChunkRequest;

public interface ResultSubscriber {

   void subscribeResult(ChunkRequest request, CallbackDispatcher dispatcher);
}
