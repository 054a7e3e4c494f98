/*
 * Draws a gauge: a 300-degree track arc starting at 120 degrees, a progress arc whose sweep in
 * degrees is currentValue, a shadow bitmap, a centre circle, a pointer bitmap at the end of the
 * progress arc, and two lines of text. setData turns a level and value into a target sweep through
 * calcSweep, then after 500 ms animates currentValue from its present value to that target,
 * updating the level label as thresholds are crossed and redrawing on each frame. width, height
 * and the shadow bitmap are set in onMeasure, so onDraw depends on a measure pass having run
 * first.
 */
package com.lorlerex.app.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lorlerex.app.R;

public class InstrumentBoardView extends View {

    private Context context;
    private int width, height;
    private Paint trackPaint, progressPaint, centerPaint, pointerPaint, levelTextPaint, valueTextPaint;

    //轨道颜色
    private int trackColor = 0xFF596D81;
    //进度颜色
    private int progressColor = 0xFF15C193;
    //中间圆背景颜色
    private int centerColor = 0xFF304C5A;
    //指针颜色
    private int pointerColor = Color.WHITE;
    //级别文本颜色
    private int levelTextColor = Color.WHITE;
    //行程文本颜色
    private int valueTextColor = Color.WHITE;

    //轨道宽度
    private int trackStrokeWidth = dpToPx(4);
    //进度宽度
    private int progressStrokeWidth = dpToPx(8);
    //行程文本大小
    private int valueTextSize = spToPx(12);
    //级别文本大小
    private int levelTextSize = spToPx(40);

    //圆边距
    private int arcInset = dpToPx(13f);
    //游标大小
    private int pointerSize = dpToPx(10f);

    //起始角度（相对于进度条）
    private int startAngle = 120;
    //滑过的角度
    private int sweepAngle = 300;

    /**
     * Built in initPaints as a square three times pointerSize on each side.
     */
    private Bitmap pointerBitmap;
    //当前值s
    private int currentValue = 1;
    //最大值
    private int maxValue = 1;
    //等级
    private int level = 1;
    //等级到最大值的间隔
    private SparseIntArray levelThresholds = new SparseIntArray();
    //最大值额度
    private float valueScale = 50f;
    //级别文本
    private String levelText = "Lv1";
    //行程文本
    private String valueText = "";

    /**
     * Built in onMeasure the first time only, sized to the centre circle width plus 22dp; onDraw
     * draws it unconditionally.
     */
    private Bitmap boardShadow;

    public InstrumentBoardView(Context context) {
        this(context, null);
    }

