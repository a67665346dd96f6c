package app.callback;

import app.chunk.ChunkBuffer;
import app.request.ChunkRequest;

public interface DataCallback {

   void onEvent(ChunkRequest request, ChunkBuffer stream);

   void onFailure(Exception exc);
}
