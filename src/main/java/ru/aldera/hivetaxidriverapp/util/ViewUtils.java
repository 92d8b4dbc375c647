/*
 * Static helpers for HTML text, vector drawables, colours and image tinting. Resources are
 * resolved through the application context from ServiceLocator.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class ViewUtils {
    public static Spanned fromHtml(String html) {
        // API 24 and up uses the overload with legacy mode; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static android.support.graphics.drawable.VectorDrawableCompat loadVectorDrawable(int resId) {
        // The drawable is created without a theme.
        return android.support.graphics.drawable.VectorDrawableCompat.create(ServiceLocator.getContext().getResources(), resId, null);
    }

    private static Drawable tintDrawable(Drawable d, ColorStateList colors) {
        if(d != null) {
            // mutate() gives the wrapper its own state, so the tint does not spread to other users
            // of the same drawable. SRC_IN keeps the drawable's shape and fills it with the tint
            // colour. A null drawable is returned as it is.
            Drawable wrapped = android.support.v4.graphics.drawable.DrawableCompat.wrap(d).mutate();
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(wrapped, colors);
            android.support.v4.graphics.drawable.DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
            return wrapped;
        }
        return d;
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(ServiceLocator.getContext(), resId);
    }

    public static void tintImage(ImageView image, int colorResId) {
        ColorStateList colors = ContextCompat.getColorStateList(ServiceLocator.getContext(), colorResId);
        // A null colour list leaves the image unchanged. API 21 and up tints the view itself;
        // older versions wrap the current drawable and set it back on the image.
        if(colors != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                image.setImageTintList(colors);
            } else {
                Drawable drawable = tintDrawable(image.getDrawable(), colors);
                image.setImageDrawable(drawable);
            }
        }
    }


}
