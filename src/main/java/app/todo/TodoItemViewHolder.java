package app.todo;

import android.view.View;

import alipay.BindingHolder;
import androidx.recyclerview.widget.x0_2;

/**
 * binding is assigned after construction and stays null until then.
 */
public final class TodoItemViewHolder extends x0_2{
	public BindingHolder binding;
	
	public TodoItemViewHolder(View itemView){
		super(itemView);
	}
}
