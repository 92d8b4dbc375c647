/*
 * Calls FHiveInfo.onOwnerUrl() on click. Extending ButterKnife's DebouncingOnClickListener means a
 * burst of taps produces a single call.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveInfoOwnerUrlClickListener extends DebouncingOnClickListener
{
    final FHiveInfo_ViewBinding binding;
    final FHiveInfo info;

    HiveInfoOwnerUrlClickListener(FHiveInfo_ViewBinding binding, FHiveInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view)
    {
        info.onOwnerUrl();
    }

}
