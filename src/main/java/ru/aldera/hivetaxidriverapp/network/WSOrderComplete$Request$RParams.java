/*
 * Builds the parameter block for completing an order from the client calculation, an optional
 * driver calculation and a cost correction.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.WS_TaximeterCost;
import ru.aldera.hivetaxidriverapp.network.models.WS_TimeDto;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class WSOrderComplete$Request$RParams extends WSRequest$Params {

    @SerializedName("id") long id;

    @SerializedName("time") WS_TimeDto time;
    @SerializedName("costAfterTaximeter") BigDecimal costAfterTaximeter;
    @SerializedName("taximeter") WSOrderComplete$DtoTaximeter taximeter;
    @SerializedName("taximeterCost") WS_TaximeterCost taximeterCost;
    @SerializedName("costCorrection") BigDecimal costCorrection;
    @SerializedName("bonuses") Float bonuses;

    public WSOrderComplete$Request$RParams(long orderId, TariffCalculation clientCalculation,
            TariffCalculation driverCalculation, BigDecimal cost) {

        id = orderId;
        // Milliseconds become whole seconds by truncation, so 59999 ms gives 59. A result of zero
        // or less leaves time null, which Gson omits by default.
        int durationS = (int)(clientCalculation.getDurationMs() / 1000L);
        if (durationS > 0) {
            time = new WS_TimeDto(durationS);
        }

        costAfterTaximeter = clientCalculation.getTotalCost();

        taximeter = new WSOrderComplete$DtoTaximeter();
        // The client tracker list is always sent; the contractor list is sent only when a driver
        // calculation is given.
        taximeter.ordinary = clientCalculation.fsmState.getTracker().toList();
        if (driverCalculation != null) {
            taximeter.contractor = driverCalculation.fsmState.getTracker().toList();
        }

        // Rounding steps are scaled by 1000 and 60000, so roundDist 0.5 gives 500 and roundTime 2
        // gives 120000 ms.
        float rd = clientCalculation.tariffDto.getRoundDist() * 1000f;
        long rt = (long)(clientCalculation.tariffDto.getRoundTime() * 60000f);
        taximeterCost = new WS_TaximeterCost();
        taximeterCost.minCost = FormatUtils.toCurrencyDecimal(clientCalculation.baseCost);
        // The stepped waiting time is divided by 1000 and written as an ISO-8601 duration, so
        // 120000 gives PT120S.
        taximeterCost.durationUnits = "PT" + (int)(FormatUtils.roundUpToStepLong(
                clientCalculation.getWaitingMs(), rt) / 1000L) + "S";
        // Monetary sums go through the decimal step helper with a 0.01 step.
        taximeterCost.durationCost =
                FormatUtils.roundUpToStepDecimal(clientCalculation.getDistanceSum(), 0.01f);
        taximeterCost.distanceUnits = (int)FormatUtils.roundUpToStep(
                clientCalculation.getMileage(), rd);
        taximeterCost.distanceCost =
                FormatUtils.roundUpToStepDecimal(clientCalculation.getCostSum(), 0.01f);

        costCorrection = cost;
        bonuses = clientCalculation.discount;
    }

}
