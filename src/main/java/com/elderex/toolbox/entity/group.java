package com.elderex.toolbox.entity;

import app.catalog.ToolCatalog;

import java.util.ArrayList;

/**
 * A category header in the tool list (view type 0) with the catalog tools of the given names,
 * shown beneath it while the group is expanded.
 */
public class group extends function {
    private final ArrayList<function> arrayList = new ArrayList<>();
    private boolean expand;

    public group(String title, String[] names) {
        super(title);
        setViewtype(0);
        for (String name : names) {
            arrayList.add(ToolCatalog.findFunction(name));
        }
    }

    public ArrayList<function> getArrayList() {
        return arrayList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
