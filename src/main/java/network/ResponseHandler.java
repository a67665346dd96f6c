package network;

import java.io.IOException;
import okhttp3.Response;

public interface ResponseHandler {

   void handleNetworkError(IOException exception);

   void handleResponseBody(Response response) throws IOException;
}
