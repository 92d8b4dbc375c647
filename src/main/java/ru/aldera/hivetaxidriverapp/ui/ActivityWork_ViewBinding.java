/*
 * Connects ActivityWork's view fields to its layout and releases them again. The constructor looks
 * up eight views by id, keeping the drawer layout and the navigation drawer container as their
 * concrete types and the rest as plain View. unbind nulls the same eight fields.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityWork_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; it lets unbind detect a repeated call.
	 */
	private ActivityWork target;

	public ActivityWork_ViewBinding( ActivityWork target, View source) {
		this.target = target;

		// findRequiredView throws if the id is absent from the layout; the quoted text names the
		// field in that error.
		target.bodyApp = Utils.findRequiredView(source, R.id.body_a_work, "field 'bodyApp'");
		target.itemMenuContainer = Utils.findRequiredView(source, R.id.item_menu_container, "field 'itemMenuContainer'");
		target.workDrawerLayout = Utils.findRequiredViewAsType(source, R.id.work_drawer_layout, "field 'workDrawerLayout'", DrawerLayout.class);
		target.progressFrame = Utils.findRequiredView(source, R.id.work_progress_frame, "field 'progressFrame'");
		target.workMenuFragmentContainer = Utils.findRequiredView(source, R.id.work_menu_fragment_container, "field 'workMenuFragmentContainer'");
		target.workNavigationDrawerContainer = Utils.findRequiredViewAsType(source, R.id.work_navigation_drawer_container, "field 'workNavigationDrawerContainer'", FrameLayout.class);
		target.workExtraProgress = Utils.findRequiredView(source, R.id.work_extra_fragment_container_progress, "field 'workExtraProgress'");
		target.contNewNews = Utils.findRequiredView(source, R.id.work_new_news_fragment_container, "field 'contNewNews'");
	}

	@Override
	public void unbind() {
		ActivityWork target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first makes any later unbind fail fast.
		this.target = null;

		// The fields cleared here mirror those set in the constructor; a view added to one list
		// needs adding to the other.
		target.bodyApp = null;
		target.itemMenuContainer = null;
		target.workDrawerLayout = null;
		target.progressFrame = null;
		target.workMenuFragmentContainer = null;
		target.workNavigationDrawerContainer = null;
		target.workExtraProgress = null;
		target.contNewNews = null;
	}
}
