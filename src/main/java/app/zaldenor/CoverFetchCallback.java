package app.zaldenor;

import app.async.UiTaskRunnable;

import app.callbacks2.ResultRunnable;

import com.elderex.toolbox.functions.zaldeNor.ParserCoverActivity;

import java.io.IOException;

import sf.L;
import sf.d_2;
import sf.e_2;

/**
 * Every outcome is posted to activity.handler.
 */
public final class CoverFetchCallback implements e_2 {
    public final ParserCoverActivity activity;
    public CoverFetchCallback(ParserCoverActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onFailure(d_2 call, IOException e) {
        activity.handler.post(new CoverFetchRunnable(this, 0));
    }

    @Override
    public final void onResponse(d_2 call, L response) {
        // The text is read before the s() check, so both branches receive it.
        String responseData = response.h.string();
        boolean isSuccessful = response.s();
        ParserCoverActivity activity=this.activity;
        if (isSuccessful) {
            activity.handler.post(new ResultRunnable(26, this, responseData));
        } else {
            activity.handler.post(new UiTaskRunnable(this, responseData, response, 25));
        }
    }
}
