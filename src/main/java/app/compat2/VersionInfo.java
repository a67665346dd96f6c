package app.compat2;

public class VersionInfo {

   public static VersionInfo INSTANCE = new VersionInfo();

   public Object label;
}
