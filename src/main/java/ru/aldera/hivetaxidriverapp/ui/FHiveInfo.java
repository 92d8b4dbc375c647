/*
 * Fills the about screen from App.instance.settings, under a toolbar titled from a string
 * resource. It shows the version as "v" plus DeviceInfo.getAppVersion(), the owner site as
 * underlined HTML, and the organization name when one is set. The site, privacy policy and user
 * agreement views each open their configured address through a chooser, and do nothing when that
 * address is null.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

/**
 * Фрагмент со стандартной информацией о приложении.
 */
public class FHiveInfo extends BaseButterFragment {
    @BindView(R.id.support_toolbar)
    ToolbarV1 toolbar;

    @BindView(R.id.support_version)
    TextView supportVersion;

    @BindView(R.id.owner_name)
    TextView ownerSwName;

    @BindView(R.id.owner_url)
    TextView ownerUrl;

    @BindView(R.id.owner_privacy_policy)
    TextView ownerPrivacyPolicy;

    @BindView(R.id.owner_user_agreement)
    TextView ownerUserAgreement;

    @BindView(R.id.cont_o_n)
    View contON;

    public static BaseButterFragment newInstance() {
        return new FHiveInfo().withViewId(R.layout.f_hive_info);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbarV1(toolbar, true, getString(R.string.on_the_program));

        // версия билда на экране
        String txt = String.format("%s %s", "v", DeviceInfo.getAppVersion());
        supportVersion.setText(txt);

        // адрес сайта владельца
        if (App.instance.settings.ownerUrl != null)
            ownerUrl.setText(ViewUtils.fromHtml(String.format("<u>%s</u>", App.instance.settings.ownerUrl)));
        else
            ownerUrl.setVisibility(View.GONE);

        // контейнер с названием организации показываем, только если название задано
        if (App.instance.settings.ownerSwName == null)
            return;

        // Reached only when the name is non-null; otherwise the container keeps its layout
        // visibility.
        contON.setVisibility(View.VISIBLE);
        ownerSwName.setText(App.instance.settings.ownerSwName);
    }

    @OnClick(R.id.owner_url)
    public void onOwnerUrl() {
        // The privacy policy and user agreement views stay visible even when their addresses are
        // null; their handlers, like this one, simply ignore the click.
        if (App.instance.settings.ownerUrl != null)
            openLink(App.instance.settings.ownerUrl);
    }

    @OnClick(R.id.owner_privacy_policy)
    public void onOwnerPrivacyPolicy() {
        if (App.instance.settings.urlPrivacyPolicy != null)
            openLink(App.instance.settings.urlPrivacyPolicy);
    }

    @OnClick(R.id.owner_user_agreement)
    public void onOwnerUserAgreement() {
        if (App.instance.settings.ownerUserAgreement != null)
            openLink(App.instance.settings.ownerUserAgreement);
    }

    /**
     * Wrapping the ACTION_VIEW intent in a chooser lets the user pick the app. Any exception, such
     * as when no app can handle the address, shows a toast instead.
     */
    private void openLink(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            Intent chooser = Intent.createChooser(intent, getString(R.string.make_choice));
            startActivity(chooser);
        } catch (Exception e) {
            showToast(getString(R.string.error_load_market));
        }
    }
}
