package com.elderex.toolbox.functions.morsecode;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ThemedActivity;
import app.morse.MorseCodeClickListener;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.HashMap;

/**
 * 摩斯电码: encodes text to International Morse code and decodes it back. Letters are separated
 * by one space and words by three; the work is done by {@link MorseCodeClickListener}.
 */
public class MorseCodeActivity extends ThemedActivity {
    /** Upper-case letters, digits and punctuation to their Morse code. */
    public static final HashMap charToMorse = new HashMap();
    /** The reverse of charToMorse. */
    public static final HashMap morseToChar = new HashMap();

    static {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,?'!/()&:;=+-_\"$@";
        String[] codes = {
                ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
                "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
                "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----.",
                ".-.-.-", "--..--", "..--..", ".----.", "-.-.--", "-..-.", "-.--.", "-.--.-", ".-...",
                "---...", "-.-.-.", "-...-", ".-.-.", "-....-", "..--.-", ".-..-.", "...-..-", ".--.-."};
        for (int i = 0; i < codes.length; i++) {
            charToMorse.put(chars.charAt(i), codes[i]);
            morseToChar.put(codes[i], chars.charAt(i));
        }
    }

    public ActivityMorseCodeBinding binding;

    @Override
    public final boolean shouldApplyTheme() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morse_code);
        binding = new ActivityMorseCodeBinding(findViewById(R.id.root_layout),
                (MaterialToolbar) findViewById(R.id.toolbar),
                (EditText) findViewById(R.id.input),
                (TextView) findViewById(R.id.output),
                (Button) findViewById(R.id.encode_button),
                (Button) findViewById(R.id.decode_button),
                (Button) findViewById(R.id.clear_button),
                (Button) findViewById(R.id.copy_button));
        binding.toolbar.setNavigationOnClickListener(new MorseCodeClickListener(this, 0));
        binding.clearButton.setOnClickListener(new MorseCodeClickListener(this, 1));
        binding.encodeButton.setOnClickListener(new MorseCodeClickListener(this, 2));
        binding.decodeButton.setOnClickListener(new MorseCodeClickListener(this, 3));
        binding.copyButton.setOnClickListener(new MorseCodeClickListener(this, 4));
    }
}
