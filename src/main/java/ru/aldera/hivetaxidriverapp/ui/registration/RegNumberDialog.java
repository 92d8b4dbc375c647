/*
 * Builds and shows a picker dialog listing the LookupOption entries in the activity's
 * state.regNumbers. show inflates the layout, adds one row per option, and wires the close image
 * to DismissDialogClickListener. Each row shows an optional flag image, a label and an optional
 * second image, and gets a RegNumberRowClickListener that stores the choice and opens step 2. Both
 * listeners dismiss through the shared dialog field.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.registration.c.LookupOption;

public class RegNumberDialog {

    AlertDialog dialog;
    ActivityRegistration activity;

    public RegNumberDialog(final ActivityRegistration activity) {
        this.activity = activity;
    }

    public void show() {
        // No dialog is built for an activity that is already finishing.
        if ( activity.isFinishing() )
            return;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.f_mask_reg_num, null);
        final LinearLayout linearLayout = (LinearLayout)dialogView.findViewById(R.id.mask_cont);
        // The container is cleared so it holds exactly one row per option in state, whatever
        // children the layout was inflated with.
        linearLayout.removeAllViews();
        for ( final LookupOption option : activity.state.regNumbers )
            addRow(linearLayout, option);
        dialogBuilder.setView(dialogView);
        // The dialog field is assigned here, before any row or the close image can be tapped,
        // because both listeners dismiss through it.
        dialog = dialogBuilder.create();
        final ImageView closeImage = (ImageView)dialogView.findViewById(R.id.bask_dialog);
        closeImage.setOnClickListener(new DismissDialogClickListener(this));
        if ( !activity.isFinishing() )
            dialog.show();
    }

    private void addRow(final LinearLayout linearLayout , final LookupOption option) {
        final View rowView =  LayoutInflater.from(linearLayout.getContext())
                .inflate(R.layout.f_mask_reg_num_rowlayout, linearLayout, false);
        final ImageView regImage = (ImageView) rowView.findViewById(R.id.reg_num_image);
        final ImageView flagImage = (ImageView) rowView.findViewById(R.id.reg_num_flag);
        // minValue and maxValue are used as drawable resource ids, and a value of 0 or less leaves
        // that image unset. For example, an option with minValue 0 shows no flag.
        if ( option.minValue > 0 )
            flagImage.setImageResource(option.minValue);
        TextView regText = (TextView) rowView.findViewById(R.id.reg_num_text);
        regText.setText(option.label);
        if ( option.maxValue > 0 )
            regImage.setImageResource(option.maxValue);
        rowView.setOnClickListener(new RegNumberRowClickListener(this, option));
        linearLayout.addView(rowView);
    }
}
