/*
 * Watches text fields for three uses, selected by mode. Mode 0 parses a color field after each
 * edit, using the ColorModeHolder in data to pick the format, then stores the color and calls
 * showColor. Mode 1 writes a status string into a DownloadSession's state view. Any other mode
 * runs an emoji search on an emojiChooseActivity, switching between the full list and search
 * results and animating when the query turns empty or non-empty. The context and data must be the
 * types the chosen mode casts them to.
 */
package app.ui.colorconverter;

import app.adapter2.MultiTypeAdapter;

import app.favor.ui.FavoritesSpanSizeLookup;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import alipay.AlipayCallback;

import app.ThemedActivity;

import app.download2.DownloadSession;

import app.emoji.HeightAnimatorListener;

import com.elderex.toolbox.functions.colorconverter.ColorConverterActivity;
import com.elderex.toolbox.functions.days.emoji.emojiChooseActivity;

public final class SearchTextWatcher implements TextWatcher {
   public final Context context;
   /**
    * A ColorModeHolder for mode 0, a DownloadSession for mode 1, and, for other modes, a View that
    * is shown while the query is non-empty.
    */
   public final Object data;
   public final int mode;

   public SearchTextWatcher(ThemedActivity activity, Object data, int mode) {
      this.mode = mode;
      this.context = activity;
      this.data = data;
   }

