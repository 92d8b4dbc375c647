/*
 * Applies the language picked in the locale dialog: it stores the choice as the locale setting,
 * calls the fragment's initLocale, closes the dialog and recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class LocaleChoiceClickListener implements DialogInterface.OnClickListener {
  final FSettingsDrivers target;
  final int[] selectedIndex;
  final android.support.v4.util.ArrayMap availableChoices;
  final String[] localeKeysArray;

  LocaleChoiceClickListener(FSettingsDrivers target, int[] selectedIndex, android.support.v4.util.ArrayMap availableChoices, String[] localeKeysArray) {
    this.target = target;
    this.selectedIndex = selectedIndex;
    this.availableChoices = availableChoices;
    this.localeKeysArray = localeKeysArray;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    int i = selectedIndex[0];
    // selectedIndex is a one-element array read at click time. Index 0 stands for the system
    // setting "sys"; any other index goes through localeKeysArray to a LabelEntry key.
    if (i == 0) {
      ServiceLocator.getFileStore().setLocaleConfig("sys");
    } else {
      LabelEntry localeOption = (LabelEntry) availableChoices.get(localeKeysArray[i]);
      ServiceLocator.getFileStore().setLocaleConfig(localeOption.key);
    }
    target.initLocale();
    dialog.dismiss();
    target.getWorkActivity().recreate();
  }
}
