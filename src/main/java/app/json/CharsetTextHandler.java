/*
 * Turns a successful ChunkBuffer result into text with the configured charset and completes this
 * future with that string.
 */
package app.json;

import app.chunk.ChunkBuffer;

import future.JsonResponseFuture;

import app.cache2.ReportManager;

import java.nio.charset.Charset;

public final class CharsetTextHandler extends JsonResponseFuture {
    public final String charsetName;
    public final ReportManager owner;

    public CharsetTextHandler(ReportManager reportManager, String charsetName) {
        this.owner = reportManager;
        this.charsetName = charsetName;
    }

    @Override // future.JsonResponseFuture
    public final void onSuccess(Object result) {
        this.owner.getClass();
        ChunkBuffer body = (ChunkBuffer) result;
        String name = this.charsetName;
        // A null charsetName passes a null Charset to readString. The buffer is recycled only
        // after its text has been read.
        String text = body.readString(name != null ? Charset.forName(name) : null);
        body.recycle();
        setResult(null, text);
    }
}
