/*
 * Text view that, in each constructor, asks FontLoader for the typeface at font/custom.ttf and
 * applies it.
 */
package la.shanggou.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import la.shanggou.live.widget.util.FontLoader;

public class MyFontTextView extends AppCompatTextView {
    public MyFontTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public MyFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = FontLoader.getTypeface(getContext(),
                "font/custom.ttf");
        // When FontLoader returns null, the view keeps its default typeface.
        if(customFont != null){
            setTypeface(customFont);
        }
    }
}
