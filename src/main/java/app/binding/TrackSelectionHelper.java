/*
 * Gathers several UI and playback helpers around one set of six untyped fields whose meaning
 * depends on how an instance was built. The idx-4 constructor fills them with int arrays of
 * drawable ids, which getColorStateListForId searches to pick tint lists. inflate fills them with
 * views, the listener methods treat them as LinkedHashSets locked on items, and
 * refreshTrackSelection treats them as MediaPeriodIds plus a list of them, rebuilding listeners as
 * a map from entry to Timeline. Each method casts the fields to the type it expects, so it works
 * only on an instance whose fields hold those types. The static methods share no state.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import com.google.common.collect.ImmutableMap;
import callbacks.TrackListener;
import com.google.common.collect.ImmutableList;
import androidx.appcompat.widget.ResourceManagerInternal;
import compat.ThemeAttrs;
import compat.TintFilters;
import graphics.ColorAlphaUtil;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.Timeline.Period;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Timeline;
import res.ColorResources;
import app.util.UserSession;
import views.ViewFinder;

public final class TrackSelectionHelper {

    public Object listeners;
    public Object trackItems;
    public Object alternateTrack;
    public Object primaryIds;
    /**
     * Besides its other roles, items is the monitor every listener method locks on, so it must be
     * non-null before any of them runs; refreshTrackSelection reads it as the list of entries.
     */
    public Object items;
    public Object fallbackTrack;

    /**
     * With idx 4, fills six int arrays of drawable ids; getColorStateListForId searches items,
     * trackItems and alternateTrack among them. Any other idx makes listeners, trackItems and
     * alternateTrack new empty ArrayLists and leaves the other three fields null.
     */
    public TrackSelectionHelper(int idx) {
        switch (idx) {
            case 4:
                // Drawable id groups used to pick tint lists
                primaryIds = new int[]{2131230836, 2131230834, 2131230760};
                items = new int[]{2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789};
                listeners = new int[]{2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832};
                fallbackTrack = new int[]{2131230809, 2131230775, 2131230808};
                trackItems = new int[]{2131230827, 2131230837};
                alternateTrack = new int[]{2131230763, 2131230769, 2131230764, 2131230770};
                return;
            default:
                listeners = new ArrayList<>();
                trackItems = new ArrayList<>();
                alternateTrack = new ArrayList<>();
                return;
        }
    }

    /**
     * Linear scan that returns on the first equal element, so containsId(7, {3, 7, 7}) returns
     * true at index 1. An empty array gives false, and a null array throws NullPointerException at
     * array.length.
     */
    public static boolean containsId(int id, int[] array) {
        int length = array.length;
        int idx = 0;

        while (true) {
            if (idx < length) {
                if (array[idx] == id) {
                    return true;
                }

                ++idx;
                continue;
            }

            return false;
        }
    }

    /**
     * ColorStateList picks the first state spec that matches, so the two arrays are paired by
     * position. The first spec takes a colour resolved from a theme attribute, the second and
     * third take mix blended with color, and the last takes color unchanged.
     */
    public static ColorStateList createColorStateList(int color, Context context) {
        int mix = ThemeAttrs.resolveColor(2130968861, context);
        
        int[][] states = new int[][]{
            ThemeAttrs.stateEnabled
          , ThemeAttrs.statePressed
          , ThemeAttrs.stateFocused
          , ThemeAttrs.stateDefault
        };
        
        int[] colors = new int[]{
            ThemeAttrs.resolveDefaultColor(2130968858, context)
          , ColorAlphaUtil.blendColors(mix, color)
          , ColorAlphaUtil.blendColors(mix, color)
          , color
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Returns the first entry in trackList that matchesTrack accepts for the player's current
     * period, ad state and position. activeTrack is tried only when trackList is empty, so a
     * non-empty list with no match gives null even if activeTrack would match.
     */
    public static MediaPeriodId findPreferredTrack(
            Player player
          , ImmutableList trackList
          , MediaPeriodId activeTrack
          , Period period
    ) {
        Timeline timeline = player.getCurrentTimeline();
        // Holds getCurrentPeriodIndex(), a period index, which both the uid lookup and getPeriod
        // use.
        int windowIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives null, and by the equals contract no periodUid equals null, so
        // nothing then matches and the method returns null.
        Object mediaId = timeline.isEmpty() ? null : timeline.getUidOfPeriod(windowIndex);

        // Stays -1 while an ad plays or the timeline is empty; matchesTrack compares it only for
        // entries outside ads.
        int adGroupIndex = -1;
        // The position is converted from ms to µs and made relative to the period. At 5000 ms with
        // positionInWindowUs 2,000,000, the lookup uses 5,000,000 − 2,000,000 = 3,000,000 µs.
        if (!player.isPlayingAd() && !timeline.isEmpty()) {
            // The period is filled by getPeriod before its window offset is read
            adGroupIndex = timeline.getPeriod(windowIndex, period, false).getAdGroupIndexAfterPositionUs(
                    Util.msToUs(player.getCurrentPosition()) - period.positionInWindowUs);
        }

        for (int idx = 0; idx < trackList.size(); ++idx) {
            MediaPeriodId track = (MediaPeriodId) trackList.get(idx);
            if (
                    matchesTrack(
                            track
                          , mediaId
                          , player.isPlayingAd()
                          , player.getCurrentAdGroupIndex()
                          , player.getCurrentAdIndexInAdGroup()
                          , adGroupIndex
                    )
            ) {
                return track;
            }
        }

        // This fallback applies only to an empty list: activeTrack must be non-null and pass the
        // same match test.
        return trackList.isEmpty() && activeTrack != null
                && matchesTrack(
                        activeTrack
                      , mediaId
                      , player.isPlayingAd()
                      , player.getCurrentAdGroupIndex()
                      , player.getCurrentAdIndexInAdGroup()
                      , adGroupIndex
                ) ? activeTrack : null;
    }

    /**
     * Builds a three-layer drawable from two loader drawables, both brought to size × size pixels,
     * where size comes from the dimension resource dimenId.
     */
    public static LayerDrawable createProgressDrawable(
            ResourceManagerInternal loader
          , Context context
          , int dimenId
    ) {
        int size = context.getResources().getDimensionPixelSize(dimenId);
        Drawable background = loader.getDrawable(context, 2131230823);
        Drawable progress = loader.getDrawable(context, 2131230824);
        BitmapDrawable backgroundBitmap;
        BitmapDrawable progressBitmap;
        // A BitmapDrawable that already has the exact size is reused. The loader's instance
        // becomes one layer, and a second BitmapDrawable wraps the same Bitmap, so the two share
        // pixels but not tile mode.
        if (
                background instanceof BitmapDrawable
                        && background.getIntrinsicWidth() == size
                        && background.getIntrinsicHeight() == size
        ) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)background;
            BitmapDrawable backgroundBitmap2 = new BitmapDrawable(bitmapDrawable.getBitmap());
            backgroundBitmap = backgroundBitmap2;
            progressBitmap = bitmapDrawable;
        } else {
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            background.setBounds(0, 0, size, size);
            background.draw(canvas);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
            BitmapDrawable backgroundBitmap2 = new BitmapDrawable(bmp);
            backgroundBitmap = backgroundBitmap2;
            progressBitmap = bitmapDrawable;
        }

        // Only this wrapper repeats horizontally; the other drawable on the same bitmap stays
        // untiled, and in the reuse case the loader's own instance is left unchanged.
        backgroundBitmap.setTileModeX(Shader.TileMode.REPEAT);
        
        BitmapDrawable progressBitmap2;
        if (
                        progress instanceof BitmapDrawable
                        && progress.getIntrinsicWidth() == size
                        && progress.getIntrinsicHeight() == size
        ) {
            progressBitmap2 = (BitmapDrawable)progress;
        } 
        else {
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            progress.setBounds(0, 0, size, size);
            progress.draw(canvas);
            progressBitmap2 = new BitmapDrawable(bmp);
            
        }
        
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{progressBitmap, progressBitmap2, backgroundBitmap}
        );
        
        // Progress widgets find their layers by these ids rather than by index. So the untiled
        // first image acts as the background, the second image as the secondary progress, and the
        // tiled first image as the progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        
        return layerDrawable;
    }

    /**
     * Inflates a row layout without attaching it to parent, then finds its required children in
     * turn. viewId is updated before each lookup, and every null result falls through the nested
     * ifs to the throw, so the exception names the first missing view. The second ImageView only
     * has to exist and is not kept.
     */
    public static TrackSelectionHelper inflate(LayoutInflater inflater, ViewGroup parent) {
        View layout = inflater.inflate(2131559043, parent, false);
        int viewId = 2131362994;
        ShapeableImageView imageView = (ShapeableImageView) ViewFinder.find(layout, 2131362994);

        if (imageView != null) {
            viewId = 2131363051;
            ImageView secondImg = (ImageView) ViewFinder.find(layout, 2131363051);
            if (secondImg != null) {
                // The root is cast before the text lookups, so a root that is not a
                // ConstraintLayout throws ClassCastException even when all the children exist.
                ConstraintLayout linearLayout = (ConstraintLayout)layout;
                TextView fallbackTrack = (TextView) ViewFinder.find(layout, 2131363413);
                if (fallbackTrack != null) {
                    TextView trackItems = (TextView) ViewFinder.find(layout, 2131363653);
                    if (trackItems != null) {
                        TextView alternateTrack = (TextView) ViewFinder.find(layout, 2131364447);
                        if (alternateTrack != null) {
                            // Built with the no-arg constructor, so every field starts null and
                            // holds only the views set next; methods that cast these fields to
                            // arrays, sets or media types do not apply to this instance.
                            TrackSelectionHelper binding = new TrackSelectionHelper();
                            binding.primaryIds = linearLayout;
                            binding.listeners = imageView;
                            binding.items = linearLayout;
                            binding.fallbackTrack = fallbackTrack;
                            binding.trackItems = trackItems;
                            binding.alternateTrack = alternateTrack;
                            return binding;
                        }

                        viewId = 2131364447;
                    } 
                    else {
                        viewId = 2131363653;
                    }
                } 
                else {
                    viewId = 2131363413;
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form.
        String missingId = layout.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The media id must match first, and trackEntry.periodUid must be non-null. While an ad plays,
     * the ad group and ad index must both match. Otherwise the entry must have ad group -1 and a
     * nextAdGroupIndex equal to the ad group found for the current position.
     */
    public static boolean matchesTrack(
            MediaPeriodId trackEntry
          , Object mediaId
          , boolean isPlayingAd
          , int adGroupIndex
          , int adIndex
          , int adGroupIndexForPositionUs
    ) {
        if (trackEntry.periodUid.equals(mediaId)) {
            boolean matchesAds =
                    isPlayingAd
                            && trackEntry.adGroupIndex == adGroupIndex
                            && trackEntry.adIndexInAdGroup == adIndex;
            
            // Outside ads, the entry must name the ad group that follows the current position. If
            // that group is 2, an entry with nextAdGroupIndex 2 matches and one with 1 does not.
            // When no group follows, getAdGroupIndexAfterPositionUs returns C.INDEX_UNSET (-1), so
            // an entry with -1 matches.
            boolean matchesNormal =
                    !isPlayingAd
                            && trackEntry.adGroupIndex == -1
                            && trackEntry.nextAdGroupIndex == adGroupIndexForPositionUs;
            
            if (matchesAds || matchesNormal) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * A null mode falls back to TintFilters.defaultMode. mutate() runs first so the filter lands
     * on this drawable's own state, not on the constant state it may share with other drawables
     * from the same resource.
     */
    public static void setTintColor(Drawable drawable, int color, PorterDuff.Mode mode) {
        if (mode == null) {
            mode = TintFilters.defaultMode;
        }

        drawable.mutate().setColorFilter(TintFilters.createFilter(color, mode));
    }

    /**
     * Leaves all six fields null; inflate fills them in by direct assignment.
     */
    public TrackSelectionHelper() {
    }

    /**
     * A null entry adds nothing. If the entry's period still exists in timeline, the entry maps to
     * the new timeline. Otherwise the timeline that the last refresh stored for it in listeners is
     * carried over, and an entry with neither is dropped. listeners must already be an
     * ImmutableMap when that second branch runs.
     */
    public void applySelection(ImmutableMap.Builder builder, MediaPeriodId entry, Timeline timeline) {
        if (entry == null) {
            return;
        }

        if (timeline.getIndexOfPeriod(entry.periodUid) != -1) {
            builder.put(entry, timeline);
        } else {
            Timeline storedTimeline = (Timeline) ((ImmutableMap) listeners).get(entry);
            if (storedTimeline != null) {
                builder.put(entry, storedTimeline);
            }
        }

    }

    /**
     * Returns a copy taken under the items lock, so callers can iterate it while other threads add
     * listeners; the order is the LinkedHashSet's insertion order.
     */
    public ArrayList getListeners() {
        synchronized (items) {
            return new ArrayList<>((LinkedHashSet) listeners);
        }
    }

    public ArrayList getSecondaryListeners() {
        synchronized (items) {
            return new ArrayList<>((LinkedHashSet) fallbackTrack);
        }
    }

    public ArrayList getTertiaryListeners() {
        synchronized (items) {
            return new ArrayList<>((LinkedHashSet) trackItems);
        }
    }

    /**
     * Concatenates the listeners set and then the trackItems set. Holding the lock across both
     * copies makes them reflect the same moment, and the nested locks on the same monitor work
     * because Java locks are reentrant.
     */
    public ArrayList getAllListeners() {
        synchronized (items) {
            ArrayList list = new ArrayList<>();
            list.addAll(this.getListeners());
            list.addAll(this.getTertiaryListeners());
            return list;
        }
    }

    /**
     * Maps a drawable id to its tint list by checking exact ids first, then membership in items,
     * trackItems and alternateTrack, which must be the idx-4 int arrays. Unmatched ids give null.
     * For example, 2131230819 is in items and so gets the theme-attribute list, while 2131230837
     * is in trackItems and gets colour resource 2131099668.
     */
    public ColorStateList getColorStateListForId(int id, Context ctx) {
        if (id == 2131230780) {
            return ColorResources.getColorStateList(2131099669, ctx);
        } else if (id == 2131230826) {
            return ColorResources.getColorStateList(2131099672, ctx);
        } else if (id == 2131230825) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList colorStateListInt = ThemeAttrs.resolveColorStateList(2130968911, ctx);
            // A stateful theme list supplies its enabled-state colour and its default colour.
            // Otherwise both slots come from the same attribute resolved as a single colour. The
            // checked slot uses another attribute either way.
            if (colorStateListInt != null && colorStateListInt.isStateful()) {
                states[0] = ThemeAttrs.stateEnabled;
                colors[0] = colorStateListInt.getColorForState(states[0], 0);
                states[1] = ThemeAttrs.stateChecked;
                colors[1] = ThemeAttrs.resolveColor(2130968860, ctx);
                states[2] = ThemeAttrs.stateDefault;
                colors[2] = colorStateListInt.getDefaultColor();
            } else {
                states[0] = ThemeAttrs.stateEnabled;
                colors[0] = ThemeAttrs.resolveDefaultColor(2130968911, ctx);
                states[1] = ThemeAttrs.stateChecked;
                colors[1] = ThemeAttrs.resolveColor(2130968860, ctx);
                states[2] = ThemeAttrs.stateDefault;
                colors[2] = ThemeAttrs.resolveColor(2130968911, ctx);
            }

            return new ColorStateList(states, colors);
        } else if (id == 2131230768) {
            return TrackSelectionHelper.createColorStateList(ThemeAttrs.resolveColor(2130968858, ctx), ctx);
        } else if (id == 2131230762) {
            return TrackSelectionHelper.createColorStateList(0, ctx);
        } else if (id == 2131230767) {
            return TrackSelectionHelper.createColorStateList(ThemeAttrs.resolveColor(2130968855, ctx), ctx);
        } else if (id != 2131230821 && id != 2131230822) {
            if (TrackSelectionHelper.containsId(id, (int[]) items)) {
                return ThemeAttrs.resolveColorStateList(2130968862, ctx);
            }

            if (TrackSelectionHelper.containsId(id, (int[]) trackItems)) {
                return ColorResources.getColorStateList(2131099668, ctx);
            } else {
                return TrackSelectionHelper.containsId(id, (int[]) alternateTrack) ? ColorResources.getColorStateList(2131099667, ctx) : (id == 2131230818 ? ColorResources.getColorStateList(2131099670, ctx) : null);
            }
        } else {
            return ColorResources.getColorStateList(2131099671, ctx);
        }
    }

    /**
     * Adds to the trackItems set under the items lock. A listener equal to one already present is
     * not added again, and the order of first addition is kept.
     */
    public void addListener(TrackListener trackListener) {
        synchronized (items) {
            ((LinkedHashSet) trackItems).add(trackListener);
        }
    }

    /**
     * Rebuilds listeners as a map from each tracked entry to a Timeline, reading items as the
     * entry list and the other three fields as single entries. Guava's builder throws at build()
     * on duplicate keys, which is why each single entry is skipped when it matches one already
     * added.
     */
    public void refreshTrackSelection(Timeline timeline) {
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(4);
        ImmutableList entries = (ImmutableList) items;
        // With no list, up to three single entries are added: trackItems first, then
        // alternateTrack unless isSameEntry reports it equals trackItems, then fallbackTrack
        // unless it equals either of them.
        if (entries.isEmpty()) {
            this.applySelection(builder, (MediaPeriodId)trackItems, timeline);
            if (!UserSession.isSameEntry((MediaPeriodId)alternateTrack, (MediaPeriodId)trackItems)) {
                this.applySelection(builder, (MediaPeriodId)alternateTrack, timeline);
            }

            if (!UserSession.isSameEntry((MediaPeriodId)fallbackTrack, (MediaPeriodId)trackItems) && !UserSession.isSameEntry((MediaPeriodId)fallbackTrack, (MediaPeriodId)alternateTrack)) {
                this.applySelection(builder, (MediaPeriodId)fallbackTrack, timeline);
            }
        } else {
            // With a list, every entry is added in order, then fallbackTrack unless the list
            // already contains it.
            int idx = 0;

            while(true) {
                int count = entries.size();
                if (idx >= count) {
                    if (!entries.contains((MediaPeriodId)fallbackTrack)) {
                        this.applySelection(builder, (MediaPeriodId)fallbackTrack, timeline);
                    }
                    break;
                }

                this.applySelection(builder, (MediaPeriodId)entries.get(idx), timeline);
                ++idx;
            }
        }

        // The map is replaced only after every applySelection call, because those calls read the
        // previous map for entries whose period has left timeline.
        listeners = builder.build();
    }
}
