/*
 * Shows one driver plan from the settings store with a single action button: given a plan id it
 * activates that plan, and given none it closes the current activation. Activation starts a
 * counter advanced by BusUPDSeconds events and shows a timer-expired screen if no activation event
 * resets it first. A deactivation result either goes back or reopens the tariff list. Back presses
 * return to the tariff list with the type this screen was opened with.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.Comparator;

import net.uztaxi.driver.R;

import org.joda.time.Period;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansActivate;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansDeactivate;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FEditPlanActiv extends BaseButterFragment {

    /**
     * idType is handed back to the tariff list on back press. A null id, passed for the current
     * plan, turns the button into a close-plan action.
     */
    public static BaseButterFragment newInstance( int idType, String id) {
        return new FEditPlanActiv().withViewId(R.layout.f_edit_plan).withInt("idTipe",idType).withString("id",id);
    }

    @BindView(R.id.support_toolbar)    ToolbarV1   toolbar;
    @BindView(R.id.name)               TextView    name;
    @BindView(R.id.cost)               TextView    cost;
    @BindView(R.id.description_info)   TextView    descriptionInfo;
    @BindView(R.id.description)        TextView    description;
    @BindView(R.id.close_plan)         TextView    closePlan;

    public Comparator<WS_DriverPlanInfo> planComparator = new EditPlanNameComparator(this);

    private String planId;
    private int    tariffType;

    /**
     * Set by the first tap and cleared only on timer expiry or view destruction, so repeated taps
     * cannot send a second request in the meantime.
     */
    private boolean closing = false;
    private int     elapsedSeconds = 0;
    private boolean timerRunning = false;
    private final static int     TIMER_DELAY = 10;


    // * ================================ Lifecycle ================================* //

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the toolbar and plan are left unbound, and the fields keep their
        // defaults.
        if (getArguments()==null){
            return;
        }

        tariffType = getArguments().getInt("idTipe");
        planId = getArguments().getString("id",null);

        setToolbarV1(toolbar, true, getString(R.string.title_drivers_tariff));
        bindPlan();
    }

    private void bindPlan() {
        WS_DriverPlanInfo plan = ServiceLocator.getSettingsStore().planInfo;

        name.setText(plan.name);
        SpannableStringBuilder costFormatted = FormatUtils.formatAmount(ServiceLocator.getContext(), FormatUtils.toCurrencyDecimal(plan.cost));
        cost.setText(costFormatted);
        if (planId == null){
            closePlan.setText(getString(R.string.button_close_plan_text));
            closePlan.setBackgroundResource(R.color.bg_danger);
        } else {
            closePlan.setText(String.format(getString(R.string.to_price), costFormatted));
            closePlan.setBackgroundResource(R.color.button_primary);
        }

        // a negative hour count means the period is unrestricted
        int htb = plan.timeBoundary!=null ? Period.parse(plan.timeBoundary).getHours() : -19;
        String format;
        String obc = (plan.orderCountBoundary == null) ? getString(R.string.tariff_unrestricted) : ""+plan.orderCountBoundary;
        String der = getString(R.string.tariff_hours);
        // The -19 placeholder is a multiple of neither 168 nor 24, so its unit stays hours and tb
        // becomes the unrestricted text. Otherwise, for example, PT336H gives the tariff_monts
        // label with 2, PT48H gives the day label with 2, and PT30H stays 30 hours.
        if(htb%168==0) {
            der = getString(R.string.tariff_monts);
            htb=htb/168;
        }else if(htb%24==0) {
            der = getString(R.string.tariff_day);
            htb=htb/24;
        }
        String tb = htb<0 ? getString(R.string.tariff_unrestricted) : htb + "";

        format = String.format(der+": "+getString(R.string.tariff_format_period), tb, obc);

        descriptionInfo.setText(format);
        description.setText(plan.description);
    }

    @OnClick(R.id.close_plan)
    public void closePlan(){

        if (closing){
            return;
        }
        closing = true;

        if (planId == null){
            WS_ActivationInfo planActiv = ServiceLocator.getSettingsStore().activationInfo;
            // With no activation id there is nothing to deactivate, so the screen just goes back.
            if ( planActiv != null && planActiv.activationId != null ) {
                WSDriverPlansDeactivate.request(planActiv.activationId);
            } else {
                getWorkActivity().onBackPressed();
            }

        }else {
            getWorkActivity().showProgress();
            timerRunning = true;
            WSDriverPlansActivate.request(planId);
        }
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event){
        // Checked before incrementing. Starting from 0, ticks one to ten raise elapsedSeconds to
        // 10, and the eleventh tick resets and expires, unless an activation event has reset the
        // counter first.
        if(elapsedSeconds == TIMER_DELAY && timerRunning) {
            resetTimer();
            onTimerExpired();
        }

        if (timerRunning) {
            elapsedSeconds++;
        }
    }

    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated event) {
        // Stopping the counter first keeps a later tick from reporting expiry for a request that
        // succeeded.
        resetTimer();
        getWorkActivity().onBackPressed();
    }

    private void resetTimer(){
        timerRunning = false;
        elapsedSeconds = 0;
    }

    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated event) {
        // A settings-store state of -1 goes back. Any other state reopens the tariff list as type
        // 0, the variant with the shift-ending close button.
        if (ServiceLocator.getSettingsStore().state == -1) {
            getWorkActivity().onBackPressed();
        } else {
            getWorkActivity().showSetTariff(0);
        }
    }

    private void onTimerExpired(){
        closing = false;
        getWorkActivity().showTimerExpired();
    }

    @Override
    public void onDestroyView() {
        // Stops the counter so ticks arriving while the view is gone cannot trigger expiry, and
        // lets a recreated view accept a fresh tap.
        resetTimer();
        closing = false;
        super.onDestroyView();
    }

    @Override
    public boolean consumesBackPress() {
        // Returning true marks the back press as handled, and the tariff list reopens with the
        // type this screen was created with.
        resetTimer();
        getWorkActivity().showSetTariff(tariffType);
        return true;
    }
}
