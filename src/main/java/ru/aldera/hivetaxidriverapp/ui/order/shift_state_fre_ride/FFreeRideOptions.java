/*
 * Shows the mutable options of the activity's current tariff as rows with switches, and lets the
 * driver submit the order or go back. populateOptions runs once for each created view. It checks
 * that the tariff and its option list exist, sorts the options in place, copies the mutable ones
 * and inflates one row per copy into optionsList. Each switch gets a listener holding its copy,
 * the tariff and the whole copy list.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

public class FFreeRideOptions extends Fragment {
    @BindView(R.id.options_list)
    LinearLayout optionsList;

    private Unbinder unbinder;
    private Comparator<WS_ClientTariffOption> comparator;

    public static FFreeRideOptions newInstance() {
        FFreeRideOptions result = new FFreeRideOptions();
        return result;
    }

    public FFreeRideOptions() {
        comparator = new TariffOptionComparator(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_free_ride_options, container, false);
        unbinder = ButterKnife.bind(this, result);
        App.instance.getBus().register(this);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getWorkActivity().showTitle(getString(R.string.title_value_ffree_ride_options));
        populateOptions();
    }

    private void populateOptions() {
        // The enabled text colour is resolved from the theme-dependent resource id through
        // getColorCompat.
        int clrEnabled = getWorkActivity().getColorCompat(ServiceLocator.getFileStore().pickByTheme(
            R.color.text_main,
            R.color.night_text_main
        ));
        int clrDisabled = ServiceLocator.getFileStore().pickByTheme(
            R.color.text_secondary,
            R.color.night_text_secondary
        );

        // если такого быть не может, выводим ошибку
        WS_ClientTariff tarif = getWorkActivity().tariff;
        // A missing tariff shows an error, starts DummyActivity and finishes the activity; missing
        // options below only show the error and finish it.
        if (tarif == null) {
            getWorkActivity().showToast(getString(R.string.error_tarif_settings));
            Intent ItemsActivity = new Intent(getWorkActivity(), DummyActivity.class);
            startActivity(ItemsActivity);
            getWorkActivity().finish();
            return;
        }

        List<WS_ClientTariffOption> mutableList = new ArrayList<>();
        List<WS_ClientTariffOption> tariffOptions = tarif.options;
        if (tariffOptions == null) {
            getWorkActivity().showToast(getString(R.string.error_tarif_settings));
            getWorkActivity().finish();
            return;
        }

        // Sorting reorders tarif.options itself, so the tariff keeps the sorted order after this
        // screen.
        if (tariffOptions.size() > 1) {
            Collections.sort(tariffOptions, comparator);
        }

        // Only mutable options get rows. Each is a new object built from id, name and state, so
        // the rows and listeners work on copies rather than the tariff's own option objects.
        for (WS_ClientTariffOption opt : tariffOptions) {
            if (opt.mutable) {
                mutableList.add(new WS_ClientTariffOption(
                    opt.id, opt.name, opt.state, true
                ));
            }
        }

        // optionsList belongs to the view just inflated in onCreateView, so rows are never
        // appended after rows of an earlier view.
        LayoutInflater inflater = LayoutInflater.from(optionsList.getContext());
        for (final WS_ClientTariffOption opt : mutableList) {
            // Inflated with attachToRoot false so it gets layout params from optionsList, then
            // added explicitly below.
            View rowView = inflater.inflate(R.layout.i_option, optionsList, false);

            final DefSwitch switchOpt = (DefSwitch) rowView.findViewById(R.id.option_switcher);
            switchOpt.setEnabled(opt.mutable);
            switchOpt.setState(opt.state);

            final TextView textOpt = (TextView) rowView.findViewById(R.id.option_name);
            textOpt.setText(opt.name);
            textOpt.setTextColor(opt.mutable ? clrEnabled : clrDisabled);

            optionsList.addView(rowView);

            switchOpt.setOnClickListener(
                new TariffOptionSwitchListener(this, opt, switchOpt, tarif, mutableList)
            );
        }
    }

    /**
     * The host activity must be AWorkFreeRide, or the cast fails.
     */
    private AWorkFreeRide getWorkActivity() {
        return (AWorkFreeRide) getActivity();
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        getWorkActivity().submitOrder();
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() {
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();

        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }
}
