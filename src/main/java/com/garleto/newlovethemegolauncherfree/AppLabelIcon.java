/*
 * Plain data holder grouping an icon drawable with title and summary text.
 */
package com.garleto.newlovethemegolauncherfree;

import android.graphics.drawable.Drawable;

public class AppLabelIcon {
    Drawable icon;
    CharSequence title;
    CharSequence summary;
}
