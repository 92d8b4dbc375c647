/*
 * Builds one order option row: it inflates v3_i_order_option for a parent without attaching it,
 * binds its three views, and fills in name, value and icon, showing selection in violet. The
 * caller adds the public view to a layout.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class V3HOrderOption {

    @BindView(R.id.owf_name)
    TextView owfName;
    @BindView(R.id.owf_value)
    TextView owfNameValue;
    @BindView(R.id.owf_icon)
    ImageView owfIcon;

    public View view;

    public V3HOrderOption(ViewGroup parent, String optionName, String optionValue, int icon, boolean selected) {
        // With attachToRoot false, the parent only supplies layout params, so the caller must add
        // view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_i_order_option, parent, false);
        ButterKnife.bind(this, view);

        // INVISIBLE rather than GONE keeps the icon's space in the row when there is no icon.
        owfIcon.setVisibility(icon <= 0 ? View.INVISIBLE : View.VISIBLE);

        if (selected) {
            owfName.setTextColor(FormatUtils.getColor(R.color.bg_violet));
            owfNameValue.setTextColor(FormatUtils.getColor(R.color.bg_violet));
        }

        owfName.setText(optionName);
        owfNameValue.setText(optionValue);

        int iconColor = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main);
        if (icon > 0) {
            owfIcon.setImageDrawable(ViewUtils.loadVectorDrawable(icon));
            // A selected row's icon keeps its drawable colors; other rows are tinted with the
            // theme's main text color.
            if (!selected) ViewUtils.tintImage(owfIcon, iconColor);
        }
    }
}
