/*
 * Screen for drawing a new unlock pattern. onCreate sets up the toolbar and finds the tip,
 * indicator and locker views. It then gives the locker a custom cell painter and a custom
 * linked-line style, both built on the locker's own decorator style. Last, it registers a
 * pattern-change listener built with this activity. Up navigation finishes the screen.
 */
package com.elderex.toolbox.functions.safebox;

import app.ThemedActivity;
import app.dispatch6.CallbackDispatcher2;
import app.draw.GlowDotPainter;
import alipay.BindingHolder;
import app.patternlock.PatternStyle;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.henleylee.lockpattern.PatternIndicatorView;
import com.henleylee.lockpattern.PatternLockerView;
import com.elderex.toolbox.R;

public class PatternCreateActivity extends ThemedActivity {
    public String newPassword;
    public TextView tipView;
    public PatternIndicatorView indicatorView;
    public PatternLockerView lockerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_create);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("设置解锁密码");

        tipView = findViewById(R.id.tip_view);
        indicatorView = findViewById(R.id.indicator_view);
        lockerView = findViewById(R.id.locker_view);

        // 设置9宫格点样式
        PatternStyle cellDecoratorStyle = lockerView.getDecoratorStyle();
        // The cell painter takes the locker's decorator style and a filled anti-aliased paint.
        GlowDotPainter cellStyle = new GlowDotPainter();
        cellStyle.style = cellDecoratorStyle;
        (cellStyle.paint = com.bumptech.glide.QqStatHelpers.newAntiAliasPaint()).setStyle(Paint.Style.FILL);
        lockerView.setCellStyle(cellStyle);

        // 设置连接线路样式
        PatternStyle lineDecoratorStyle = lockerView.getDecoratorStyle();
        // The line style holds three parts: an anti-aliased stroke paint as primary, a dithered,
        // anti-aliased fill-and-stroke paint as secondary, and the decorator style as tertiary.
        BindingHolder lineStyle = new BindingHolder(13);
        lineStyle.tertiary = lineDecoratorStyle;
        Paint linePaint = com.bumptech.glide.QqStatHelpers.newAntiAliasPaint();
        lineStyle.primary = linePaint;
        linePaint.setStyle(Paint.Style.STROKE);
        Paint fillPaint = new Paint();
        lineStyle.secondary = fillPaint;
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lockerView.setLinkedLineStyle(lineStyle);

        // 设置图案变化监听器
        lockerView.setOnPatternChangedListener(new CallbackDispatcher2(this, 24));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
