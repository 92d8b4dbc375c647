/*
 * Backs one page of the work menu pager, with the "pos" argument choosing its behaviour: page 0
 * keeps order and push badges and the enabled state current from bus events, and page 1 requests
 * the account balance. Touch listeners on menu items call handleMenuClick, which hides the work
 * menu and opens a screen on ActivityWork. Driver-plan activation results use App.instance.online
 * as a one-second latch, cleared by ResetFlagRunnable through the main-looper handler.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusClearDownMenu;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

public class MenuFragment extends BaseButterFragment {
    public static BaseButterFragment newInstance(int layout, int position) {
        return new MenuFragment()
                .withInt("pos", position)
                .withViewId(layout);
    }

    private FrameLayout contentFrame;
    private int position;
    private TextView orderCounter;
    private TextView pushCounter;
    final private WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    /**
     * Absent ids are skipped in setupTouchListeners, so each page layout may hold any subset of
     * these items.
     */
    final private int[] menuItemIds = new int[] {R.id.m_push, R.id.m_support, R.id.m_settings, R.id.m_crash, R.id.m_info, R.id.m_exit};
    private ArrayList<View> menuItems;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every position check below depends on this value; without arguments it stays 0, the
        // badge page.
        if (getArguments() != null) {
            position = getArguments().getInt("pos", 0);
        }
        if (position == 1) {
            WSAccountGetBalance.request();
        }

        setupTouchListeners();
    }

    private void setupTouchListeners() {
        final View rootView = getView();
        if (rootView == null) return;
        
        menuItems = new ArrayList<>();

        for (int menuItemId : menuItemIds) {
            View menuItem = rootView.findViewById(menuItemId);
            if (menuItem != null) {
                menuItems.add(menuItem);
                // Each listener holds this fragment so that ACTION_UP routes back to
                // handleMenuClick.
                menuItem.setOnTouchListener(new MenuItemTouchListener(this));
            }
        }
    }

    @Subscribe
    public void onBusClearDownMenu(BusClearDownMenu bus) {
        // Each item's parent must be a ViewGroup whose first child is the pressed background;
        // hiding it clears highlights left by earlier presses.
        for (View menuItem: menuItems) {
            ViewGroup group = (ViewGroup) menuItem.getParent();
            group.getChildAt(0).setVisibility(View.GONE);
        }
    }

    void handleMenuClick(View v) {
        // The menu is hidden first, even when no case below matches.
        getWorkActivity().hideWorkMenu();

        switch (v.getId()) {
            case R.id.m_push: {
                getWorkActivity().showPushNews(1);
                break;
            }
            case R.id.m_support: {
                // A null supportButtonUrl goes to openSupport; any non-null value, even an empty
                // one, opens the support fragment.
                if (App.instance.settings.supportButtonUrl == null) {
                    getWorkActivity().openSupport();
                }
                else {
                    getWorkActivity().openSupportFragment();
                }
                break;
            }
            case R.id.m_settings: {
                getWorkActivity().openDriverSettings();
                break;
            }
            case R.id.m_exit: {
                getWorkActivity().exitApp();
                break;
            }
            case R.id.m_info: {
                getWorkActivity().showHiveInfo();
                break;
            }
            case R.id.m_crash: {
                getWorkActivity().showCrashList();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Badges are looked up on each resume and only on page 0, so on other pages the update
        // methods stop at their null checks.
        if (position == 0 && getView() != null) {
            orderCounter = (TextView) getView().findViewById(R.id.order_counter);
            pushCounter = (TextView) getView().findViewById(R.id.push_counter);
        }

        refreshState();

        if (position == 1) {
            if (App.instance.ready == false) {
                getWorkActivity().updateScreenState();
            }
        }
    }

    @Subscribe
    public void onBusUpdateOptionDrawer(BusUpdateOptionDrawer bus) {
        if (position != 0) {
            return;
        }

        // if driver status check driver plans
        boolean shiftStarted = ServiceLocator.getSettingsStore().state == 1;
        boolean hasDriverPlans = ServiceLocator.getSettingsStore().config.isDriverPlansEnabled();
        WS_ActivationInfo activationInfo = ServiceLocator.getSettingsStore().activationInfo;
        // Plans are requested only when shift state is 1, plans are enabled and no activation info
        // is cached; once info is cached, later timer events send nothing.
        if (shiftStarted && hasDriverPlans && activationInfo == null) {
            WSDriverPlansGetActive.request();
        }
    }

    @Subscribe
    public void onBusUpdatePush(BusUpdatePush bus) {
        if (position != 0) {
            return;
        }

        updatePushCounter();
    }

    private boolean hasOrders() {
        OrderManager orderManager = ServiceLocator.getSettingsStore().orderRepository;
        return orderManager != null && orderManager.hasInProgressOrder();
    }

    @SuppressLint("DefaultLocale")
    private void updatePushCounter() {
        // During an in-progress order the push badge is left untouched, neither hidden nor
        // updated.
        if (position != 0 || pushCounter == null || hasOrders()) {
            return;
        }

        // Counting under the data bridge's monitor keeps the count consistent with other code
        // locking the same object; 3 stored pushes show "3", zero hides the badge.
        synchronized (App.instance.getDataBridge()) {
            final int counter = App.instance.getDataBridge().countPushNews();
            if (counter == 0) {
                pushCounter.setVisibility(View.GONE);
            }
            else {
                pushCounter.setVisibility(View.VISIBLE);
                pushCounter.setText(String.format("%d", counter));
            }
        }
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged bus) {
        if (position != 0) {
            return;
        }

        updateOrderCounter();
    }

    @SuppressLint("DefaultLocale")
    private void updateOrderCounter() {
        if (position != 0 || orderCounter == null) {
            return;
        }

        final OrderManager orderManager = ServiceLocator.getSettingsStore().orderRepository;
        // Unlike hasOrders, this assumes orderRepository is set. With 0 orders the badge is hidden
        // though its text still becomes "0"; 5 orders show "5".
        final int counter = orderManager.getOrders().size();
        orderCounter.setVisibility(counter == 0 ? View.GONE : View.VISIBLE);
        orderCounter.setText(String.format("%d", counter));
    }

    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged bus) {
        refreshState();
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged bus) {
        refreshState();
    }

    private void refreshState() {
        // Shift state above 0 enables the menu; 0 or -1 disable it.
        setMenuEnabled(ServiceLocator.getSettingsStore().state > 0);
        updateOrderCounter();
    }

    private void setMenuEnabled(boolean isEnabled) {
        if (position != 0 || contentFrame == null) {
            return;
        }

        // Car options from the activity are also required, so a started shift without them leaves
        // the frame disabled.
        contentFrame.setEnabled(isEnabled && getWorkActivity().hasCarOptions());
    }

    @Subscribe
    public void onBusDriverPlansActivate(BusDriverPlansGetActive bus) {
        ActivityWork activity = getWorkActivity();
        // Only the visible page 0 with an attached activity handles the result; other pages ignore
        // the same event.
        if (isVisible() == false || activity == null || position != 0) {
            return;
        }

        // App.instance.online works as a latch: set here, cleared by ResetFlagRunnable 1000 ms
        // later, so a second activation event within that second is dropped.
        if (App.instance.online) {
            return;
        }

        App.instance.online = true;
        handler.postDelayed(new ResetFlagRunnable(this), 1000L);
        // Stored before the check, so activationInfo below equals bus.ws_activationInfo.
        ServiceLocator.getSettingsStore().activationInfo = bus.ws_activationInfo;

        final OrderManager orderManager = ServiceLocator.getSettingsStore().orderRepository;
        // With non-null info the outer test passes and refreshState runs. With null info the
        // branch runs only if canActivate(null) is false; then state -1 refreshes, any other state
        // opens tariff screen 0 and hides the menu.
        if (!orderManager.canActivate(ServiceLocator.getSettingsStore().activationInfo) || bus.ws_activationInfo != null) {
            if (ServiceLocator.getSettingsStore().activationInfo == null && ServiceLocator.getSettingsStore().state != -1) {
                activity.showSetTariff(0);
                activity.hideWorkMenu();
            }
            else {
                refreshState();
            }
        }
    }
}
