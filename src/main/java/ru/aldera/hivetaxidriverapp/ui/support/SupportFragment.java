/*
 * Shows the support URL in an embedded web-view child fragment. When the activity is created, the
 * fragment asks its presenter to load the URL. The presenter's view state then calls showUrl,
 * which finds the child by id and forwards the URL. The close view sends a back press to the
 * hosting activity.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.os.Bundle;

import butterknife.OnClick;

import com.arellomobile.mvp.presenter.InjectPresenter;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.common.CommonWebViewFragment;

public class SupportFragment extends BaseButterFragment implements SupportView {

    public static BaseButterFragment newInstance() {
        return new SupportFragment().withViewId(R.layout.support_faragment);
    }

    /**
     * Assigned through SupportPresenterField.bindPresenter, not created here.
     */
    @InjectPresenter SupportPresenter presenter;

    @OnClick(R.id.supportCloseVebWiew) public void supportCloseVebWiew() {
        getWorkActivity().onBackPressed();
    }

    // * ================================ Lifecycle ================================* //

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter.loadUrl();
    }
    // * -------------------------------- View State: SUPPORT ----------------------------- * //

    @Override
    public void showUrl(String url) {
        ((CommonWebViewFragment)getChildFragmentManager().findFragmentById(R.id.supportCommonWebViewFragment)).showUrl(url);
    }

}
