/*
 * Builds its text box and counter in code inside a vertical LinearLayout, so it needs no layout
 * file. The setters only store values, and show() applies the hint, length cap and minimum height
 * and attaches the watcher. Settings changed after show() take effect only on another show() call,
 * and each call attaches one more watcher. The listener field is read at every change, so it may
 * be set before or after show().
 */
package brasaro.brasaro.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import brasaro.brasaro.utils.Utils;

/**
 * Text box with a character counter below it, capped at {@link #setLength(int)} characters.
 * Configured fluently and applied by {@link #show()}. Type "Singular" counts down the characters
 * left ("300", "299", ...); any other type shows typed/limit ("1/300"). After each change the
 * {@link InputCountListener} gets the number of characters typed.
 */
public class AnFQNumEditText extends LinearLayout {

    public interface InputCountListener {
        void InputCount(long inputCount);
    }

    private final EditText etContent;
    private final TextView tvCount;
    private String hint = "";
    /**
     * Default cap when setLength is not called.
     */
    private int length = 100;
    private String type = "Singular";
    /**
     * 0 by default, which sets no minimum beyond the text's own height.
     */
    private int etMinHeight;
    private InputCountListener inputCountListener;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        etContent = new EditText(context);
        // A null background drops the default underline, so the box blends into the surrounding
        // layout.
        etContent.setBackground(null);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setTextColor(0xFF333333);
        addView(etContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvCount = new TextView(context);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCount.setTextColor(0xFFA5A5A5);
        LayoutParams countParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligns the counter to the end edge, under the box.
        countParams.gravity = Gravity.END;
        addView(tvCount, countParams);
    }

    public AnFQNumEditText setEtHint(String hint) {
        this.hint = hint;
        return this;
    }

    public AnFQNumEditText setLength(int length) {
        this.length = length;
        return this;
    }

    public AnFQNumEditText setType(String type) {
        this.type = type;
        return this;
    }

    /** Minimum height of the text box, in dp. */
    public AnFQNumEditText setEtMinHeight(int etMinHeight) {
        this.etMinHeight = etMinHeight;
        return this;
    }

    public AnFQNumEditText show() {
        etContent.setHint(hint);
        // The filter cuts off typed or pasted input past the cap, so the text stays within length
        // and the Singular count stays at 0 or above.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        etContent.setMinHeight(Utils.dp2px(etMinHeight));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is updated first, then the listener gets the new character count.
                showCount();
                if (inputCountListener != null) {
                    inputCountListener.InputCount(s.length());
                }
            }
        });
        // Fills the counter before any typing: with length 300 and an empty box, Singular shows
        // 300 and any other type shows 0/300.
        showCount();
        return this;
    }

    private void showCount() {
        int typed = etContent.length();
        // With length 300 and 5 characters typed, Singular gives 295 and any other type gives
        // 5/300.
        tvCount.setText("Singular".equals(type) ? String.valueOf(length - typed) : typed + "/" + length);
    }

    public void setInputCountListener(InputCountListener inputCountListener) {
        this.inputCountListener = inputCountListener;
    }

    public String getText() {
        return etContent.getText().toString();
    }
}
