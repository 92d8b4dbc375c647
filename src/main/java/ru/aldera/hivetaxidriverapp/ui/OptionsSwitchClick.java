/*
 * Toggles one car option when its switch is tapped. For a mutable option it flips the state, marks
 * it changed and updates the switch before any reply. It then shows progress, records the option
 * and switch on FOptions, and sends the new state for the selected car. Immutable options ignore
 * taps.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSCarUpdate;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

class OptionsSwitchClick implements View.OnClickListener {
  final OptionItem option;
  final FOptions options;
  final DefSwitch switchView;

  OptionsSwitchClick(FOptions options, OptionItem option, DefSwitch switchView) {
    this.options = options;
    this.option = option;
    this.switchView = switchView;
  }

  @Override
  public void onClick(View view) {
    if (option.mutable) {
      option.state = !option.state;
      option.changed = true;
      switchView.setState(option.state);

      options.getWorkActivity().showProgress();
      options.pendingOption = option;
      options.switchView = switchView;

      WSCarUpdate.request(ServiceLocator.getSettingsStore().getSelectedCar().id, option.id, option.state);
    }
  }
}
