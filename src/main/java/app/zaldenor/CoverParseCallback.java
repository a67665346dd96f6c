package app.zaldenor;

import app.dispatch.TaskRunnable;
import app.download2.DownloadSession;
import app.medicine.callbacks.ParseResultRunnable;
import app.callbacks2.ResultRunnable;

import com.elderex.toolbox.functions.zaldeNor.ParserCover;

import i.l_2;

import java.io.IOException;

import sf.L;
import sf.d_2;
import sf.e_2;

/**
 * Every outcome is posted to parser.handler, so follow-up work runs on that handler's thread.
 */
public final class CoverParseCallback implements e_2 {
    public final ParserCover parser;
    public final DownloadSession resultHandler;
    public final ParserCover fallbackParser;
    public final l_2 config;

    public CoverParseCallback(ParserCover parser, DownloadSession resultHandler, ParserCover fallbackParser, l_2 config) {
        this.parser = parser;
        this.resultHandler = resultHandler;
        this.fallbackParser = fallbackParser;
        this.config = config;
    }

    @Override
    public final void onFailure(d_2 call, IOException e) {
        parser.handler.post(new ResultRunnable(25, this, resultHandler));
    }

    @Override
    public final void onResponse(d_2 call, L response) {
        // The text is read once before the s() check, so both branches get it.
        String responseData = response.h.string();
        System.out.println("responseData = " + responseData);
        if (response.s()) {
            // Only this branch passes on fallbackParser and config.
            parser.handler.post(new ParseResultRunnable(this, responseData, fallbackParser, resultHandler, config, 4));
        } else {
            parser.handler.post(new TaskRunnable(this, resultHandler, responseData, response, 10));
        }
    }
}
