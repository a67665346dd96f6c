package app.callback;

import app.chunk.ChunkBuffer;
import app.chunk.ChunkRequest;

public interface DataCallback {

   void onEvent(ChunkRequest request, ChunkBuffer stream);

   void onFailure(Exception exc);
}
