/*
 * Draws a dot-plate test image: generateDots builds a boolean mask shaped like the current digit,
 * then fills a central disc with loosely spaced background dots outside the mask and denser,
 * differently colored dots inside it, storing each dot as an IntQuad. onDraw only paints the
 * stored list, so the pattern stays fixed between redraws and changes only when setTestType or
 * onSizeChanged regenerates it. testType selects both the digit from TEST_NUMBERS and the color
 * pair, and must stay within 0 to 2 because it indexes that array directly.
 */
package com.elderex.toolbox.functions.colorblindtest;

import app.colorblind.IntQuad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class ColorBlindTestView extends View {

    // 色盲测试图中常用的数字
    public static final int[] TEST_NUMBERS = {7, 4, 8};

    public final Paint paint;
    public final Random random;
    /**
     * Rebuilt from scratch on each generateDots call and read only by onDraw.
     */
    public final ArrayList<IntQuad> dots;
    public int testType = 0; // 0: 红绿盲, 1: 蓝黄盲, 2: 全色盲

    public ColorBlindTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        random = new Random();
        dots = new ArrayList<>();
    }

    // 设置测试类型并重新生成点阵
    public void setTestType(int type) {
        // generateDots needs the view's size, so before the first layout this leaves the list
        // empty and the dots first appear when onSizeChanged runs; invalidate schedules onDraw to
        // show the new list.
        this.testType = type;
        generateDots();
        invalidate();
    }

    // 获取当前测试的数字
    public int getTestNumber() {
        return TEST_NUMBERS[testType];
    }

    /**
     * Regenerates on every size change because the mask and the dot positions are computed in
     * pixels from the current width and height.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        generateDots();
    }

    public final void generateDots() {
        dots.clear();
        // A zero size returns with the list empty; it also keeps the mask from being a zero-column
        // array whose mask[0] would throw.
        if (getWidth() == 0 || getHeight() == 0) return;
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        // The dot disc's radius is a third of the shorter side, e.g. 600x600 gives center (300,
        // 300) and radius 200; onDraw recomputes the same values for its border.
        int radius = Math.min(getWidth(), getHeight()) / 3;
        // 色盲测试图中常用的颜色
        int normalColor, specialColor;
        switch (testType) {
            case 0: // 红绿盲
                normalColor = Color.rgb(170, 215, 81);    // 绿色系
                specialColor = Color.rgb(215, 59, 62);    // 红色系
                break;
            case 1: // 蓝黄盲
                normalColor = Color.rgb(255, 223, 0);     // 黄色系
                specialColor = Color.rgb(0, 0, 255);      // 蓝色系
                break;
            case 2: // 全色盲
                normalColor = Color.rgb(200, 200, 200);   // 灰色系
                specialColor = Color.rgb(50, 50, 50);     // 深灰色系
                break;
            default:
                normalColor = Color.rgb(170, 215, 81);    // 默认绿色
                specialColor = Color.rgb(215, 59, 62);    // 默认红色
                break;
        }

        // 创建一个蒙版来定义数字的形状
        boolean[][] mask = new boolean[getWidth()][getHeight()];

        // 绘制数字形状
        int numberToSet = TEST_NUMBERS[testType]; // 当前测试的数字
        // E.g. radius 200 gives strokeWidth 120; all the digit shapes below are sized from it.
        int strokeWidth = radius * 3 / 5; // 笔画宽度

        // 根据不同的数字生成不同的形状蒙版
        if (numberToSet == 7) {
            // 数字7的形状
            // 绘制横线
            int lineHeight = strokeWidth / 6;
            // With strokeWidth 120 at center (300, 300), lineHeight is 20 and the top bar covers x
            // 180 to 420 and y 180 to 200.
            for (int x = centerX - strokeWidth; x <= centerX + strokeWidth; x++) {
                for (int y = centerY - strokeWidth; y <= centerY - strokeWidth + lineHeight; y++) {
                    if (x >= 0 && x < mask.length && y >= 0 && y < mask[0].length) {
                        mask[x][y] = true;
                    }
                }
            }

            // 绘制斜线
            int jX = centerX + strokeWidth;
            int jY = centerY - strokeWidth;
            int kX = centerX;
            int kY = centerY + strokeWidth;

            // 绘制斜线，使用Bresenham算法确保线条连续
            int x1 = jX, y1 = jY;
            int x2 = kX, y2 = kY;
            int dx = Math.abs(x2 - x1);
            int dy = Math.abs(y2 - y1);
            int sx = x1 < x2 ? 1 : -1;
            int sy = y1 < y2 ? 1 : -1;
            int err = dx - dy;

            // 绘制斜线上的点（终点本身不绘制）
            while (x1 != x2 || y1 != y2) {
                // 在当前点周围设置更多点，确保线条有一定宽度
                for (int offsetX = -lineHeight / 2; offsetX <= lineHeight / 2; offsetX++) {
                    for (int offsetY = -lineHeight / 2; offsetY <= lineHeight / 2; offsetY++) {
                        int px = x1 + offsetX;
                        int py = y1 + offsetY;
                        if (px >= 0 && px < mask.length && py >= 0 && py < mask[0].length) {
                            mask[px][py] = true;
                        }
                    }
                }

                // e2 > -dy advances x and e2 < dx advances y; with dx 120 and dy 240, err
                // alternates between -120 and 0, so y moves on every step and x on every other
                // one.
                int e2 = 2 * err;
                if (e2 > -dy) {
                    err -= dy;
                    x1 += sx;
                }
                if (e2 < dx) {
                    err += dx;
                    y1 += sy;
                }
            }
        } else if (numberToSet == 4) {
            // 数字4的形状
            // 绘制竖线
            int verticalWidth = strokeWidth / 6;
            // In the example verticalWidth is 20 and x1 is 240, so the left stroke covers x 230 to
            // 250 from y 180 down to the center at 300.
            int x1 = centerX - strokeWidth / 2;
            for (int x = x1 - verticalWidth / 2; x <= x1 + verticalWidth / 2; x++) {
                for (int y = centerY - strokeWidth; y <= centerY; y++) {
                    if (x >= 0 && x < mask.length && y >= 0 && y < mask[0].length) {
                        mask[x][y] = true;
                    }
                }
            }

            // 绘制横线
            for (int x = x1; x <= centerX + strokeWidth / 2; x++) {
                // The crossbar spans x 240 to 360 at y 290 to 310 and joins the left stroke to the
                // right one.
                for (int y = centerY - verticalWidth / 2; y <= centerY + verticalWidth / 2; y++) {
                    if (x >= 0 && x < mask.length && y >= 0 && y < mask[0].length) {
                        mask[x][y] = true;
                    }
                }
            }

            // 绘制另一侧竖线
            int horizontalWidth = strokeWidth / 6;
            // The right stroke at x 350 to 370 runs the full height from y 180 to 420, past the
            // crossbar, giving the 4 its descender.
            int x2 = centerX + strokeWidth / 2;
            for (int x = x2 - horizontalWidth / 2; x <= x2 + horizontalWidth / 2; x++) {
                for (int y = centerY - strokeWidth; y <= centerY + strokeWidth; y++) {
                    if (x >= 0 && x < mask.length && y >= 0 && y < mask[0].length) {
                        mask[x][y] = true;
                    }
                }
            }
        } else if (numberToSet == 8) {
            // 数字8的形状
            int circleThickness = strokeWidth / 5; // 圆环的厚度
            // With strokeWidth 120 the thickness is 24 and the gap is 40, so the ring centers sit
            // at y 260 and 340, and each ring keeps pixels whose distance from its center lies
            // between 36 and 60.
            int centerGap = strokeWidth / 3; // 圆心到中心的垂直距离

            // 绘制上方的圆环
            int topCircleY = centerY - centerGap;
            // Scans every cell, so no bounds check is needed; the indices come straight from the
            // array lengths.
            for (int x = 0; x < mask.length; x++) {
                for (int y = 0; y < mask[0].length; y++) {
                    double distance = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - topCircleY, 2));
                    if (distance <= strokeWidth / 2 && distance >= (strokeWidth / 2 - circleThickness)) {
                        mask[x][y] = true;
                    }
                }
            }

            // 绘制下方的圆环
            int bottomCircleY = centerY + centerGap;
            // The loop names are swapped here: y walks the columns and x walks the rows, matching
            // mask[y][x] and the distance terms, so the test is the same as for the top ring.
            for (int y = 0; y < mask.length; y++) {
                for (int x = 0; x < mask[0].length; x++) {
                    double distance = Math.sqrt(Math.pow(y - centerX, 2) + Math.pow(x - bottomCircleY, 2));
                    if (distance <= strokeWidth / 2 && distance >= (strokeWidth / 2 - circleThickness)) {
                        mask[y][x] = true;
                    }
                }
            }

            // 绘制中间连接部分，使两个圆连接起来
            int centerLineWidth = circleThickness / 2;
            // In the example the 25-pixel-wide bar, x 288 to 312, fills y 260 to 340 between the
            // ring centers so the rings join through the middle.
            for (int x = centerX - centerLineWidth; x <= centerX + centerLineWidth; x++) {
                for (int y = topCircleY; y <= bottomCircleY; y++) {
                    if (x >= 0 && x < mask.length && y >= 0 && y < mask[0].length) {
                        mask[x][y] = true;
                    }
                }
            }
        }

        // 在圆形区域内蒙版以外的位置随机生成背景点
        for (int x = 0; x < getWidth(); x += 6) {
            for (int y = 0; y < getHeight(); y += 6) {
                // 检查点是否在圆内
                double distance = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
                if (distance > radius) {
                    continue; // 跳过圆外的点
                }

                // 蒙版内的位置留给数字区域的点
                if (isMaskSet(x, y, mask)) {
                    continue;
                }

                // 随机决定是否生成点
                if (random.nextInt(5) < 2) { // 有随机性的点分布
                    // 每个位置随机生成1-2个点，循环上限每次重新随机
                    for (int i = 0; i < random.nextInt(2) + 1; i++) {
                        // 稍微偏移点的位置，增加随机性
                        int offsetX = x + random.nextInt(10) - 5;
                        int offsetY = y + random.nextInt(10) - 5;

                        // 偏移后落在蒙版内的点跳过
                        if (isMaskSet(offsetX, offsetY, mask)) {
                            continue;
                        }

                        // Background dots get a radius of 3 to 6.
                        int radius_dot = 3 + random.nextInt(4); // 调整点大小范围

                        // 添加随机变化，但保持在合理范围内
                        int variation = random.nextInt(30) - 15; // ±15的变化范围

                        // The same variation, -15 to 14, is added to all three channels and then
                        // clamped to 0 to 255; e.g. the green base (170, 215, 81) with +14 gives
                        // (184, 229, 95).
                        int r = Math.min(255, Math.max(0, Color.red(normalColor) + variation));
                        int g = Math.min(255, Math.max(0, Color.green(normalColor) + variation));
                        int b = Math.min(255, Math.max(0, Color.blue(normalColor) + variation));

                        int dotColor = Color.rgb(r, g, b);

                        // 随机决定是否使用干扰色，增加自然感
                        if (random.nextInt(100) == 0) { // 1%的概率
                            // 色盲测试图中常出现的干扰色
                            switch (testType) {
                                case 0: // 红绿盲
                                    // 偶尔出现的橙色圆点
                                    dotColor = Color.rgb(200 + random.nextInt(55), 140 + random.nextInt(60), 50 + random.nextInt(40));
                                    break;
                                case 1: // 蓝黄盲
                                    // 偶尔出现的另一种黄色
                                    dotColor = Color.rgb(220 + random.nextInt(35), 180 + random.nextInt(40), 80 + random.nextInt(80));
                                    break;
                                case 2: // 全色盲
                                    // 偶尔出现的灰色
                                    int grayLevel = 120 + random.nextInt(80);
                                    dotColor = Color.rgb(grayLevel, grayLevel, grayLevel);
                                    break;
                                default:
                                    // 默认干扰色
                                    dotColor = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
                                    break;
                            }
                        }

                        dots.add(new IntQuad(offsetX, offsetY, radius_dot, dotColor));
                    }
                }
            }
        }

        // 在数字区域内添加额外的点，使用特殊颜色
        for (int x = 0; x < getWidth(); x += 3) { // 更密集的点分布
            for (int y = 0; y < getHeight(); y += 3) {
                // 检查点是否在圆内
                double distance = Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
                if (distance > radius) {
                    continue; // 跳过圆外的点
                }

                // 检查点是否在蒙版内
                if (isMaskSet(x, y, mask)) {
                    // 随机决定是否添加点
                    if (random.nextInt(3) < 2) { // 增加密度
                        // 每个位置添加2-3个点，循环上限每次重新随机
                        for (int i = 0; i < random.nextInt(2) + 2; i++) {
                            // Offsets run from -2 to 1; a shifted point that leaves the mask makes
                            // no dot, so no special-colored dot is centered outside the digit
                            // outline.
                            int offsetX = x + random.nextInt(4) - 2;
                            int offsetY = y + random.nextInt(4) - 2;

                            if (isMaskSet(offsetX, offsetY, mask)) {
                                // A radius of 1 or 2, smaller than the 3 to 6 used for background
                                // dots.
                                int radius_dot = 1 + random.nextInt(2); // 数字内的点稍小一点
                                // 为特殊颜色添加轻微的变化，但保持鲜艳度
                                int colorVariation = random.nextInt(10) - 5; // ±5的变化范围
                                // E.g. the red base (215, 59, 62) with a variation of -5 gives
                                // (210, 54, 57); the variation runs from -5 to 4.
                                int r = Math.min(255, Math.max(0, Color.red(specialColor) + colorVariation));
                                int g = Math.min(255, Math.max(0, Color.green(specialColor) + colorVariation));
                                int b = Math.min(255, Math.max(0, Color.blue(specialColor) + colorVariation));
                                int dotColor = Color.rgb(r, g, b);

                                dots.add(new IntQuad(offsetX, offsetY, radius_dot, dotColor));
                            }
                        }
                    }
                }
            }
        }
    }

    // 检查点是否在蒙版内
    public static boolean isMaskSet(int x, int y, boolean[][] mask) {
        // Coordinates off the grid count as unmasked instead of throwing, which the offset dots
        // above rely on.
        if (x < 0 || x >= mask.length || y < 0 || y >= mask[0].length) {
            return false;
        }
        return mask[x][y];
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The white fill comes first because the dots cover only part of the disc.
        canvas.drawColor(Color.WHITE);

        // 绘制所有点
        for (IntQuad dot : dots) {
            // Each IntQuad is read as center x (first), center y (second), radius (third) and
            // color (fourth).
            paint.setColor(dot.fourth);
            canvas.drawCircle(dot.first, dot.second, dot.third, paint);
        }

        // 绘制边框
        int centerX_border = getWidth() / 2;
        int centerY_border = getHeight() / 2;
        // Same center and radius as in generateDots, so the border circles the dot disc 10 pixels
        // beyond its radius.
        int radius_border = Math.min(getWidth(), getHeight()) / 3;

        paint.setColor(Color.rgb(60, 60, 60));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(centerX_border, centerY_border, radius_border + 10, paint);
        // The shared Paint is set back to FILL so the next onDraw paints solid dots rather than
        // outlines.
        paint.setStyle(Paint.Style.FILL);
    }
}
