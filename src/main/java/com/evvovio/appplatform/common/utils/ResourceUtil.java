/*
 * Resolves resource ids from their names at run time. Each typed getter passes its resource type
 * to one shared lookup in the app's own package.
 */
package com.evvovio.appplatform.common.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class ResourceUtil {

    public static int getId(Context ctx, String name) {
        return getIdentifier(ctx, name, "id");
    }

    public static int getLayoutId(Context ctx, String name) {
        return getIdentifier(ctx, name, "layout");
    }

    public static int getStringId(Context ctx, String name) {
        return getIdentifier(ctx, name, "string");
    }

    public static int getDrawableId(Context ctx, String name) {
        return getIdentifier(ctx, name, "drawable");
    }

    public static int getColorId(Context ctx, String name) {
        return getIdentifier(ctx, name, "color");
    }

    public static int getDimenId(Context ctx, String name) {
        return getIdentifier(ctx, name, "dimen");
    }

    public static int getStringArrayId(Context ctx, String name) {
        return getIdentifier(ctx, name, "array");
    }

    public static int getStyleId(Context ctx, String name) {
        return getIdentifier(ctx, name, "style");
    }

    /**
     * Resources.getIdentifier returns 0 when no resource of that type and name exists, so callers
     * must check for 0. For example, getLayoutId(ctx, "main") finds layout main or gives 0.
     */
    private static int getIdentifier(Context ctx, String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
}
