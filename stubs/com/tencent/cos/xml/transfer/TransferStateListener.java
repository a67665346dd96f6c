// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: the types its
// upload callbacks receive.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
