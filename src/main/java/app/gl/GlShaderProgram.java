package app.gl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public interface GlShaderProgram {

   Object submitAction(CallbackToFutureAdapter.Completer resultCallback);
}
