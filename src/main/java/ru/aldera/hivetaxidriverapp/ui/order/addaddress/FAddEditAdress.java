/*
 * Shows the order's route addresses in a drag-reorderable list and sends the edited route when
 * Ready is pressed. It finds the order through the host AddAddrActivity's orderId and inserts any
 * address the host holds before the last entry, editing the order's own route list in place. Bus
 * events remove rows, toggle drag-on-move and open the tariff map. The edit-route result closes
 * the host screen.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDownDragle;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;

public class FAddEditAdress extends Fragment {


    @BindView(R.id.aa_list)
    RecyclerView recyclerView;

    private Unbinder unbinder;
    private TripFare fare;
    private long orderId;
    /**
     * The flag is never reset, so each fragment instance sends at most one edit request.
     */
    private boolean readySent = false; // flag for protect of multi click

    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewTouchActionGuardManager touchGuardManager;
    private AddressRecyclerAdapter adapter;

    /**
     * The arguments bundle is always set, even for a null name, and onActivityCreated builds the
     * list only when arguments exist.
     */
    public static FAddEditAdress newInstance(String nameAddress){

        FAddEditAdress fragment = new FAddEditAdress();

        Bundle bundle = new Bundle();
        bundle.putString("nameAdress", nameAddress);
        fragment.setArguments(bundle);

        return fragment;
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        if (this.readySent) {
            return;
        }
        this.readySent = true;
        // The last entry is dropped before sending, and it is also the entry before which
        // onActivityCreated inserts the held address. For example, with four entries index 3 is
        // removed and three are sent. An empty list makes remove(-1) throw.
        List<WS_Address> addrs = this.fare.getRouteAddresses();
        addrs.remove(addrs.size() - 1);
        // The answer arrives later as a BusOrderEditRoute event, handled in onBusOrderEditRoute.
        WSOrderEditRoute.request(this.orderId, addrs);
        this.fare.setRouteAddresses(null);
    }

    private void showToast(String s) {
        Toast returnToast = Toast.makeText(ServiceLocator.getContext(), s, Toast.LENGTH_LONG);
        // 48 is Gravity.TOP, so the toast shows at the top edge with no offset.
        returnToast.setGravity(48, 0, 0);
        returnToast.show();
    }

    @Subscribe
    public void onBusOrderEditRoute(BusOrderEditRoute event) {
        // The screen closes whether or not the edit succeeded; a failure only adds the error toast
        // first.
        if (!event.status) {
            showToast(getString(R.string.title_value_error));
        }
        getAddAddrActivity().finish();
    }

    @Subscribe
    public void onBusDownDragle(BusDownDragle event){

        // When true, a drag starts as soon as a touched row moves. Setup turns this off until such
        // an event turns it on.
        dragDropManager.setInitiateOnMove(event.isDown);
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() { getAddAddrActivity().finish(); }

    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAdress event) {
        WS_Tariff tariff = fare.tariff;
        // Without a tariff on the order the map is not opened and only an error toast is shown.
        if(tariff == null){

            showToast(getString(R.string.error_tarif_settings));

        }else {

            long idTariff = tariff.id;

            getAddAddrActivity().showFragment(FTaximetrRideMap.newInstance(idTariff));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_add_edit_adress, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The bus registration is undone in onDestroyView, so events reach the fragment only while
        // its view exists.
        App.instance.getBus().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        Bundle arguments = getArguments();
        if (arguments != null) {

            // The order id comes from the host activity rather than from the arguments, so this
            // fragment needs AddAddrActivity as its host.
            orderId = getAddAddrActivity().orderId;
            fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);

            if (fare == null) {
                getAddAddrActivity().finish();
                return;
            }

            layoutManager = new LinearLayoutManager(getAddAddrActivity(),LinearLayoutManager.VERTICAL, false);

            dragDropManager = new RecyclerViewDragDropManager();

            touchGuardManager = new RecyclerViewTouchActionGuardManager();

            // Vertical scrolling is blocked while item animations run.
            touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
            touchGuardManager.setEnabled(true);

            RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(animator);

            WS_Address address = getAddAddrActivity().getAddress();
            List<WS_Address> addresses = fare.getRouteAddresses();

            // A held address X goes before the last entry, so [A, B, C] becomes [A, B, X, C].
            // Because the list belongs to the order, the order changes too. An empty list makes
            // add(-1, …) throw.
            if(address != null) {
                addresses.add(addresses.size() - 1, address);
            }

            ListAddressSource source = new ListAddressSource(addresses);

            adapter = new AddressRecyclerAdapter(source);
            // wrap for dragging
            wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);

            // The drag wrapper, not the raw adapter, is given to the RecyclerView so that drag
            // handling can intercept.
            recyclerView.setAdapter(wrappedAdapter);

            touchGuardManager.attachRecyclerView(recyclerView);

            // Drag-on-move starts off and is switched by BusDownDragle events.
            dragDropManager.setInitiateOnMove(false);

            dragDropManager.attachRecyclerView(recyclerView);
        }
        else {

            getAddAddrActivity().finish();
            return;

        }
    }

    private AddAddrActivity getAddAddrActivity() {
        return ((AddAddrActivity)getActivity());
    }

    @Subscribe
    public void onBusRemoveItemAddList(BusRemoveItemAddList event) {


        // The event is ignored unless the fragment is visible.
        if(!isVisible()) return;

        // Edits the list held by the adapter's source, which is what the rows are drawn from.
        List<WS_Address> addresses = ((ListAddressSource) adapter.addressSource).addresses;

        // Positions past the end are ignored; for example, with 3 entries, position 3 returns
        // early.
        if(event.position > addresses.size() - 1) return;

        addresses.remove(event.position);
        // Both the raw adapter and its drag wrapper get the removal and then a full refresh,
        // keeping the two in step.
        adapter.notifyItemRemoved(event.position);
        wrappedAdapter.notifyItemRemoved(event.position);

        adapter.notifyDataSetChanged();
        wrappedAdapter.notifyDataSetChanged();

    }

    @Override
    public void onPause() {

        // Any drag in progress is cancelled so it does not outlive the paused screen. The manager
        // is null when setup stopped early.
        if (dragDropManager != null) {
            dragDropManager.cancelDrag();
        }

        super.onPause();

    }

    @Override
    public void onDestroyView() {

        // Bindings and the bus registration are cleared first. Then the drag and touch managers
        // are released and the adapter is detached, so none of them holds the old views.
        unbinder.unbind();
        App.instance.getBus().unregister(this);

        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }

        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            // releaseAll unwinds the wrapper chain that createWrappedAdapter built around the raw
            // adapter.
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        adapter = null;
        layoutManager = null;



        super.onDestroyView();
    }
}
