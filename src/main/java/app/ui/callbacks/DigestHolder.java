package app.ui.callbacks;
public class DigestHolder {
   public Object digest;
}
