package results;

import app.media.CallbackDispatcher;
import request.ChunkRequest;

public interface ResultSubscriber {

   void subscribeResult(ChunkRequest request, CallbackDispatcher dispatcher);
}
