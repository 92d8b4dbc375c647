/*
 * Bus event carrying a list of WS_DriverPlanInfo, stored by reference, so later changes to that
 * list show through the event.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

/**
 * The driver plans list.
 */
public class BusUpdateDriverPlansList {
    public List<WS_DriverPlanInfo> result;

    public BusUpdateDriverPlansList(List<WS_DriverPlanInfo> result) { this.result = result; }
}
