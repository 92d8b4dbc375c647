/*
 * Shows a swipeable list whose data comes from the parent FPageFragmentSwipe. onViewCreated builds
 * a touch guard, a swipe manager and a SwipeItemAdapter wrapped by that manager, then installs
 * them on the RecyclerView; onDestroyView releases the same objects and clears every reference, so
 * a recreated view starts from new instances.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import net.uztaxi.driver.R;

public class RecyclerListFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		layoutManager = new LinearLayoutManager(getContext());

		touchGuardManager = new RecyclerViewTouchActionGuardManager();
		// Keeps vertical scrolling from taking over touches while an item animation runs.
		touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
		touchGuardManager.setEnabled(true);

		swipeManager = new RecyclerViewSwipeManager();

		SwipeItemAdapter myItemAdapter = new SwipeItemAdapter(getDataSource());
		myItemAdapter.setSwipeItemListener(new FragmentSwipeListener(this));
		adapter = myItemAdapter;
		// The RecyclerView receives this wrapper, which delegates to myItemAdapter; the unwrapped
		// adapter is kept in adapter.
		wrappedAdapter = swipeManager.createWrappedAdapter(myItemAdapter);

		final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
		// With change animations off, the adapter's notifyDataSetChanged calls rebind rows without
		// a change animation.
		animator.setSupportsChangeAnimations(false);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(wrappedAdapter);
		recyclerView.setItemAnimator(animator);

		touchGuardManager.attachRecyclerView(recyclerView);
		swipeManager.attachRecyclerView(recyclerView);
    }

    @Override
    public void onDestroyView() {
		// Each null check lets this run even when onViewCreated did not complete.
		if (swipeManager != null) {
			swipeManager.release();
			swipeManager = null;
		}

		if (touchGuardManager != null) {
			touchGuardManager.release();
			touchGuardManager = null;
		}

		if (recyclerView != null) {
			// The animator and adapter are detached from the RecyclerView before the wrapper chain
			// is released below.
			recyclerView.setItemAnimator(null);
			recyclerView.setAdapter(null);
			recyclerView = null;
		}

		if (wrappedAdapter != null) {
			WrapperAdapterUtils.releaseAll(wrappedAdapter);
			wrappedAdapter = null;
		}
		adapter = null;
		layoutManager = null;

		super.onDestroyView();
    }

	final void onChildClicked(View v) {
		recyclerView.getChildAdapterPosition(v);
	}

	/**
	 * Must run while nested in an FPageFragmentSwipe: another parent type fails the cast, and no
	 * parent at all returns null.
	 */
	private PushDataSource getDataSource() {
		FPageFragmentSwipe parent = (FPageFragmentSwipe) getParentFragment();
		if (parent != null) {
			return parent.getDataProvider();
		}
		return null;
	}
}
