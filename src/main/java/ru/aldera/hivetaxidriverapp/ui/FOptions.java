/*
 * Lists the selected car's options as rows, each pairing a switch with the option name. A row
 * whose option is not mutable gets a disabled switch and the secondary text colour. The rows are
 * built once, in onActivityCreated. A car-option-updated bus event hides the progress indicator,
 * reverts the pending option's state on error, and copies the final state back to the option
 * model.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOptions extends BaseButterFragment {

    @BindView(R.id.options_list)
    LinearLayout optionsList;
    @BindView(R.id.options_toolbar)
    ToolbarV1 toolbar;

    /**
     * Read by the bus handler to revert the visible switch when an update fails.
     */
    DefSwitch switchView;
    /**
     * Option awaiting a server result; while null, the bus handler only hides progress.
     */
    OptionItem pendingOption;


    public static BaseButterFragment newInstance(){
        FOptions fOptions = new FOptions();
        return fOptions.withViewId(R.layout.f_options);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarV1(toolbar, true, getString(R.string.menu_options));
        bindOptions();
    }

    private void bindOptions() {
        // pickByTheme chooses the day or night colour resource, and each is resolved once here,
        // before the row loop.
        int colorTextMain = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main));
        int colorTextSecondary = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));

        List<OptionItem> options = new ArrayList<>();

        // With no selected car, nothing is added and the list stays empty.
        if (ServiceLocator.getSettingsStore().getSelectedCar() == null) {
            return;
        }

        for (WS_CarOption option: ServiceLocator.getSettingsStore().getSelectedCar().optionList) {
            options.add(new OptionItem(option.id, option.name, option.state, option.mutable, option));
        }

        LayoutInflater inflater = LayoutInflater.from(optionsList.getContext());

        for (OptionItem optionItem: options) {

            View view = inflater.inflate(R.layout.i_option, optionsList, false);
            DefSwitch switcher = (DefSwitch) view.findViewById(R.id.option_switcher);
            // An option that is not mutable gets a disabled switch and the secondary colour, so it
            // is visibly locked.
            switcher.setEnabled(optionItem.mutable);
            switcher.setState(optionItem.state);
            TextView optionTextView = (TextView) view.findViewById(R.id.option_name);
            optionTextView.setText(optionItem.name);
            optionTextView.setTextColor(optionItem.mutable? colorTextMain: colorTextSecondary);
            optionsList.addView(view);
            // The listener receives the fragment, the option item and this row's switch, so each
            // row tracks its own option.
            switcher.setOnClickListener(new OptionsSwitchClick(this, optionItem, switcher));

        }

    }

    @Subscribe
    public void on(BusCarOptionUpdated busCarOptionUpdated) {
        // Progress is hidden whether the update succeeded or failed.
        App.instance.getBus().post(new BusHideProgress());

        // On error the pending state is flipped back. For example, a switch turned on (state true)
        // that fails becomes false and is shown off again.
        if (busCarOptionUpdated.isError && pendingOption != null) {
            pendingOption.state = !pendingOption.state;
            switchView.setState(pendingOption.state);
        }

        // Copies the final state, confirmed or reverted, back to the WS_CarOption taken from the
        // selected car's option list.
        if (pendingOption != null)
            pendingOption.carOption.state = pendingOption.state;
    }
}
