/*
 * Shows a weather map screen: onCreate inflates the layout, checks each required child view in
 * turn, wraps them in a binding and starts an asynchronous HTTP GET through OkHttp whose response
 * is handed to WeatherMapCallback. While the request runs, only the progress bar is visible; the
 * image and message views start hidden. showError hides the progress bar and shows a toast, but
 * only while the binding is set and the activity is alive. onDestroy clears the binding, so
 * showError calls that arrive after destruction do nothing.
 */
package com.elderex.toolbox.functions.weather.weathermap;

import app.ThemedActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.util.AppUtils;
import app.util.ActivityBrowserBinding;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import quavetro.WeatherMapCallback;

import views.ViewFinder;
import app.weathermap.WeatherMapClickListener;

public class WeatherMapActivity extends ThemedActivity {

    /**
     * Holds the checked views; it is non-null from a successful onCreate until onDestroy, and
     * showError tests it before touching any view.
     */
    public ActivityBrowserBinding binding;
    public String title = "";
    public String message = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root can be cast below and passed to setContentView as
        // it is.
        View view = getLayoutInflater().inflate(2131558714, null, false);
        // Id of the first required view that could not be found
        int missingId = 2131362189;
        // Before each lookup, missingId is set to the id about to be checked, so whenever a lookup
        // returns null the nesting falls through with missingId naming that view; the LinearLayout
        // and CardView are only checked for presence and are not kept in the binding.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362189) != null) {
            missingId = 2131362305;
            if ((CardView) ViewFinder.findChildViewById(view, 2131362305) != null) {
                missingId = 2131363694;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                if (progressBar != null) {
                    missingId = 2131364048;
                    MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364048);
                    if (firstButton != null) {
                        missingId = 2131364143;
                        MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(view, 2131364143);
                        if (secondButton != null) {
                            missingId = 2131364469;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131364469);
                            if (toolbar != null) {
                                missingId = 2131364812;
                                TextView messageText = (TextView) ViewFinder.findChildViewById(view, 2131364812);
                                if (messageText != null) {
                                    missingId = 2131364881;
                                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, 2131364881);
                                    if (imageView != null) {
                                        // The inflated root itself must be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ActivityBrowserBinding(root, progressBar, firstButton, secondButton, toolbar, messageText, imageView);
                                        setContentView(root);
                                        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new WeatherMapClickListener(this, 2));
                                        ((MaterialButton) binding.secondButton).setOnClickListener(new WeatherMapClickListener(this, 0));
                                        ((MaterialButton) binding.firstButton).setOnClickListener(new WeatherMapClickListener(this, 1));
                                        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                                        ((ImageView) binding.imageView).setVisibility(View.GONE);
                                        ((TextView) binding.messageText).setVisibility(View.GONE);
                                        // enqueue returns at once and the callback runs later on
                                        // an OkHttp worker thread, not the UI thread; the loading
                                        // state above is set first so it is in place whatever the
                                        // timing.
                                        OkHttpClient client = new OkHttpClient();
                                        Request.Builder requestBuilder = new Request.Builder();
                                        requestBuilder.url("https://api.weatherapp.example/api9/temperature/map");
                                        client.newCall(requestBuilder.build()).enqueue(new WeatherMapCallback(this));
                                        // The success path ends here, so the throw below is
                                        // reached only when some lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message identifies
        // which view was missing.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases the view references and lets showError detect that the
        // screen is gone.
        binding = null;
    }

    // 显示错误消息
    public final void showError(String message) {
        // Does nothing once onDestroy has cleared the binding or the activity is destroyed, so a
        // late error report cannot touch released views.
        if (binding != null && !isDestroyed()) {
            ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
            AppUtils.showFadingToast(self, message);
        }
    }
}
