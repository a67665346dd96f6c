package com.elderex.toolbox.functions.telvonix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.R;
import com.google.android.material.appbar.MaterialToolbar;

import app.ThemedActivity;

import stack.ObjectStack;

import telvonix.NameStack;
import telvonix.RelationshipClickListener;

/**
 * 亲戚称呼换算: relatives are added one step at a time to the chain that starts at "我"
 * (relationText, shown in displayView), with the matching keys kept in nameStack. The server
 * gives the title for the chain (resultText); 互查 asks the reverse title. The option list picks
 * the user's own sex, which is sent unless the chain starts with a spouse.
 */
public class TelvoNixActivity extends ThemedActivity {
    public final StringBuffer relationText = new StringBuffer("我");
    public final ObjectStack stack = new ObjectStack();
    public NameStack nameStack;
    public String resultRelation = "";
    public String currentKey = "";
    public boolean reversed;
    public boolean calculating;
    public int sex = 1;

    public TextView displayView;
    public TextView resultText;
    public TextView errorView;
    public View resultGroup;
    public View optionGroup;
    public View maleGroup;
    public View femaleGroup;
    public Button confirmButton;
    public Button backButton;
    public Button clearButton;
    public Button deleteButton;
    public OptionAdapter optionAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telvo_nix);
        ((MaterialToolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> finish());

        nameStack = new NameStack();
        nameStack.items = new String[16];
        nameStack.capacity = 16;
        nameStack.clear();

        displayView = findViewById(R.id.relation_display);
        resultText = findViewById(R.id.relation_result);
        errorView = findViewById(R.id.relation_error);
        resultGroup = findViewById(R.id.relation_result_group);
        maleGroup = findViewById(R.id.relation_male_group);
        femaleGroup = findViewById(R.id.relation_female_group);

        RecyclerView optionList = findViewById(R.id.relation_option_list);
        optionAdapter = new OptionAdapter(this);
        optionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        optionList.setAdapter(optionAdapter);
        optionGroup = optionList;

        confirmButton = findViewById(R.id.relation_calculate);
        backButton = findViewById(R.id.relation_reverse);
        deleteButton = findViewById(R.id.relation_undo);
        clearButton = findViewById(R.id.relation_reset);

        // The action numbers are those RelationshipClickListener switches on.
        findViewById(R.id.relation_daughter).setOnClickListener(new RelationshipClickListener(this, 0));
        confirmButton.setOnClickListener(new RelationshipClickListener(this, 1));
        backButton.setOnClickListener(new RelationshipClickListener(this, 2));
        deleteButton.setOnClickListener(new RelationshipClickListener(this, 3));
        clearButton.setOnClickListener(new RelationshipClickListener(this, 4));
        findViewById(R.id.relation_husband).setOnClickListener(new RelationshipClickListener(this, 5));
        findViewById(R.id.relation_wife).setOnClickListener(new RelationshipClickListener(this, 6));
        findViewById(R.id.relation_father).setOnClickListener(new RelationshipClickListener(this, 7));
        findViewById(R.id.relation_mother).setOnClickListener(new RelationshipClickListener(this, 8));
        findViewById(R.id.relation_elder_brother).setOnClickListener(new RelationshipClickListener(this, 9));
        findViewById(R.id.relation_younger_brother).setOnClickListener(new RelationshipClickListener(this, 10));
        findViewById(R.id.relation_elder_sister).setOnClickListener(new RelationshipClickListener(this, 11));
        findViewById(R.id.relation_younger_sister).setOnClickListener(new RelationshipClickListener(this, 12));
        findViewById(R.id.relation_son).setOnClickListener(new RelationshipClickListener(this, 13));
    }

    // The keys of male relatives: husband, father, elder and younger brother, son.
    public final boolean isMale() {
        String key = currentKey;
        return "h".equals(key) || "f".equals(key) || "ob".equals(key) || "lb".equals(key) || "s".equals(key);
    }

    // After a step: currentKey becomes the newest key of the first chain, and the title shown
    // for the previous chain is cleared.
    public final void updateResult() {
        String item = nameStack.getItem(0);
        currentKey = item.indexOf(',') != -1 ? item.substring(item.lastIndexOf(',') + 1) : item;
        resultText.setText("");
        errorView.setText("");
    }

    public static void updateTitle(TelvoNixActivity activity) {
        activity.displayView.setText(activity.relationText);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(TelvoNixActivity activity, View view) {
        view.setVisibility(View.GONE);
    }

    public static void enableButton(TelvoNixActivity activity, Button button) {
        button.setEnabled(true);
    }

    // The chain starts again at "我".
    public static void resetInput(TextView inputView) {
        inputView.setText("我");
    }

    /**
     * The user's own sex: position 0 女 and 1 男, the values the request's sex parameter takes.
     * selectedPosition -1 shows neither as chosen.
     */
    public static final class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TelvoNixActivity activity;
        public final String[] options = {"我是女生", "我是男生"};
        public int selectedPosition = -1;

        public OptionAdapter(TelvoNixActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CheckedTextView textView = (CheckedTextView) holder.itemView;
            textView.setText(options[position]);
            textView.setChecked(position == selectedPosition);
            textView.setOnClickListener(v -> {
                selectedPosition = holder.getAdapterPosition();
                activity.sex = selectedPosition;
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return options.length;
        }
    }
}
