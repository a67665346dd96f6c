// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), written for this app: transfer
// settings. Every upload of this stand-in is a simple (single PUT) upload.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static final class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
