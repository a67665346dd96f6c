/*
 * Handles three kinds of click on the pomodoro screen, chosen by the action code given at
 * construction: 0 starts a timed session in the activity's current timerMode, 1 goes through the
 * activity's back handling, and any other code opens a dialog for picking the focus length.
 * Starting a session writes the activity's shared fields (running, sessionStart, currentRecord),
 * may start white noise, swaps the start button for a hint, animates the timer text and finally
 * calls startCountdown with the length in milliseconds. The picker opens only while running is
 * false, so this listener cannot change the focus length during a session.
 */
package app.pomodoro.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks3.CallbackDispatcher;
import whitenoise.NoiseTrack;

import com.google.android.material.button.MaterialButton;
import com.elderex.toolbox.database.PomodoroRecord;
import com.elderex.toolbox.functions.pomodoro.PomodoroActivity;
import com.elderex.toolbox.myViews.ruler.view.ScaleRulerView;

import java.util.Date;

public final class PomodoroClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick; every code other than 0 and 1 falls through to the picker.
    */
   public final int action;
   public final PomodoroActivity activity;

   public PomodoroClickListener(PomodoroActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      PomodoroActivity activity = this.activity;
      switch (this.action) {
         case 0:
            // Starts a focus session (mode 1) or a break (modes 2 and 3)
            if (this.activity.timerMode == 1) {
               // A focus session gets a fresh PomodoroRecord of type 1, stamped with the same Date
               // object as sessionStart and marked not completed; nothing in this listener saves
               // the record, it is only left on the activity.
               this.activity.running = true;
               this.activity.timerMode = 1;
               this.activity.sessionStart = new Date();
               this.activity.currentRecord = new PomodoroRecord();
               this.activity.currentRecord.setType(1);
               this.activity.currentRecord.setStartTime(this.activity.sessionStart);
               this.activity.currentRecord.setDuration(this.activity.focusDurationMinutes);
               this.activity.currentRecord.setCompleted(false);
               // White noise starts only if it is enabled, a track is chosen, and there is no
               // player or the existing one is not playing, so a track that is already playing is
               // not restarted.
               if (activity.whiteNoiseEnabled) {
                  MediaPlayer player = activity.mediaPlayer;
                  if (player == null || !player.isPlaying()) {
                     NoiseTrack noise = activity.whiteNoiseItem;
                     if (noise != null) {
                        activity.startWhiteNoise(noise);
                     }
                  }
               }

               ((MaterialButton)activity.binding.loader).setVisibility(View.GONE);
               ((TextView)activity.binding.listing).setVisibility(View.VISIBLE);
               ((TextView)activity.binding.listing).setText("长按取消专注");
               activity.updateMenu();
               // Only focus sessions set FLAG_KEEP_SCREEN_ON; the break branch does not.
               if (activity.keepScreenOn) {
                  activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
               }

               activity.hideToolbar();
               AnimatorSet animatorSet = new AnimatorSet();
               ObjectAnimator moveAnimator = ObjectAnimator.ofFloat((TextView)activity.binding.tertiary, "translationY", new float[]{0.0F, 100.0F});
               TextView timerText = (TextView)activity.binding.tertiary;
               // getTextSize returns pixels while the animator drives setTextSize(float), which
               // takes scaled units, so the start value is divided by density; at density 3 a 96
               // px text starts at 32 and grows to 80 over 500 ms while it slides 100 px down.
               ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(timerText, "textSize", new float[]{timerText.getTextSize() / activity.getResources().getDisplayMetrics().density, 80.0F});
               moveAnimator.setDuration(500L);
               sizeAnimator.setDuration(500L);
               moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
               sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
               animatorSet.playTogether(moveAnimator, sizeAnimator);
               animatorSet.start();
               // The minutes setting becomes milliseconds, so 25 minutes gives 25 * 60000 =
               // 1,500,000; every other field is set first, so the countdown starts with the
               // record and flags already in place.
               activity.startCountdown(activity.focusDurationMinutes * 60000);
            } else if (activity.timerMode == 2 || activity.timerMode == 3) {
               // Breaks use the same setup as focus, with type 2 and the short length or type 3
               // and the long length.
               activity.running = true;
               activity.sessionStart = new Date();
               activity.currentRecord = new PomodoroRecord();
               if (activity.timerMode == 2) {
                  activity.currentRecord.setType(2);
                  activity.currentRecord.setDuration(activity.shortBreakMinutes);
               } else {
                  activity.currentRecord.setType(3);
                  activity.currentRecord.setDuration(activity.longBreakMinutes);
               }

               activity.currentRecord.setStartTime(activity.sessionStart);
               activity.currentRecord.setCompleted(false);
               if (activity.whiteNoiseEnabled) {
                  MediaPlayer player = activity.mediaPlayer;
                  if (player == null || !player.isPlaying()) {
                     NoiseTrack noise = activity.whiteNoiseItem;
                     if (noise != null) {
                        activity.startWhiteNoise(noise);
                     }
                  }
               }

               ((MaterialButton)activity.binding.loader).setVisibility(View.GONE);
               ((TextView)activity.binding.listing).setVisibility(View.VISIBLE);
               ((TextView)activity.binding.listing).setText("长按取消休息");
               activity.updateMenu();
               activity.hideToolbar();
               AnimatorSet animatorSet = new AnimatorSet();
               ObjectAnimator moveAnimator = ObjectAnimator.ofFloat((TextView)activity.binding.tertiary, "translationY", new float[]{0.0F, 100.0F});
               TextView timerText = (TextView)activity.binding.tertiary;
               ObjectAnimator sizeAnimator = ObjectAnimator.ofFloat(timerText, "textSize", new float[]{timerText.getTextSize() / activity.getResources().getDisplayMetrics().density, 80.0F});
               moveAnimator.setDuration(500L);
               sizeAnimator.setDuration(500L);
               moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
               sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
               animatorSet.playTogether(moveAnimator, sizeAnimator);
               animatorSet.start();
               // The countdown length follows the same mode test as the record, so the record's
               // duration and the timer agree.
               if (activity.timerMode == 2) {
                  activity.startCountdown(activity.shortBreakMinutes * 60000);
               } else if (activity.timerMode == 3) {
                  activity.startCountdown(activity.longBreakMinutes * 60000);
               }
            }
            break;
         case 1:
            // Action 1 runs the same path as the system back button.
            activity.onBackPressed();
            break;
         default:
            // Shows the focus duration picker while no session is running
            if (!this.activity.running) {
               app.dialog.AlertDialogBuilder builder = new app.dialog.AlertDialogBuilder(this.activity, 0);
               // Inflated with a null parent because the view is attached later through
               // builder.setView.
               View view = LayoutInflater.from(this.activity).inflate(2131558789,null,false);
               // i always holds the ID of the lookup in progress, so when a lookup returns null
               // the exception below names exactly that view; the dialog is built only once all
               // six views are found.
               int i = 2131361986;
               View accentView = views.ViewFinder.findChildViewById(view, 2131361986);
               if (accentView != null) {
                  i = 2131362108;
                  MaterialButton confirmButton = (MaterialButton) views.ViewFinder.findChildViewById(view, 2131362108);
                  if (confirmButton != null) {
                     i = 2131362614;
                     TextView titleText = (TextView) views.ViewFinder.findChildViewById(view, 2131362614);
                     if (titleText != null) {
                        i = 2131363309;
                        LinearLayout valueContainer = (LinearLayout) views.ViewFinder.findChildViewById(view, 2131363309);
                        if (valueContainer != null) {
                           i = 2131364057;
                           ScaleRulerView ruler = (ScaleRulerView) views.ViewFinder.findChildViewById(view, 2131364057);
                           if (ruler != null) {
                              i = 2131364657;
                              TextView valueText = (TextView) views.ViewFinder.findChildViewById(view, 2131364657);
                              if (valueText != null) {
                                 // The root view is cast to ConstraintLayout, so the layout's root
                                 // must be one.
                                 builder.setView((ConstraintLayout) view);
                                 Dialog dialog = builder.create();
                                 ruler.setBackgroundColor(Color.TRANSPARENT);
                                 // Every color below comes from currentThemeColor, except the
                                 // confirm text, which is fixed white against the themed button
                                 // tint.
                                 accentView.setBackgroundColor(activity.currentThemeColor);
                                 // The unit label is found by position: the value label's parent
                                 // must be a LinearLayout whose child at index 1 is a TextView, or
                                 // the casts fail.
                                 TextView unitText = (TextView)((LinearLayout)valueText.getParent()).getChildAt(1);
                                 valueText.setText(String.valueOf(activity.focusDurationMinutes));
                                 titleText.setTextColor(activity.currentThemeColor);
                                 valueText.setTextColor(activity.currentThemeColor);
                                 unitText.setTextColor(activity.currentThemeColor);
                                 confirmButton.setTextColor(Color.WHITE);
                                 confirmButton.setBackgroundTintList(ColorStateList.valueOf(activity.currentThemeColor));
                                 ruler.setLineColor(activity.currentThemeColor);
                                 ruler.setTextColor(activity.currentThemeColor);
                                 float minutes = (float)activity.focusDurationMinutes;
                                 ruler.setValue(minutes, 60.0F, 5.0F);
                                 ruler.setModType(5);
                                 valueText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Mitype2019-70.ttf"));
                                 // The dispatcher, built from valueText and code 5, becomes the
                                 // ruler's change listener; the confirm button's listener is
                                 // handed the activity, the ruler and the dialog.
                                 ruler.setValueChangeListener(new CallbackDispatcher(valueText, 5));
                                 confirmButton.setOnClickListener(new DurationConfirmListener(activity, ruler, dialog, 0));
                                 dialog.show();
                                 // Returning here skips the throw, which is reached only when some
                                 // lookup failed.
                                 return;
                              }
                           }
                        }
                     }
                  }
               }

               // getResourceName turns the failing ID into its resource name for the exception
               // message.
               String resourceName = view.getResources().getResourceName(i);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
      }

   }
}
