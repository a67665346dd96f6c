// Stand-in for LitePal's GlobalException (org.litepal.exceptions.GlobalException), written for this app.
package org.litepal.exceptions;

public class GlobalException extends RuntimeException {
    public GlobalException(String errorMessage) {
        super(errorMessage);
    }
}
