/*
 * Drives one RecyclerView adapter in three modes chosen by the mode field: 0 draws month-calendar
 * day cells for one habit, 1 draws the habit list with each habit's check-in progress for one day,
 * and any other value draws a to-do list whose parent rows can expand to show sub-to-dos. The
 * untyped fields hold a different type in each mode and are cast where used, so the fields a mode
 * reads have to be filled before binding. In the to-do mode the top-level item list, an
 * id-to-expanded map and the flattened rows list are shared state: rebuildRows, toggleExpanded and
 * updateItem keep rows in step with the map and the item list, and onBindViewHolder reads both.
 */
package app.habit;

import android.graphics.Color;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClickHandler;
import app.adapter2.LongClickHandler;
import app.holiday.ActionClickListener;
import app.list.ClickDispatcher;
import app.browse.MultiActionHandler;
import app.todo.SubTodoViewHolder;
import app.todo.TodoCheckedListener;
import app.todo.TodoLongClickListener;
import app.todo.TodoViewHolder;
import app.theme2.CommonUtils;
import app.util.ActivityBrowserBinding;
import app.util.ActivityUtil;
import app.widget.holder.ComponentHolder;

import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import views.ViewFinder;
import app.font.FontConfig;

import online.osslab.CircleProgressBar;

public final class HabitTodoAdapter extends RecyclerView.Adapter {

    /**
     * Mode 0: the Habit whose calendar is drawn; when null, every cell shows as not checked in
     * with no ring. To-do mode: the FragmentActivity used to inflate rows and resolve colours.
     */
    public Object habit;
    public Object auxiliary;
    /**
     * Mode 0: a Calendar inside the displayed month, of which only year and month are read. To-do
     * mode: the SimpleDateFormat for due dates in the current year.
     */
    public Object dateFormat;
    /**
     * Mode 0: a Calendar holding today's date. Mode 1: the host HabitActivity given to setContext.
     * To-do mode: a HashMap from to-do id to Boolean expanded state, read by isExpanded and
     * flipped by toggleExpanded.
     */
    public Object expandedMap;
    /**
     * 0 for calendar cells, 1 for the habit list, any other value for the to-do list; fixed once
     * constructed.
     */
    public final int mode;
    public Object context;
    public ArrayList rows;
    /**
     * Mode 0: the SimpleDateFormat for a cell's day label. Mode 1: the Date whose check-ins are
     * shown. To-do mode: the SimpleDateFormat for due dates in other years.
     */
    public Object today;
    /** Habit list: a row tap goes to eventListener_done, a tap on the row's icon to eventListener_long. */
    public HabitCheckListener eventListener_done;
    public HabitCheckListener eventListener_long;
    public app.menu.HabitMenuListener eventListener_menu;

    /**
     * Sets only mode; every other field stays null, so the fields the chosen mode casts and reads
     * are assigned by the caller before the adapter is attached.
     */
    public HabitTodoAdapter(int kind) {
        super();
        this.mode = kind;
    }

    /** Habit list: the day whose check-ins the rows show. */
    public void setCurrentDate(Date date) {
        this.today = date;
    }

    public void setEventListener_done(HabitCheckListener listener) {
        this.eventListener_done = listener;
    }

    public void setEventListener_long(HabitCheckListener listener) {
        this.eventListener_long = listener;
    }

    public void setEventListener_menu(app.menu.HabitMenuListener listener) {
        this.eventListener_menu = listener;
    }

    /** Habit list: the host screen, which the row menu opens its screens and dialogs from. */
    public void setContext(HabitActivity activity) {
        this.expandedMap = activity;
    }

    /**
     * Linear scan of the top-level list for the item whose id equals the child's parent id;
     * returns null when no top-level item matches.
     */
    public TodoItem findParent(TodoItem child) {
        for (TodoItem p : (ArrayList<TodoItem>) this.context) {
            if (p.getId() == child.getParentId()) return p;
        }
        return null;
    }

    /**
     * An id absent from the map counts as collapsed, so items start folded until toggled.
     */
    public boolean isExpanded(long todoId) {
        HashMap map = (HashMap) this.expandedMap;
        return map.containsKey(todoId) && Boolean.TRUE.equals(map.get(todoId));
    }

