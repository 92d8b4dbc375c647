package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;

/**
 * Payments report for the request with this id.
 */
public class BusReportPaymentCome {
    public List<WS_ReportDriverPayments> report;
    public int id;

    public BusReportPaymentCome(List<WS_ReportDriverPayments> report, int id) { this.report = report; this.id = id; }
}
