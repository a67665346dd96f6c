package app.todo;

import app.binding.ChipRowBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.elderex.toolbox.database.TodoItem;
import com.elderex.toolbox.myViews.layoutmanager.baseGridLayoutManager;
import com.elderex.toolbox.myViews.layoutmanager.baseLinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import views.ViewFinder;
import app.GlideRequestFragment;
import ui.support.CallbackHolder;
import app.habit.HabitTodoAdapter;
import app.download.ui.ClickDispatcher;
import app.adapter3.MixedListAdapter;
import app.tasks3.DispatchRunnable;
import app.theme2.CommonUtils;
import app.ui3.DialogManager;

/**
 * 待办事项主页面Fragment
 */
public class TodoListFragment extends GlideRequestFragment{
	/**
	 * Tag passed in the arguments; onCreate leaves an empty string when none is given.
	 */
	public String tag;
	public DialogManager binding;
	public HabitTodoAdapter adapter;
	public ChipRowBinding headerBinding;
	public String selectedTag = "全部";
	
	public final void loadTodos(){
		// Each call starts its own thread, so overlapping calls can run at the same time.
		new Thread(new DispatchRunnable(this,24)).start();
	}
	/**
	 * 更新完成状态
	 */
	public final void updateCompletionState(TodoItem parent, TodoItem child,
											int position, boolean checked){
		boolean allCompleted;
		child.setCompleted(checked);
		child.save();
		// 计算已完成的子待办数量
		int completed = 0;
		for (TodoItem sub : parent.getSubTodos()){
			if (sub.isCompleted())
				completed++;
		}
		parent.setCompletedSubTodoCount(completed);
		// 如果所有子待办都完成，父待办也标记为完成
		if (completed == parent.getSubTodoCount()){
			allCompleted = true;
		}else{
			allCompleted = false;
		}
		if (allCompleted && !parent.isCompleted()){
			parent.setCompleted(true);
			parent.save();
		}else if (!allCompleted && parent.isCompleted()){
			parent.setCompleted(false);
			parent.save();
		}else{
			// Every branch saves the parent, so the new completed count is stored even when the
			// flag is unchanged.
			parent.save();
		}
		adapter.updateItem(parent);
		TodoSyncUtils.getInstance().syncToServer(requireContext());
	}
	
	public final void updateEmptyView(ArrayList todos){
		// A null list is treated the same as an empty one.
		if (todos == null || todos.isEmpty()){
			((ConstraintLayout) ((CallbackHolder) binding.secondary).primary).setVisibility(View.VISIBLE); // 显示空视图
			((TextView) ((CallbackHolder) binding.secondary).secondary).setText("暂无待办事项"); // 更新空视图文本
		}else{
			((ConstraintLayout) ((CallbackHolder) binding.secondary).primary).setVisibility(View.GONE); // 隐藏空视图
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// 获取传递的标签参数
		if (getArguments() != null){
			tag = getArguments().getString("tag", "");
		}else{
			tag = "";
		}
		if (tag == null){
			tag = "";
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState){
		//绑定视图
		binding = DialogManager.inflateSwipeLayout(inflater, container);
		// 加载头部布局
		View header = getLayoutInflater().inflate(2131558943, null, false);
		Chip chip = (Chip) ViewFinder.findChildViewById(header, 2131362391);
		// The header chip is required; without it the error names the missing resource.
		if (chip == null){
			String missingId =
					"Missing required view with ID: " + header.getResources().getResourceName(2131362391);
			throw new NullPointerException(missingId);
		}
		headerBinding = new ChipRowBinding((HorizontalScrollView) header, chip);
		headerBinding.filterChip.setText(selectedTag);
		headerBinding.filterChip.setOnClickListener(new ClickDispatcher(this, 12));
		// 初始化RecyclerView
		LinearLayoutManager layoutManager;
		// When UiHelpers.isLandscape is true the list is a two-column grid; otherwise a single-column list.
		if (android.support.v4.media.session.UiHelpers.isLandscape(requireContext())){
			layoutManager = new baseGridLayoutManager(2);
			layoutManager.setOrientation(RecyclerView.VERTICAL);
			((RecyclerView) binding.tertiary).setLayoutManager(layoutManager);
		}else{
			layoutManager = new baseLinearLayoutManager();
			((RecyclerView) binding.tertiary).setLayoutManager(layoutManager);
		}
		RecyclerView.ItemAnimator itemAnimator = new TodoItemAnimator();
		itemAnimator.setAddDuration(300);
		itemAnimator.setRemoveDuration(300);
		itemAnimator.setMoveDuration(300);
		itemAnimator.setChangeDuration(0);
		((RecyclerView) binding.tertiary).setItemAnimator(itemAnimator);
		FragmentActivity hostActivity = this.activity;
		HabitTodoAdapter todoAdapter = new HabitTodoAdapter(2);
		todoAdapter.expandedMap = new HashMap<>();
		todoAdapter.habit = hostActivity;
		todoAdapter.rows = new ArrayList<>();
		todoAdapter.context = new ArrayList<>();
		todoAdapter.today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		todoAdapter.dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
		adapter = todoAdapter;
		todoAdapter.auxiliary = this;
		MixedListAdapter mixedListAdapter = new MixedListAdapter(todoAdapter);
		// The header scroll view is given to the wrapping adapter that the RecyclerView actually
		// uses.
		mixedListAdapter.setHeader(headerBinding.scrollView);
		((RecyclerView) binding.tertiary).setAdapter(mixedListAdapter);
		((SwipeRefreshLayout) binding.quaternary).setColorSchemeColors(CommonUtils.resolveIntAttr(activity, 2130970033,
				-16776961));
		((SwipeRefreshLayout) binding.quaternary).setOnRefreshListener(new TodoListListener(this));
		// 加载数据
		loadTodos();
		// The root returned is the swipe layout whose refresh listener reloads the list.
		return (SwipeRefreshLayout) binding.primary;
	}
	
	@Override
	public final void onDestroyView(){
		super.onDestroyView();
		// binding is null after this; a load still running then leaves the page alone, and anything
		// else touching it later, such as updateEmptyView, would throw.
		binding = null;
	}
	
	@Override
	public final void onResume(){
		super.onResume();
		// Reloads on every resume, in addition to the load started in onCreateView.
		loadTodos();
	}
}
