package app.playlist;

import app.parsing.ResponseHandler;

public interface ParserFactory {

   ResponseHandler cloneForDelegate();

   ResponseHandler withRequest(PlaylistRequest originalRequest, RequestArguments extraRequestArguments);
}
