package com.dranoza.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直拖动换项，松手后停在最近的一项。
 * 显示 VISIBLE_ITEMS 行，中间一行是当前项，当前项右侧显示 label。
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private String label;
	private final int itemHeight;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// 拖动中未满一行的偏移
	private int scrollingOffset;
	private boolean isScrolling;
	private float lastY;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (36 * density);
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		// 当前项保留；新的列表更短时显示并返回它的最后一项，再换回长列表时仍是原来那项
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** 越界的下标不改变当前项 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getCount() || index == getCurrentItem()) {
			return;
		}
		int old = getCurrentItem();
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, index);
		}
	}

	public int getCurrentItem() {
		return Math.max(0, Math.min(currentItem, getCount() - 1));
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int max = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
		int width = (int) (paint.measureText("0") * 2 * (max + 3));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int centerY = getHeight() / 2;
		paint.setColor(0x22000000);
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
		float baseline = centerY - (paint.ascent() + paint.descent()) / 2 + scrollingOffset;
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = getCurrentItem() + i;
			if (index < 0 || index >= getCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItem(index), getWidth() / 2, baseline + i * itemHeight, paint);
		}
		if (label != null && getCount() > 0) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setTextSize(paint.getTextSize() * 0.6f);
			canvas.drawText(label, getWidth() - 2, centerY - (paint.ascent() + paint.descent()) / 2, paint);
			paint.setTextSize(paint.getTextSize() / 0.6f);
			paint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCount() == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isScrolling) {
				isScrolling = true;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			doScroll((int) (event.getY() - lastY));
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 停在最近的一项
			if (Math.abs(scrollingOffset) > itemHeight / 2) {
				doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
			}
			scrollingOffset = 0;
			invalidate();
			if (isScrolling) {
				isScrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}

	/** 向下拖动 delta 像素：每满一行，当前项前移一项 */
	private void doScroll(int delta) {
		scrollingOffset += delta;
		int steps = scrollingOffset / itemHeight;
		int pos = Math.max(0, Math.min(getCount() - 1, getCurrentItem() - steps));
		scrollingOffset -= steps * itemHeight;
		// 到了两端不能再拖
		if (pos == 0 && scrollingOffset > 0 || pos == getCount() - 1 && scrollingOffset < 0) {
			scrollingOffset = 0;
		}
		setCurrentItem(pos);
		invalidate();
	}
}
