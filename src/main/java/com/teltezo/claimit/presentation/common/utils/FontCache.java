package com.teltezo.claimit.presentation.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the app's assets, kept so each font file is read only once.
 */
public class FontCache {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private FontCache() {
    }

    /**
     * assetPath is relative to the assets folder, for example "fonts/fa-regular-400.ttf". Returns
     * null when the asset cannot be loaded; setTypeface(null) keeps the default font.
     */
    public static synchronized Typeface get(String assetPath, Context context) {
        Typeface typeface = CACHE.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
                CACHE.put(assetPath, typeface);
            } catch (RuntimeException e) {
                Log.getStackTraceString(e);
            }
        }
        return typeface;
    }
}
