/*
 * Draws a title bar as a frame holding one centred 18sp text view; setTitle sets its text from a
 * string resource or from plain text.
 */
package anda.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's title bar.
 */
public class HeadView extends FrameLayout {

    private final TextView title;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(18);
        // WRAP_CONTENT with CENTER gravity keeps the title centred whatever its length.
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
