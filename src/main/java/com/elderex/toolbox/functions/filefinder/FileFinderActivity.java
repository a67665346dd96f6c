/*
 * Shows a screen of four cards and a back button, and hands every click to a
 * FileFinderClickListener built with this activity and an int index. All behaviour therefore lives
 * in that listener, and the index is what tells the sources apart; the back button sends 4.
 */
package com.elderex.toolbox.functions.filefinder;

import android.os.Bundle;

import androidx.cardview.widget.CardView;

import app.ThemedActivity;

import com.elderex.toolbox.R;

import app.filefinder.FileFinderClickListener;

public class FileFinderActivity extends ThemedActivity {
    public static final int defaultIndex = 0;
    public CardView firstCard;
    public CardView secondCard;
    public CardView thirdCard;
    public CardView fourthCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filefinder);
        findViewById(R.id.backBtn).setOnClickListener(new FileFinderClickListener(this,4));

        // 初始化四个卡片
        firstCard = findViewById(R.id.first_card);
        secondCard = findViewById(R.id.second_card);
        thirdCard = findViewById(R.id.third_card);
        fourthCard = findViewById(R.id.fourth_card);

        // 设置点击监听器
        firstCard.setOnClickListener(new FileFinderClickListener(this,0));
        // Indices do not follow card order: the fourth card sends 1, the second 2 and the third 3,
        // so moving cards in the layout keeps each card's index.
        fourthCard.setOnClickListener(new FileFinderClickListener(this,1));
        secondCard.setOnClickListener(new FileFinderClickListener(this,2));
        thirdCard.setOnClickListener(new FileFinderClickListener(this,3));

    }


}
