/*
 * Shows the taxi stands the driver can join, topped by a pseudo stand for leaving any stand. On
 * activity creation it shows progress and sends a stands request. The list arrives as a
 * BusGotStandsList event on the Otto bus and is rendered by showStands through createStandView,
 * which marks the driver's current stand and queue position from the settings store. A later
 * position-change event closes the screen.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class FStandSelect extends BaseFragment {

    public static BaseFragment create() {
        return new FStandSelect().withViewId(R.layout.f_stand_select);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The back icon is chosen by the current day or night theme.
        vBack.setImageResource(ServiceLocator.getFileStore().pickByTheme(R.drawable.back_day, R.drawable.back_night));
        App.instance.getBus().post(new BusShowProgress());
        WSStandsGet.request();
    }

    @Subscribe
    public void onBusGotStandsList(BusGotStandsList event) {
        showStands(event.list);
    }

    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged event) {
        // позиция на стоянке сменилась - закрываем экран выбора
        getHostActivity().onBackPressed();
    }

    private void showStands(ArrayList<WS_TaxiStand> standsList) {

        // Clearing first keeps a repeated list event from stacking duplicate rows.
        vList.removeAllViews();

        // создаем виртуальную стоянку по умолчанию - "не на стоянке"
        WS_TaxiStand absentStand = new WS_TaxiStand(getString(R.string.not_parking_lot));

        // createStandView already adds the row to vList, so only the listener is set here; the
        // pseudo stand is always the first row.
        createStandView(absentStand).setOnClickListener(new StandUnregisterClickListener(this));

        // проходимся по списку стояк
        for (final WS_TaxiStand element : standsList) {
            createStandView(element).setOnClickListener(new StandRegisterClickListener(this, element));
        }
    }


    @SuppressLint("DefaultLocale")
    private View createStandView(WS_TaxiStand stand) {
        // sp holds the saved stand id and queue position of the driver; a row counts as the
        // driver's stand when its id equals sp.getId().
        WS_StandsPosition sp = ServiceLocator.getSettingsStore().standsPosition;
        LayoutInflater inflater = LayoutInflater.from(vList.getContext());
        View standView = inflater.inflate(R.layout.i_stand_select, vList, false);

        final TextView itemName = (TextView) standView.findViewById(R.id.ss_item_name);
        final TextView itemTotal = (TextView) standView.findViewById(R.id.ss_item_total);
        final View itemSelected = standView.findViewById(R.id.ss_item_selected);
        final TextView itemQueue = (TextView) standView.findViewById(R.id.ss_item_queue);

        // заполняем название стоянки
        itemName.setText(stand.name);

        // 1. стояка "не на стоянке", общее число не показываем
        if (stand.id == -1) {
            itemTotal.setVisibility(View.GONE);
        }

        // 2. стоянка с пустой очередью: общее число выводится серым цветом
        else if (stand.queueSize == 0) {
            // An empty queue differs from the last branch only by the grey total colour; for a
            // stand the driver is not on, the total reads "0".
            itemTotal.setTextColor(0xFF909090);
            if (stand.id == sp.getId()) {
                itemQueue.setText(String.format("%d", sp.getPosition()));
                itemTotal.setText(String.format(" | %d", stand.queueSize));
            } else {
                itemQueue.setText("");
                itemTotal.setText(String.format("%d", stand.queueSize));
            }
        }

        // 3. остальные стоянки
        else {

            // Example: for a stand with id 5 and queue 7 while sp holds id 5 and position 3, the
            // queue reads "3" and the total " | 7"; another stand with queue 7 shows an empty
            // queue and "7".
            if (stand.id == sp.getId()) {
                itemQueue.setText(String.format("%d", sp.getPosition()));
                itemTotal.setText(String.format(" | %d", stand.queueSize));
            } else {
                itemQueue.setText("");
                itemTotal.setText(String.format("%d", stand.queueSize));
            }
        }

        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // stay aligned.
        itemSelected.setVisibility((sp.getId() != stand.id) ? View.INVISIBLE : View.VISIBLE);
        vList.addView(standView);
        return standView;
    }


    @OnClick(R.id.stand_select_back) void onBack() {
        getHostActivity().onBackPressed();
    }


    @BindView(R.id.ss_list) LinearLayout vList;
    @BindView(R.id.stand_select_back) ImageView vBack;
}
