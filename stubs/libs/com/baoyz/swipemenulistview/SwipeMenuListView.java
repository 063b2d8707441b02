/*
 * Replacement for SwipeMenuListView (com.baoyz): a ListView whose rows carry a menu, made by the
 * SwipeMenuCreator, just past their right edge. Swiping a row left shows its menu, swiping right
 * hides it; tapping a menu item calls the OnMenuItemClickListener, and the menu closes when that
 * returns false.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener listener;
	private float downX;
	private int downPosition;

	public SwipeMenuListView(Context context) {
		super(context);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new BaseAdapter() {
			public int getCount() {
				return adapter.getCount();
			}

			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			// Unlike the library, which reuses convertView and the content view inside it, this
			// builds a new row and a new content view on every call, so a row whose menu is open
			// loses it whenever the list rebinds that row.
			public View getView(final int position, View convertView, ViewGroup parent) {
				final LinearLayout row = new LinearLayout(getContext());
				row.addView(adapter.getView(position, null, row), new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				final SwipeMenu menu = new SwipeMenu(getContext());
				if (creator != null) {
					creator.create(menu);
				}
				for (int i = 0; i < menu.getMenuItems().size(); i++) {
					final int index = i;
					SwipeMenuItem item = menu.getMenuItems().get(i);
					ImageView view = new ImageView(getContext());
					view.setBackground(item.background);
					if (item.icon != 0) {
						view.setImageResource(item.icon);
					}
					view.setScaleType(ImageView.ScaleType.CENTER);
					view.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (listener == null || !listener.onMenuItemClick(position, menu, index)) {
								row.scrollTo(0, 0);
							}
						}
					});
					row.addView(view, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
				}
				return row;
			}
		});
	}

	/**
	 * The library slides the row with the finger and animates it; this only snaps the row fully
	 * open or shut on release.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION) {
			float dx = ev.getX() - downX;
			View row = getChildAt(downPosition - getFirstVisiblePosition());
			if (row instanceof LinearLayout && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				int menuWidth = 0;
				for (int i = 1; i < ((LinearLayout) row).getChildCount(); i++) {
					menuWidth += ((LinearLayout) row).getChildAt(i).getWidth();
				}
				row.scrollTo(dx < 0 ? menuWidth : 0, 0);
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(ev);
	}
}
