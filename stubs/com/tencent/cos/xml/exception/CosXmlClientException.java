// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: the types its
// upload callbacks receive.
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
