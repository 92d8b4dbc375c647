/*
 * Tests whether a point lies inside a view's bounds shifted by its translation, edges included; a
 * translation of 12.6 is added as 13.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

public class ViewHitTest {
	public static boolean isTouchInsideView(View view, int x, int y) {
		int offsetX = (int) (view.getTranslationX() + 0.5f);
		int offsetY = (int) (view.getTranslationY() + 0.5f);

		int left = offsetX + view.getLeft();
		int right = offsetX + view.getRight();
		int top = offsetY + view.getTop();
		int bottom = offsetY + view.getBottom();

		return ((x >= left) && (x <= right)) && ((y >= top) && (y <= bottom));
	}
}
