/*
 * Stand-in for Play In-App Review, whose flow belongs to the store app, a host that is not rebuilt:
 * makes the ReviewManager.
 */
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        // The context is ignored here.
        return new ReviewManager();
    }
}
