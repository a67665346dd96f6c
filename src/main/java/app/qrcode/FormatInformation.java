package app.qrcode;

public class FormatInformation {

   public ErrorCorrectionLevel errorCorrectionLevel;

   public byte dataMask;
}
