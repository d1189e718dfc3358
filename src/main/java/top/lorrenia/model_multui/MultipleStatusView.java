package top.lorrenia.model_multui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The status frame of the drama lists. The screens hold it and show their content in it; its
 * empty, error, loading and no-network attributes (R.styleable.MultipleStatusView) are not
 * switched to by any screen of this version.
 */
public class MultipleStatusView extends FrameLayout {

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
