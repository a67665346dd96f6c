/*
 * Holds one to-do entry as a LitePal-persisted model with a title, tag name and tag id, due date,
 * completion flag, timestamps, and a parent id that links a child entry to its parent. Children
 * can also be held in memory in subTodos. The two sub-count getters take their values from that
 * list when it has entries. Otherwise they fall back to the stored counts, so items loaded without
 * their children can still report counts once those are set through the setters.
 */
package com.elderex.toolbox.database;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class TodoItem extends LitePalSupport implements Serializable {
    private long id;
    private String title;
    private String tag;
    private Date dueDate;
    private long parentId;
    /**
     * Starts as an empty list, so the count getters use the stored fallbacks until children are
     * added; setSubTodos may replace it with null, and addSubTodo and both count getters handle
     * that case.
     */
    private List<TodoItem> subTodos = new ArrayList<>();
    private boolean completed = false;
    private Date createTime = new Date();
    private Date updateTime = new Date();

    /**
     * These are fallback values, used only while subTodos is null or empty; once the list has
     * entries they are ignored, e.g. a stored 5 with two in-memory children, one completed, yields
     * counts of 2 and 1.
     */
    private int completedSubTodoCount = 0;
    private int subTodoCount = 0;

    /**
     * A numeric tag reference kept apart from the tag name string; the class does not keep the two
     * in step, so callers must set both.
     */
    private long tagId = 0;

    public TodoItem() {
    }

    // 添加子待办事项
    public void addSubTodo(TodoItem subTodo) {
        // Re-creates the list if setSubTodos left it null, so adding a child does not hit a null
        // list.
        if (subTodos == null) {
            subTodos = new ArrayList<>();
        }
        subTodos.add(subTodo);
    }

    public int getCompletedSubTodoCount() {
        if (subTodos == null || subTodos.isEmpty()) {
            // 如果没有子待办事项，返回存储的计数
            return completedSubTodoCount;
        }

        int count = 0;
        // Completion is counted live from the children rather than read from
        // completedSubTodoCount, so toggling a child's completed flag shows up without updating
        // the stored count.
        for (TodoItem subTodo : subTodos) {
            if (subTodo.isCompleted()) {
                count++;
            }
        }
        return count;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDueDate() {
        return dueDate;
    }

    // Getters and Setters
    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSubTodoCount() {
        if (subTodos == null || subTodos.isEmpty()) {
            // 如果没有子待办事项，返回存储的计数
            return subTodoCount;
        }
        return subTodos.size();
    }

    public List<TodoItem> getSubTodos() {
        return subTodos;
    }

    public String getTag() {
        return tag;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCompletedSubTodoCount(int completedSubTodoCount) {
        this.completedSubTodoCount = completedSubTodoCount;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSubTodoCount(int subTodoCount) {
        this.subTodoCount = subTodoCount;
    }

    public void setSubTodos(List<TodoItem> subTodos) {
        this.subTodos = subTodos;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagId(long tag) {
        this.tagId = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

}
