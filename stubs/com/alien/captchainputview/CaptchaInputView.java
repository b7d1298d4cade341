// Stand-in for CaptchaInputView (com.alien.captchainputview; the library is not served by any registry).
package com.alien.captchainputview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A digit input drawn as a row of boxes, one digit per box. The listener hears every change and,
 * once all boxes are filled, the complete code.
 */
public class CaptchaInputView extends EditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ICaptchaViewListener listener;

    public CaptchaInputView(Context context) {
        super(context);
        init();
    }

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CaptchaInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String content = s.toString();
                listener.onContentChanged(content);
                if (content.length() == COUNT) listener.onComplete(content);
            }
        });
    }

    public void setICaptchaViewListener(ICaptchaViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float box = Math.min(getHeight(), (getWidth() - gap * (COUNT - 1)) / COUNT);
        float left = (getWidth() - box * COUNT - gap * (COUNT - 1)) / 2;
        float top = (getHeight() - box) / 2;
        digitPaint.set(getPaint());
        digitPaint.setColor(getCurrentTextColor());
        digitPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(getCurrentTextColor());
        String text = getText().toString();
        float baseline = top + box / 2 - (digitPaint.descent() + digitPaint.ascent()) / 2;
        for (int i = 0; i < COUNT; i++) {
            float x = left + i * (box + gap);
            canvas.drawRect(x, top, x + box, top + box, boxPaint);
            if (i < text.length()) canvas.drawText(text, i, i + 1, x + box / 2, baseline, digitPaint);
        }
    }
}
