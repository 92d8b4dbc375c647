/*
 * Shows the final transfer screen. onCreateView inflates the layout and binds the tappable view,
 * onDestroyView releases the binding, and a tap on that view hands control back to the hosting
 * activity.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;

/**
 * Last transfer step: the transfer is done. A tap anywhere closes the screen.
 */
public class TransferMoneyFinish extends BaseMvpFragment {

    @BindView(R.id.f_transfer_finish)
    View emptyView;

    /**
     * Set in onCreateView and used in onDestroyView; onDestroyView relies on onCreateView having
     * run first.
     */
    private Unbinder unbinder;

    public TransferMoneyFinish() {
        // Required empty public constructor
    }

    public static TransferMoneyFinish newInstance() {
        return new TransferMoneyFinish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.f_transfer_money_finish, container, false);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.f_transfer_finish)
    public void onFinishClicked() {
        // Leaving goes through the activity's normal back handling rather than through a separate
        // exit path.
        getWorkActivity().onBackPressed();
    }
}
