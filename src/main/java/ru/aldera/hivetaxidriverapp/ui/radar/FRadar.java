/*
 * Shows the saved radar templates as a list of rows and passes taps on each row to selection or
 * editing listeners. onActivityCreated takes the settings store and calls refreshList. refreshList
 * reloads the settings and rebuilds every row from scratch, so it can be called again after a
 * change. Each row shows the template name, a radio checked when playSound is set, a cost line
 * only when showHint is set and a distance line only when vibrate is set. The add button opens the
 * editor with index -1. The close button and the back press both send two network requests and
 * then switch to the orders tabs.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RadarSettings;
import ru.aldera.hivetaxidriverapp.data.RadarSettingsStorage;
import ru.aldera.hivetaxidriverapp.network.WSAutoOfferSetMaxRadius;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

public class FRadar extends BaseButterFragment  {

    @BindView(R.id.radar_contener_list)
    LinearLayout radarContenerList;

    /**
     * Settings store set in onActivityCreated; refreshList needs it before it runs.
     */
    RadarSettingsStorage radarManager;

    public static BaseButterFragment create() {
        return new FRadar().withViewId(R.layout.f_radar);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        radarManager = ServiceLocator.getSettingsStore().stateStore;
        refreshList();
    }

    final void refreshList() {
        // Old rows are removed first so repeated calls do not stack duplicate rows.
        radarContenerList.removeAllViews();
        RadarSettings settings = radarManager.loadSettings();
        // Found before the loop so every row's select listener gets the same current selection.
        // When no template has playSound, this also flags the first one, so its row is drawn
        // checked.
        RadarTemplate selectedItem = findSelectedItem(settings);

        for (final RadarTemplate radarItem: settings.templates) {
            LayoutInflater inflater = LayoutInflater.from(radarContenerList.getContext());
            // Inflated with the container as parent for layout params but not attached (false);
            // addView at the end of the loop attaches it.
            ViewGroup view = (ViewGroup)inflater.inflate(R.layout.radar_i, radarContenerList, false);

            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radar_radio_button);
            // Radio taps go to a RadarSelectListener that gets the settings and the current
            // selection. Taps on the icon or on the text area go to one shared
            // RadarItemClickListener.
            radioButton.setOnClickListener(new RadarSelectListener(this, settings, selectedItem, radarItem));

            ImageView imageIcon = (ImageView) view.findViewById(R.id.radar_image_icon);
            LinearLayout textThemeList = (LinearLayout) view.findViewById(R.id.radar_text_theme_list);
            RadarItemClickListener imageAndThemeClickListener = new RadarItemClickListener(this, settings, radarItem);
            imageIcon.setOnClickListener(imageAndThemeClickListener);
            textThemeList.setOnClickListener(imageAndThemeClickListener);

            TextView kmListInfo = (TextView) view.findViewById(R.id.radar_km_info_list);
            TextView kmList = (TextView) view.findViewById(R.id.radar_km_list);
            View prefixListInfo = view.findViewById(R.id.radar_prefix_info_list);
            TextView costList = (TextView) view.findViewById(R.id.radar_cost_list);
            TextView templateName = (TextView) view.findViewById(R.id.radar_name_template);
            templateName.setText(radarItem.resolveTemplateName(getContext()));

            // Checked state follows playSound for each template. If several have it set, all of
            // them show checked, although findSelectedItem picks only the last.
            if (radarItem.playSound) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // All optional lines start hidden and are shown below flag by flag, so a row never
            // keeps the visibility it was inflated with.
            kmListInfo.setVisibility(View.GONE);
            kmList.setVisibility(View.GONE);
            prefixListInfo.setVisibility(View.GONE);
            costList.setVisibility(View.GONE);

            if (radarItem.showHint) {
                costList.setVisibility(View.VISIBLE);
                prefixListInfo.setVisibility(View.VISIBLE);

                // level is the int cost written by the editor. It is widened to float, turned into
                // a currency BigDecimal and formatted as an amount.
                float cost = radarItem.level;
                BigDecimal cost_formated = FormatUtils.toCurrencyDecimal(cost);
                costList.setText(FormatUtils.formatAmount(getWorkActivity(), cost_formated));
            }

            if (radarItem.vibrate) {
                // ratio is the distance divided by 1000 as stored by the editor, so an entry of
                // 2500 shows here as 2.5.
                float km_info = radarItem.ratio;
                kmListInfo.setText(FormatUtils.formatDecimal(km_info));
                kmList.setVisibility(View.VISIBLE);
                kmListInfo.setVisibility(View.VISIBLE);
            }

            radarContenerList.addView(view);
        }
    }

    @OnClick(R.id.f_radar_add)
    public void openEditor() {
        // -1 tells the editor to create a new template rather than edit one at a list position.
        getWorkActivity().openRadarEditor(-1);
    }

    // Returns the last selected template; if none is selected, the first one becomes selected.
    private RadarTemplate findSelectedItem(RadarSettings settings) {
        ArrayList<RadarTemplate> templates = settings.templates;
        RadarTemplate selectedItem = null;
        for (RadarTemplate r: templates) {
            if (r.playSound) {
                selectedItem = r;
            }
        }
        // Needs at least one template, because templates.get(0) is called when none is flagged.
        if (selectedItem == null) {
            selectedItem = templates.get(0);
            // The flag is set only on the loaded object; this method does not save the settings.
            selectedItem.playSound = true;
        }
        return selectedItem;
    }

    @OnClick(R.id.radar_close)
    public void onBack() {
        goBack();
    }

    @Override
    public boolean consumesBackPress() {
        goBack();
        return true;
    }

    private void goBack() {
        // Both requests are sent before leaving, on the close button and on back press alike; tab
        // 1 of the orders view is then opened.
        WSSetOrdersViewApply.request("driver.current");
        WSAutoOfferSetMaxRadius.request();
        getWorkActivity().openOrdersTabs(1);
    }
}
