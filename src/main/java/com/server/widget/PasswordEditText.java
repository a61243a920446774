/*
 * Draws an EditText as a row of six boxes, with a filled dot for each entered character instead of
 * the text, and limits input to six numeric characters. addPassword and deleteLastPassword read
 * the current text, change it and write it back with setText. When addPassword brings the length
 * to exactly six, the listener receives the password.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Six-box payment password field, filled from an in-app keyboard through addPassword and
 * deleteLastPassword. Each entered digit is drawn as a dot. When the sixth digit is entered the
 * PasswordFullListener receives the whole password; further digits are ignored.
 */
public class PasswordEditText extends EditText {

    /**
     * Sets the box count, the length filter and the length at which the listener fires.
     */
    static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private PasswordFullListener passwordFullListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No background and no cursor, since onDraw paints the boxes itself.
        setBackgroundDrawable(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Also caps text typed or pasted directly into the field at six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStrokeWidth(dp(1));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
    }

    public void setOnPasswordFullListener(PasswordFullListener passwordFullListener) {
        this.passwordFullListener = passwordFullListener;
    }

    /** Appends the given digit(s) as long as the password is not full yet. */
    public void addPassword(String number) {
        String password = getText().toString();
        // Returns at once when the text is already full, so the listener fires only on the call
        // that fills it.
        if (password.length() >= PASSWORD_LENGTH || number == null) {
            return;
        }
        password = password + number;
        if (password.length() > PASSWORD_LENGTH) {
            // Extra characters are cut off: "1234" plus "567" becomes "123456".
            password = password.substring(0, PASSWORD_LENGTH);
        }
        setText(password);
        if (password.length() == PASSWORD_LENGTH && passwordFullListener != null) {
            passwordFullListener.passwordFull(password);
        }
    }

    public void deleteLastPassword() {
        String password = getText().toString();
        if (password.length() > 0) {
            // Removing a character never calls the listener.
            setText(password.substring(0, password.length() - 1));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base onDraw is not called, so the characters themselves never show. The border is
        // inset by half its stroke so its outer edge is not clipped.
        float stroke = borderPaint.getStrokeWidth();
        float width = getWidth() - stroke;
        float height = getHeight() - stroke;
        // A 601 px wide view with a 1 px stroke gives width 600 and six boxes of 100 px.
        float boxWidth = width / PASSWORD_LENGTH;
        box.set(stroke / 2, stroke / 2, stroke / 2 + width, stroke / 2 + height);
        canvas.drawRect(box, borderPaint);
        // Five inner lines split the outer rectangle into six boxes.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = stroke / 2 + boxWidth * i;
            canvas.drawLine(x, stroke / 2, x, stroke / 2 + height, borderPaint);
        }
        int length = getText().length();
        // Each dot's radius is one eighth of the smaller box side, and dots are centred in boxes 0
        // to length-1.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(stroke / 2 + boxWidth * i + boxWidth / 2, stroke / 2 + height / 2,
                    radius, dotPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface PasswordFullListener {
        void passwordFull(String password);
    }
}