   /**
    * Always mode 1, so this watcher reacts only in onTextChanged.
    */
   public SearchTextWatcher(DownloadSession session, Context context) {
      this.mode = 1;
      this.data = session;
      this.context = context;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Only mode 0 parses here; the other modes do their work in onTextChanged.
      if(this.mode != 0) {
         return;
      }

      // Edits made while the activity's isUpdating flag is set are ignored, as is empty text. A
      // field that fails to parse leaves currentColor unchanged.
      if(!((ColorConverterActivity)this.context).isUpdating && editable.length() > 0) {
         ColorModeHolder holder = (ColorModeHolder)this.data;
         String text = editable.toString();
         ColorConverterActivity activity = holder.activity;
         switch(holder.mode) {
         case 0: {
            // hex, the leading '#' is optional
            String hex = !text.startsWith("#") ? "#" + text : text;
            try {
               // Color.parseColor accepts #RRGGBB or #AARRGGBB; for example "ff8800" becomes
               // "#ff8800" and yields opaque 0xFFFF8800. Other lengths or non-hex digits throw
               // IllegalArgumentException (NumberFormatException is a subclass), which is caught
               // below.
               activity.currentColor = Color.parseColor(hex);
               activity.showColor(activity.currentColor);
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            }
            break;
         }
         case 1: {
            // "r,g,b" with each part in 0..255
            String[] parts = text.split(",");
            // String.split drops trailing empty parts, so "10,20," yields two parts and is
            // ignored, as is any count other than three. A blank part throws
            // NumberFormatException, which is caught.
            if(parts.length == 3) {
               try {
                  int red = Integer.parseInt(parts[0].trim());
                  int green = Integer.parseInt(parts[1].trim());
                  int blue = Integer.parseInt(parts[2].trim());
                  // Out-of-range values such as 300 are dropped silently rather than clamped.
                  if(red >= 0 && red <= 255 && green >= 0 && green <= 255 && blue >= 0 && blue <= 255) {
                     activity.currentColor = Color.rgb(red, green, blue);
                     activity.showColor(activity.currentColor);
                  }
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }
            break;
         }
         case 2: {
            // "c,m,y,k" in percent
            String[] parts = text.split(",");
            if(parts.length == 4) {
               try {
                  float cyan = Float.parseFloat(parts[0].trim()) / 100.0F;
                  float magenta = Float.parseFloat(parts[1].trim()) / 100.0F;
                  float yellow = Float.parseFloat(parts[2].trim()) / 100.0F;
                  float black = Float.parseFloat(parts[3].trim()) / 100.0F;
                  // NaN parses but fails every comparison, so it is rejected along with any value
                  // outside 0 to 100 percent.
                  if(cyan >= 0.0F && cyan <= 1.0F && magenta >= 0.0F && magenta <= 1.0F && yellow >= 0.0F && yellow <= 1.0F && black >= 0.0F && black <= 1.0F) {
                     float white = 1.0F - black;
                     // Each channel is (1 - ink) × 255 × (1 - black), rounded. For "0,50,100,20",
                     // white is 0.8, which gives red 204, green 102 and blue 0.
                     activity.currentColor = Color.rgb(Math.round((1.0F - cyan) * 255.0F * white), Math.round((1.0F - magenta) * 255.0F * white), Math.round((1.0F - yellow) * 255.0F * white));
                     activity.showColor(activity.currentColor);
                  }
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }
            break;
         }
         default: {
            // "h,s,v": hue in degrees, saturation and value in percent
            String[] parts = text.split(",");
            if(parts.length == 3) {
               try {
                  float hue = Float.parseFloat(parts[0].trim());
                  float saturation = Float.parseFloat(parts[1].trim()) / 100.0F;
                  float value = Float.parseFloat(parts[2].trim()) / 100.0F;
                  // Hue 360 is accepted as well as 0; for "120,100,50" the array passed on is
                  // {120, 1.0, 0.5}.
                  if(hue >= 0.0F && hue <= 360.0F && saturation >= 0.0F && saturation <= 1.0F && value >= 0.0F && value <= 1.0F) {
                     activity.currentColor = Color.HSVToColor(new float[]{hue, saturation, value});
                     activity.showColor(activity.currentColor);
                  }
               } catch (NumberFormatException e) {
                  e.printStackTrace();
               }
            }
            break;
         }
         }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      int mode = this.mode;
      if(mode != 0) {
         // Mode 0 does nothing on this callback; mode 1 takes the else branch and only sets the
         // session's state text from a string resource.
         if(mode != 1) {
            emojiChooseActivity activity = (emojiChooseActivity)this.context;
            activity.filteredEmojis.clear();
            boolean empty = sequence.toString().isEmpty();
            View view = (View)this.data;
            // An empty query restores the full emoji list in a three-column grid and hides the
            // extra view. A non-empty query shows that view and starts a search.
            if(empty) {
               view.setVisibility(View.INVISIBLE);
               GridLayoutManager manager = new GridLayoutManager(activity, 3);
               manager.setSpanSizeLookup(new FavoritesSpanSizeLookup(this, 1));
               activity.emojiRecyclerView.setLayoutManager(manager);
               activity.findViewById(2131362693).setVisibility(View.INVISIBLE);
               MultiTypeAdapter adapter = activity.searchController;
               if(adapter != null) {
                  adapter.extra = activity.allEmojis;
                  adapter.notifyDataSetChanged();
                  activity.emojiRecyclerView.setVisibility(View.VISIBLE);
                  // tipsShown makes each animation run once per change of state. It is set here
                  // before animating open and cleared in the other branch before animating back,
                  // so typing further characters starts no new animation.
                  if(!activity.tipsShown) {
                     activity.tipsShown = true;
                     ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), 0, android.support.v4.media.session.UiHelpers.dpToPx(activity, 50.0F));
                     animator.setDuration(300L);
                     animator.setInterpolator(new AccelerateInterpolator());
                     animator.addUpdateListener(new HeightAnimatorListener(this, 0));
                     animator.start();
                  }
               }
            } else {
               view.setVisibility(View.VISIBLE);
               // A new EmojiSearchThread is started with the current text and this callback on
               // every non-empty change.
               AlipayCallback callback = new AlipayCallback(this, 10);
               (new EmojiSearchThread(this, sequence, callback)).start();
               if(activity.tipsShown) {
                  activity.tipsShown = false;
                  ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), android.support.v4.media.session.UiHelpers.dpToPx(activity, 50.0F), 0);
                  animator.setDuration(300L);
                  animator.setInterpolator(new AccelerateInterpolator());
                  animator.addUpdateListener(new HeightAnimatorListener(this, 1));
                  animator.start();
               }
            }

         } else {
            ((TextView)((DownloadSession)this.data).state).setText(this.context.getString(2131951644));
         }
      }
   }
}
