/*
 * Shows one entry of an AutoScrollTextView's parallel text lists per message and steps through
 * them in turn. Each handled message reads the entry at the view's offset, joins its two styled
 * parts and sets them as the view's text. It then moves the offset forward and calls resetOffset
 * at the end of the list.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {

    private AutoScrollTextView textView;

    AutoScrollHandler(AutoScrollTextView view) {
        this.textView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are ignored.
        if (msg.what == 4097) {
            if (textView.texts.isEmpty()) {
                return;
            }


            textView.updateAnimations();

            textView.index = textView.offset;


            // firstTexts, firstColors and secondColors are read at the same index as texts, so
            // each must hold at least texts.size() entries or get throws
            // IndexOutOfBoundsException.
            String firstText = textView.firstTexts.get(textView.index);

            String text = textView.texts.get(textView.index);


            String firstColor = textView.firstColors.get(textView.index);
            String secondColor = textView.secondColors.get(textView.index);
            int firstSize = AutoScrollTextView.dipToPx(textView.context);
            int secondSize = AutoScrollTextView.dipToPx(textView.context);
            String firstFont = "FZYOUH_508R--GB1-4";
            String secondFont = "FZYOUH_508R--GB1-4";
            // Three spaces separate the first text from the rest of the line.
            CharSequence styledText = AutoScrollTextView.concatSpans(firstText + "   ", text, firstColor, secondColor, firstSize, secondSize, firstFont, secondFont);

            textView.setText(styledText);

            ++textView.offset;

            // With three texts the offset goes 0, 1, 2; after index 2 is shown it becomes 3, equal
            // to the size, so resetOffset is called.
            if (textView.offset == textView.texts.size()) {
                AutoScrollTextView.resetOffset(textView);
            }
        }

    }
}
