/*
 * List row holder that keeps the binding object so an adapter can reach the row's views directly.
 */
package ui.icprecord;

import app.binding.BriviNorItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class IcpRecordViewHolder extends RecyclerView.ViewHolder {
    public final BriviNorItemBinding binding;

    public IcpRecordViewHolder(BriviNorItemBinding briviNorItemBinding) {
        super(briviNorItemBinding.root); // 将整个布局传递给父类 ViewHolder
        this.binding = briviNorItemBinding; // 保存绑定对象，方便后续使用
    }
}
