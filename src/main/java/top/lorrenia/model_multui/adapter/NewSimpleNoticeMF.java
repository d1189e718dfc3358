/*
 * Turns each notice string into a TextView inflated from newmarqueen_layout_notice_item, which the
 * marquee then scrolls.
 */
package top.lorrenia.model_multui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.xuexiang.xui.widget.textview.marqueen.MarqueeFactory;

import top.lorrenia.model_multui.R;

/**
 * Shows each notice as one line of text in a MarqueeView.
 */
public class NewSimpleNoticeMF extends MarqueeFactory<TextView, String> {
    private final LayoutInflater inflater;

    public NewSimpleNoticeMF(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected TextView generateMarquee(String data) {
        // Inflating with no parent drops the layout params of the item's root element, and the
        // cast requires that root element to be a TextView.
        TextView view = (TextView) inflater.inflate(R.layout.newmarqueen_layout_notice_item, null);
        view.setText(data);
        return view;
    }
}
