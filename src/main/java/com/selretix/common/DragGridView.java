package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView whose cells can be dragged to another place while moving is on; the adapter moves the
 * item (Movable).
 */
public class DragGridView extends GridView {

	/** An adapter whose items can change places. */
	public interface Movable {
		void moveItem(int from, int to);
	}

	private boolean move;
	private int dragPosition = INVALID_POSITION;

	public DragGridView(Context context) {
		super(context);
	}

	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMove(boolean move) {
		this.move = move;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!move || !(getAdapter() instanceof Movable)) {
			return super.onTouchEvent(ev);
		}
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragPosition = position;
			break;
		case MotionEvent.ACTION_UP:
			if (dragPosition != INVALID_POSITION && position != INVALID_POSITION && position != dragPosition) {
				((Movable) getAdapter()).moveItem(dragPosition, position);
			}
			dragPosition = INVALID_POSITION;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			break;
		default:
			break;
		}
		return true;
	}
}
