/*
 * Nine-dot gesture pad: touches are hit-tested against a 3x3 grid of circles, and each dot reached
 * is added once to path. On finger up, the visiting order becomes a digit string. It is checked
 * against the callback's saved key, or in setup mode against key. Success clears the pad and
 * reports onSuccess. Failure shows the path in the error colour, reports onError and clears after
 * one second through clearTask. onDraw reads path, error, touching and the last touch point, so
 * every change to them is followed by invalidate.
 */
package com.garsara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码。九个点按行编号 0-8，划过的点依次组成密码，例如 "0124"。
 * 手指抬起时检查密码并回调 {@link Callback}。
 */
public class GestureView extends View {

    /** 错误码：点的个数不够 */
    public static final int ERROR_TOO_SHORT = 1;
    /** 错误码：设置时两次输入的手势不一致 */
    public static final int ERROR_NOT_SAME = 2;
    /** 错误码：手势密码错误 */
    public static final int ERROR_WRONG = 3;

    /**
     * getSavedKey is asked on every finished gesture, so the host picks unlock or setup mode by
     * what it returns; onInput is called before the check.
     */
    public interface Callback {
        /** 已保存的手势密码原文，设置模式返回null */
        String getSavedKey();

        /** 每次画完的手势 */
        void onInput(String key);

        /** 解锁成功，或设置模式下画出了有效的手势 */
        void onSuccess(String key);

        /** @param code {@link #ERROR_TOO_SHORT}、{@link #ERROR_NOT_SAME}、{@link #ERROR_WRONG} */
        void onError(int code);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cell indices in the order the finger reached them; each cell appears at most once, because
     * contains is checked before add.
     */
    private final List<Integer> path = new ArrayList<Integer>();
    /**
     * Posted after a wrong gesture. clearGesture removes it, so a new touch is not wiped by an old
     * delay.
     */
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearGesture();
        }
    };
    private int colorNormal = 0xFFEEEEEE;
    private int colorTouch = 0xFF55A9E8;
    private int colorError = 0xFFFF2525;
    private boolean shake;
    /**
     * Minimum number of dots; a shorter gesture fails with ERROR_TOO_SHORT before any key
     * comparison.
     */
    private int limitNum = 4;
    /** 设置模式下第二次绘制必须与之相同的手势，空表示第一次绘制 */
    private String key = "";
    private Callback callback;
    /**
     * error switches the path to colorError, and touching turns on the line from the last dot to
     * touchX/touchY.
     */
    private boolean error;
    private boolean touching;
    private float touchX, touchY;

    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setColorNormal(int color) {
        colorNormal = color;
    }

    public void setColorTouch(int color) {
        colorTouch = color;
    }

    public void setColorError(int color) {
        colorError = color;
    }

    /** 至少连接的点数 */
    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setOnGestureListener(Callback callback) {
        this.callback = callback;
    }

    public void setKey(String key) {
        // Null becomes empty, which check treats as the first setup entry; this view never fills
        // key itself.
        this.key = key == null ? "" : key;
    }

    /** 清除已画的手势 */
    public void clearGesture() {
        // Cancels any pending delayed clear so that it cannot fire later over a new gesture.
        removeCallbacks(clearTask);
        path.clear();
        error = false;
        touching = false;
        invalidate();
    }

    /**
     * 检查画出的手势
     *
     * @param input    画出的手势
     * @param savedKey 已保存的手势，设置模式为null
     * @return 0 通过，否则为错误码
     */
    int check(String input, String savedKey) {
        // Length equals the number of dots, since each cell is one digit from 0 to 8.
        if (input.length() < limitNum) {
            return ERROR_TOO_SHORT;
        }
        if (savedKey == null) {
            // Setup mode: an empty key accepts any gesture that is long enough as the first entry.
            // Otherwise the gesture must equal key, so key "0124" with input "0125" gives
            // ERROR_NOT_SAME.
            return key.length() == 0 || key.equals(input) ? 0 : ERROR_NOT_SAME;
        }
        // Unlock mode compares the raw digit string with the saved key.
        return savedKey.equals(input) ? 0 : ERROR_WRONG;
    }

    private float cellSize() {
        // The grid is a square on the shorter view side, split into three cells each way.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int cell) {
        // Centres the grid square in the view; the column is cell % 3 and the row is cell / 3. In
        // a 300x500 view a cell is 100, so cell 4 sits at x=150, y=250.
        return (getWidth() - cellSize() * 3) / 2 + (cell % 3 + 0.5f) * cellSize();
    }

    private float centerY(int cell) {
        return (getHeight() - cellSize() * 3) / 2 + (cell / 3 + 0.5f) * cellSize();
    }

    private int cellAt(float x, float y) {
        // The hit radius is 30% of a cell, the same as the drawn ring, so touches in the gaps
        // between dots select nothing.
        float radius = cellSize() * 0.3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i), dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch throws away any earlier or error-state path before the first point
                // is tested.
                clearGesture();
                // fall through: the first point may be under the finger
            case MotionEvent.ACTION_MOVE:
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                int cell = cellAt(touchX, touchY);
                // Dots already in the path are ignored, so going back over a dot adds nothing.
                if (cell >= 0 && !path.contains(cell)) {
                    path.add(cell);
                    // Vibrates for 30 ms for each new dot, which needs the VIBRATE permission.
                    if (shake) {
                        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
                    }
                }
                // Redraws on every move so the line follows the finger even when no dot was added.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // An empty path, or no callback, ends with nothing reported; the drawn path then
                // stays until the next touch.
                if (!path.isEmpty() && callback != null) {
                    finishInput();
                }
                break;
        }
        // Always consumes the event so that MOVE and UP keep arriving after DOWN.
        return true;
    }

    private void finishInput() {
        // Builds the digit string in visiting order, so cells 0, 1, 2 and 4 give "0124".
        StringBuilder sb = new StringBuilder();
        for (int cell : path) {
            sb.append(cell);
        }
        String input = sb.toString();
        callback.onInput(input);
        // The saved key is read here, so the mode is decided afresh for each gesture.
        int code = check(input, callback.getSavedKey());
        if (code == 0) {
            // Clears before onSuccess, so the callback finds an empty pad and may change mode or
            // key freely.
            clearGesture();
            callback.onSuccess(input);
        } else {
            // The wrong path stays red for a second.
            error = true;
            invalidate();
            callback.onError(code);
            // clearTask resets error and path after 1000 ms, unless a new touch clears them first.
            postDelayed(clearTask, 1000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the same 30% radius as cellAt so that drawn dots match the hit areas; the stroke
        // width is an eighth of it.
        float radius = cellSize() * 0.3f;
        int pathColor = error ? colorError : colorTouch;
        paint.setStrokeWidth(radius / 8);
        for (int i = 0; i < 9; i++) {
            boolean selected = path.contains(i);
            paint.setColor(selected ? pathColor : colorNormal);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
            if (selected) {
                paint.setStyle(Paint.Style.FILL);
                // Selected dots also get a filled centre one third of the ring radius.
                canvas.drawCircle(centerX(i), centerY(i), radius / 3, paint);
            }
        }
        paint.setColor(pathColor);
        // Joins consecutive path cells; starting at 1 means a single dot draws no line.
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)),
                    centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // While the finger is down, a line runs from the last dot to the finger.
        if (touching && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
