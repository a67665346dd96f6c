/*
 * Switches a single-line text from its old value to a new one with per-character motion, driven by
 * a 0..1 progress value. Characters paired in state.matches (oldIndex to newIndex) slide from
 * their old x position to their new one. Unpaired old characters fade out while rising. Unpaired
 * new characters fade in with a per-index delay while dropping onto the baseline. All positions,
 * widths, paints and timing live in one EvaporateState that is shared with the layout, animator
 * and update listeners. animateText queues the switch on the view, and setProgress plus invalidate
 * makes onDraw render each frame.
 */
package com.elderex.toolbox.myViews.textview;

import app.progress.ProgressUpdateListener;

import textanim.AnimationCallback;
import textanim.CharMatch;
import textanim.LayoutListener;
import textanim.ProgressTextView;

import app.pdfconvert.ActionTask;

import app.math.DecimalMath;

import textstate.EvaporateState;

import app.nav.RouletteAnimatorListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 文字蒸发效果的切换动画
 **/
public class EvaporateTextView extends ProgressTextView {

    /**
     * Shared mutable animation state. The listeners registered below receive this same object, so
     * they read and write it alongside onDraw.
     */
    public final EvaporateState state;
    //构造函数
    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        state = new EvaporateState();
        // Per-character advance widths for new and old text. onDraw indexes them by character
        // position, so each list needs at least as many entries as its string has characters.
        state.newWidths = new ArrayList<Float>();
        state.oldWidths = new ArrayList<Float>();
        state.oldX = 0;
        state.fadeDuration = 300;
        state.segments = 20;
        state.matches = new ArrayList<CharMatch>();

