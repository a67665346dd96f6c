package app.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Told the outcome of an OkHttp call: the response, or the I/O error that stopped it.
 */
public interface ResponseCallback {

    void onFailure(Call call, IOException error);

    void onResponse(Call call, Response response) throws IOException;
}
