/*
 * Holds one navigation entry's title, subtitle and icon. The fields are final and set only by the
 * package-private constructor, so only code in this package can create entries.
 */
package ru.aldera.hivetaxidriverapp;

import android.graphics.drawable.Drawable;

public class NavItem
{
    private final String title;
    private final String subtitle;
    private final Drawable icon;

    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    NavItem(String title, String subtitle, Drawable icon)
    {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
