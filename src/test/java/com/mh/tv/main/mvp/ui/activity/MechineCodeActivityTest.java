/*
 * Opens MechineCodeActivity with a default intent and checks that its feedback button starts
 * FeedBackActivity.
 */
package com.mh.tv.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.mh.tv.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The machine-code screen, opened from its intent: its button leads to feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MechineCodeActivityTest {

    @Test
    public void feedbackButtonOpensFeedback() {
        MechineCodeActivity activity = Robolectric.buildActivity(MechineCodeActivity.class).setup().get();
        activity.findViewById(R.id.feedback_btn).performClick();
        // Robolectric only records the started intent, so the component's class name is what is
        // compared.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
