package app.todo;

import android.view.View;

import alipay.BindingHolder;
import androidx.recyclerview.widget.RecyclerView;

/**
 * binding is assigned after construction and stays null until then.
 */
public final class TodoItemViewHolder extends RecyclerView.ViewHolder{
	public BindingHolder binding;
	
	public TodoItemViewHolder(View itemView){
		super(itemView);
	}
}
