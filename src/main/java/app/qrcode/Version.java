package app.qrcode;

import app.adapter.ActionHandler;

public class Version {

   public int[] alignmentPatternCenters;

   public ActionHandler[] ecBlocks;

   public int totalCodewords;

   public int versionNumber;
}
