/*
 * Lists pushes of mode 0 through two child fragments: a DataProviderFragment with no container,
 * tagged "data provider", and a RecyclerListFragment placed in R.id.container. Before adding them,
 * the page checks the data bridge and shows the empty text when there are no pushes.
 * getDataProvider finds the provider again by that tag and returns its PushDataSource.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;

@SuppressWarnings("ALL")
public class FPageFragmentSwipe extends BaseButterFragment {

    @BindView(R.id.empty_list_info)
    TextView emptyListInfo;

    public static BaseButterFragment newInstance(int position) {
        return new FPageFragmentSwipe()
                .withViewId(R.layout.f_push_swipe_page)
                .withInt("position", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no pushes the children are never added, and a later BusUpdatePush only hides the
        // empty text.
        if (updateEmptyState()) return;

        // A restored fragment gets its children back from the child fragment manager, so adding
        // them again would duplicate them.
        if (savedInstanceState == null) {
            FragmentManager fManager = getChildFragmentManager();
            FragmentTransaction fTrans = fManager.beginTransaction();
            fTrans.add(new DataProviderFragment(), "data provider");
            fTrans.commit();

            RecyclerListFragment fRecycler = new RecyclerListFragment();
            fTrans = fManager.beginTransaction();
            fTrans.add(R.id.container, fRecycler, "list view");
            fTrans.commit();
        }
    }

    @Subscribe
    public void onBusUpdatePush(BusUpdatePush event) {
        updateEmptyState();
    }

    private boolean updateEmptyState() {
        // Returns true when the data bridge returns null, meaning there is nothing to show.
        ArrayList<PushMessage> arr = App.instance.getDataBridge().getPushByMode(0);
        if (arr == null) {
            emptyListInfo.setText(getString(R.string.error_empty_list_info));
            emptyListInfo.setVisibility(View.VISIBLE);
            return true;

        } else {
            emptyListInfo.setVisibility(View.GONE);
            return false;
        }
    }

    public PushDataSource getDataProvider() {
        FragmentManager fManager = getChildFragmentManager();
        // This tag must match the one used when the provider was added.
        DataProviderFragment fProvider = (DataProviderFragment) fManager.findFragmentByTag("data provider");
        return fProvider.getDataSource();
    }

}
