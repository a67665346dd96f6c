package app.widget;

public class MyDialog {

   public interface NeutralButtonClickListener {

      void onNeutralClick();

      void onPositiveClick();

      void onNegativeClick();
   }
}