    /**
     * Rebuilds rows from scratch: each top-level item, then all its sub-to-dos directly after it
     * when it is expanded and has any. Example: tops A (expanded, two subs) and B give rows A, A1,
     * A2, B. A full notifyDataSetChanged follows because positions may shift anywhere.
     */
    public void rebuildRows() {
        ArrayList list = this.rows;
        list.clear();
        for (TodoItem top : (ArrayList<TodoItem>) this.context) {
            list.add(top);
            if (isExpanded(top.getId()) && top.getSubTodoCount() > 0) {
                list.addAll(top.getSubTodos());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the item's expanded flag, then edits rows in place and sends a range notification
     * instead of rebuilding. The flag is flipped even when no row holds the item, in which case
     * the method returns after the scan.
     */
    public void toggleExpanded(long todoId) {
        // state before toggling
        boolean expand = isExpanded(todoId);
        ((HashMap) this.expandedMap).put(todoId, !expand);
        int top = -1;
        ArrayList list = this.rows;
        int idx = 0;
        while (idx < list.size()) {
            Object o = list.get(idx);
            if ((o instanceof TodoItem) && ((TodoItem) o).getId() == todoId) {
                top = idx;
                break;
            }
            idx++;
        }
        if (top == -1) return;
        // notified positions are row index + 1
        if (expand) {
            // Collapsing removes the contiguous run of rows right after the parent whose parent id
            // is this item, stopping at the first row that is not; e.g. a parent at row 3 with two
            // shown children removes rows 4 and 5 and notifies 2 positions from 5.
            int removeStart = top + 1;
            int count = 0;
            for (int i = removeStart; i < list.size(); i++) {
                Object child = list.get(i);
                if ((child instanceof TodoItem) && ((TodoItem) child).getParentId() == todoId) {
                    count++;
                } else {
                    break;
                }
            }
            if (count > 0) {
                // Removing at the same index repeatedly shifts the next child into it.
                for (int i = 0; i < count; i++) list.remove(removeStart);
                notifyItemRangeRemoved(top + 2, count);
            }
        } else {
            // Expanding inserts the current sub-to-do list, in order, right after the parent;
            // nothing changes when it has none.
            TodoItem t = (TodoItem) list.get(top);
            if (t.getSubTodoCount() > 0) {
                List subs = t.getSubTodos();
                for (int i = 0; i < subs.size(); i++) {
                    list.add(top + 1 + i, subs.get(i));
                }
                // Example: parent at row 3 with subs A1 and A2 puts them at rows 4 and 5 and
                // notifies 2 insertions from position 5.
                notifyItemRangeInserted(top + 2, subs.size());
            }
        }
    }

    /** Whether a shown row holds the item with this id. */
    public boolean hasItem(long todoId) {
        for (Object o : this.rows) {
            if ((o instanceof TodoItem) && ((TodoItem) o).getId() == todoId) return true;
        }
        return false;
    }

    /** Redraws the row of the item with this id; notified positions are row index + 1. */
    public void refreshItem(long todoId) {
        // Only the first matching row is redrawn; nothing happens when no row holds the id.
        for (int i = 0; i < this.rows.size(); i++) {
            Object o = this.rows.get(i);
            if ((o instanceof TodoItem) && ((TodoItem) o).getId() == todoId) {
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    /**
     * Swaps in a changed item: first in the top-level list by id, then in every row that holds it,
     * and each shown row that is one of its children is replaced by the same-id entry from the new
     * item's sub-to-do list.
     */
    public void updateItem(TodoItem todo) {
        int i = 0;
        boolean found = false;
        while (i < ((ArrayList) this.context).size()) {
            if (((TodoItem) ((ArrayList) this.context).get(i)).getId() == todo.getId()) {
                ((ArrayList) this.context).set(i, todo);
                break;
            }
            i++;
        }
        i = 0;
        while (i < this.rows.size()) {
            Object o = this.rows.get(i);
            if (o instanceof TodoItem) {
                TodoItem ui = (TodoItem) o;
                if (ui.getId() == todo.getId()) {
                    this.rows.set(i, todo);
                    notifyItemChanged(i + 1);
                    found = true;
                } else if (ui.getParentId() == todo.getId()) {
                    // A child row whose id is absent from the new sub-to-do list keeps its old
                    // object.
                    for (TodoItem st : todo.getSubTodos()) {
                        if (st.getId() == ui.getId()) {
                            this.rows.set(i, st);
                            notifyItemChanged(i + 1);
                            break;
                        }
                    }
                }
            }
            i++;
        }
        // When no row held the item itself, rows are rebuilt from the top-level list instead of
        // patched.
        if (!found) rebuildRows();
    }

    /**
     * Every mode counts the same rows list.
     */
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: return this.rows.size();
            case 1: return this.rows.size();
            default: return this.rows.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 2: {
                Object item = this.rows.get(position);
                if (item instanceof TodoItem) {
                    TodoItem todo = (TodoItem) item;
                    return todo.getParentId() > 0 ? 1 : 0;
                }
                return 0;
            }
            default: return super.getItemViewType(position);
        }
    }

    /**
     * Each mode casts the holder to the class its onCreateViewHolder branch builds, so mode and
     * holder classes have to match.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                ItemViewHolder tvV2 = (ItemViewHolder) holder;
                Date date = (Date) this.rows.get(position);
                Calendar dayCal = Calendar.getInstance();
                dayCal.setTime(date);
                Calendar monthCal = (Calendar) this.dateFormat;
                // Year and month decide membership in the displayed month, and all three fields
                // decide whether the cell is today.
                boolean isSameMonth = dayCal.get(Calendar.YEAR) == monthCal.get(Calendar.YEAR) && dayCal.get(Calendar.MONTH) == monthCal.get(Calendar.MONTH);
                Calendar todayCal = (Calendar) this.expandedMap;
                boolean isToday = dayCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) && dayCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) && dayCal.get(Calendar.DAY_OF_MONTH) == todayCal.get(Calendar.DAY_OF_MONTH);
                Habit habit = (Habit) this.habit;
                // A day counts as done when the habit has a custom daily target above 0 and the
                // day's completed amount reaches it; otherwise the plain check-in flag decides.
                // Example: target 8 with amount 5 is not done, amount 8 is done.
                boolean isSignedIn = false;
                float dailyProgress = 0.0f;
                int progress = 0;
                if (habit != null) {
                    boolean checkedIn = ActivityUtil.isCheckedIn((Habit) this.habit, date);
                    dailyProgress = ActivityUtil.getCompletedAmount((Habit) this.habit, date);
                    if (((Habit) this.habit).isHasCustomTarget() && ((Habit) this.habit).getDailyTarget() > 0) {
                        isSignedIn = dailyProgress >= ((Habit) this.habit).getDailyTarget();
                    } else {
                        isSignedIn = checkedIn;
                    }
                    // The ring value comes from the habit's calculateProgress and is shown only on
                    // undone days with some amount toward a custom target.
                    progress = ((Habit) this.habit).calculateProgress(checkedIn, dailyProgress);
                }
                ImageView icon = (ImageView) tvV2.binding.primary;
                // Icon and ring are hidden first because holders are reused; the branches below
                // show only what this cell needs.
                icon.setVisibility(View.GONE);
                CircleProgressBar p = (CircleProgressBar) tvV2.binding.secondary;
                p.setVisibility(View.GONE);
                p = (CircleProgressBar) tvV2.binding.secondary;
                icon = (ImageView) tvV2.binding.primary;
                TextView dateText = (TextView) tvV2.binding.tertiary;
                Context activity = (Context) this.context;
                // Today's cell shows the fixed label instead of the formatted day and, when not
                // done, takes the in-month colour; a done day of any kind shows the icon with
                // white text.
                if (isToday) {
                    dateText.setText("今");
                    if (isSignedIn) {
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(2131230893);
                        dateText.setTextColor(Color.WHITE);
                    } else {
                        if (habit != null && ((Habit) this.habit).isHasCustomTarget() && ((Habit) this.habit).getDailyTarget() > 0 && dailyProgress > 0) {
                            p.setVisibility(View.VISIBLE);
                            p.setProgress(progress);
                            dateText.setTextColor(CommonUtils.resolveIntAttr(activity, 2130970067, -0xffff01));
                        } else {
                            dateText.setTextColor(CommonUtils.resolveIntAttr(activity, 2130970067, -0xffff01));
                        }
                    }
                } else {
                    SimpleDateFormat dayFormat = (SimpleDateFormat) this.today;
                    if (isSignedIn) {
                        dateText.setText(dayFormat.format(date));
                        icon.setVisibility(View.VISIBLE);
                        icon.setImageResource(2131230893);
                        dateText.setTextColor(Color.WHITE);
                    } else {
                        dateText.setText(dayFormat.format(date));
                        if (habit != null && ((Habit) this.habit).isHasCustomTarget() && ((Habit) this.habit).getDailyTarget() > 0 && dailyProgress > 0) {
                            p.setVisibility(View.VISIBLE);
                            p.setProgress(progress);
                        }
                        // Only undone days are coloured by month: days outside the displayed month
                        // take the second colour attribute.
                        if (isSameMonth) {
                            dateText.setTextColor(CommonUtils.resolveIntAttr(activity, 2130970067, -0xffff01));
                        } else {
                            dateText.setTextColor(CommonUtils.resolveIntAttr(activity, 2130969866, -0xffff01));
                        }
                    }
                }
                // The click listener is made on each bind so it carries this cell's date.
                ClickHandler clixk = new ClickHandler(12, this, date);
                ((LinearLayout) tvV2.binding.delegate).setOnClickListener(clixk);
                break;
            }
            case 1: {
                HabitViewHolder hVh = (HabitViewHolder) holder;
                Habit habit = (Habit) this.rows.get(position);
                hVh.titleText.setText(habit.getName());
                // Every habit is measured against the adapter's single current date.
                boolean isSignedIn = ActivityUtil.isCheckedIn(habit, (Date) this.today);
                float dailyProgress = ActivityUtil.getCompletedAmount(habit, (Date) this.today);
                String subTxtString = "未打卡";
                // Done with a target shows amount/target and unit, both cut to whole numbers (5.7
                // of 8.0 litres reads 5/8 litres); done without a target shows the checked-in
                // text; not done with a target shows 0 over the target; otherwise the motivational
                // phrase, or the not-checked-in text when the phrase is null or empty.
                if (isSignedIn) {
                    if (habit.isHasCustomTarget() && habit.getDailyTarget() > 0) {
                        subTxtString = ((int) dailyProgress + "/" + ((int) habit.getDailyTarget()) + " ") + habit.getUnit();
                    } else {
                        subTxtString = "已打卡";
                    }
                } else {
                    if (habit.isHasCustomTarget() && habit.getDailyTarget() > 0) {
                        subTxtString = "0/" + ((int) habit.getDailyTarget()) + " " + habit.getUnit();
                    } else {
                        if (habit.getMotivationalPhrase() != null && !habit.getMotivationalPhrase().isEmpty()) {
                            subTxtString = habit.getMotivationalPhrase();
                        }
                    }
                }
                hVh.subtitleText.setText(subTxtString);
                hVh.subtitleText.setVisibility(View.VISIBLE);
                // Shows the habit's check-in day count with the day suffix, e.g. 12 becomes 12天.
                String fullTxt = (ActivityUtil.getCheckInDays(habit) + "天");
                hVh.timeText.setText(fullTxt);
                String et = habit.getEmoji();
                hVh.statusText.setText(et);
                // The custom typeface is applied only once FontConfig reports it loaded; otherwise
                // the view keeps its own.
                if (FontConfig.loaded) {
                    hVh.statusText.setTypeface(FontConfig.typeface);
                }
                CircleProgressBar p = hVh.progressBar;
                p.setVisibility(View.VISIBLE);
                System.out.println("习惯：" + habit.getName() + " - 完成量：" + dailyProgress + " - 目标量：" + habit.getDailyTarget() + " - 是否完成：" + isSignedIn);
                // In this mode the ring is always visible, showing calculateProgress of the done
                // flag and the day's amount.
                int progress = habit.calculateProgress(isSignedIn, dailyProgress);
                System.out.println("计算的进度：" + progress);
                p.setProgress(progress);
                // Row tap, row long-press and icon tap each get a fresh listener holding this
                // adapter and the holder.
                AdapterItemBinder clickHandler = new AdapterItemBinder(this, hVh, 0);
                hVh.itemView.setOnClickListener(clickHandler);
                LongClickHandler longClickListener = new LongClickHandler(3, this, hVh);
                hVh.itemView.setOnLongClickListener(longClickListener);
                clickHandler = new AdapterItemBinder(this, hVh, 1);
                hVh.iconView.setOnClickListener(clickHandler);
                break;
            }
            default: {
                // Here the holder's view type, not the mode, picks the binding: 0 for a top-level
                // row, otherwise a sub-to-do row.
                Object item = this.rows.get(position);
                int len = holder.getItemViewType();
                Context activity = (FragmentActivity) this.habit;
                if (len == 0) {
                    TodoViewHolder mHolder = (TodoViewHolder) holder;
                    TodoItem todo = (TodoItem) item;
                    ActivityBrowserBinding v = mHolder.binding;
                    ((TextView) v.titleText).setText(todo.getTitle());
                    CheckBox cb = (CheckBox) v.checkBox;
                    // The checked-change listener is detached before setChecked, so restoring a
                    // recycled box's state does not fire the previous item's listener; the new
                    // listener is attached after the rest of the row is bound.
                    cb.setOnCheckedChangeListener(null);
                    cb.setChecked(todo.isCompleted());
                    // Done items get paint flag 16, strike-through, and a fixed colour; undone
                    // ones have the flag cleared, since a recycled view may still carry it.
                    if (todo.isCompleted()) {
                        ((TextView) v.titleText).setPaintFlags(((TextView) v.titleText).getPaintFlags() | 16);
                        ((TextView) v.titleText).setTextColor(activity.getResources().getColor(2131099819));
                    } else {
                        ((TextView) v.titleText).setPaintFlags(((TextView) v.titleText).getPaintFlags() & ~16);
                        ((TextView) v.titleText).setTextColor(CommonUtils.resolveIntAttr(activity, 2130970067, -0xffff01));
                    }
                    if (todo.getDueDate() != null) {
                        ((TextView) v.dueDateText).setVisibility(View.VISIBLE);
                        // Both dates are cut to midnight so their difference is whole days.
                        Calendar today = Calendar.getInstance();
                        today.set(Calendar.HOUR_OF_DAY, 0);
                        today.set(Calendar.MINUTE, 0);
                        today.set(Calendar.SECOND, 0);
                        today.set(Calendar.MILLISECOND, 0);
                        Calendar todoDate = Calendar.getInstance();
                        todoDate.setTime(todo.getDueDate());
                        todoDate.set(Calendar.HOUR_OF_DAY, 0);
                        todoDate.set(Calendar.MINUTE, 0);
                        todoDate.set(Calendar.SECOND, 0);
                        todoDate.set(Calendar.MILLISECOND, 0);
                        long diff = todoDate.getTimeInMillis() - today.getTimeInMillis();
                        long days = TimeUnit.MILLISECONDS.toDays(diff);
                        // Example: due two days ahead gives 2天后, three days back gives 3天前; ten
                        // days ahead uses dateFormat in the same year and the other-year format
                        // otherwise.
                        if (days == 0) ((TextView) v.dueDateText).setText("今天");
                        else if (days > 0 && days <= 3) ((TextView) v.dueDateText).setText(days + "天后");
                        else if (days < 0 && days >= -3) ((TextView) v.dueDateText).setText(Math.abs(days) + "天前");
                        else if (today.get(Calendar.YEAR) == todoDate.get(Calendar.YEAR)) ((TextView) v.dueDateText).setText(((SimpleDateFormat) this.dateFormat).format(todo.getDueDate()));
                        else ((TextView) v.dueDateText).setText(((SimpleDateFormat) this.today).format(todo.getDueDate()));
                    } else {
                        ((TextView) v.dueDateText).setVisibility(View.GONE);
                    }
                    int r = todo.getSubTodoCount();
                    View v1 = (View) v.expandArea;
                    TextView txt2 = (TextView) v.subTodoCountText;
                    ImageView imgActionMore = (ImageView) v.arrowIcon;
                    // Count, arrow and expand area show only for items with sub-to-dos; the count
                    // reads completed over total, e.g. 2/5, and the arrow turns 180 degrees while
                    // expanded.
                    if (r > 0) {
                        txt2.setVisibility(View.VISIBLE);
                        imgActionMore.setVisibility(View.VISIBLE);
                        v1.setVisibility(View.VISIBLE);
                        txt2.setText(String.format("%d/%d", todo.getCompletedSubTodoCount(), todo.getSubTodoCount()));
                        if (isExpanded(todo.getId())) {
                            imgActionMore.setRotation(180.0f);
                        } else {
                            imgActionMore.setRotation(0.0f);
                        }
                    } else {
                        v1.setVisibility(View.GONE);
                        txt2.setVisibility(View.GONE);
                        imgActionMore.setVisibility(View.GONE);
                    }
                    mHolder.itemView.setOnClickListener(new ActionClickListener(3, this, todo));
                    mHolder.itemView.setOnLongClickListener(new TodoLongClickListener(this, todo, 0));
                    cb.setOnCheckedChangeListener(new TodoCheckedListener(this, mHolder, todo, 0));
                    // The expand area gets its own listener, separate from the whole-row tap.
                    v1.setOnClickListener(new ClickDispatcher(this, todo, mHolder, 21));
                    break;
                }
                // Sub-to-do rows share the done styling but have no due date, count or expand
                // area.
                SubTodoViewHolder mHolder = (SubTodoViewHolder) holder;
                TodoItem todo = (TodoItem) item;
                MultiActionHandler v = mHolder.binding;
                ((TextView) v.source).setText(todo.getTitle());
                CheckBox cb = (CheckBox) v.target;
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(todo.isCompleted());
                if (todo.isCompleted()) {
                    ((TextView) v.source).setPaintFlags(((TextView) v.source).getPaintFlags() | 16);
                    ((TextView) v.source).setTextColor(activity.getResources().getColor(2131099819));
                } else {
                    ((TextView) v.source).setPaintFlags(((TextView) v.source).getPaintFlags() & ~16);
                    ((TextView) v.source).setTextColor(CommonUtils.resolveIntAttr(activity, 2130970067, -0xffff01));
                }
                mHolder.itemView.setOnClickListener(new ClickDispatcher(this, todo, mHolder, 22));
                cb.setOnCheckedChangeListener(new TodoCheckedListener(this, mHolder, todo, 1));
                mHolder.itemView.setOnLongClickListener(new TodoLongClickListener(this, todo, 1));
                break;
            }
        }
    }

    /**
     * level is the view type from getItemViewType; only the to-do mode reads it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int level) {
        switch (this.mode) {
            case 0: {
                View view = LayoutInflater.from((Context) this.context).inflate(2131558894, parent, false);
                // i tracks the id being looked up, so when a lookup returns null the exception
                // names that id's resource; each later view is looked up only after the previous
                // one was found.
                int i = 2131363213;
                ImageView iev = (ImageView) ViewFinder.findChildViewById(view, 2131363213);
                if (iev != null) {
                    i = 2131363261;
                    FrameLayout v = (FrameLayout) ViewFinder.findChildViewById(view, 2131363261);
                    if (v != null) {
                        i = 2131363694;
                        CircleProgressBar p = (CircleProgressBar) ViewFinder.findChildViewById(view, 2131363694);
                        if (p != null) {
                            i = 2131364545;
                            TextView date = (TextView) ViewFinder.findChildViewById(view, 2131364545);
                            if (date != null) {
                                i = 2131364569;
                                TextView t = (TextView) ViewFinder.findChildViewById(view, 2131364569);
                                if (t != null) {
                                    i = 2131364623;
                                    TextView sta = (TextView) ViewFinder.findChildViewById(view, 2131364623);
                                    if (sta != null) {
                                        // Only the root, icon, ring and date text go into the
                                        // holder; the other two views are required to exist but
                                        // are not kept.
                                        ComponentHolder binding = new ComponentHolder((LinearLayout) view, iev, p, date, 16);
                                        ItemViewHolder iViV2 = new ItemViewHolder((LinearLayout) view);
                                        iViV2.binding = binding;
                                        return iViV2;
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 1: {
                // Mode 1 looks views up with findViewById and no null checks; a missing view
                // leaves its field null.
                View view = LayoutInflater.from((HabitActivity) this.context).inflate(2131558936, parent, false);
                HabitViewHolder h = new HabitViewHolder(view);
                h.titleText = view.findViewById(2131364447);
                h.subtitleText = view.findViewById(2131363461);
                h.timeText = view.findViewById(2131364392);
                TextView extraText = view.findViewById(2131364403);
                h.statusText = view.findViewById(2131362688);
                h.iconView = view.findViewById(2131362692);
                h.divider = view.findViewById(2131362691);
                h.progressBar = view.findViewById(2131363709);
                return h;
            }
            default: {
                FragmentActivity activity = (FragmentActivity) this.habit;
                // View type 0 inflates the top-level to-do layout and requires seven child views,
                // naming the first missing one as mode 0 does.
                if (level == 0) {
                    View view = LayoutInflater.from(activity).inflate(2131559023, parent, false);
                    int i = 2131362331;
                    CheckBox ckbv = (CheckBox) ViewFinder.findChildViewById(view, 2131362331);
                    if (ckbv != null) {
                        i = 2131362530;
                        View expandArea = ViewFinder.findChildViewById(view, 2131362530);
                        if (expandArea != null) {
                            i = 2131363233;
                            ImageView eve = (ImageView) ViewFinder.findChildViewById(view, 2131363233);
                            if (eve != null) {
                                i = 2131363311;
                                LinearLayout del = (LinearLayout) ViewFinder.findChildViewById(view, 2131363311);
                                if (del != null) {
                                    i = 2131364739;
                                    TextView sco = (TextView) ViewFinder.findChildViewById(view, 2131364739);
                                    if (sco != null) {
                                        i = 2131364752;
                                        TextView contentText = (TextView) ViewFinder.findChildViewById(view, 2131364752);
                                        if (contentText != null) {
                                            i = 2131364753;
                                            TextView stv = (TextView) ViewFinder.findChildViewById(view, 2131364753);
                                            if (stv != null) {
                                                ActivityBrowserBinding binding = new ActivityBrowserBinding((ConstraintLayout) view, ckbv, expandArea, eve, sco, contentText, stv);
                                                TodoViewHolder tViH = new TodoViewHolder((ConstraintLayout) view);
                                                tViH.binding = binding;
                                                return tViH;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    String missingId = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                // Any other view type inflates the sub-to-do layout, needing only a checkbox and a
                // text view.
                View view = LayoutInflater.from(activity).inflate(2131559026, parent, false);
                int i = 2131362359;
                CheckBox ckbv = (CheckBox) ViewFinder.findChildViewById(view, 2131362359);
                if (ckbv != null) {
                    i = 2131364740;
                    TextView contentText = (TextView) ViewFinder.findChildViewById(view, 2131364740);
                    if (contentText != null) {
                        MultiActionHandler binding = new MultiActionHandler((ConstraintLayout) view, ckbv, contentText, 14);
                        SubTodoViewHolder sVih = new SubTodoViewHolder((ConstraintLayout) view);
                        sVih.binding = binding;
                        return sVih;
                    }
                }
                String missingId = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }

    /**
     * Habit-list constructor: mode 1 with the given activity and habit list, showing the current
     * moment's check-ins until setCurrentDate changes the date.
     */
    public HabitTodoAdapter(HabitActivity activity, ArrayList habits) {
        super();
        this.mode = 1;
        this.context = activity;
        this.rows = habits;
        this.today = new Date();
        // While the shared font is not loaded, creating the typeface from the bundled asset is
        // attempted; a failure is printed and does not stop construction.
        if (!FontConfig.loaded) {
            try {
                Typeface.createFromAsset(activity.getResources().getAssets(), "Mitype2019-70.ttf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
