/*
 * Routes a tap to FHiveInfo.onOwnerUserAgreement(). ButterKnife's debouncing base filters out
 * repeat taps made in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveInfoUserAgreementClickListener extends DebouncingOnClickListener
{
    final FHiveInfo_ViewBinding binding;
    final FHiveInfo info;

    HiveInfoUserAgreementClickListener(FHiveInfo_ViewBinding binding, FHiveInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view)
    {
        info.onOwnerUserAgreement();
    }

}
