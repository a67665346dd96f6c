// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: the types its
// upload callbacks receive.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING, IN_PROGRESS, PAUSED, RESUMED_WAITING, COMPLETED, CANCELED, FAILED, UNKNOWN, CONSTRAINED
}
