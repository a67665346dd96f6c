package app.todo;

import androidx.recyclerview.widget.RecyclerView;

public final class TodoItemAnimator extends androidx.recyclerview.widget.j{
	@Override
	public final boolean f(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop){
		b(oldHolder);
		b(newHolder);
		// Ignores the offsets: calls b on both holders and returns false.
		return false;
	}
}
