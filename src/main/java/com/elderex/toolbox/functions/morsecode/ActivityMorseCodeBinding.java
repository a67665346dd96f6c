package com.elderex.toolbox.functions.morsecode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of the Morse code screen.
 */
public final class ActivityMorseCodeBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final EditText input;
    public final TextView output;
    public final Button encodeButton;
    public final Button decodeButton;
    public final Button clearButton;
    public final Button copyButton;

    public ActivityMorseCodeBinding(View root, MaterialToolbar toolbar, EditText input, TextView output,
            Button encodeButton, Button decodeButton, Button clearButton, Button copyButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.input = input;
        this.output = output;
        this.encodeButton = encodeButton;
        this.decodeButton = decodeButton;
        this.clearButton = clearButton;
        this.copyButton = copyButton;
    }
}
