/*
 * Replaces a null Toast text with an empty one before Robolectric's own shadow makes the toast.
 */
package com.ralsavio.snake6;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's Toast.makeText takes a null text that setText fills in later, as showToast does;
 * Robolectric's shadow reads the text at once. Registered for every test in robolectric.properties.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Any other text, and the duration, pass through unchanged.
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
