package com.zenvivan;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for the native game's host: NativeActivity's onCreate without native code. It creates
 * the activity as Activity does and loads no libmain.so, which is not rebuilt here.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

    /**
     * Unlike NativeActivity, this loads and starts no native library.
     */
    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
