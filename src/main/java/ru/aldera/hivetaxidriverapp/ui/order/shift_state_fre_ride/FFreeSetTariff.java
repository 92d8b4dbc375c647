/*
 * Shows the tariff list for a free ride and moves forward to the address screen or back. Each time
 * its view is created, it hides the activity's progress, sets the title and attaches a
 * TarifAdapter built from the AWorkFreeRide activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;

public class FFreeSetTariff extends Fragment {
    @BindView(R.id.tariff_list)
    RecyclerView tariffList;

    private Unbinder unbinder;

    public static FFreeSetTariff newInstance() {
        FFreeSetTariff result = new FFreeSetTariff();
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_free_set_tariff, container, false);
        unbinder = ButterKnife.bind(this, result);
        App.instance.getBus().register(this);

        return result;
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void toOptions() {
        // Opens FFreeRideAdress with a null argument through the activity's showFragment.
        getWorkActivity().showFragment(FFreeRideAdress.newInstance(null));
    }

    private AWorkFreeRide getWorkActivity() {
        // The host activity must be AWorkFreeRide, or every call through this cast fails.
        return (AWorkFreeRide) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Progress is hidden and the title set each time this fragment's view is created, including when
        // returning to it.
        getWorkActivity().hideProgress();
        getWorkActivity().showTitle(getString(R.string.title_value_ffree_ride_tariff));
        // The adapter takes the activity, the same one whose title is set above.
        tariffList.setAdapter(new TarifAdapter(getWorkActivity()));
        tariffList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() {
        // Cancel is delegated to the activity's back handling.
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls tariffList; then the bus registration from onCreateView is undone.
        unbinder.unbind();

        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }
}
