package app.todo;

import com.elderex.toolbox.database.TodoItem;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import refresh.ListChangeListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;

public final class TodoListListener implements ListChangeListener, OptionSelectListener, TodoItemCallback{
    public final TodoListFragment fragment;

    public TodoListListener(TodoListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onTodoSaved(TodoItem todo){
        TodoListFragment fragment=this.fragment;
        // The parent is saved first so its id exists; stored children are then read by that id.
        todo.save();
        List stored=LitePal.where("parentId = ?",String.valueOf(todo.getId())).find(TodoItem.class);
        List<TodoItem> subTodos;
        if(todo.getSubTodos()!=null){
            subTodos=todo.getSubTodos();
        }else{
            subTodos=new ArrayList<>();
        }
        // 数据库中不再属于当前子待办列表的项
        ArrayList removed=new ArrayList<>();
        outer:
        for(TodoItem storedItem:(List<TodoItem>)stored){
            for(TodoItem subTodo:subTodos){
                if(storedItem.getId()==subTodo.getId()){
                    continue outer;
                }
            }
            removed.add(storedItem);
        }
        for(TodoItem removedItem:(ArrayList<TodoItem>)removed){
            removedItem.delete();
        }
        if(!subTodos.isEmpty()){
            for(TodoItem subTodo:subTodos){
                subTodo.setParentId(todo.getId());
                subTodo.save();
            }
        }
        fragment.adapter.updateItem(todo);
        // After the adapter update, the row is refreshed only if the adapter holds this id.
        if(fragment.adapter.hasItem(todo.getId())){
            fragment.adapter.refreshItem(todo.getId());
        }
        TodoSyncUtils.getInstance().syncToServer(fragment.requireContext());
    }

    @Override
    public void onRefresh(){
        fragment.loadTodos();
    }

    @Override
    public void onSelect(OptionItem item){
        TodoListFragment fragment=this.fragment;
        String title=fragment.selectedTag=item.title;
        fragment.headerBinding.filterChip.setText(title);
        fragment.loadTodos();
    }

    public TodoListListener(TodoListFragment fragment,int variant){
        this.fragment=fragment;
    }
}
