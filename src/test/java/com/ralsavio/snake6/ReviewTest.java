/*
 * Checks that rateApp launches the review flow when the request succeeds and only logs when the
 * request fails.
 */
package com.ralsavio.snake6;

import static org.junit.Assert.assertEquals;

import com.google.android.play.core.review.ReviewManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Rating the app. */
public class ReviewTest extends GameTest {

    @Test
    public void rateAppLaunchesTheReviewFlowAndOnlyLogsAFailedRequest() {
        AppActivity.rateApp();
        idle();
        assertEquals(1, logged("review", "------------->>Successful"));

        ReviewManager.failRequest = true;
        AppActivity.rateApp();
        idle();
        assertEquals(1, logged("review", "------------->>Successful"));
        // The failed call adds no success line, and its one TAG line that starts with the arrows
        // is the only such line in the whole log.
        assertEquals(1, ShadowLog.getLogsForTag(TAG).stream().filter(log -> log.msg.startsWith("------------------>>>")).count());
    }
}
