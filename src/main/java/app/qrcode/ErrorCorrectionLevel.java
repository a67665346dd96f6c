package app.qrcode;

public enum ErrorCorrectionLevel {
   L,
   M,
   Q,
   H
}
