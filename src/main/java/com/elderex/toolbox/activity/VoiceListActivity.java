/*
 * Shows a list of voices loaded over HTTP and marks the one passed in through the
 * selected_voice_code extra. onCreate sets up the toolbar with an up button and gives a
 * MixedListAdapter the shared voices list, the selected code and a footer listener. It then shows
 * the progress bar and starts the request with a MultiTypeCallback that receives this activity.
 */
package com.elderex.toolbox.activity;

import app.ThemedActivity;
import app.adapter3.MixedListAdapter;
import app.dialog.DialogClickListener;
import app.nav.ClickHandler;
import http.HttpClient;
import app.ui.callbacks.MultiTypeCallback;

import com.elderex.toolbox.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VoiceListActivity extends ThemedActivity {

    public static final int ZERO = 0;

    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public MixedListAdapter adapter;
    /**
     * Handed to the adapter by reference as its data, so whatever fills this list changes what the
     * adapter holds; the RecyclerView still has to be notified before it redraws.
     */
    public final ArrayList voices = new ArrayList();
    /**
     * A no-argument Handler binds to the looper of the constructing thread, and activities are
     * constructed on the main thread.
     */
    public final Handler handler = new Handler();
    public String selectedVoiceCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558707);

        // Null when the caller did not put the extra; it is passed to the adapter unchanged as its
        // header.
        this.selectedVoiceCode = getIntent().getStringExtra("selected_voice_code");

        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        this.toolbar.setNavigationOnClickListener(new ClickHandler(this, 24));

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
        MixedListAdapter mixedListAdapter = new MixedListAdapter();
        mixedListAdapter.host = this;
        mixedListAdapter.data = voices;
        mixedListAdapter.header = this.selectedVoiceCode;
        this.adapter = mixedListAdapter;
        this.recyclerView.setAdapter(mixedListAdapter);

        this.adapter.footer = new DialogClickListener(this, 9);

        this.progressBar.setVisibility(View.VISIBLE);
        String str = "https://api.voiceapp.example/api4/tools/getVoiceList";
        MultiTypeCallback callback = new MultiTypeCallback(this, 17);
        HttpClient.getInstance().request(str, callback);
    }

}
