/*
 * Carries the to-do items and tags as two lists in a single object.
 */
package com.elderex.toolbox.entity;

import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.database.TodoTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项同步数据模型
 */
public class TodoSyncData {

    private List<TodoItem> todos;
    private List<TodoTag> tags;

    /**
     * Both lists start empty rather than null, so callers can add to them right away. The setters
     * can still replace them, including with null.
     */
    public TodoSyncData() {
        this.todos = new ArrayList<>();
        this.tags = new ArrayList<>();
    }

    public List<TodoTag> getTags() {
        return tags;
    }

    public List<TodoItem> getTodos() {
        return todos;
    }

    public void setTags(List<TodoTag> tags) {
        this.tags = tags;
    }

    public void setTodos(List<TodoItem> todos) {
        this.todos = todos;
    }
}
