/*
 * Checks the review prompt kept in the GREAT_REVIEWS preferences: "f" holds feature entries, "a"
 * the last answer as a TimedPoint, and "d" a history list. promptAfterThreeFeatures uses three
 * features in one launch and waits for the prompt on the next. The right button starts the Play
 * review flow, records count 1 and shows a snackbar. The left button records count 2 and offers a
 * mailto link from a snackbar action. asks reports whether a launch with given entries logged
 * anything under the PlayCore tag.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallalor.blackboard.activity.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.sheet.model.TimedPoint;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewTest {
    @Test
    public void likeRunsTheReviewFlowAndRecordsIt() throws Exception {
        MainActivity activity = promptAfterThreeFeatures();
        ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
        Intent flow = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), flow.getComponent().getClassName());
        // Creating the wrapper activity from the started intent lets the review flow finish, after
        // which the answer is saved.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, flow).create();
        TestApp.idle();
        assertEquals(1, lastReview().count);
        assertEquals(activity.getString(R.string.t34), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        // Material's snackbar queue is process-wide: let this one time out before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @Test
    public void dislikeRecordsItAndOffersFeedbackByMail() throws Exception {
        MainActivity activity = promptAfterThreeFeatures();
        ShadowDialog.getLatestDialog().findViewById(R.id.leftButton).performClick();
        TestApp.idle();
        // A dislike is stored as count 2, where a like is stored as count 1.
        assertEquals(2, lastReview().count);
        View mailAction = activity.findViewById(R.id.snackbar_action);
        mailAction.performClick();
        // A second of looper time lets the snackbar action run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // With no mail app, the tap opens nothing and throws nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checks on, Robolectric throws when no activity handles an intent, so this
        // click passing shows the app catches that failure.
        mailAction.performClick();
    }

    @Test
    public void promptAsksOnlyWithThreeFeaturesAndNoRecentAnswer() {
        long now = System.currentTimeMillis();
        // Two feature entries are not enough to ask; three are.
        assertFalse(asks("{\"10\":1,\"11\":2}", null, "[]"));
        assertTrue(asks("{\"10\":1,\"11\":2,\"13\":3}", null, "[]"));
        // A count-2 answer one hour old (3,600,000 ms) blocks the prompt; one 25 hours old
        // (90,000,000 ms) does not.
        assertFalse(asks("{\"10\":1,\"11\":2,\"13\":3}", new TimedPoint(now - 3600000L, 2), "[]"));
        assertTrue(asks("{\"10\":1,\"11\":2,\"13\":3}", new TimedPoint(now - 90000000L, 2), "[]"));
        // A count-1 answer blocks it even after 25 hours, and so does any entry in the "d" list.
        assertFalse(asks("{\"10\":1,\"11\":2,\"13\":3}", new TimedPoint(now - 90000000L, 1), "[]"));
        assertFalse(asks("{\"10\":1,\"11\":2,\"13\":3}", null, "[{\"timestamp\":1,\"count\":1}]"));
    }

    private static MainActivity promptAfterThreeFeatures() throws Exception {
        // The first launch uses the brush menu, the more menu and its second option, so the second
        // launch should ask.
        MainActivity first = TestApp.launch();
        first.brushButton.performClick();
        first.moreButton.performClick();
        ((RecyclerView) first.findViewById(R.id.moreOptions)).getChildAt(1).findViewById(R.id.circle).performClick();
        MainActivity activity = TestApp.launch();
        // The dialog may appear only after work off the main thread, so the looper is pumped until
        // it is showing.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Whether a launch with these GREAT_REVIEWS entries starts the review prompt. */
    private static boolean asks(String features, TimedPoint last, String history) {
        // Clears the store and writes all four keys so earlier tests leave nothing behind; commit
        // writes at once, so the launch below sees them. Gson turns a null TimedPoint into the
        // string "null".
        reviews().edit().clear().putString("config", "{\"version\":3}").putString("f", features)
                .putString("a", new Gson().toJson(last)).putString("d", history).commit();
        // Drops earlier log lines so only this launch's PlayCore output counts.
        ShadowLog.clear();
        TestApp.launch();
        return ShadowLog.getLogsForTag("PlayCore").size() > 0;
    }

    private static TimedPoint lastReview() {
        // Reads back the last answer; "a" must hold TimedPoint JSON or be absent.
        return new Gson().fromJson(reviews().getString("a", null), TimedPoint.class);
    }

    private static SharedPreferences reviews() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("GREAT_REVIEWS", 0);
    }
}
