/*
 * Places ad views in the activity's content FrameLayout (android.R.id.content), either by
 * positionType (1 top centre, 2 bottom centre) or at explicit pixel coordinates, moves them and
 * takes them off again. Called on the UI thread.
 */
package com.bytedance.sdk.openadsdk.unity.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PAGAdLayoutController {

    private static final int POSITION_TOP = 1;

    public static void addAdView(Activity activity, View view, int width, int height, int positionType) {
        content(activity).addView(view, new FrameLayout.LayoutParams(width, height, gravityOf(positionType)));
    }

    /** At leftMargin x when x > 0, else centred horizontally; at topMargin y. */
    public static void addAdView(Activity activity, View view, int width, int height, int x, int y) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
        if (x > 0) {
            layoutParams.leftMargin = x;
        } else {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        layoutParams.topMargin = y;
        content(activity).addView(view, layoutParams);
    }

    /** Gives an attached view the place of positionType, with no margins left from coordinates. */
    public static void setPosition(View view, int positionType) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        view.setLayoutParams(new FrameLayout.LayoutParams(current.width, current.height, gravityOf(positionType)));
    }

    /** Takes the view off its parent; true when it is off, false when its parent is no ViewGroup. */
    public static boolean removeAdView(Activity activity, View view) {
        if (view.getParent() == null) {
            return true;
        }
        if (!(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        return true;
    }

    private static FrameLayout content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    private static int gravityOf(int positionType) {
        int vertical = positionType == POSITION_TOP ? Gravity.TOP : Gravity.BOTTOM;
        return vertical | Gravity.CENTER_HORIZONTAL;
    }
}
