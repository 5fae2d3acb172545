/*
 * A dialog that shows a CSJ express ad's filter words as one tappable row each. A tap closes the
 * dialog and passes the tapped word to the listener set through setOnDislikeItemClick.
 */
package com.valdanor.xmads.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialog;

import java.util.List;

/**
 * 自定义的不感兴趣弹窗: lists the filter words of a CSJ express ad and reports the one tapped.
 */
public class DislikeDialog extends TTDislikeDialog {
    /**
     * Null until setOnDislikeItemClick runs; a tap with no listener set only closes the dialog.
     */
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The words list is iterated directly, so it must not be null; an empty list gives an
        // empty dialog.
        for (final FilterWord word : words) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            // setPadding takes raw pixels, so the rows look smaller on denser screens.
            item.setPadding(48, 32, 48, 32);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so the listener always sees a closed dialog.
                    dismiss();
                    if (onDislikeItemClick != null) {
                        onDislikeItemClick.onItemClick(word);
                    }
                }
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
