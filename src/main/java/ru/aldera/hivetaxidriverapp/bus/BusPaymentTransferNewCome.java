/*
 * Bus event carrying the WSPaymentTransferNew$Result object as given, in a public field that
 * subscribers can read or replace.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew$Result;

/**
 * Reply to a new transfer.
 */
public class BusPaymentTransferNewCome {
    public WSPaymentTransferNew$Result result;

    public BusPaymentTransferNewCome(WSPaymentTransferNew$Result result) { this.result = result; }
}
