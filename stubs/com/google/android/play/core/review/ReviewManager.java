/*
 * Stand-in for Play In-App Review, whose flow belongs to the store app, a host that is not rebuilt:
 * requests and launches the review flow. A launch shows no screen and, as the real flow, tells
 * nothing of a review.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    /** Set only by a test's own call: while true, requestReviewFlow fails. */
    public static boolean failRequest;

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        // Gives an already completed task, where the real request completes later, once the store
        // has answered.
        return new Task<>(failRequest
                ? Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR)))
                : Tasks.forResult(new ReviewInfo()));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new Task<>(Tasks.forResult(null));
    }
}
