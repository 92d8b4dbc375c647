/*
 * Shows a compact offer card for one order, found in the order repository by the id and radar flag
 * passed as arguments. loadOrder fills in the address, distance to start, route length and fare
 * short name once. On each BusUPDSeconds event, updateCountdown re-reads the order and closes the
 * card when the order is gone or no longer qualifies. Otherwise it drives the progress bar from
 * one of three timers, chosen by whether the order has a uid, radar mode is on, or neither.
 * Tapping the body opens the full order card; tapping the outer area clears the dialog fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.V3FOrderInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class FExtraOrderOfferPopup extends BaseButterFragment {
    @BindView(R.id.feo_popup_fare_short_name)
    TextView ioFareShortName;

    @BindView(R.id.cont_dist_route)
    LinearLayout contDistRoute;
    @BindView(R.id.track_distance)
    TextView trackDistance;

    @BindView(R.id.io_distance_to_start)
    TextView ioDistanceToStart;

    @BindView(R.id.cont_body)
    View contBody;

    @BindView(R.id.io_addr_title)
    TextView ioAddrTitle;

    @BindView(R.id.io_confirm_progressbar)
    ProgressBar ioConfirmProgressbar;

    /**
     * Set from the arguments; when the order has no uid, this selects the 30000 countdown.
     */
    private boolean radar;
    /**
     * Reading of App.instance.getStartTime() taken at creation; the radar countdown measures the
     * change since this value.
     */
    private long radarStartMs;
    private long orderId;           //  идентификатор заказа
    private int popupStage = 0;     //  0, 1, 2 - какие сигналы уже поданы

    public static BaseButterFragment newInstance(long orderId, boolean radar) {
        BaseButterFragment fragment = new FExtraOrderOfferPopup();
        fragment.withLong("orderId", orderId);
        fragment.withBoolean("radar", radar);
        return fragment.withViewId(R.layout.f_extra_order_offer_popup);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is loaded and orderId stays 0.
        if (getArguments() == null)
            return;

        orderId = getArguments().getLong("orderId");
        radar = getArguments().getBoolean("radar");
        radarStartMs = App.instance.getStartTime();

        loadOrder();
    }

    private void loadOrder() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        Log.d("ytyj", "order = " + order);
        if (order == null) {
            postBackPressed();
            return;
        }

        RouteAddress orderPoint = order.getPoints().get(0);
        if (orderPoint != null) {
            String addrAlias = orderPoint.getName();      //  название точки
            String customText = orderPoint.getCustomText();
            if (customText != null)
                addrAlias = customText;   //  собственный текст точки заменяет название

            // показываем пользователю альтернативное оповещение если адреса вообще нет
            if (addrAlias == null || "".equals(addrAlias))
                addrAlias = getString(R.string.currentOrdersNoFinishAddr);

            ioAddrTitle.setText(addrAlias.trim());
        }

        double distance = order.distanceKm;
        // A distance of exactly zero shows a dash instead of a number.
        if (distance == 0)
            ioDistanceToStart.setText("--");
        else
            ioDistanceToStart.setText(FormatUtils.roundUpToString((float)distance));

        WS_Route route = order.route;
        if (route != null) {
            double d = route.distance;

            // The route length row is shown only when the order carries a route, with the length
            // rounded to one decimal.
            contDistRoute.setVisibility(LinearLayout.VISIBLE);
            //  - длина маршрута
            String out = Float.valueOf(FormatUtils.roundToDecimals((float) d, 1)).toString();
            trackDistance.setText(out);
        }

        WS_Tariff tariff = order.tariff;
        String fareShortName = tariff == null ? null : tariff.shortName;

        // A missing tariff, a null name or an empty name all hide the label.
        if (fareShortName == null || fareShortName.length() == 0) {
            ioFareShortName.setVisibility(TextView.GONE);
        } else {
            ioFareShortName.setVisibility(TextView.VISIBLE);
            ioFareShortName.setText(fareShortName);
        }


    }

    @OnClick(R.id.cont_body)
    public void onContBody() {
        // показать детальную карточку
        ActivityWork workActivity = getWorkActivity();
        // The detail card is shown before this popup clears itself.
        workActivity.showExtraFragment(V3FOrderInfo.newInstance(orderId, false));

        postBackPressed();
    }

    @OnClick(R.id.feoo_body)
    public void hidePopup() {
        getWorkActivity().clearDialogFragment();
    }

    /**
     * Каждую секунду обновляем отсчет и проверяем, актуален ли еще заказ.
     *
     * @param event событие
     */
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        updateCountdown();
    }

    private void updateCountdown() {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // The card closes when the order has left the repository, or when it has no uid, radar is
        // off and its state value is not 7. So the third timer below runs only for state 7.
        if (fare == null) {
            postBackPressed();
            return;
        } else if (fare.orderState != 7 && ! fare.hasOrderUid() && ! radar) {
            postBackPressed();
            return;
        }

        // current first holds a raw reading that differs per timer. With a uid it is
        // fare.lastUpdate minus the configured current time, which counts down. In radar mode it
        // is 30000 minus the change in getStartTime() since creation. Otherwise it is the time
        // elapsed since fare.getWaitStart().
        long total, current;

        // отсчет зависит от того, получил ли заказ id и включен ли радар
        if (fare.hasOrderUid()) {
            current = fare.lastUpdate - ServiceLocator.getSettingsStore().config.getCurrentTimeMillis();

        } else if (radar) {
            current = 30 * 1000 - (App.instance.getStartTime() - radarStartMs);

        } else {
            current = ServiceLocator.getSettingsStore().config.getCurrentTimeMillis() - fare.getWaitStart();
        }

        // A negative reading ends a uid offer by clearing the active order, and in radar mode
        // hands this fragment to showInfoFragment. For the third timer a negative value leaves the
        // bar untouched.
        if (current < 0) {
            if (fare.hasOrderUid()) {
                //  - время на подтверждение истекло, сбрасываем предложение
                ServiceLocator.getSettingsStore().orderRepository.clearActiveOrder();
                postBackPressed();
            } else if (radar) {
                ActivityWork workActivity = getWorkActivity();
                if (workActivity != null)
                    workActivity.showInfoFragment(this);
            }
        } else {
            if (fare.hasOrderUid())
                total = fare.pointsCount;
            else if (radar)
                total = 30 * 1000;
            else
                total = fare.getGraceMillis();



            // Both countdown readings are turned into elapsed amounts so the bar fills up. Radar
            // example: a change of 12000 gives current 18000, then 30000 - 18000 = 12000, percent
            // 0.4 and progress 400.
            if (fare.hasOrderUid() || radar)
                current = total - current;

            // percent stays 0 for non-positive values and is capped at 1, so progress runs from 0
            // to 1000. Example for the third timer: grace 120000 with 30000 elapsed gives 0.25 and
            // progress 250.
            float percent = 0;
            if (current > 0)
                percent = current / (float) total;
            if (percent > 1)
                percent = 1;

            ioConfirmProgressbar.setProgress((int) (percent * 1000));

            // текст с оставшимся временем
            long ms = total - current;
            ms = ms < 0 ? 0 : ms;

            int secs = (int) (ms / 1000);
            int min = secs / 60;
            int hours = min / 60;

            secs = secs % 60;
            min = min % 60;
            hours = hours % 100;

            String out = Integer.toString(hours / 10) + Integer.toString(hours % 10) + ":" +
                    Integer.toString(min / 10)   + Integer.toString(min % 10)   + ":" +
                    Integer.toString(secs / 10) + Integer.toString(secs % 10);

            // критические моменты
            if (fare.hasOrderUid()) {
                // Only uid offers play sounds: sound 2 on the first counted tick, then sound 3
                // once the elapsed amount reaches 10000. popupStage keeps either sound from
                // repeating.
                if (popupStage == 0) {
                    ServiceLocator.getProfileStore().play(2, false);
                    popupStage = 1;
                } else if (popupStage == 1 && current >= 10000) {
                    ServiceLocator.getProfileStore().play(3, false);
                    popupStage = 2;
                }
            }
        }
    }

    @Override
    public void postBackPressed() {
        // Back navigation from this popup only clears the dialog fragment; loadOrder,
        // updateCountdown and onContBody all close the card through this.
        getWorkActivity().clearDialogFragment();
    }
}
