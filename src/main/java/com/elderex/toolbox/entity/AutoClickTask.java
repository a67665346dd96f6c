/*
 * Holds a serializable auto-click task made of an id, a name, a loop flag, an interval and an
 * ordered list of ClickPoint steps. A task starts with the defaults from the no-argument
 * constructor. Points are then appended through addClickPoint or replaced as a whole through
 * setClickPoints. Each ClickPoint carries a position, a type code from its own TYPE_ constants and
 * timing values, plus swipe end coordinates that stay 0 unless they are set.
 */
package com.elderex.toolbox.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AutoClickTask implements Serializable {

    /**
     * Serializable so it can be written inside a serialized AutoClickTask. Its type codes run from
     * 0 to 2, while ClickPointConfig uses 1 to 3, so a code from one class cannot be passed to the
     * other unchanged.
     */
    public static class ClickPoint implements Serializable {
        private float x;
        private float y;
        private String name;
        private int delay;
        private int type;
        private float endX;
        private float endY;
        private int duration;
        /**
         * Boxed so it can be null, and it stays null until setSwipeStartId is called.
         */
        private Integer swipeStartId;

        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_SWIPE = 1;
        public static final int TYPE_LONG_PRESS = 2;

        /**
         * Sets plain tap defaults of duration 100 and no delay; name stays null, and endX and endY
         * stay 0.
         */
        public ClickPoint(float x, float y) {
            this.x = x;
            this.y = y;
            this.type = TYPE_NORMAL;
            this.duration = 100;
            this.delay = 0;
        }

        public ClickPoint(float x, float y, int duration, int delay) {
            this.x = x;
            this.y = y;
            this.type = TYPE_NORMAL;
            this.duration = duration;
            this.delay = delay;
        }

        public int getDelay() {
            return delay;
        }

        public int getDuration() {
            return duration;
        }

        public float getEndX() {
            return endX;
        }

        public float getEndY() {
            return endY;
        }

        public String getName() {
            return name;
        }

        public Integer getSwipeStartId() {
            return swipeStartId;
        }

        public int getType() {
            return type;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndX(float endX) {
            this.endX = endX;
        }

        public void setEndY(float endY) {
            this.endY = endY;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSwipeStartId(Integer swipeStartId) {
            this.swipeStartId = swipeStartId;
        }

        /**
         * Stores any int without checking it against the TYPE_ constants.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    private String id;
    private String name;
    private List<ClickPoint> clickPoints;
    private int interval;
    private boolean isLoop;

    public AutoClickTask() {
        // The id is the current epoch milliseconds written as a decimal string.
        this.id = String.valueOf(System.currentTimeMillis());
        this.name = "新建任务";
        this.clickPoints = new ArrayList<>();
        this.interval = 1000;
        this.isLoop = false;
    }

    /**
     * Recreates the list when it is null, as after setClickPoints(null), so appending still works.
     * Points keep insertion order, and duplicates are kept.
     */
    public void addClickPoint(ClickPoint point) {
        if (clickPoints == null) {
            clickPoints = new ArrayList<>();
        }
        clickPoints.add(point);
    }

    /**
     * Returns the live list, so any change the caller makes also changes this task.
     */
    public List<ClickPoint> getClickPoints() {
        return clickPoints;
    }

    public String getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public String getName() {
        return name;
    }

    public boolean isLoop() {
        return isLoop;
    }

    /**
     * Keeps the given reference without copying it. To serialize the task, this list must itself
     * be serializable, which the default ArrayList is.
     */
    public void setClickPoints(List<ClickPoint> clickPoints) {
        this.clickPoints = clickPoints;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AutoClickTask(String name) {
        // Runs the default constructor first, so the id, the empty list, interval 1000 and the
        // loop flag are set before the name is replaced.
        this();
        this.name = name;
    }


}
