/*
 * One callback class implementing five listener interfaces; owner and index carry its state, and
 * kind selects the behaviour inside onScaleChange and onSelect. The scale listener records the
 * page index in a browser's tagMap. The transformer may lengthen a CapturePipeline's timeout
 * before passing the capture result to its sub-task. perform sets a SideSheetBehavior's state.
 * onSelect stores a picked currency or conversion key in one of three slots. onInput launches
 * CreateShortcutActivity for a dial, SMS or mail shortcut. Each method casts owner to its own
 * expected type.
 */
package app.gallery;

import app.ui3.StringCallback;

import android.content.Intent;
import android.hardware.camera2.TotalCaptureResult;
import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.elderex.toolbox.browse.pictureBrowser.AvatarPicturesBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.functions.baseconverter.BaseConverterActivity;
import com.elderex.toolbox.functions.currencyconverter.CurrencyConverterActivity;
import com.elderex.toolbox.functions.universalshortcut.CreateShortcutActivity;
import com.elderex.toolbox.functions.universalshortcut.UniversalShortcutActivity;

import java.util.HashMap;
import java.util.Iterator;

import app.widget.Clock;

import app.camera.CapturePipeline;
import app.camera.StoragePermissionHelper;

import app.photo.ScaleChangeListener;
import app.selection.OptionItem;
import app.selection.OptionSelectListener;
import app.currency.listeners.CurrencyRate;
import app.baseconverter.ConversionKey;
import futures.Transformer;
import app.text.UrlBuilder;

public final class MultiActionCallback implements ScaleChangeListener, Clock, StringCallback, OptionSelectListener, Transformer {
    /**
     * kind picks the avatar (0) or gallery (other) browser in onScaleChange, and the currency
     * converter (4) or base converter (other) in onSelect; the other methods ignore it.
     */
    public final int kind;
    public final Object owner;
    /**
     * index means something different in each role: a page position, an argument to the capture
     * check, a side-sheet state, a target slot 0 to 2, or a shortcut type 0 to 2.
     */
    public final int index;

