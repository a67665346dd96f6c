package app.todo;

import androidx.recyclerview.widget.x0_2;

public final class TodoItemAnimator extends androidx.recyclerview.widget.j{
	@Override
	public final boolean f(x0_2 oldHolder, x0_2 newHolder, int fromLeft, int fromTop, int toLeft, int toTop){
		b(oldHolder);
		b(newHolder);
		// Ignores the offsets: calls b on both holders and returns false.
		return false;
	}
}
