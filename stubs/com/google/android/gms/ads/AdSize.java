/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt: the size of a banner view, in dp; a
 * width of FULL_WIDTH fills the width it is given.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final int FULL_WIDTH = -1;

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /**
     * The height is a fixed 50 dp here; the SDK's SMART_BANNER height follows the screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
