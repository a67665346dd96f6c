package com.elderex.toolbox.functions.fenbebex;

import app.ThemedActivity;
import app.binding.FenbeBexBinding;
import app.nav.ClickHandler;
import views.ViewFinder;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 防晕车: the button starts or stops FenbeBexService, which shows the motion overlay over other
 * apps; running mirrors whether the service is on.
 */
public class FenbeBexActivity extends ThemedActivity {
    public FenbeBexBinding binding;
    public boolean running;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_fenbe_bex, null, false);
        int missingId = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewFinder.findView(view, R.id.fab);
        if (fab != null) {
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(view, R.id.toolbar);
            if (toolbar != null) {
                binding = new FenbeBexBinding((CoordinatorLayout) view, toolbar, fab);
                setContentView(view);
                binding.toolbar.setNavigationOnClickListener(v -> finish());
                running = FenbeBexService.isRunning;
                // The same icons ClickHandler swaps in when the service is started or stopped.
                binding.fab.setImageResource(running ? 2131231508 : 2131231539);
                binding.fab.setOnClickListener(new ClickHandler(this, 25));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
