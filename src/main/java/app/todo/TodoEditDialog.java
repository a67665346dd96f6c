package app.todo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.TodoItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import views.ViewFinder;
import androidx.appcompat.app.AppCompatActivity;
import app.ui3.BaseSheet;
import app.download2.DownloadSession;
import app.adapter.MultiTypeAdapter;
import app.adapter.ActionRunnable2;
import app.listeners.SearchEditorActionListener;
import app.tasks3.DispatchRunnable;
import app.callback4.MultiCallback;

public final class TodoEditDialog extends BaseSheet{
	/**
	 * Null means no due date; the date chip is then shown unchecked with its placeholder text.
	 */
	public Date dueDate;
	/**
	 * The constructor turns a null tag into an empty string, which means no tag.
	 */
	public String tag;
	public final SimpleDateFormat dateFormat;
	public final DownloadSession binding;
	public TodoItemCallback listener;

	// 子待办相关变量
	public final ArrayList subTodos = new ArrayList<>();
	public final MultiTypeAdapter subTodoAdapter;
	public boolean subTodoMode = false;
	public final TodoItem todo;

	public TodoEditDialog(Context context, TodoItem todo){
		super(context);
		this.todo = todo;
		this.dueDate = todo.getDueDate();
		this.tag = todo.getTag();
		if (tag == null){
			tag = "";
		}
		if (todo.getSubTodos()!=null && !todo.getSubTodos().isEmpty()){
			this.subTodos.addAll(todo.getSubTodos());
			subTodoMode = true;
		}

		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		View view = ((AppCompatActivity)context).getLayoutInflater().inflate(2131558799, null, false);
		// missingId always holds the ID of the lookup about to run, so if any of the five lookups
		// returns null the exception below names that view.
		int missingId = 2131362125;
		MaterialButton button = (MaterialButton)ViewFinder.findChildViewById(view, 2131362125);
		if(button != null) {
			missingId = 2131362377;
			Chip dateChip = (Chip)ViewFinder.findChildViewById(view, 2131362377);
			if(dateChip != null) {
				missingId = 2131362390;
				Chip tagChip = (Chip)ViewFinder.findChildViewById(view, 2131362390);
				if(tagChip != null) {
					missingId = 2131362740;
					EditText titleInput = (EditText)ViewFinder.findChildViewById(view, 2131362740);
					if(titleInput != null) {
						missingId = 2131363958;
						RecyclerView subTodoList = (RecyclerView)ViewFinder.findChildViewById(view, 2131363958);
						if(subTodoList != null) {
							LinearLayout root = (LinearLayout)view;
							this.binding = new DownloadSession(root, button, dateChip, tagChip, titleInput, subTodoList);
							this.setContentView(root);
							// A positive id marks an item already in the database: its title is
							// filled in with the cursor at the end; a new item gets a hint
							// instead.
							if (this.todo.getId()>0) {
								((EditText)this.binding.holder).setText(this.todo.getTitle());
								// 将光标移到末尾
								if (!((EditText)this.binding.holder).getText().toString().isEmpty()) {
									((EditText)this.binding.holder).setSelection(((EditText)this.binding.holder).getText().length());
								}
							}else{
								((EditText)this.binding.holder).setHint("回车即可连续添加待办");
							}
							if (this.dueDate != null) {
								((Chip)this.binding.state).setText(this.dateFormat.format(this.dueDate));
								((Chip)this.binding.state).setChecked(true);
								((Chip)this.binding.state).setCloseIconVisible(true);
							} else {
								((Chip)this.binding.state).setText("日期");
								((Chip)this.binding.state).setChecked(false);
								((Chip)this.binding.state).setCloseIconVisible(false);
							}

							if (this.tag != null && !this.tag.isEmpty()) {
								((Chip)this.binding.list).setText(this.tag);
								((Chip)this.binding.list).setChecked(true);
								((Chip)this.binding.list).setCloseIconVisible(true);
							} else {
								((Chip)this.binding.list).setText("标签");
								((Chip)this.binding.list).setChecked(false);
								((Chip)this.binding.list).setCloseIconVisible(false);
							}

							((Chip)this.binding.state).setOnClickListener(new TodoDialogClickListener(this, 0));
							((Chip)this.binding.list).setOnClickListener(new TodoDialogClickListener(this, 1));
							((Chip)this.binding.state).setOnCloseIconClickListener(new TodoDialogClickListener(this, 2));
							((Chip)this.binding.list).setOnCloseIconClickListener(new TodoDialogClickListener(this, 3));
							((MaterialButton)this.binding.owner).setOnClickListener(new TodoDialogClickListener(this, 4));
							((EditText)this.binding.holder).setOnEditorActionListener(new SearchEditorActionListener(this,23));

							// 设置子待办RecyclerView
							MultiTypeAdapter adapter = new MultiTypeAdapter(13);
							adapter.items = new ArrayList();
							this.subTodoAdapter = adapter;
							((RecyclerView)this.binding.view).setLayoutManager(new LinearLayoutManager(((RecyclerView)this.binding.view).getContext()));
							((RecyclerView)this.binding.view).setAdapter(this.subTodoAdapter);

							// 初始化子待办列表
							if (!subTodos.isEmpty()) {
								subTodoAdapter.items = subTodos;
								subTodoAdapter.notifyDataSetChanged();
							}
							subTodoAdapter.host=new MultiCallback(this,21);

							Handler handler=new Handler(Looper.getMainLooper());
							handler.postDelayed(new DispatchRunnable(this,23),200);

							// 如果已经是子待办模式,显示子待办输入框
							if (subTodoMode) {
								showSubTodoInput();
							}

							// Reached only when all five views were found; every missing-view case
							// falls through to the exception.
							return;
						}
					}
				}
			}
		}

		String message = "Missing required view with ID: ";
		message = (new StringBuilder(message)).append(view.getResources().getResourceName(missingId)).toString();
		throw new NullPointerException(message);
	}

	public final void addSubTodo() {
		TodoItem newSubTodo = new TodoItem();
		newSubTodo.setTitle("");
		if (this.todo.getId() > 0) {
			newSubTodo.setParentId(this.todo.getId());
		}
		subTodos.add(newSubTodo);
		subTodoAdapter.items = subTodos;
		subTodoAdapter.notifyDataSetChanged();
		final int position = subTodos.size() - 1;
		((RecyclerView)binding.view).post(new ActionRunnable2(position,7,this));
	}

	public final void showSubTodoInput() {
		subTodoMode = true;
		((EditText)binding.holder).setInputType(android.text.InputType.TYPE_CLASS_TEXT);
		((EditText)binding.holder).setMaxLines(1);
		((EditText)binding.holder).setHint("待办清单");
		((RecyclerView)binding.view).setVisibility(View.VISIBLE);
	}
}
