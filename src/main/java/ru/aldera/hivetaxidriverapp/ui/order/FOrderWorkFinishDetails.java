/*
 * Shows a read-only breakdown of a ride's check from a TariffCalculation passed as a JSON
 * argument. The breakdown holds the owf_minimalka line with included free distance and wait time,
 * optional addition and middle-point lines that are shown only when nonzero, and two idle lines.
 * After these, vCashList gets one row per optional item plus arrival and dispatcher-correction
 * rows. onCreate parses the ride, and all views are filled once in onActivityCreated. onDetach
 * clears the support Fragment's private child fragment manager field by reflection.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.lang.reflect.Field;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;

public class FOrderWorkFinishDetails extends BaseButterFragment {

    @BindView(R.id.owfd_minimalka) VDetailLine     vMinimalka;
    @BindView(R.id.owfd_addition) VDetailLine      vAddition;
    @BindView(R.id.owfd_middle_points) VDetailLine vMiddlePoints;
    @BindView(R.id.owfd_idle) VDetailLine          vIdle;
    @BindView(R.id.owfd_idle_bs) VDetailLine       vIdleBS;
    @BindView(R.id.owfd_cash_list) LinearLayout    vCashList;
    private TariffCalculation ride;


    /**
     * Serialises the ride into the "ride" argument and sets the layout id; onCreate parses it
     * back, so this fragment works on its own parsed object.
     */
    public static BaseMvpFragment newInstance(TariffCalculation ride) {
        return new FOrderWorkFinishDetails().withString("ride", ride.toJson()).withViewId(R.layout.f_order_work_finish_details);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        // берем состояние
        ride = TariffCalculation.fromJson(getArguments().getString("ride"));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        float cost1 = ride.finalCheck.getItemValue(1);
        // Casts truncate: 2500 gives 2 and 150 seconds' worth gives 2. Anything below 1000 or 60
        // yields 0, and that part is then dropped from the detail text.
        int distance = (int)(ride.summary.freeDistance / 1000.0F);
        int idle = (int)(ride.summary.freeWaitTime / 60.0F);
        String tmpD = (distance == 0 ? null : distance + getDistanceText());
        String tmpI = (idle == 0 ? null : idle + getMinutesText());
        // Stays empty when both parts are zero; when both are present they follow the "included"
        // string joined by a comma.
        String det = "";
        if (tmpD != null && tmpI != null) {
            det = getString(R.string.included) + " " + tmpD + ", " + tmpI;
        } else if (tmpD != null) {
            det = getString(R.string.included) + " " + tmpD;
        } else if (tmpI != null) {
            det = getString(R.string.included) + " " + tmpI;
        }
        vMinimalka.setLine(getString(R.string.owf_minimalka), det, cost1);

        float cortef = ride.finalCheck.getItemValue(22);
        // The addition row is shown only for a nonzero value and is set to GONE otherwise, so it
        // takes no layout space.
        if (cortef != 0) {
            vAddition.setVisibility(View.VISIBLE);
            vAddition.setLine(getString(R.string.check_details_addition), null, cortef);
        } else {
            vAddition.setVisibility(View.GONE);
        }

        float additional_stops_rate = ride.finalCheck.getItemValue(16);
        if (additional_stops_rate != 0)
        {
            vMiddlePoints.setVisibility(View.VISIBLE);
            vMiddlePoints.setLine(getString(R.string.check_details_middle_points), null, additional_stops_rate);
        }
        else
        {
            vMiddlePoints.setVisibility(View.GONE);
        }

        // Both idle lines are always shown; their unit counts are truncated to whole numbers
        // before the minutes suffix is appended.
        vIdle.setLine(getString(R.string.check_details_idle), (int)ride.getFinalItemUnits()       + getMinutesText(), ride.getFinalItemValue());
        vIdleBS.setLine(getString(R.string.check_details_idle_before_seat), (int)ride.getFinalSettlementUnits() + getMinutesText(), ride.getFinalSettlementValue());

        // Each optional item becomes an HOrderOption row whose rootView is appended to vCashList
        // in list order.
        for (NamedValue item : ride.getOptionalItems()) {
            View v = new HOrderOption(vCashList, item, false, null).rootView;
            vCashList.addView(v);
        }
        // currentCheck may be null; the arrival row is considered only when it exists and its
        // value is nonzero.
        if (ride.currentCheck != null) {
            float arriveCost = ride.currentCheck.getItemValue(12);
            if (arriveCost != 0.0f) {
                View v1 = new HOrderOption(vCashList, new NamedValue(getString(R.string.arrive_cost), arriveCost), false, null).rootView;
                vCashList.addView(v1);
            }
        }
        // The dispatcher-correction row is added last and only when nonzero; it uses the
        // NamedValue constructor that takes a leading 0.
        float governmentCost = ride.getGovernmentValue();
        if (governmentCost != 0) {
            View v = new HOrderOption(vCashList, new NamedValue(0, getString(R.string.corrected_by_dispatcher), governmentCost), false, null).rootView;
            vCashList.addView(v);
        }
    }


    // сбрасываем mChildFragmentManager через рефлексию
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up on Fragment itself rather than on this class, because
            // getDeclaredField sees only fields declared directly on that class.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // A missing field or denied access is rethrown unchecked, so detach fails loudly
            // instead of silently skipping the reset.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
