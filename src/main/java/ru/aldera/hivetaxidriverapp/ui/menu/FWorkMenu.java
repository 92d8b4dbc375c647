/*
 * Work menu fragment holding a ViewPager of menu pages built from pageLayouts, a row of position
 * indicators and a new-version banner. onActivityCreated hides the indicator row, sets the pager
 * to page 0 and shows the banner only when AppUtils.defaultLabel is set. The hamburger event and
 * the back handler reset the pager to page 0, and BusNewVersionAvailable refreshes the label.
 * onDestroyView removes the adapter's menu fragments before the view is torn down.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.util.AppUtils;

public class FWorkMenu extends BaseButterFragment {

    @BindView(R.id.f_w_m_container)
    FrameLayout mContainer;
    @BindView(R.id.cont_nv)
    FrameLayout contNv;
    @BindView(R.id.f_w_m_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.f_w_m_cont_pos)
    LinearLayout contPos;

    @BindView(R.id.nd_newversion_version)
    TextView newversionVersion;

    /**
     * One layout per page; its length sets the page count and the number of indicator views, here
     * one.
     */
    private final int[] pageLayouts = new int[] {
            R.layout.f_menu_page0
    };

    public static BaseButterFragment newInstance() {
        return new FWorkMenu().withViewId(R.layout.f_work_menu);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        contPos.setVisibility(View.GONE);
        setupViewPager();

        // A null defaultLabel hides the banner, and a later BusNewVersionAvailable only updates
        // its text, never its visibility.
        if(AppUtils.defaultLabel != null) {
            updateVersionText();
            contNv.setVisibility(View.VISIBLE);
        }
        else {
            contNv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cont_nv}) public void onContNv() {
        getWorkActivity().showUpdateDialog();
    }

    @Subscribe public void onBusNewVersionAvailable(BusNewVersionAvailable event) {
        if(AppUtils.defaultLabel != null)
            updateVersionText();
    }

    private void updateVersionText() {
        newversionVersion.setText(AppUtils.defaultLabel);
    }

    private void setupViewPager() {
        MenuPagerAdapter mp = new MenuPagerAdapter(getChildFragmentManager(), pageLayouts);
        mViewPager.setAdapter(mp);
        // ViewPager raises an offscreen limit below 1 to its default of 1.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setCurrentItem(0, false);

        updateSectionIndicators(0);
    }

    @OnPageChange(R.id.f_w_m_viewpager) public void onPageSelected(int position) {
        updateSectionIndicators(position);
    }

    private void updateSectionIndicators(int position) {
        // The row is rebuilt from scratch on every call. With one page and position 0 it holds a
        // single section_menu_pos view; every other index gets section_menu_empty.
        contPos.removeAllViews();

        int totalSections = pageLayouts.length;

        for (int i = 0; i < totalSections; i++) {

            View view = LayoutInflater.from(contPos.getContext())
                    .inflate(position == i ? R.layout.section_menu_pos : R.layout.section_menu_empty,
                            contPos, false);
            contPos.addView(view);
        }
    }

    @Subscribe public void openLMenu(BusOnHamburgerPressed ee) {
        // The null check covers events that arrive after unbind has cleared the view fields.
        if (mViewPager == null) {
            return;
        }

        mViewPager.setCurrentItem(0, false);
        updateSectionIndicators(0);
    }

    @Override public boolean consumesBackPress() {

        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
            updateSectionIndicators(0);
        }

        // Returns false even after resetting to page 0, so the press is reported as not consumed.
        return false;
    }

    @OnClick(R.id.f_w_m_close) public void onCloseMenu() {
        getWorkActivity().hideWorkMenu();
    }

    @Override
    public void onDestroyView() {

        MenuPagerAdapter adapter = (MenuPagerAdapter)mViewPager.getAdapter();
        if(adapter != null) {
            // Failures while removing menu fragments are ignored so that super.onDestroyView still
            // runs.
            try {
                adapter.removeMenuFragments();
            }
            catch (Exception ignored) {}
        }

        super.onDestroyView();
    }
}
