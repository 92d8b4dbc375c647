/*
 * Builds the pieces TaximetrWindow uses for its overlay: a vertical root layout and the window
 * parameters it is added with. TaximetrWindow creates the parameters once and then changes their x
 * and y for saved positions and dragging.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Утилиты для "общих" окон: создание ориентации и параметров отображения на экране.
 */
public class WindowUtils {
    /**
     * Создает лэйаут.
     *
     * @param context Контекст.
     * @return Динамически созданный лэйаут.
     * @see LinearLayout
     */
    public static LinearLayout createLayout(final Context context) {
        // The root wraps its content and is centered in its own layout params; TaximetrWindow adds
        // the inflated view into it and attaches the drag listener.
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        layout.setLayoutParams(lp);

        return layout;
    }

    /**
     * Создает параметры создаваемых окон.
     *
     * @return Созданный классом {@link WindowManager.LayoutParams} объект с определенными параметрами.
     */
    public static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams;
        // From Android O on, app overlay windows must use TYPE_APPLICATION_OVERLAY, so TYPE_PHONE
        // is used only below O; FLAG_NOT_FOCUSABLE leaves key input to the app below and
        // TRANSLUCENT allows a see-through background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        // With top-start gravity, x and y are offsets from that corner, the base that saved
        // positions and drag travel are applied to.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        return layoutParams;
    }
}
