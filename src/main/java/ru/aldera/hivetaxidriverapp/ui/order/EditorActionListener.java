/*
 * Hands keyboard editor actions from a TextView to V3FinishOrderEdit.onEditorAction, unlike the
 * click listeners, without debouncing. It returns that method's answer unchanged; true tells
 * Android the action was consumed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
  private final V3FinishOrderEdit_ViewBinding binding;
  private final V3FinishOrderEdit edit;

  EditorActionListener(V3FinishOrderEdit_ViewBinding paramV3FinishOrderEdit_ViewBinding, V3FinishOrderEdit paramV3FinishOrderEdit) {
    this.binding = paramV3FinishOrderEdit_ViewBinding;
    this.edit = paramV3FinishOrderEdit;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
    return this.edit.onEditorAction(paramTextView, paramInt, paramKeyEvent);
  }
}
