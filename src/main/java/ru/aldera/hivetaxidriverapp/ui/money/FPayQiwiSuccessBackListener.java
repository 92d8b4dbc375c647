/*
 * Handles the finish button of FPayQiwiSuccess by running the hosting activity's onBackPressed,
 * which leaves the success screen.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

class FPayQiwiSuccessBackListener implements View.OnClickListener {
    final FPayQiwiSuccess success;

    FPayQiwiSuccessBackListener(FPayQiwiSuccess success) {
      this.success = success;
    }

    @Override public void onClick(View view) {
      success.getWorkActivity().onBackPressed();
    }
  }
