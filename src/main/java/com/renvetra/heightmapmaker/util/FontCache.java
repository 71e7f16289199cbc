/*
 * Loads a typeface from the app assets under fonts/ by file name, once per name, and returns the
 * same object for later requests with that name.
 */
package com.renvetra.heightmapmaker.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Caches typefaces loaded from the assets' fonts folder.
 */
public class FontCache
{
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    public static Typeface load(String resource, Context context)
    {
        Typeface font = cache.get(resource);

        if( font == null ) {
            try {
                font = Typeface.createFromAsset(context.getAssets(), "fonts/" + resource);
            }
            catch( Exception e ) {
                // A font that fails to load yields null and is not cached, so each later request
                // for it tries to load it again.
                return null;
            }
            cache.put(resource, font);
        }

        return font;
    }
}
