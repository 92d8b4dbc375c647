/*
 * Shows one of three order lists in a ListFragment, chosen by the integer type passed to
 * newInstance and read in onCreate. reloadOrders pulls the matching list from the settings store's
 * orderRepository, optionally sorts it by distance, hands it to an OrdersAdapter and toggles a
 * centered empty-state text and, for type 1, a sort button. The fragment listens on the app event
 * bus only while its view exists; events reload the list, redraw rows, or refresh the empty text
 * from shared settings. AppConfig.sharedState is global state shared with SortButtonClickListener.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class OrdersListFragment extends ListFragment {

    /**
     * Arguments key for the list type, written in newInstance and read back in onCreate.
     */
    private static final String ORDERLIST_TYPE = "orderlistType";

    /**
     * Type 1 loads current orders with optional distance sorting and a sort button, 2 preorders, 3
     * assigned orders; any other value loads no list.
     */
    public static OrdersListFragment newInstance(int orderListType) {
        OrdersListFragment orderListFragment = new OrdersListFragment();
        Bundle args = new Bundle();
        args.putInt(ORDERLIST_TYPE, orderListType);
        orderListFragment.setArguments(args);
        return orderListFragment;
    }

    private OrdersAdapter adapter;

    /**
     * Stays 0 when no arguments were given, which makes reloadOrders find no orders.
     */
    private int orderListType;
    private TextView emptyView;
    private ImageView sortButton;
    /**
     * Null unless the type is 1; reloadOrders checks it before toggling visibility.
     */
    private FrameLayout sortButtonContainer;

    @Override
    @SuppressLint("ResourceType")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ListFragment's default view is cast to FrameLayout so the empty text and sort button
        // can be layered over the list.
        final FrameLayout root = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);

        if (root == null) {
            return null;
        }

        root.setBackgroundColor(getResources().getColor(ServiceLocator.getFileStore().pickByTheme(R.color.separator, R.color.night_separator)));

        emptyView = new TextView(getActivity());
        emptyView.setId(0xff0011);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(getResources().getColor(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main)));
        emptyView.setPadding(FormatUtils.dpToPx(24), FormatUtils.dpToPx(24), FormatUtils.dpToPx(24), FormatUtils.dpToPx(24));
        // Text is filled now, but visibility is decided later by reloadOrders.
        updateEmptyView();
        emptyView.setVisibility(View.GONE);

        // Added after the list, so it draws on top of it when shown.
        root.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Only the first list type offers sorting
        if (orderListType == 1) {
            sortButtonContainer = (FrameLayout) inflater.inflate(R.layout.b_order_list_sort_button, container, false);
            sortButton = (ImageView) sortButtonContainer.findViewById(R.id.sort_button);
            sortButton.setOnClickListener(new SortButtonClickListener(this));
            updateSortIcon();
            root.addView(sortButtonContainer);
        } else {
            sortButtonContainer = null;
        }

        return root;
    }

    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs obj) {
        if (!isVisible()) {
            return;
        }
        if (obj == null) {
            return;
        }
        if (obj.result == null) {
            return;
        }
        ServiceLocator.getSettingsStore().clientTariffs = obj.result;
        updateEmptyView();
    }

    @Subscribe
    public void onBusDriverPlansGetActive(BusDriverPlansGetActive busDriverPlansGetActive) {
        // Storing activationInfo, even when null, switches the empty message between the tariff
        // hint and the no-orders text.
        ServiceLocator.getSettingsStore().activationInfo = busDriverPlansGetActive.ws_activationInfo;
        updateEmptyView();
    }

    @Subscribe
    public void onBusUpdateDriverPlansList(BusUpdateDriverPlansList busUpdateDriverPlansList) {
        updateEmptyView();
    }

    private void updateEmptyView() {
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        // Example: with activationInfo null and state not -1 the tariff hint shows; with state -1
        // the invalid-shift text replaces either message.
        String emptyOrdersMessage = ServiceLocator.getSettingsStore().activationInfo == null ? getString(R.string.f_o_l_epty_tarif_info) : getString(R.string.orders_list_no_orders);

        if(ServiceLocator.getSettingsStore().state == -1){
            emptyOrdersMessage = getString(R.string.text_invalid_shift_state);
        }
        emptyView.setText(emptyOrdersMessage);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setDivider(null);
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        orderListType = getArguments().getInt(ORDERLIST_TYPE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading before bus registration relies on emptyView from onCreateView; registering here
        // pairs with unregister in onDestroyView, so the bus delivers events only while the view
        // exists.
        reloadOrders();
        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        App.instance.getBus().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The tag is the holder that OrdersAdapter.getView stored on the row.
        HOrderListView row = (HOrderListView) v.getTag();
        ActivityWork activity = (ActivityWork) getActivity();
        // getActivity is null once detached; the cast assumes the host is ActivityWork.
        if (activity != null) {
            activity.openOrder(row.orderId);
        }
    }

    final void reloadOrders() {

        // The adapter is created once and reused, so later reloads only swap its list.
        if (adapter == null) {
            adapter = new OrdersAdapter();
            setListAdapter(adapter);
        }

        List<TripFare> orders = null;

        switch (orderListType) {
            case 1:
                orders = ServiceLocator.getSettingsStore().orderRepository.getOrders();
                // Current orders are sorted by distance only when sharedState is 1. Otherwise
                // they keep their given order.
                if (AppConfig.sharedState == 1) {
                    sortOrders(orders);
                }
                break;

            case 2:
                orders = ServiceLocator.getSettingsStore().orderRepository.getPreorders();
                break;

            case 3:
                orders = ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders();
                break;
        }

        // Example: with forceOrdersUpdate false and no list for this type, the adapter keeps
        // showing its previous rows; with it true, the rows are cleared.
        boolean hideOrderList = !ServiceLocator.getSettingsStore().forceOrdersUpdate && orders == null;
        if (!hideOrderList) {
            adapter.setOrders(orders != null ? orders : new ArrayList<TripFare>());
        }

        // A null list and an empty list both show the empty text and hide the sort button.
        boolean showEmptyView = orders == null || orders.size() == 0;

        if (sortButtonContainer != null) {
            sortButtonContainer.setVisibility(showEmptyView ? View.GONE : View.VISIBLE);
        }

        emptyView.setVisibility(showEmptyView ? View.VISIBLE : View.GONE);
        updateEmptyView();
    }

    private void sortOrders(final List<TripFare> orders) {
        // Null or single-item lists are left as they are; Collections.sort reorders the passed
        // list itself.
        if (orders == null || orders.size() < 2) {
            return;
        }
        Collections.sort(orders, new DistanceComparator(this));
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged orders) {
        reloadOrders();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders orders) {
        // Redraws the current rows without fetching the lists again.
        adapter.notifyDataSetChanged();
    }

    final void updateSortIcon() {
        // Needs sortButton, which exists only for type 1; mode 0 shows the time icon, any other
        // value the distance icon.
        sortButton.setImageResource(AppConfig.sharedState == 0 ? R.drawable.sort_time_button : R.drawable.sort_distance_button);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager field by reflection
            // after detach; if the field is missing or cannot be accessed, a RuntimeException is
            // thrown.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