    public InstrumentBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here; thresholds, paints and the pointer bitmap are prepared in
     * initPaints.
     */
    public InstrumentBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initPaints();
    }

    /**
     * Both arcs share one rectangle inset by arcInset on every side, so the progress arc lies over
     * the track; the pointer position is derived from the same currentValue as the progress sweep.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //轨道
        canvas.drawArc(new RectF(arcInset, arcInset, width - arcInset, height - arcInset), startAngle, sweepAngle, false, trackPaint);
        //实际进度
        canvas.drawArc(new RectF(arcInset, arcInset, width - arcInset, height - arcInset), startAngle, currentValue, false, progressPaint);
        //绘制外圈阴影
        canvas.drawBitmap(boardShadow, dpToPx(14), dpToPx(25), centerPaint);
        //绘制中间的圆
        canvas.drawCircle(width / 2, height / 2, getCenterCircleRadius(), centerPaint);
        //绘制指针(这里要区分象限)
        canvas.drawBitmap(pointerBitmap, pointerX(currentValue) - pointerBitmap.getWidth() / 2, pointerY(currentValue) - pointerBitmap.getHeight() / 2, pointerPaint);
        //行程文本
        canvas.drawText(valueText, width / 4, height / 3 + dpToPx(5), valueTextPaint);
        //级别文本
        canvas.drawText(levelText, width / 4, height / 3 + dpToPx(5) + dpToPx(44), levelTextPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightVal = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Any mode other than EXACTLY falls back to 200dp, so wrap_content gives a 200dp square.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthVal;
        } else {
            width = this.dpToPx(200f);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightVal;
        } else {
            height = this.dpToPx(200f);
        }

        // Loaded once, so a later measure with a different width keeps the first shadow size.
        if (boardShadow == null) {
            boardShadow = loadScaledBitmap(R.mipmap.bg_board_shadow, getCenterCircleShadowWidth(), getCenterCircleShadowWidth());
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Example: level 3 and value 40 give (50 / 100) * 40 = 20 plus threshold 100, so maxValue is
     * 120 and the label set here is "Lv3".
     */
    public void setData(int level, int value, String valueText) {
        this.levelText = "Lv" + level;
        this.valueText = valueText;
        this.maxValue = calcSweep(level, value);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        }, 500);
    }

    //初始化画笔
    private void initPaints() {
        // Each level n starts at 50 * (n - 1) degrees of sweep. The same table offsets calcSweep
        // and sets the level boundaries during the animation.
        levelThresholds.put(1, 0);
        levelThresholds.put(2, 50);
        levelThresholds.put(3, 100);
        levelThresholds.put(4, 150);
        levelThresholds.put(5, 200);
        levelThresholds.put(6, 250);

        trackPaint = new Paint();
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerColor);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(pointerColor);

        levelTextPaint = new Paint();
        levelTextPaint.setAntiAlias(true);
        levelTextPaint.setTextSize(levelTextSize);
        levelTextPaint.setColor(levelTextColor);

        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setTextSize(valueTextSize);
        valueTextPaint.setColor(valueTextColor);

        pointerBitmap = loadScaledBitmap(R.mipmap.icon_circle_point, pointerSize * 3, pointerSize * 3);
    }

    //x轴游标移动
    private float pointerX(int angle) {

        // Turns the sweep into an absolute canvas angle in the range 120 to 420, measured
        // clockwise from the 3 o'clock direction with y pointing down. Each branch reduces it to
        // an angle within one quadrant and picks the sign of the cosine. Example: a sweep of 60
        // gives 180, so x = c - r * cos(0) = c - r, the left edge.
        angle = startAngle + angle;
        int c = width / 2;
        int r = (width - arcInset * 2) / 2;
        float x;

        if (angle >= 120 && angle <= 180) {
            x = c - cosScaled(180 - angle, r);
        } else if (angle > 180 && angle <= 270) {
            angle = angle - 180;
            x = c - cosScaled(angle, r);
        } else if (angle > 270 && angle <= 360) {
            angle = 360 - angle;
            x = c + cosScaled(angle, r);
        } else if (angle > 360 && angle <= 420) {
            angle = angle - 360;
            x = c + cosScaled(angle, r);
        } else {
            // Angles outside 120 to 420 put the pointer at x 0.
            x = 0;
        }
        return x;
    }

    //y轴游标移动
    private float pointerY(int angle) {

        // Mirrors pointerX using height. Example: a sweep of 300 gives 420, reduced to 60, so y =
        // c + r * sin(60), below the centre on the right-hand side.
        angle = startAngle + angle;
        int c = height / 2;
        int r = (height - arcInset * 2) / 2;
        float y;

        if (angle >= 120 && angle <= 180) {
            y = c + sinScaled(180 - angle, r);
        } else if (angle > 180 && angle <= 270) {
            angle = angle - 180;
            y = c - sinScaled(angle, r);
        } else if (angle > 270 && angle <= 360) {
            angle = 360 - angle;
            y = c - sinScaled(angle, r);
        } else if (angle > 360 && angle <= 420) {
            angle = angle - 360;
            y = c + sinScaled(angle, r);
        } else {
            y = 0;
        }
        return y;
    }

    //角度的余弦乘以半径
    private float cosScaled(int degrees, int r) {
        // Converts degrees to radians before calling Math.cos.
        return (float) (Math.cos(degrees * Math.PI / 180) * r);
    }

    //角度的正弦乘以半径
    private float sinScaled(int degrees, int r) {
        return (float) (Math.sin(degrees * Math.PI / 180) * r);
    }

    //开始动画
    private void startAnimation() {
        // The animator runs on a throwaway target with an empty property name, so its values reach
        // the view only through the update listener below.
        ObjectAnimator animator = ObjectAnimator.ofInt(new Object(), "", currentValue, maxValue).setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (int) animation.getAnimatedValue();
                // Thresholds are tested from the highest down, so the first match is the highest
                // level reached. Example: 120 passes 100 but not 150 and gives Lv3. Threshold 1 is
                // 0, so any value of zero or more gives at least Lv1.
                if (currentValue >= levelThresholds.get(6)) {
                    level = 6;
                    levelText = "Lv" + level;
                } else if (currentValue >= levelThresholds.get(5)) {
                    level = 5;
                    levelText = "Lv" + level;
                } else if (currentValue >= levelThresholds.get(4)) {
                    level = 4;
                    levelText = "Lv" + level;
                } else if (currentValue >= levelThresholds.get(3)) {
                    level = 3;
                    levelText = "Lv" + level;
                } else if (currentValue >= levelThresholds.get(2)) {
                    level = 2;
                    levelText = "Lv" + level;
                } else if (currentValue >= levelThresholds.get(1)) {
                    level = 1;
                    levelText = "Lv" + level;
                }
                // postInvalidate schedules a redraw with the new currentValue and label.
                postInvalidate();
            }
        });
    }

    //获取值对应的高度数
    private int calcSweep(int level, int value) {
        // Each unit of value adds 0.5 degrees. The level's threshold is then added, and a level
        // missing from the table adds 0, the SparseIntArray default.
        int angle = (int) ((valueScale / 100) * value);
        angle = levelThresholds.get(level) + angle;

        // Keeps the sweep between 1 and sweepAngle (300), so the arc and pointer stay on the
        // track. Example: level 6 and value 200 give 250 + 100 = 350, which is capped at 300.
        if (angle <= 0) {
            angle = 1;
        }

        if (angle < 300) {
            return angle;
        } else {
            return 300;
        }
    }

    //dp转px
    public int dpToPx(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, getResources().getDisplayMetrics());
    }

    //sp转px
    public int spToPx(float spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, getResources().getDisplayMetrics());
    }

    //获取图片并缩放
    public Bitmap loadScaledBitmap(int resId, int targetWidth, int targetHeight) {
        // Decodes the resource at full size, then scales it to exactly the target size through a
        // matrix. Example: a 60px source with a 30px target uses a scale of 0.5.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), resId);

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        Matrix matrix = new Matrix(); // 矩阵以调整图片的大小

        float scaleWidth = (float) targetWidth / originalWidth;
        float scaleHeight = (float) targetHeight / originalHeight;
        matrix.postScale(scaleWidth, scaleHeight); // 设置缩放

        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, false);
    }

    //获取中间中央圈半径
    private int getCenterCircleRadius() {
        return getCenterCircleWidth() / 2;
    }

    //获取中间中央圈宽度
    private int getCenterCircleWidth() {
        // The centre circle's diameter is the view width less two arc insets on each side.
        return width - arcInset * 4;
    }

    //获取中间中央圈阴影宽度
    private int getCenterCircleShadowWidth(){
        return getCenterCircleWidth() + dpToPx(22);
    }
}
