package app.todo;

import com.elderex.toolbox.database.TodoItem;

public interface TodoItemCallback{
	void onTodoSaved(TodoItem todo);
}