    public MultiActionCallback(int index, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onScaleChange() {
        switch (this.kind) {
            case 0:
                BrowsePagerAdapter browsePagerAdapter = (BrowsePagerAdapter) this.owner;
                HashMap hashMap = ((AvatarPicturesBrowseActivity) browsePagerAdapter.host).tagMap;
                int i = this.index;
                // The index is both key and value, so the map acts as a set of page positions;
                // putting the same position twice changes nothing.
                hashMap.put(i, i);
                return;
            default:
                BrowsePagerAdapter browsePagerAdapter2 = (BrowsePagerAdapter) this.owner;
                HashMap hashMap2 = ((galleryPicturesBrowseActivity) browsePagerAdapter2.host).tagMap;
                int i2 = this.index;
                hashMap2.put(i2, i2);
                return;
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) input;
        CapturePipeline pipeline = (CapturePipeline) this.owner;
        // When StoragePermissionHelper.isRequired is true for this result and index, the timeout
        // is raised to EXTENDED_TIMEOUT before the sub-task runs.
        if (StoragePermissionHelper.isRequired(totalCaptureResult, this.index)) {
            pipeline.timeout = CapturePipeline.EXTENDED_TIMEOUT;
        }
        // The sub-task's own future is returned, so no further work is chained after it.
        return pipeline.subTask.process(totalCaptureResult);
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) this.owner).setState(this.index);
        return true;
    }

    @Override
    public void onSelect(OptionItem optionItem) {
        switch (this.kind) {
            case 4:
                CurrencyConverterActivity currencyConverterActivity = (CurrencyConverterActivity) this.owner;
                // The rates are scanned in map order until one's label equals the picked title.
                // Each label is built from currencyName, " (", currencyCode and ")".
                Iterator rateIterator = currencyConverterActivity.currencies.values().iterator();
                while (true) {
                    if (!rateIterator.hasNext()) {
                        break;
                    }
                    CurrencyRate currencyRate = (CurrencyRate) rateIterator.next();
                    if (UrlBuilder.build(new StringBuilder().append(currencyRate.currencyName).append(" ("), currencyRate.currencyCode, ")").equals(optionItem.title)) {
                        // Slot 0 sets baseCurrency, 1 sets usdCurrency and 2 sets eurCurrency,
                        // each highlighting its slot. Any other index assigns nothing, but
                        // refreshConversion still runs and the scan still stops.
                        int slot = this.index;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot == 2) {
                                    currencyConverterActivity.eurCurrency = currencyRate;
                                    currencyConverterActivity.highlightSelected(2);
                                }
                            } else {
                                currencyConverterActivity.usdCurrency = currencyRate;
                                currencyConverterActivity.highlightSelected(1);
                            }
                        } else {
                            currencyConverterActivity.baseCurrency = currencyRate;
                            currencyConverterActivity.highlightSelected(0);
                        }
                        currencyConverterActivity.refreshConversion();
                        // Only the first matching rate is used. If no label matches, nothing
                        // changes and no refresh runs.
                        break;
                    }
                }
                return;
            default:
                BaseConverterActivity baseConverterActivity = (BaseConverterActivity) this.owner;
                Iterator optionIterator = baseConverterActivity.options.values().iterator();
                while (true) {
                    if (!optionIterator.hasNext()) {
                        break;
                    }
                    ConversionKey key = (ConversionKey) optionIterator.next();
                    // Labels here are text + " (" + description + ")": text "BIN" with description
                    // "binary" gives "BIN (binary)".
                    if ((key.text + " (" + key.description + ")").equals(optionItem.title)) {
                        // Slots 0, 1 and 2 set binaryOption, decimalOption and hexOption with the
                        // matching selected mode. refreshDisplay then runs before updateButtons,
                        // even for an index outside 0 to 2.
                        int slot = this.index;
                        if (slot != 0) {
                            if (slot != 1) {
                                if (slot == 2) {
                                    baseConverterActivity.hexOption = key;
                                    baseConverterActivity.setSelectedMode(2);
                                }
                            } else {
                                baseConverterActivity.decimalOption = key;
                                baseConverterActivity.setSelectedMode(1);
                            }
                        } else {
                            baseConverterActivity.binaryOption = key;
                            baseConverterActivity.setSelectedMode(0);
                        }
                        baseConverterActivity.refreshDisplay();
                        baseConverterActivity.updateButtons();
                        break;
                    }
                }
                return;
        }
    }

    @Override
    public void onInput(String input) {
        UniversalShortcutActivity universalShortcutActivity = (UniversalShortcutActivity) this.owner;
        universalShortcutActivity.getClass();
        // Null or empty input ends the call without starting any activity.
        if (input == null || input.isEmpty()) {
            return;
        }
        Intent intent = new Intent(universalShortcutActivity, (Class<?>) CreateShortcutActivity.class);
        int shortcutType = this.index;
        // Type 0 builds a DIAL shortcut with "tel:", 1 a SENDTO with "smsto:" and 2 a SENDTO with
        // "mailto:", each with its own icon. Input 12345 with type 0 gives data "tel:12345". Any
        // other type leaves action, data and icon unset but still starts the activity.
        if (shortcutType != 0) {
            if (shortcutType != 1) {
                if (shortcutType == 2) {
                    intent.putExtra("action", "android.intent.action.SENDTO");
                    intent.putExtra("data", "mailto:".concat(input));
                    intent.putExtra("iconPath", "drawable://2131231626");
                }
            } else {
                intent.putExtra("action", "android.intent.action.SENDTO");
                intent.putExtra("data", "smsto:".concat(input));
                intent.putExtra("iconPath", "drawable://2131231628");
            }
        } else {
            intent.putExtra("action", "android.intent.action.DIAL");
            intent.putExtra("data", "tel:".concat(input));
            intent.putExtra("iconPath", "drawable://2131231630");
        }
        // The raw input also becomes appName, and packageName and className are sent as empty
        // strings.
        intent.putExtra("appName", input);
        intent.putExtra("packageName", "");
        intent.putExtra("className", "");
        universalShortcutActivity.startActivity(intent);
    }
}
