/*
 * Lists the driver plans fetched from the server and opens the plan screen for the chosen one. The
 * screen type from the arguments decides the layout: type 0 hides the toolbar and shows an info
 * line and a close button that ends the shift, while type 1 shows a toolbar with back. The list
 * arrives as a BusUpdateDriverPlansList event, is sorted with the current plan moved or inserted
 * first, and is shown in a new adapter. Choosing a plan stores it in the settings store for the
 * plan screen to read.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSetTariff extends BaseButterFragment implements  PlanSelectionListener {

    public static BaseButterFragment newInstance(int idType) {
        return new FSetTariff().withViewId(R.layout.f_set_tariff).withInt("idTipe",idType);
    }

    @BindView(R.id.support_toolbar)     ToolbarV1    toolbar;
    @BindView(R.id.set_tariff_close)    TextView     tariffClose;
    @BindView(R.id.set_tariff_info)     TextView     setTariffInfo;
    @BindView(R.id.my_tariff_list)      RecyclerView tariffList;

    private int tariffType;

    private Comparator<WS_DriverPlanInfo> planComparator = new SetTariffNameComparator(this);

    // * ================================ Lifecycle ================================* //

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is set up and no list is requested.
        if (getArguments()==null){
            return;
        }
        tariffType = getArguments().getInt("idTipe");

        // Any type other than 0 or 1 leaves the views as laid out, yet the list is still
        // requested.
        switch (tariffType) {
            case 0:
                toolbar.setVisibility(View.GONE);

                setTariffInfo.setVisibility(View.VISIBLE);
                tariffClose.setVisibility(View.VISIBLE);
                break;
            case 1:
                setToolbarV1(toolbar, true, getString(R.string.title_drivers_tariff));
                break;
        }

        getWorkActivity().showProgress();
        WSDriverPlansList.request();
    }

    @Subscribe
    public void onBusUpdateDriverPlansList(BusUpdateDriverPlansList event) {
        bindPlans(event.result);
    }

    private void bindPlans(List<WS_DriverPlanInfo> plans) {

        WS_ActivationInfo currentPlanInfo = ServiceLocator.getSettingsStore().activationInfo;
        if (plans.size() > 1) {
            Collections.sort(plans, planComparator);
        }
        // With no current activation the list stays in comparator order.
        if (currentPlanInfo != null) {
            String currentPlanId = currentPlanInfo.driverPlanId;
            boolean planIsInList = false;

            // the current plan goes first in the list
            for (WS_DriverPlanInfo plan : plans) {
                // Breaking right after the removal keeps the for-each iterator from advancing over
                // the changed list. Example: sorted [P1, P2, P3] with current id P2 becomes [P2,
                // P1, P3].
                if (plan.id.equals(currentPlanId)) {
                    planIsInList = true;
                    plans.remove(plan);
                    if (plans.size() > 1) {
                        Collections.sort(plans, planComparator);
                    }
                    plans.add(0, plan);
                    break;
                }
            }

            // A current plan missing from the server list is added first only when the activation
            // allows it, with "-" for missing texts and 0 for a missing cost.
            if (!planIsInList && currentPlanInfo.isEnabledAddList()) {
                WS_DriverPlanInfo currentInfo = new WS_DriverPlanInfo(currentPlanId,
                        currentPlanInfo.driverPlanName == null ? "-" : currentPlanInfo.driverPlanName,
                        currentPlanInfo.driverPlanDescription == null ? "-" : currentPlanInfo.driverPlanDescription,
                        currentPlanInfo.driverPlanCost == null ? 0.0F : currentPlanInfo.driverPlanCost.floatValue(),
                        currentPlanInfo.driverPlanTimeBoundary == null ? "-" : currentPlanInfo.driverPlanTimeBoundary,
                        currentPlanInfo.driverPlanOrderCountBoundary);
                plans.add(0, currentInfo);
            }
        }

        // A new adapter is built on every list event, with this fragment as the selection
        // listener.
        TariffAdapter adapter = new TariffAdapter(tariffType, plans, this );
        tariffList.setAdapter(adapter);
        tariffList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @OnClick(R.id.set_tariff_close)
    public void onTriffClose(){
        consumesBackPress();
    }

    @Override
    public boolean consumesBackPress() {
        // For type 1, returning false leaves the back press unhandled. Type 0 instead shows
        // progress and requests a shift end, and the later driver-info event triggers a back
        // press.
        if (tariffType!=0) {
            return false;
        }

        getWorkActivity().showProgress();
        WSShiftEnd.request();
        return true;
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged event) {
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onPlanSelected(WS_DriverPlanInfo info) {
        // planInfo is what the plan screen binds, and passing the id makes that screen an
        // activation screen.
        ServiceLocator.getSettingsStore().planInfo = info;
        getWorkActivity().showEditPlan(tariffType,info.id);
    }

    @Override
    public void onCurrentPlanSelected(WS_DriverPlanInfo info) {
        ServiceLocator.getSettingsStore().planInfo = info;
        // A null id makes the plan screen close the current activation instead of activating a
        // plan.
        getWorkActivity().showEditPlan(tariffType,(String)null);
    }
}
