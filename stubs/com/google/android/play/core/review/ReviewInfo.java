/*
 * Stand-in for Play In-App Review, whose flow belongs to the store app, a host that is not rebuilt:
 * what a requested review flow gives to launch it.
 */
package com.google.android.play.core.review;

public final class ReviewInfo {

    ReviewInfo() {
    }
}
