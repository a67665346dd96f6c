/*
 * Shows every tool from the catalog as a vertical list. onCreateView inflates a list layout and
 * keeps its binding, onViewCreated fills the RecyclerView with a FunctionAdapter built from
 * ToolCatalog.featureNames, and onDestroyView drops the binding.
 */
package app.membership;

import app.GlideRequestFragment;

import app.browse2.ActionHolder;

import app.catalog.ToolCatalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AllToolsFragment extends GlideRequestFragment {
    public ActionHolder binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionHolder inflateList = ActionHolder.inflateList(inflater, container);
        // Valid only between onCreateView and onDestroyView; onViewCreated dereferences it and
        // relies on the fragment lifecycle calling onCreateView first.
        this.binding = inflateList;
        return (ConstraintLayout) inflateList.payload;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) this.binding.target).setLayoutManager(new LinearLayoutManager(requireContext()));
        ArrayList functions = new ArrayList();
        // Catalog order becomes list order; a null lookup result stays in the list and
        // FunctionAdapter draws it as a placeholder row.
        for (String name : ToolCatalog.featureNames) {
            functions.add(ToolCatalog.findFunction(name));
        }
        ((RecyclerView) this.binding.target).setAdapter(new FunctionAdapter(requireContext(), functions));
    }
}
