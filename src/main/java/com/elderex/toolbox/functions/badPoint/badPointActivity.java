/*
 * Shows one random solid colour across the whole screen, painting the root background, the status
 * bar and the navigation bar alike. onCreate builds the header binding by hand from the inflated
 * layout and throws if the title or the toolbar is missing. It then calls change once, so the
 * screen opens already coloured. Each later call to change picks a new colour.
 */
package com.elderex.toolbox.functions.badPoint;

import app.ThemedActivity;

import app.binding.HeaderBarBinding;

import views.ViewFinder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.elderex.toolbox.R;

import java.util.Random;

import navigation.NavigationClickListener;

public class badPointActivity extends ThemedActivity {
    public static final int NO_FLAG = 0;

    public HeaderBarBinding binding;

    /**
     * Draws each channel from 0 to 255 and turns it into upper-case hex. The View argument is
     * never read, which is why onCreate can pass null.
     */
    public void change(View v) {
        Random random = new Random();
        String r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        // toHexString gives one digit below 16, so 10 becomes "A". Padding it to "0A" keeps six
        // digits: r "A" with g and b "FF" would give "#AFFFF", which Color.parseColor rejects with
        // an exception.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        String randomColor = "#" + r + g + b;

        getWindow().setNavigationBarColor(Color.parseColor(randomColor));

        // The window call and these ImmersionBar params both set the navigation bar colour. The
        // status bar only takes the colour once init applies the params.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.getBarParams().navigationBarColor = Color.parseColor(randomColor);
        immersionBar.getBarParams().statusBarColor = Color.parseColor(randomColor);
        immersionBar.init();


        binding.rootLayout.setBackgroundColor(Color.parseColor(randomColor));
        binding.titleView.setVisibility(View.GONE);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(2131558449, null, false);
        // i holds the id being looked up, so the exception at the end names whichever required
        // view was missing first.
        int i = R.id.title_view;
        ConstraintLayout constraintLayout = (ConstraintLayout)root;
        TextView textView = (TextView)ViewFinder.findChild(root, R.id.title_view);
        if (textView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar)ViewFinder.findChild(root, R.id.toolbar);
            if (toolbar != null) {
                binding = new HeaderBarBinding(constraintLayout, constraintLayout, textView, toolbar);
                setContentView(constraintLayout);

                // 在这里设置你的自定义颜色
                change(null);
                // change hides the title each time it runs, so the title is shown again here for
                // the first screen.
                binding.titleView.setVisibility(View.VISIBLE);

                binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 4));
                return;
            }
        }
        // Reached only when a findChild call returned null.
        String resourceName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
