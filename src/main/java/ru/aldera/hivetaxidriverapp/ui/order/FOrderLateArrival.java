/*
 * Screen where the driver reports how many minutes late they will be for order "id". One of six
 * delay buttons sends the request and shows progress. A late-arrival bus event or back navigation
 * returns to that order's view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;
import ru.aldera.hivetaxidriverapp.network.WSOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class FOrderLateArrival extends BaseButterFragment {
    @BindView(R.id.work_open_slide_menu) ImageView workOpenSlideMenu;

    private long orderId;

    public static BaseButterFragment newInstance(long orderId){
        return new FOrderLateArrival().withLong("id",orderId).withViewId(R.layout.f_order_late_arrival);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    if(getArguments()!=null)
            orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
        // The back icon follows the day or night theme.
        final int dayNightBackResource = ServiceLocator.getFileStore().pickByTheme(R.drawable.back_day, R.drawable.back_night);
        workOpenSlideMenu.setImageResource(dayNightBackResource);
    }

	@Override
	public boolean consumesBackPress() {
		// Back handling reports whatever openOrder returns, so the press counts as consumed only
		// if the order view opened.
		return getWorkActivity().openOrder(orderId);
	}

    @OnClick(R.id.work_open_slide_menu) public void onBack() {
        // The return value is ignored here; the icon simply acts as a back press.
        consumesBackPress();
    }

    @OnClick({ R.id.button_delay_three, R.id.button_delay_five, R.id.button_delay_ten, R.id.button_delay_fifteen, R.id.button_delay_twenty, R.id.button_delay_twenty_five })
public void onClickButton(View v) {
	    // Each button's tag must be a string holding an integer; for example, a tag of "10"
	    // requests a ten-minute delay, and a missing or non-numeric tag throws.
	    final long timeInMinutes = Integer.valueOf((String)v.getTag()).intValue();
	    getWorkActivity().showProgress();
        WSOrderLateArrival.request(orderId,timeInMinutes);
    }

    @Subscribe public void onBusOrderLateArrival(BusOrderLateArrival busOrderLateArrival){
        consumesBackPress();
    }
}
