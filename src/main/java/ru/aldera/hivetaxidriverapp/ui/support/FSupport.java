/*
 * Shows a support screen whose toolbar title and two link labels are filled when the activity is
 * created, and opens links outside the app from three buttons. The forum and video buttons read
 * their URLs from app settings at tap time, while the store button builds a market URI from the
 * app's package name. All three go through openLink, which wraps a view intent in a chooser and
 * turns any launch failure into a toast.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSupport extends BaseButterFragment {

    @BindView(R.id.support_toolbar)
    ToolbarV1 toolbar;

    @BindView(R.id.value_link_KLBase)
    TextView linkKLBase;

    @BindView(R.id.value_link_yotube)
    TextView linkYotube;


    public static BaseButterFragment newInstance() {
        return new FSupport().withViewId(R.layout.f_support);
    }

    // * ================================ Lifecycle ================================* //

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarV1(toolbar, false, getString(R.string.support_header));
        linkKLBase.setText(App.instance.settings.linkKnowledgeBase);
        linkYotube.setText(App.instance.settings.linkVideoInstructions);
    }

    private void openLink(String url){
        try {
            // Any exception while parsing or starting, such as no app being able to handle the
            // URI, is caught and shown as a toast instead of crashing the screen.
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse(url)),getString(R.string.make_choice)));
        }catch (Exception ex){
            showToast(getString(R.string.error_load_market));
        }
    }


    @OnClick(R.id.support_gp) public void gpClicked(){
        String appPackageName = getWorkActivity().getPackageName();
        openLink("market://details?id=" + appPackageName);
    }

    @OnClick(R.id.support_forum) public void forumClicked(){
        openLink(App.instance.settings.linkKnowledgeBase);
    }

    @OnClick(R.id.support_youtube) public void youtubeClicked(){
        openLink(App.instance.settings.linkVideoInstructions);
    }

}
