/*
 * Drives ProblemActivity under Robolectric by clicking its views and checks two behaviours. A
 * question row opens a dialog whose text equals the string resource str6, and that dialog's own
 * button closes it. A group header toggles a hidden row between GONE and VISIBLE on each click.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    @Test
    public void questionRowShowsItsAnswerUntilClosed() {
        ProblemActivity activity = Robolectric.setupActivity(ProblemActivity.class);
        activity.findViewById(R.id.btm_relative2).performClick();

        // getLatestDialog returns the most recently shown dialog, so it has to be read right after
        // the click that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.str6), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void groupHeaderExpandsAndCollapsesItsRows() {
        ProblemActivity activity = Robolectric.setupActivity(ProblemActivity.class);
        View hidden = activity.findViewById(R.id.relative3);
        assertEquals(View.GONE, hidden.getVisibility());
        // Two clicks prove a toggle rather than a one-way expand: the row is VISIBLE after the
        // first click and GONE again after the second.
        activity.findViewById(R.id.top_relative).performClick();
        assertEquals(View.VISIBLE, hidden.getVisibility());
        activity.findViewById(R.id.top_relative).performClick();
        assertEquals(View.GONE, hidden.getVisibility());
    }
}
