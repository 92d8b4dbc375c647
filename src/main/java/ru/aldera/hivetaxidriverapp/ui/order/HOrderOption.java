/*
 * Builds one option row: it inflates the i_order_option layout against a parent without attaching
 * it, binds the row's views through ButterKnife and fills them from a NamedValue. The caller gets
 * the row through rootView and must add it to a parent itself.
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

import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class HOrderOption {
    public View rootView;
    @BindView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @BindView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;
    @BindView(R.id.order_info_option_name_value)
    TextView orderInfoOptionNameValue;
    @BindView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;

    /**
     * The option value is turned into a currency decimal and then formatted with the row's
     * context; the name-value view is always hidden, and the icon shows only when isBezNal is
     * true.
     */
    public HOrderOption(ViewGroup parent, NamedValue option, boolean isBezNal, String nameValue) {
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.i_order_option, parent, false);
        // This must run before the setText calls, because the fields stay null until the binding
        // assigns them.
        ButterKnife.bind(this, rootView);

        orderInfoOptionName.setText(option.name);
        orderInfoOptionValue.setText(FormatUtils.formatCurrencyAmount(rootView.getContext(), "", FormatUtils.toCurrencyDecimal(option.value)));
        orderInfoOptionNameValue.setVisibility(View.GONE);
        oioBeznalIcon.setVisibility(isBezNal ? View.VISIBLE : View.GONE);
    }

}
