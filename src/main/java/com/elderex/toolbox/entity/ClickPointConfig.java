/*
 * Describes one configurable touch operation (a tap, a swipe or a long press) with timing, a
 * repeat count, start and end coordinates, and the ids of the views marking its ends. Instances
 * come from the constructor, from createWithType, or from createSwipeOperation. createWithType
 * fills the name and duration by type, while createSwipeOperation also links a start id and an end
 * id and builds a line key from them. The isSwipe methods report whether a config is a swipe bound
 * to given ids, and copy produces a separate instance with every field carried over.
 */
package com.elderex.toolbox.entity;

import android.graphics.Point;

public class ClickPointConfig {
    /**
     * Type codes start at 1, so a type of 0, which is the value before setType is called, matches
     * none of them.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SWIPE = 2;
    public static final int TYPE_LONG_PRESS = 3;

    /**
     * createWithType uses 10 for taps and 600 for swipes and long presses; createSwipeOperation
     * also uses 600.
     */
    public static final int DEFAULT_NORMAL_DURATION = 10;
    public static final int DEFAULT_LONG_DURATION = 600;
    public static final int DEFAULT_DELAY = 50;
    public static final int DEFAULT_REPEAT_COUNT = 1;

    private int pointId;
    private String name;
    private int type;
    private int delay;
    private int duration;
    private int repeatCount;

    private float x;
    private float y;
    private float endX;
    private float endY;

    private Integer startViewId;
    private Integer endViewId;
    private String swipeLineKey;
    private boolean isPrimaryOperation;

    /**
     * Only the primary flag, delay 50 and repeat count 1 get defaults. Type, duration and
     * coordinates stay 0, and the name and both view ids stay null.
     */
    public ClickPointConfig() {
        this.isPrimaryOperation = true;
        this.delay = DEFAULT_DELAY;
        this.repeatCount = DEFAULT_REPEAT_COUNT;
    }

    /**
     * Uses startPointId both as this config's point id and as its start view id; with ids 3 and 7
     * the line key is "3-7". A null name becomes "滑动", and a null point leaves its coordinates at
     * 0. Point's int coordinates are widened to float.
     */
    public static ClickPointConfig createSwipeOperation(String name, int startPointId, int endPointId, Point startPoint, Point endPoint
    ) {
        ClickPointConfig config = new ClickPointConfig();
        config.setType(TYPE_SWIPE);
        config.setName(name != null ? name : "滑动");
        config.setDuration(DEFAULT_LONG_DURATION);

        config.setPointId(startPointId);
        config.setStartViewId(startPointId);

        config.setEndViewId(endPointId);

        String lineKey = startPointId + "-" + endPointId;
        config.setSwipeLineKey(lineKey);

        if (startPoint != null) {
            config.setX(startPoint.x);
            config.setY(startPoint.y);
        }
        if (endPoint != null) {
            config.setEndX(endPoint.x);
            config.setEndY(endPoint.y);
        }

        return config;
    }

    public static ClickPointConfig createWithType(int type) {
        ClickPointConfig config = new ClickPointConfig();
        config.setType(type);

        // An unknown type keeps its code but leaves the name null and the duration 0.
        switch (type) {
            case TYPE_NORMAL:
                config.setName("点击");
                config.setDuration(DEFAULT_NORMAL_DURATION);
                break;
            case TYPE_SWIPE:
                config.setName("滑动");
                config.setDuration(DEFAULT_LONG_DURATION);
                break;
            case TYPE_LONG_PRESS:
                config.setName("长按");
                config.setDuration(DEFAULT_LONG_DURATION);
                break;
        }
        return config;
    }

    public int getPointId() {
        return pointId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDelay() {
        return delay;
    }

    public int getDuration() {
        return duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public Integer getStartViewId() {
        return startViewId;
    }

    public Integer getEndViewId() {
        return endViewId;
    }

    public String getSwipeLineKey() {
        return swipeLineKey;
    }

    public boolean isPrimaryOperation() {
        return isPrimaryOperation;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setEndX(float endX) {
        this.endX = endX;
    }

    public void setEndY(float endY) {
        this.endY = endY;
    }

    public void setStartViewId(Integer startViewId) {
        this.startViewId = startViewId;
    }

    public void setEndViewId(Integer endViewId) {
        this.endViewId = endViewId;
    }

    public void setSwipeLineKey(String swipeLineKey) {
        this.swipeLineKey = swipeLineKey;
    }

    public void setPrimaryOperation(boolean primaryOperation) {
        isPrimaryOperation = primaryOperation;
    }

    /**
     * True only for the swipe type with both ids set. A swipe made by createWithType sets no ids,
     * so it answers false here.
     */
    public boolean isSwipeOperation() {
        return type == TYPE_SWIPE &&
                startViewId != null &&
                endViewId != null;
    }

    /**
     * startViewId is unboxed for the comparison, and the null check before it keeps that unboxing
     * from throwing.
     */
    public boolean isSwipeStartView(int viewId) {
        return type == TYPE_SWIPE &&
                startViewId != null &&
                startViewId == viewId;
    }

    public boolean isSwipeEndView(int viewId) {
        return type == TYPE_SWIPE &&
                endViewId != null &&
                endViewId == viewId;
    }

    /**
     * Starts from the constructor defaults and then overwrites every field, so no default
     * survives. The Integer ids and the strings are shared between the two instances, but they
     * cannot be changed in place.
     */
    public ClickPointConfig copy() {
        ClickPointConfig copy = new ClickPointConfig();
        copy.pointId = this.pointId;
        copy.name = this.name;
        copy.type = this.type;
        copy.delay = this.delay;
        copy.duration = this.duration;
        copy.repeatCount = this.repeatCount;
        copy.x = this.x;
        copy.y = this.y;
        copy.endX = this.endX;
        copy.endY = this.endY;
        copy.startViewId = this.startViewId;
        copy.endViewId = this.endViewId;
        copy.swipeLineKey = this.swipeLineKey;
        copy.isPrimaryOperation = this.isPrimaryOperation;
        return copy;
    }
}
