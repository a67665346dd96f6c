package game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.dialog.AlertDialogBuilder;

import com.elderex.toolbox.functions.blackwhiteblockgame.blackwhiteActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * The black/white tiles game. Rows of tiles scroll down the screen; each row holds one black
 * tile. Touching the lowest untouched black tile scores, touching white or letting a black tile
 * leave the screen ends the game. state: 1 waiting for the first touch, 2 running, 3 over.
 * The end of a game is reported through task: message 1 for a missed black tile, 2 for a white
 * tile touched.
 */
public class BlackWhiteView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, Runnable {
    public int state;
    public int speed;
    public int initialSpeed;
    public int speedStep;
    public int score;
    public ArrayList<Block> blocks;
    public int rows;
    public int columns;
    public Activity activity;
    public Rect blockRect;
    public Rect textRect;
    public int duration;
    public Handler task;
    public SurfaceHolder surfaceHolder;
    public int textSize;
    public Paint paint;
    public int textColor;
    public Vibrator vibrator;
    public boolean speedUp = true;
    private volatile boolean drawing;
    private Thread drawThread;

    /** One black tile: its column and the y of its top edge. */
    public static final class Block {
        public final int column;
        public float top;
        public boolean touched;

        public Block(int column, float top) {
            this.column = column;
            this.top = top;
        }
    }

    public BlackWhiteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The starting speed; the stored default 10 gives the 20 dp a frame that startGame sets first. */
    public void setSpeedInit(int speedInit) {
        this.speed = this.initialSpeed = android.support.v4.media.session.UiHelpers.dpToPx(getContext(), speedInit * 2.0F);
    }

    public void setSpeedUp(boolean speedUp) {
        this.speedUp = speedUp;
    }

    /** The speed gained per score; the stored default 10 gives the 3 dp that startGame sets first. */
    public void setAcceleration(int acceleration) {
        this.speedStep = android.support.v4.media.session.UiHelpers.dpToPx(getContext(), acceleration * 0.3F);
    }

    public void setVerticalCount(int verticalCount) {
        if (verticalCount > 0) {
            this.rows = verticalCount;
        }
    }

    public void setHorizontalCount(int horizontalCount) {
        if (horizontalCount > 0) {
            this.columns = horizontalCount;
        }
    }

    private float rowHeight() {
        return (float) getHeight() / rows;
    }

    private float columnWidth() {
        return (float) getWidth() / columns;
    }

    /** Fills the screen with rows above the bottom row, which is left empty as the start line. */
    private void fillRows() {
        float height = rowHeight();
        float top = blocks.isEmpty() ? getHeight() - 2 * height : blocks.get(blocks.size() - 1).top - height;
        while (top > -height) {
            blocks.add(new Block((int) (Math.random() * columns), top));
            top -= height;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawing = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        drawing = false;
        if (drawThread != null) {
            try {
                drawThread.join();
            } catch (InterruptedException ignored) {
            }
            drawThread = null;
        }
    }

    @Override
    public void run() {
        while (drawing) {
            long start = System.currentTimeMillis();
            synchronized (this) {
                if (state == 2) {
                    step();
                }
                draw();
            }
            long spent = System.currentTimeMillis() - start;
            if (spent < 16) {
                try {
                    Thread.sleep(16 - spent);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /** Moves every row down by speed; a black tile passing the bottom untouched ends the game. */
    private void step() {
        if (getHeight() == 0) {
            return;
        }
        if (blocks.isEmpty()) {
            fillRows();
        }
        for (Block block : blocks) {
            block.top += speed;
        }
        for (int i = blocks.size() - 1; i >= 0; i--) {
            Block block = blocks.get(i);
            if (block.top >= getHeight()) {
                if (!block.touched) {
                    gameOver(1);
                    return;
                }
                blocks.remove(i);
            }
        }
        fillRows();
    }

    private void gameOver(int what) {
        state = 3;
        if (vibrator != null) {
            vibrator.vibrate(duration);
        }
        task.sendEmptyMessage(what);
    }

    private void draw() {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC);
            int color = paint.getColor();
            float width = columnWidth();
            float height = rowHeight();
            for (Block block : blocks) {
                blockRect.set((int) (block.column * width), (int) block.top, (int) ((block.column + 1) * width), (int) (block.top + height));
                paint.setColor(block.touched ? Color.LTGRAY : Color.BLACK);
                canvas.drawRect(blockRect, paint);
            }
            paint.setColor(Color.GRAY);
            for (int i = 1; i < columns; i++) {
                canvas.drawLine(i * width, 0, i * width, getHeight(), paint);
            }
            paint.setColor(textColor);
            String text = state == 1 ? "点击黑块开始" : String.valueOf(score);
            paint.getTextBounds(text, 0, text.length(), textRect);
            canvas.drawText(text, (getWidth() - textRect.width()) / 2.0F, textRect.height() + height / 2, paint);
            paint.setColor(color);
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        synchronized (this) {
            if (state == 1) {
                if (blocks.isEmpty()) {
                    fillRows();
                }
                state = 2;
            }
            if (state != 2) {
                return true;
            }
            // The lowest black tile not yet touched is the one that must be touched next.
            Block next = null;
            for (Block block : blocks) {
                if (!block.touched && (next == null || block.top > next.top)) {
                    next = block;
                }
            }
            float width = columnWidth();
            float height = rowHeight();
            int column = (int) (event.getX() / width);
            if (next != null && column == next.column && event.getY() >= next.top && event.getY() < next.top + height) {
                next.touched = true;
                score++;
                if (speedUp) {
                    speed += speedStep;
                }
            } else {
                gameOver(2);
            }
        }
        return true;
    }

    /** Shows why the game ended with the score, keeps the best score and goes back to the menu. */
    public static void showMessage(BlackWhiteView view, String message) {
        Activity activity = view.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int score = view.score;
        if (activity instanceof blackwhiteActivity && score > ((blackwhiteActivity) activity).bestScore) {
            ((blackwhiteActivity) activity).bestScore = score;
            MMKV.defaultMMKV().putInt("blackwhite_best_score", score);
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0).setTitle("游戏结束");
        builder.params.message = message + "\n得分: " + score;
        builder.setCancelable(false);
        builder.setPositiveButton("确定", (dialog, which) -> {
            synchronized (view) {
                view.speed = view.initialSpeed;
                view.score = 0;
                view.blocks.clear();
                view.state = 1;
            }
            if (activity instanceof blackwhiteActivity) {
                ((blackwhiteActivity) activity).initViews();
            }
        });
        builder.show();
    }
}
