package app.todo;

import androidx.recyclerview.widget.RecyclerView;

public final class TodoItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator{
	@Override
	public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop){
		dispatchAnimationFinished(oldHolder);
		dispatchAnimationFinished(newHolder);
		// Ignores the offsets: finishes both holders at once and returns false.
		return false;
	}
}
