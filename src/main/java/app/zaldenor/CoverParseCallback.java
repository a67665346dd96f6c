/*
 * OkHttp callback for the cover-parse request that posts all results to parser.handler instead of
 * acting on the OkHttp thread. It only forwards its fields: resultHandler goes with every outcome,
 * and a 2xx body is passed on together with fallbackParser and the AlertDialog for parsing.
 */
package app.zaldenor;

import app.dispatch.TaskRunnable;
import app.download2.DownloadSession;
import app.medicine.callbacks.ParseResultRunnable;
import app.callbacks2.ResultRunnable;

import com.elderex.toolbox.functions.zaldeNor.ParserCover;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public final class CoverParseCallback implements Callback {
    public final ParserCover parser;
    public final DownloadSession resultHandler;
    public final ParserCover fallbackParser;
    public final AlertDialog config;

    public CoverParseCallback(ParserCover parser, DownloadSession resultHandler, ParserCover fallbackParser, AlertDialog config) {
        this.parser = parser;
        this.resultHandler = resultHandler;
        this.fallbackParser = fallbackParser;
        this.config = config;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        parser.handler.post(new ResultRunnable(25, this, resultHandler));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The whole body is read and printed to standard output before success is checked.
        String responseData = response.body().string();
        System.out.println("responseData = " + responseData);
        if (response.isSuccessful()) {
            parser.handler.post(new ParseResultRunnable(this, responseData, fallbackParser, resultHandler, config, 4));
        } else {
            // Non-2xx responses carry both the body text and the Response object to the posted
            // task.
            parser.handler.post(new TaskRunnable(this, resultHandler, responseData, response, 10));
        }
    }
}
