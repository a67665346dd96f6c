package app.format;

public class NameFormatter {

   public static NameFormatter DEFAULT = new NameFormatter();
}
