package app.widget;

public class WebsiteNameInputDialog {

   public interface SaveCallback {

      void onConfirm();

      void onNeutral();

      void onCancelClick();

      void dismiss();
   }
}
