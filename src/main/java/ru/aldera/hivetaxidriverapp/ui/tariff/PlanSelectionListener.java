package ru.aldera.hivetaxidriverapp.ui.tariff;

import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

/**
 * Taps on the plan rows: a plan to activate, or the current plan.
 */
interface PlanSelectionListener {
    void onPlanSelected(WS_DriverPlanInfo info);

    void onCurrentPlanSelected(WS_DriverPlanInfo info);
}