        state.view = this;
        state.oldText = "";
        state.newText = getText();
        // Progress starts at 1, so the first draw shows the initial text at its final state rather
        // than mid-animation.
        state.progress = 1;
        state.newPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        state.oldPaint = new TextPaint(state.newPaint);
        //监听布局变化
        state.view.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(state, 0));

        state.prepare();

        state.animator = new ValueAnimator();
        state.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        state.animator.addListener(new RouletteAnimatorListener(state, 1));
        state.animator.addUpdateListener(new ProgressUpdateListener(state, 3));
        int anim_newtext_length = state.newText.length();
        // Clamps empty text to a length of 1, so the stagger term below becomes zero instead of
        // negative.
        if (anim_newtext_length <= 0) anim_newtext_length = 1;
        // Total time is the fade time plus one stagger step per extra character. With fadeDuration
        // 300 and segments 20 the step is 15, so 5 characters give 15 × 4 + 300 = 360.
        state.duration = (long) ((state.fadeDuration / state.segments) * (anim_newtext_length - 1)
                + state.fadeDuration);


        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

    }

    @Override
    public void setProgress(float progress) {
        state.progress = progress;
        // Redraws with the new progress. The animator's update listener is what feeds this method
        // during a transition.
        state.view.invalidate();
    }

    @Override
    public void setAnimationListener(AnimationCallback listener) {
        state.getClass();
    }

    public final void animateText(String newText) {
        // Posts the switch to the view's message queue instead of applying it inline.
        state.view.post(new ActionTask(11, state,newText));
    }
    @Override
    public final void onDraw(Canvas canvas) {
        // Falls back to x = 0 when no layout exists yet, for example before the first measure
        // pass.
        float oldLineX = state.view.getLayout() != null ? state.view.getLayout().getLineLeft(0) : 0f;  //视图绘制起始点X坐标
        float oldBaseline = state.view.getBaseline(); //视图绘制基线Y坐标
        float currentOldX = state.oldX; //获得起点X坐标

        float newLineX = oldLineX;

        // Iterates up to the longer string, so every old and every new character is visited once
        // in the same loop.
        int length = Math.max(state.newText.length(), state.oldText.length());

        for (int i = 0; i < length; i++) {  //循环遍历字符
            if (i < state.oldText.length()) {
                // Normalises elapsed time by the duration recomputed for the current new text,
                // giving roughly 0..1 across the whole transition.
                float percent = state.progress * state.duration
                        / ((state.fadeDuration / state.segments) * (state.newText.length() - 1) + state.fadeDuration);
                state.oldPaint.setTextSize(state.textSize);
                //查找旧字符在新字符串中对应的位置
                int drawNewIndex = -1;
                // Linear search of the pairs for this old index. The first pair whose oldIndex
                // matches wins.
                Iterator iterator = state.matches.iterator();
                while (iterator.hasNext()) {
                    CharMatch cm = (CharMatch) iterator.next();
                    if (cm.oldIndex == i) {
                        drawNewIndex = cm.newIndex;
                        break;
                    }
                }

                if (drawNewIndex != -1) {
                    //将旧字符移动到新字符的位置
                    state.oldPaint.setAlpha(255);
                    // Paired characters travel twice as fast and arrive halfway through. For
                    // example, percent 0.3 gives 0.6, and anything at or above 0.5 clamps to 1.
                    float dis = percent * 2;
                    if (dis > 1) {
                        dis = 1;
                    }
                    // Target x is the line start plus the widths of every new character before the
                    // paired index.
                    float currentNewX = oldLineX;
                    for (int j = 0; j < drawNewIndex; j++) {
                        currentNewX = state.newWidths.get(j) + currentNewX;
                    }
                    // Source x is oldX plus the widths of every old character before this one.
                    float startX = state.oldX;
                    for (int j = 0; j < i; j++) {
                        startX += state.oldWidths.get(j);
                    }
                    //计算中间位置
                    float drawX = DecimalMath.interpolate(currentNewX, startX, dis, startX);
                    canvas.drawText(String.valueOf(state.oldText.charAt(i)),
                            0,
                            1,
                            drawX,
                            oldBaseline, state.oldPaint);
                } else {
                    //旧字符淡出并上移
                    state.oldPaint.setAlpha((int) ((1f - percent) * 255));
                    float dis = oldBaseline - percent * state.verticalOffset;
                    // Centres the glyph inside its recorded slot, since the slot width can differ
                    // from the glyph's measured width.
                    float textwidth = state.oldPaint.measureText(String.valueOf(state.oldText.charAt(i)));
                    canvas.drawText(String.valueOf(state.oldText.charAt(i)),
                            0,
                            1,
                            (state.oldWidths.get(i).floatValue() - textwidth) / 2 + currentOldX,
                            dis, state.oldPaint);
                }
                // Old x advances for every old character, paired or not, so later unpaired
                // characters keep their old-layout positions.
                currentOldX = state.oldWidths.get(i).floatValue() + currentOldX;
            }
            //新字符没有对应的旧字符时淡入绘制
            if (i < state.newText.length()) {
                boolean matched = false;
                // A new character that is the target of any pair is drawn by the old-character
                // branch above, so it is skipped here to avoid drawing it twice.
                Iterator index = state.matches.iterator();

                while (index.hasNext()) {
                    CharMatch cm = (CharMatch) index.next();

                    if (cm.newIndex == i) {
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    float elapsed = state.progress * state.duration;
                    float segments = state.segments;
                    // Character i starts fading at fadeDuration × i / segments and needs
                    // fadeDuration to reach 255. With elapsed 100 and i = 2, the start is 30, and
                    // (100 − 30) × 255 / 300 = 59.5, which truncates to 59.
                    int alpha = (int) ((elapsed - state.fadeDuration * i / segments) * (255.0F / state.fadeDuration));
                    if (alpha > 255) {
                        alpha = 255;
                    }

                    if (alpha < 0) {
                        alpha = 0;
                    }

                    state.newPaint.setAlpha(alpha);
                    state.newPaint.setTextSize(state.textSize);

                    float percent = state.progress * state.duration
                            / ((state.fadeDuration / segments) * (state.newText.length() - 1) + state.fadeDuration);
                    float dis = state.verticalOffset;
                    float textwidth = state.newPaint.measureText(String.valueOf(state.newText.charAt(i)));
                    // Starts verticalOffset below the baseline and rises to the baseline as
                    // percent reaches 1.
                    canvas.drawText(String.valueOf(state.newText.charAt(i)),
                            0,
                            1,
                            (state.newWidths.get(i).floatValue() - textwidth) / 2 + newLineX,
                            dis + oldBaseline - percent * dis,
                            state.newPaint);
                }
                // New x advances for every new character, paired or not, so fade-in positions
                // follow the new layout.
                newLineX += state.newWidths.get(i);
            }
        }
    }
}
