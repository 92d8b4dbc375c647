/*
 * Renders one driver plan row and reports taps on it. bind takes the plan at the given position
 * from the shared list. Mode 0 then fills the text fields directly, while mode 1 first styles the
 * row by highlighting position 0 and hiding the last separator. populateFields turns the plan's
 * ISO period and order limit into a localized description line. A tap on cont_view reports the
 * bound plan in mode 0, or the list's first plan in mode 1.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import net.uztaxi.driver.R;

import org.joda.time.Period;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class TariffViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.description_info)
    TextView descriptionInfo;
    @BindView(R.id.list_separator)
    View listSeparator;
    @BindView(R.id.is_name_def)
    TextView isNameDef;
    @BindView(R.id.description)
    TextView description;

    private WS_DriverPlanInfo plan;
    private final Context context;
    private final ColorStateList defaultNameColors;
    private final ColorStateList defaultCostColors;
    private List<WS_DriverPlanInfo> plans;

    private PlanSelectionListener listener;
    // 0 - simple plan list, 1 - own tariff list (first item is the current plan)
    private int mode;

    public TariffViewHolder(View itemView, int mode, List<WS_DriverPlanInfo> plans, PlanSelectionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // The original text colors are captured before any restyling, so non-first rows in mode 1
        // can be reset after a recycled holder was shown highlighted.
        defaultNameColors = name.getTextColors();
        defaultCostColors = cost.getTextColors();

        this.mode = mode;
        this.plans = plans;
        this.listener = listener;
    }

    public void bind(int position) {
        plan = plans.get(position);
        switch (mode) {
            case 0:
                populateSimple();
                break;
            case 1:
                updateRowStyle(position);
                break;
        }
    }

    private void updateRowStyle(int position) {
        // Every row except the last shows a separator: with 3 plans, positions 0 and 1 show it and
        // position 2 hides it.
        listSeparator.setVisibility(position < plans.size() - 1 ? View.VISIBLE : View.GONE);

        isNameDef.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Both branches set the colors because holders are recycled; without the else, a reused
        // first-row holder would keep the highlight.
        if (position == 0) {
            name.setTextColor(ViewUtils.getColor(R.color.text_good));
            cost.setTextColor(ViewUtils.getColor(R.color.text_good));
        } else {
            name.setTextColor(defaultNameColors);
            cost.setTextColor(defaultCostColors);
        }
        populateFields();
    }

    private void populateFields() {
        name.setText(plan.name);

        cost.setText(FormatUtils.formatAmount(ServiceLocator.getContext(),
                FormatUtils.toCurrencyDecimal(plan.cost)));

        // hours starts negative, so a plan without timeBoundary fails both divisibility checks
        // (-19 is a multiple of neither 168 nor 24) and ends up shown as unrestricted.
        int hours = -19;
        if (plan.timeBoundary != null) {
            Period period = Period.parse(plan.timeBoundary);
            // Only the hours field of the parsed period is read; any days or weeks fields in the
            // string do not add to it.
            hours = period.getHours();
        }
        // A null orderCountBoundary shows the unrestricted text; otherwise the number is turned
        // into a string by concatenation.
        String orderCount = (plan.orderCountBoundary == null) ? context.getString(R.string.tariff_unrestricted) : "" + plan.orderCountBoundary;
        String time = context.getString(R.string.tariff_hours);

        // 168 is checked before 24 so that whole weeks take priority: 336 becomes 2 with the
        // tariff_monts label, 48 becomes 2 with the tariff_day label, and 30 stays 30 with the
        // hours label.
        if (hours % 168 == 0) {
            // кол-во времени в неделях
            time = context.getString(R.string.tariff_monts);
            hours /= 168;
        } else if (hours % 24 == 0) {
            // кол-во времени в днях
            time = context.getString(R.string.tariff_day);
            hours /= 24;
        }

        String hoursS = (hours < 0) ? context.getString(R.string.tariff_unrestricted) : "" + hours;
        // The unit label is prepended to the tariff_format_period template, which receives the
        // period value first and the order count second.
        String description = String.format(time + ": " + context.getString(R.string.tariff_format_period), hoursS, orderCount);

        descriptionInfo.setText(description);
        this.description.setText(plan.description);
    }

    private void populateSimple() {
        populateFields();
    }

    @OnClick(R.id.cont_view)
    public void onView() {
        switch (mode) {
            case 0:
                listener.onPlanSelected(plan);
                break;
            case 1:
                // In mode 1 every row reports the first plan, the one highlighted as current,
                // rather than the tapped row's own plan.
                listener.onCurrentPlanSelected(plans.get(0));
                break;
        }
    }
}
