/*
 * Lists each entry of App.instance.installedApps as an inflated row with its icon and title. Each
 * row has a settings link that passes the entry's subtitle, as a package name, to
 * AppSettingsClickListener. Rows are rebuilt each time the activity is created, back presses are
 * reported as handled, and the exit row asks the work activity to exit the app.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.NavItem;

public class BlockObjectInfoFragment extends BaseButterFragment {
    public static BaseButterFragment newInstance() {
        return new BlockObjectInfoFragment().
                withViewId(R.layout.block_info_fragment);
    }

    @BindView(R.id.blockListLinearLayout)
    LinearLayout blockListLinearLayout;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared first so that re-creating the activity does not append a second copy of the
        // rows.
        blockListLinearLayout.removeAllViews();
        for (NavItem appItem : App.instance.installedApps) {
            // Inflated against the container with attachToRoot false, so the row gets the
            // container's layout parameters but is added only at the end of the loop.
            View view = LayoutInflater.from(blockListLinearLayout.getContext())
                    .inflate(R.layout.row_block_app_item, blockListLinearLayout, false);

            String title = appItem.getTitle();
            Drawable icon = appItem.getIcon();
            // The subtitle carries the package name that the settings link uses.
            String pkgName = appItem.getSubtitle();

            ImageView appIconImageView = view.findViewById(R.id.appIconImageView);
            TextView appNametextView = view.findViewById(R.id.appNametextView);
            TextView settingsTextView = view.findViewById(R.id.settingsTextView);

            appIconImageView.setImageDrawable(icon);
            appNametextView.setText(title);
            settingsTextView.setOnClickListener(new AppSettingsClickListener(this, pkgName));

            blockListLinearLayout.addView(view);
        }
    }

    @Override
    public boolean consumesBackPress() {
        return true;
    }

    @OnClick(R.id.exitLinearLayout)
    public void onExitLinearLayout() {
        getWorkActivity().exitApp();
    }
}
