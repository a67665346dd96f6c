package request;

import java.util.Map;

/**
 * Gives the parameters a request is built from.
 */
public interface ParamProvider {
    Map getParams();
}
