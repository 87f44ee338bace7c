/*
 * Vertical touch index strip that draws a column of short strings and reports which one the finger
 * is over. Sizes come from styled attributes. initPaint then derives the row height from font
 * metrics, and measureItems turns that into the width, height and touch bounds, so both rerun
 * after any size change. Touch down and move map the y coordinate to a row and notify the listener
 * when it changes, while up and cancel report a cleared selection.
 */
package com.ch.ddczj.module.category.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ch.ddczj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TouchIndexView extends View {

    private float itemSize;
    private int colorNormal;
    private int colorPressed;
    private float itemSpan;

    private Paint paint;
    private Typeface normalTypeface;
    private Typeface selectedTypeface;

    /**
     * Row labels are drawn top to bottom. measureItems needs at least one label, because it reads
     * the last element of a sorted copy.
     */
    private String[] items;

    /**
     * Starts as a fixed-size list view over items, and invalidIndexOf looks row labels up in it.
     */
    private List<String> invalidItems;

    private float contentWidth;
    private float contentHeight;

    /**
     * Derived in initPaint. The row height is descent minus ascent, and baselineOffset moves from
     * a row's top down to its text baseline.
     */
    private float itemHeight;
    private float baselineOffset;

    private Context context;

    private OnIndexSelectedListener listener;


    private float topBound;
    private float bottomBound;
    /**
     * -1 means no row is highlighted; setItems, setInvalidItems and setSelectedItem reset it.
     */
    private int selectedIndex = -1;

    public TouchIndexView(Context context) {
        this(context, null);
    }

    public TouchIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 自定义属性就是item的大小、item间的距离、item的颜色、item的内容
     */
    public TouchIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // 读取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TouchIndexView);
        // Attributes are read by position 0 to 4 in the styleable. Colors are resolved from
        // resource ids and fall back to project colors.
        colorNormal = getResources().getColor(ta.getResourceId(0, R.color.color_666666));
        colorPressed = getResources().getColor(ta.getResourceId(1, R.color.colorPrimary));
        // The defaults are 10sp text and a 0dp span, both truncated to whole pixels.
        itemSize = ta.getDimensionPixelSize(2,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        itemSpan = ta.getDimensionPixelSize(3,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
        items = getResources().getStringArray(ta.getResourceId(4,
                R.array.character_index));
        //用数组生成  item  的   list
        invalidItems = Arrays.asList(items);
        ta.recycle();

        // The order matters because measureItems uses the text size and itemHeight that initPaint
        // sets.
        initPaint();
        measureItems();
    }

    //测量此view的高度和宽度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) contentWidth, (int) contentHeight);
    }

    //绘制  字母序
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.length; i++) {
            paint.setColor(i == selectedIndex ? colorPressed : colorNormal);
            paint.setTypeface(i == selectedIndex ? selectedTypeface : normalTypeface);
            // Baseline of row i, for example: itemHeight 14, itemSpan 4, baselineOffset 11 and no
            // padding put row 2 at 28 + 12 + 11 = 51. x is the centre because text is
            // center-aligned.
            canvas.drawText(items[i], contentWidth / 2, itemHeight * i + itemSpan * (i + 1) + baselineOffset + getPaddingTop(), paint);
        }
    }

    //初始化画笔
    // Initialize an appropriate paint
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorNormal);
        paint.setTextSize(itemSize);
        paint.setTextAlign(Paint.Align.CENTER); //字体居中

        normalTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        selectedTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = fm.descent - fm.ascent;
        // ascent is negative, so negating it gives the distance from the row top to the baseline.
        baselineOffset = -fm.ascent;
    }

    //测量
    // Measure all data and compute the view size
    private void measureItems() {
        // Sort a copy of the entries by length and take the longest entry's width as the base content width
        List<String> vs = new ArrayList<>(Arrays.asList(items));
        // Stable sort by character count, so the last element is the longest string, though not
        // necessarily the widest in pixels.
        Collections.sort(vs, (o1, o2) -> {
            if (o1.length() < o2.length()) {
                return -1;
            } else if (o1.length() == o2.length()) {
                return 0;
            } else {
                return 1;
            }
        });
        contentWidth = paint.measureText(vs.get(vs.size() - 1)) +
                getPaddingLeft() + getPaddingRight();

        // One leading span, then height plus span per row: 3 rows of height 14 with span 4 give 4
        // + 18 * 3 = 58, plus padding.
        contentHeight = itemSpan + (itemHeight + itemSpan) * items.length +
                getPaddingTop() + getPaddingBottom();

        topBound = getPaddingTop();
        bottomBound = contentHeight - getPaddingBottom();
    }

    public void setColorNormal(int targetValue) {
        colorNormal = targetValue;
        initPaint();
        invalidate();
    }

    public void setColorPressed(int targetValue) {
        colorPressed = targetValue;
        initPaint();
        invalidate();
    }

    public void setItemSize(float targetValue) {
        // Text size changes row height and width, so metrics, measurement and layout all rerun.
        itemSize = targetValue;
        initPaint();
        measureItems();
        requestLayout();
    }

    public void setItemSpan(float targetValue) {
        itemSpan = targetValue;
        initPaint();
        measureItems();
        requestLayout();
    }

    public void setItems(String[] targetValue) {
        items = targetValue;
        selectedIndex = -1;
        initPaint();
        measureItems();
        requestLayout();
    }

    public void setInvalidItems(List<String> invalidItems) {
        this.invalidItems = invalidItems;
        selectedIndex = -1;
        initPaint();
        measureItems();
        requestLayout();
    }

    public int invalidIndexOf(int index) {
        // Returns the position of the row's label within invalidItems, or -1 if it is absent;
        // index must lie within items.
        return invalidItems.indexOf(items[index]);
    }

    public void setOnIndexSelectedListener(OnIndexSelectedListener targetListener) {
        listener = targetListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps this view receiving the move and up events of the
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouch(event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The highlighted row stays drawn, and only the listener is told the selection
                // ended.
                if (listener != null) {
                    listener.onSelectionCleared();
                }
                break;
        }
        return true;
    }

    private void handleTouch(float y) {
        //只有点击在范围内的时候才进行下面步骤
        if (y >= topBound && y <= bottomBound) {
            // Each row slot is span plus height, measured from topBound. With span 4 and height
            // 14, a touch 40 px below topBound gives 40 / 18 = 2.2, so index 2.
            int index = (int) ((y - topBound) / (itemSpan + itemHeight));
            // Needed because y may reach bottomBound, where the offset equals span plus (height +
            // span) times items.length. The last pixels (or exactly bottomBound when the span is
            // 0) therefore yield index items.length.
            if (index >= items.length) return;
            if (selectedIndex != index) {
                selectedIndex = index;
                invalidate();
                if (listener != null) {
                    listener.onIndexSelected(index, items[index]);
                }
            }
        }
    }

    //点击选项中的字母,接收一个字符串参数,选项中没有这个字符串的话,就选择 -1
    public void setSelectedItem(String selected){
        // Cleared first so that an unmatched string leaves nothing highlighted.
        selectedIndex=-1;
        if(selected!=null || items!=null) {
            //如果字符串等于字母表中的字母的话,就把-1变成这个字母的下标位置
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(selected)) {
                    selectedIndex = i;
                    if (listener != null) {
                        listener.onIndexSelected(selectedIndex, items[selectedIndex]);
                    }
                    break;

                }
            }
        }
        // Redraws whether or not a match was found, so a previous highlight is removed.
        invalidate();
    }

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index, String name);

        void onSelectionCleared();
    }
}
