/*
 * Custom view that draws a gray outlined square centered in the view. A blue fill rises from the
 * square's bottom in proportion to progress/maxProgress, and the percentage is drawn as centered
 * text. onMeasure stores the measured size in width and height, and onDraw centers everything on
 * those values. setProgress triggers a redraw, but setMaxProgress and the size setters do not.
 */
package com.velvitia.aestheticshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SecondProgressView extends View{

    // 控件的宽和高
    private int width;
    private int height;

    // 两个进度条
    private Paint mPaintBackGround;
    private Paint mPaintCurrent;

    // 进度
    private int progress = 10;

    // 最大的进度
    private int maxProgress = 100;

    // 文本的画笔
    private Paint mPaintText;

    public SecondProgressView(Context context) {
        this(context, null);
    }

    public SecondProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 初始化两个进度条的就画笔
        mPaintBackGround = new Paint();
        mPaintBackGround.setColor(Color.GRAY);
        mPaintBackGround.setStyle(Paint.Style.STROKE); // 设置为线
        mPaintBackGround.setStrokeWidth(20);
        mPaintBackGround.setAntiAlias(true); // 设置抗锯齿

        mPaintCurrent = new Paint();
        mPaintCurrent.setColor(Color.BLUE);
        mPaintCurrent.setAntiAlias(true); // 设置抗锯齿

        // 初始化文本画笔
        mPaintText = new Paint();
        mPaintText.setColor(Color.BLACK);
        mPaintText.setAntiAlias(true); // 设置抗锯齿
        mPaintText.setTextAlign(Paint.Align.CENTER); // 设置居中
        mPaintText.setTextSize(50); // 设置字体的大小


    }

    /**
     * onMeasure overwrites this on the next measure pass.
     */
    public void setWidth(int width){
        this.width = width;
    }

    public void setHeight(int height){
        this.height = height;
    }

    // 获取进度
    public int getProgress() {
        return progress;
    }

    // 设置当前的进度
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate(); // 当设置值得时候,要重新绘制
    }

    // 获取最大的进度
    public int getMaxProgress() {
        return maxProgress;
    }

    // 设置最大的进度
    public void setMaxProgress(int maxProgress) {
        // No invalidate here, so a new maximum appears only at the next redraw.
        this.maxProgress = maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1.绘制背景的进度条
        canvas.drawRect(width/2 - 200, height/2 - 200, width/2 +200, height/2 +200, mPaintBackGround);

        // 2.绘制当前的进度条  View.x: 向右增大.View.y: 向下增大
        float rectLeft = width/2-190;
        float rectTop = height/2-190;
        float rectRight = width/2+190;
        float rectBottom = height/2+190;
        // The inner side is 380 and the math is float. For progress 10 of 100, range = 380*10/100
        // = 38, so the fill covers the bottom 38 px.
        float range = (rectBottom - rectTop)*progress/maxProgress;
        rectTop =rectBottom-range;
        canvas.drawRect(rectLeft,rectTop,rectRight, rectBottom, mPaintCurrent);

        // 3.绘制当前的进度
        // 获取到文字
        String textProgress = progress * 100.0F / maxProgress + "%";
        // The text's baseline sits at the vertical center, so the text rests just above the
        // middle.
        canvas.drawText(textProgress, width/2, height/2, mPaintText);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize takes the spec's size for AT_MOST and EXACTLY, and the suggested minimum
        // only for UNSPECIFIED.
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
