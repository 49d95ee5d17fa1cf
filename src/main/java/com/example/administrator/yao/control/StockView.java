/*
 * Draws a horizontal sale bar. The left three-fifths holds a fill in proportion to progress/max,
 * with a centred "已售N%" or "仅限N件" label, and the right two-fifths holds a coloured block with a
 * centred action label. The three-argument constructor reads colours, text sizes, the right label,
 * max and progress from XML attributes. setMode then overwrites the colours and the right label
 * from colour resources for each mode. Each setter calls invalidate, so onDraw repaints from
 * whatever the fields hold at that moment.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.administrator.yao.R;

public class StockView extends View {
    /**
     * These are the mode values setMode switches on (1, 0, 2). setMode also handles 3, which has
     * no constant here.
     */
    public static int OVER = 1;// 已抢完
    public static int ING = 0;// 马上抢
    public static int SOON = 2;// 即将开枪
    /**
     * onDraw reads the mode only to swap the left label for SOON. Every other mode shows only
     * through the colours and label that setMode writes.
     */
    private int mode; // 当前模式

    /**
     * 背景颜色
     */
    private int firstColor;
    /**
     * 进度条颜色
     */
    private int secondColor;

    /**
     * 第一个字体颜色
     */
    private int firstTextColor;
    /**
     * 第二个字体颜色
     */
    private int secondTextColor;

    /**
     * 第二个字体背景颜色
     */
    private int secondBackground;
    /**
     * 第一个字体大小
     */
    private float firstTextSize;

    /**
     * 第二个字体大小
     */
    private float secondTextSize;
    /**
     * 第二个字体内容
     */
    private String secondTextString;
    /**
     * 第一个字体内容
     */
    private String firstTextString;

    private Rect rect;

    private Rect firstTextRect;
    private Rect secondTextRect;
    private BitmapDrawable bg = null;
    private GradientDrawable aa;
    private Path path;

    /**
     * 进度
     */

    private int progress;
    /**
     * 总进度
     */
    private int max;

    /**
     * This is the screen density, used to turn the 15dp default text size into pixels.
     */
    private float scale;
    private Paint paint;

    public StockView(Context context) {
        this(context, null);
    }

    public StockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The value is not range-checked here. onDraw draws the bar and labels only when progress is
     * at least 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * A max of 0 or less makes onDraw show "已售100%" and a full left fill.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public StockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        scale = context.getResources().getDisplayMetrics().density;

        firstTextRect = new Rect();
        secondTextRect = new Rect();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);

        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.TestStockView);
        // The loop covers only the attributes actually set in the XML. An absent attribute leaves
        // its field at the Java default (0 colour, 0 size, null text) rather than the fallback
        // passed to the getter.
        int n = array.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = array.getIndex(i);

            // 按 R.styleable.TestStockView 中的属性下标读取
            switch (attr) {
                case R.styleable.TestStockView_sv_a_first_color:
                    firstColor = array.getColor(attr, Color.TRANSPARENT);

                    break;
                case R.styleable.TestStockView_sv_b_second_color:
                    secondColor = array.getColor(attr, Color.GREEN);
                    break;


                case R.styleable.TestStockView_sv_c_first_text_color:
                    firstTextColor = array.getColor(attr, Color.BLACK);

                    break;
                case R.styleable.TestStockView_sv_d_second_text_color:
                    secondTextColor = array.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.TestStockView_sv_e_first_text_size:
                    // 默认设置为15dp
                    firstTextSize = array.getDimension(attr,
                            (15 * scale + 0.5f));

                    break;
                case R.styleable.TestStockView_sv_f_second_text_size:

                    // 默认设置为15dp
                    secondTextSize = array.getDimension(attr,
                            (15 * scale + 0.5f));

                    break;
                case R.styleable.TestStockView_sv_g_second_text:
                    secondTextString = array.getString(attr);

                    break;


                case R.styleable.TestStockView_sv_h_second_background:
                    secondBackground = array
                            .getColor(attr, Color.GREEN);
                    break;

                case R.styleable.TestStockView_sv_i_max:
                    max = array.getInt(attr, 100);
                    break;

                case R.styleable.TestStockView_sv_j_progress:
                    progress = array.getInt(attr, 0);
                    break;
            }

        }

        // A TypedArray must be recycled once read, and it cannot be read after this call.
        array.recycle();


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("dddddddd", progress + "");
        Log.i("dddddddd", max + "");

        // The whole view is filled first, so the bar and the right block drawn later sit on top of
        // it.
        paint.setColor(firstColor); // 设置背景颜色
        paint.setStyle(Paint.Style.FILL); // 设置填充
        //绘制背景

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint); // 画出背景

        // For a negative progress only the background fill above is drawn.
        if ((progress >= 0)) {
            if (max > 0) {
                // Multiplying before dividing keeps integer precision. For progress 37 and max
                // 120: 3700 / 120 = 30, giving "已售30%".
                firstTextString = "已售" + progress * 100 / max + "%";
            } else {
                firstTextString = "已售" + "100%";

            }

            // SOON replaces the percentage with the stock count. With max 50 the label reads
            // "仅限50件".
            if (mode == SOON) {
                firstTextString = "仅限" + max + "件";

            }

            /**
             * 进度条及右侧背景
             */
            paint.setColor(secondColor); // 设置进度条颜色
            // For width 500, progress 30 and max 100: 3 * 500 / 5 = 300, then 300 * 30 / 100 = 90
            // px of fill. When max is 0 the fill spans the full 300.
            int progressWidth = max != 0 ? 3 * (getMeasuredWidth()) / 5 * progress / max : 3 * (getMeasuredWidth()) / 5;
            canvas.drawRect(0, 0, progressWidth, (getMeasuredHeight()), paint);
            paint.setColor(secondBackground); // 设置右侧背景颜色
            // The right block is drawn after the fill, so any fill running past the three-fifths
            // mark is covered.
            canvas.drawRect(3 * (getMeasuredWidth()) / 5, 0, (getMeasuredWidth()), (getMeasuredHeight()), paint);


            paint.setColor(firstTextColor);
            paint.setTextSize(firstTextSize);

            // The tight pixel bounds of the text, measured at the current text size, are used
            // below to centre it.
            paint.getTextBounds(firstTextString, 0, firstTextString.length(),
                    firstTextRect);
            int firstTextWidth = firstTextRect.width();
            int firstTextHeight = firstTextRect.height();
            // x centres the text in the left area; for width 500 and text width 80 that is 150 -
            // 40 = 110. The baseline at half the height plus half the text height places the
            // glyphs roughly mid-height.
            canvas.drawText(firstTextString, (3 * (getMeasuredWidth()) / 5) / 2 - firstTextWidth / 2,
                    (getMeasuredHeight() / 2) + (firstTextHeight / 2),
                    paint);


            paint.setColor(secondTextColor);
            paint.setTextSize(secondTextSize);
            // secondTextString must already be set, either by the sv_g_second_text attribute or by
            // setMode.
            paint.getTextBounds(secondTextString, 0, secondTextString.length(),
                    secondTextRect);
            int secondTextWidth = secondTextRect.width();
            int secondTextHeight = secondTextRect.height();
            // 4/5 of the width is the centre of the right two-fifths. For width 500 the text is
            // centred on x = 400.
            canvas.drawText(secondTextString, 4 * (getMeasuredWidth()) / 5 - secondTextWidth / 2,
                    (getMeasuredHeight() / 2) + (secondTextHeight / 2),
                    paint);
        }

    }

    /**
     * Cases 0, 1 and 2 match ING, OVER and SOON, and case 3 sets the "已结束" look. Any other value
     * only stores the mode. The colours and label written here replace those read from XML.
     */
    public void setMode(int mode) {
        this.mode = mode;

        switch (this.mode) {
            case 0: // 马上抢
                firstTextColor = getResources().getColor(R.color.text_black6);

                firstColor = getResources().getColor(R.color.transparent);
                secondColor = getResources().getColor(R.color.greenD4);

                secondTextColor = getResources().getColor(R.color.white);


                secondBackground = getResources().getColor(R.color.green);


                secondTextString = "马上抢";
                break;
            case 1: // 已抢完
                firstTextColor = getResources().getColor(R.color.text_black6);

                firstColor = getResources().getColor(R.color.grey6);
                // A transparent fill lets the grey background show across the whole left area,
                // whatever the progress.
                secondColor = getResources().getColor(R.color.transparent);

                secondTextColor = getResources().getColor(R.color.text_black9);


                secondBackground = getResources().getColor(R.color.white);


                secondTextString = "已抢完";
                break;
            case 2: // 即将开枪
                firstTextColor = getResources().getColor(R.color.text_black6);

                // The fill colour matches the background, so no progress shows. The label is white
                // on an orange block.
                firstColor = getResources().getColor(R.color.white);
                secondColor = getResources().getColor(R.color.white);
                secondTextColor = getResources().getColor(R.color.white);


                secondBackground = getResources().getColor(R.color.orange1);


                secondTextString = "即将开枪";
                break;
            case 3: // 已结束
                firstTextColor = getResources().getColor(R.color.text_black6);

                firstColor = getResources().getColor(R.color.grey6);
                secondColor = getResources().getColor(R.color.transparent);

                secondTextColor = getResources().getColor(R.color.text_black9);


                secondBackground = getResources().getColor(R.color.white);


                secondTextString = "已结束";
                break;
        }

        invalidate();
    }


}
