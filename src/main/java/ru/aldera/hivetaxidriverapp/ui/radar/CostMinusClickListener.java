/*
 * Forwards clicks on the editor's cost minus button to onClickPlusAndMinusCost with the clicked
 * view. ButterKnife's debouncing base drops rapid repeated clicks before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CostMinusClickListener extends DebouncingOnClickListener {
    final FRadarEditor_ViewBinding binding;
    final FRadarEditor editor;

    CostMinusClickListener(FRadarEditor_ViewBinding binding, FRadarEditor editor) {
        this.binding = binding;
        this.editor = editor;
    }

    @Override
    public void doClick(View v) {
        editor.onClickPlusAndMinusCost(v);
    }
}
