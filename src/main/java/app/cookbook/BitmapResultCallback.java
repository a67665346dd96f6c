/*
 * Glide request listener that, once a bitmap has loaded, builds an androidx Palette from it in the
 * background with Palette.Builder.generate and passes the result to a listener bound to the host
 * activity. The action code fixed at construction picks both the activity type the host is cast to
 * and the dispatcher that receives the palette: 0 for the cookbook detail screen, 1 for the
 * recognition result screen, and any other value for the ingredient detail screen. Load failures
 * are left to Glide.
 */
package app.cookbook;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.Bitmap;

import app.callbacks3.CallbackDispatcher;
import app.dispatch4.ListenerDispatcher;
import app.ThemedActivity;
import app.ui.handlers2.MultiClickListener;

import com.elderex.toolbox.functions.cookbook.CookbookDetailActivity;
import com.elderex.toolbox.functions.imagerecognition.RecognitionResultActivity;
import com.elderex.toolbox.functions.ingredientrecognition.IngredientDetailActivity;

import app.load.LoadError;

public final class BitmapResultCallback implements RequestListener<Bitmap> {
    /**
     * Picks the branch in onResourceReady. The host passed in must be of the matching activity
     * class, or the cast there throws ClassCastException.
     */
    public final int action;
    public final ThemedActivity host;

    public BitmapResultCallback(ThemedActivity themedActivity, int action) {
        this.action = action;
        this.host = themedActivity;
    }

    private void handleEmpty(LoadError loadError) {
    }

    private void handleError(LoadError loadError) {
    }

    private void handleResult(LoadError loadError) {
    }

    /**
     * Returning false lets Glide go on and report the failure to the target itself.
     */
    @Override 
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Each branch returns false, so Glide still sets the bitmap on its target as usual while the
     * palette is worked out separately.
     */
    @Override
    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        ThemedActivity themedActivity = this.host;
        switch (this.action) {
            case 0:
                CookbookDetailActivity cookbookDetailActivity = (CookbookDetailActivity) themedActivity;
                cookbookDetailActivity.getClass();
                new Palette.Builder(resource).generate(new ListenerDispatcher(cookbookDetailActivity, 13));
                return false;
            case 1:
                RecognitionResultActivity recognitionResultActivity = (RecognitionResultActivity) themedActivity;
                recognitionResultActivity.getClass();
                new Palette.Builder(resource).generate(new CallbackDispatcher(recognitionResultActivity, 19));
                return false;
            // Any code other than 0 or 1 lands here, so an unexpected value still casts the host
            // to IngredientDetailActivity.
            default:
                IngredientDetailActivity ingredientDetailActivity = (IngredientDetailActivity) themedActivity;
                ingredientDetailActivity.getClass();
                new Palette.Builder(resource).generate(new MultiClickListener(ingredientDetailActivity, 4));
                return false;
        }
    }
}
