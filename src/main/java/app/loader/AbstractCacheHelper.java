/*
 * Base for several unrelated helpers that keep all their state in two untyped fields, holder and
 * cache, whose contents depend on the constructor used. Each method casts those fields to what its
 * constructor stored: createLoader needs a Context and a Class, the receiver methods need a
 * ReceiverManager, wrapMenuItem needs a Context, and clearCache needs the type-3 arrays. A method
 * called on fields set up by another constructor fails with a ClassCastException. The span methods
 * rely only on the abstract getItemSpan.
 */
package app.loader;

import model.Clock;
import app.ui3.DialogManager;
import model.SwitchStateHolder;

import items.ListEntry;

import androidx.collection.SimpleArrayMap;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.MenuItem;

import delegate.ReceiverManager;

import app.account.DialogBinding;
import app.list.ActionReceiver;

import errors.GlShaderProgram;
import errors.LookupException;

import androidx.core.internal.view.SupportMenuItem;
import androidx.appcompat.view.menu.MenuItemWrapperICS;

import views.BoundView;

import java.io.File;
import java.util.ArrayList;

public abstract class AbstractCacheHelper implements Clock {

    public Object holder;
    public Object cache;

    public AbstractCacheHelper(Context appContext) {
        this.holder = appContext;
    }

    public AbstractCacheHelper(BoundView view) {
        this.holder = view;
        this.cache = new DialogBinding(view);
    }

    public AbstractCacheHelper(ReceiverManager receiverManager) {
        this.cache = receiverManager;
    }

    public AbstractCacheHelper(Context context, Class cls) {
        this.holder = context;
        this.cache = cls;
    }

    /**
     * With type 3 both fields hold SparseIntArray instances, which clearCache relies on; any other
     * type leaves holder null and puts a one-entry list in cache.
     */
    public AbstractCacheHelper(int type) {
        if (type == 3) {
            this.holder = new SparseIntArray();
            this.cache = new SparseIntArray();
        } else {
            this.cache = new ArrayList();
            ((ArrayList) this.cache).add(new ListEntry());
        }
    }

    @Override // model.Clock
    public SwitchStateHolder createLoader(DialogManager dialogManager) {
        // Valid only after the (Context, Class) constructor; the same class is passed to both
        // lookups and to the loader.
        Class dataClass = (Class) this.cache;
        return new UriModelLoader((Context) this.holder, dialogManager.find(File.class, dataClass), dialogManager.find(Uri.class, dataClass), dataClass);
    }

    public abstract IntentFilter createFilter();

    public abstract String fetchValue() throws GlShaderProgram, LookupException;


    public void unregisterReceiver() {
        ActionReceiver receiver = (ActionReceiver) holder;
        if (receiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered; that case is ignored so the reference is still cleared.
            try {
                ((ReceiverManager) cache).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.holder = null;
        }
    }

    /**
     * Wrappers are kept per item, so one SupportMenuItem always maps to the same MenuItemWrapperICS;
     * other items pass through unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem extendedItem = (SupportMenuItem) menuItem;
            // Created on first use, so a helper built with only a Context starts with cache null.
            if (this.cache == null) {
                this.cache = new SimpleArrayMap();
            }
            MenuItem wrapped = (MenuItem) ((SimpleArrayMap) this.cache).getOrDefault(extendedItem, null);
            if (wrapped == null) {
                wrapped = new MenuItemWrapperICS((Context) this.holder, extendedItem);
                ((SimpleArrayMap) this.cache).put(extendedItem, wrapped);
            }
            return wrapped;
        }
        return menuItem;
    }

    public abstract int getItemType();

    public abstract void refresh();

    /**
     * Zero-based row of the item at position in a grid of spanCount spans. Spans 2,2,2 with
     * spanCount=4 and position=2: the first two fill row 0 exactly, so the result is 1.
     */
    public int countWrappedRows(int position, int spanCount) {
        int lastSpan = getItemSpan(position);
        int rowSpan = 0;
        int rowIndex = 0;
        for (int index = 0; index < position; index++) {
            int thisItemSpan = getItemSpan(index);
            rowSpan += thisItemSpan;
            // An exactly full row closes, and the next item starts a fresh one.
            if (rowSpan == spanCount) {
                rowIndex++;
                rowSpan = 0;
            } else if (rowSpan > spanCount) {
                // The item overflowed, so it moved to a new row and is the only span counted
                // there.
                rowIndex++;
                rowSpan = thisItemSpan;
            }
        }
        // Spans 3,2 with spanCount=4 and position=1: rowSpan is 3 after the loop and 3+2 exceeds
        // 4, so the item wraps and the result is 1.
        return (rowSpan + lastSpan) + 0 > spanCount ? rowIndex + 1 : rowIndex;
    }

    public abstract int getItemSpan(int position);

    /**
     * Starting column of the item at position in a grid of spanCount spans; an item spanning the
     * full width starts at 0. Spans 3,2 with spanCount=4 and position=1: 3+2 exceeds 4, so the item
     * wraps and the result is 0.
     */
    public int spanOffset(int position, int spanCount) {
        int spanSize = getItemSpan(position);
        if (spanSize == spanCount) {
            return 0;
        }
        int column = 0;
        for (int index = 0; index < position; index++) {
            int size = getItemSpan(index);
            column += size;
            if (column == spanCount) {
                column = 0;
            } else if (column > spanCount) {
                // The overflowing item starts its new row at column 0, so the next free column
                // equals its size.
                column = size;
            }
        }
        // Spans 1,1,2 with spanCount=4 and position=2: column is 2 after the loop and 2+2 fits, so
        // the result is 2.
        return (spanSize + column) + 0 <= spanCount ? column : 0;
    }


    
    public void clearCache() {
            ((SparseIntArray) holder).clear();
    }

    public void registerReceiver() {
        unregisterReceiver();
        IntentFilter intentFilter = createFilter();
        // A filter with no actions registers nothing, and the earlier receiver is already gone.
        if (intentFilter.countActions() != 0) {
            // holder is always null here after unregisterReceiver, so each registration creates a
            // new receiver bound to this helper.
            if (((ActionReceiver) holder) == null) {
                holder = new ActionReceiver(this, 25);
            }
            ((ReceiverManager) cache).context.registerReceiver((ActionReceiver) holder, intentFilter);
        }
    }
}
