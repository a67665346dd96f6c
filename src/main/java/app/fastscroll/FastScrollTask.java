/*
 * Runs one of three jobs on a shared FastScroller, chosen by the action code fixed at
 * construction. Code 0 fades the thumb and track out, code 1 lays out the thumb, the track and a
 * one-letter bubble inside the parent view, and any other code shows the thumb and track and then
 * calls scheduleFadeOut. For layout, the adapter position of the first attached RecyclerView child
 * selects a city name, which a hash switch and then an index-to-letter switch turn into a letter,
 * with the name's first ASCII letter or "#" as fallbacks. The bubble is remeasured only when its
 * text changes and is clamped to the parent's padded area.
 */
package app.fastscroll;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.worldclock.WorldClockCityAdapter;
import app.worldclock.WorldClockCityItem;

import java.util.Objects;

/**
 * Both fields are final, so an instance does the same job for the same scroller every time it
 * runs, and a different job needs a different instance. run reads every view reference, flag and
 * size from the scroller at call time instead of caching them, so each run works from whatever the
 * scroller holds at that moment.
 */
public final class FastScrollTask implements Runnable {
    /**
     * Selects the branch of run: 0 is the fade-out, 1 is the layout pass, and any other value,
     * negative ones included, falls to the show-and-schedule branch.
     */
    public final int action;
    /**
     * Owner of every view, flag and measurement the task reads; the only field the task assigns
     * through it is fadeState.pending, cleared in the fade-out branch, while all other changes go
     * through method calls on its views and on the scroller itself.
     */
    public final FastScroller fastScroller;

    /**
     * Accepts any action value without checks, so a value other than 0 or 1 is not rejected but
     * runs the show branch. run dereferences the scroller straight away in every branch, so
     * passing null leads to a NullPointerException on the first run.
     */
    public FastScrollTask(FastScroller fastScroller, int action) {
        this.action = action;
        this.fastScroller = fastScroller;
    }

    /**
     * Dispatches on the action with a switch whose branches return early, so there is no shared
     * work after the switch. Only the layout branch touches the bubble, the RecyclerView or its
     * adapter; the fade-out branch and the default branch deal only with the thumb and track.
     */
    @Override
    public final void run() {
        // Result of the name lookup: -1 means no known name matched, and 0 to 96 are positions in
        // the hash switch. It is declared before the switch so the lookup and the letter switch
        // can share it, and it stays -1 in the branches that never look a name up.
        int cityIndex = -1;
        FastScroller fastScroller = this.fastScroller;
        switch (this.action) {
            // Fade-out branch. It does nothing while the user is dragging, and otherwise acts only
            // when a fade is pending, so running it twice fades once: the second run finds pending
            // already cleared and returns.
            case 0:
                // Returning here leaves fadeState.pending set, so the pending fade remains
                // available to a later run of this branch once dragging has ended.
                if (fastScroller.dragging) {
                    return;
                }
                // The views are read from the scroller on each run, so the fade applies to the
                // thumb and track it holds now, not to ones captured when the task was built.
                View fadingThumb = fastScroller.thumb;
                View fadingTrack = fastScroller.track;
                FadeState fadeState = fastScroller.fadeState;
                if (fadeState.pending) {
                    // Cleared before the animations start, so a second run of this branch during
                    // the animation finds nothing pending and does not restart or stack the
                    // animations.
                    fadeState.pending = false;
                    // The edge test and the layout direction here come from the fade state's view,
                    // whereas the layout branch reads both from fastScroller.parent.
                    View container = fadeState.view;
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL; in that case the scroller
                    // is expected at the left edge and slides left, otherwise at the right edge
                    // and slides right.
                    boolean rtl = container.getLayoutDirection() == 1;
                    // Sliding by the wider of the two views moves both far enough to clear the
                    // edge: with a thumb 8 px wide and a track 12 px wide, both slide 12 px.
                    int max = Math.max(fadingThumb.getWidth(), fadingTrack.getWidth());
                    // Stays 0 when the thumb is not flush with the container edge, so the views
                    // then fade in place without sliding.
                    float translation = 0.0f;
                    if (rtl) {
                        // In RTL the thumb counts as docked only when its left is exactly 0; in
                        // LTR only when its right equals the container width. Example: a container
                        // 1080 wide, a thumb whose right is 1080 and a max of 12 give translation
                        // +12, so both views slide 12 px right as they fade.
                        if (fadingThumb.getLeft() == 0) {
                            translation = -max;
                        }
                    } else if (fadingThumb.getRight() == container.getWidth()) {
                        translation = max;
                    }
                    // Both animations share the 200 ms duration and the FadeState interpolator, so
                    // thumb and track move and fade in step. Only alpha and translationX change
                    // here; visibility is not touched, so the faded views still hold their layout
                    // slots and their bounds.
                    fadingThumb.animate().alpha(0.0f).translationX(translation).setDuration(200L).setInterpolator(FadeState.interpolator).start();
                    fadingTrack.animate().alpha(0.0f).translationX(translation).setDuration(200L).setInterpolator(FadeState.interpolator).start();
                    return;
                }
                return;
            // Layout branch: updatePositions runs first, then the visible flag is read and the
            // visibility and bounds of all three views follow from it. Thumb and track visibility
            // are set on every pass, before the early return for the hidden case.
            case 1:
                // Called before visible is read, so the flag and any scroller values this call
                // refreshes are current for the rest of this pass.
                fastScroller.updatePositions();
                View thumb = fastScroller.thumb;
                // INVISIBLE keeps the view in the layout instead of removing it as GONE would.
                thumb.setVisibility(fastScroller.visible ? View.VISIBLE : View.INVISIBLE);
                View track = fastScroller.track;
                track.setVisibility(fastScroller.visible ? View.VISIBLE : View.INVISIBLE);
                AppCompatTextView bubble = fastScroller.bubble;
                // When hidden, the bubble is made invisible and no bounds are computed, so thumb,
                // track and bubble keep whatever positions the last visible pass gave them.
                if (!fastScroller.visible) {
                    bubble.setVisibility(View.INVISIBLE);
                    return;
                }
                View parent = fastScroller.parent;
                int layoutDirection = parent.getLayoutDirection();
                // Thumb, track and bubble copy the parent's layout direction so their own contents
                // mirror with it; rtl below is derived from the same value, 1 meaning
                // View.LAYOUT_DIRECTION_RTL.
                thumb.setLayoutDirection(layoutDirection);
                track.setLayoutDirection(layoutDirection);
                bubble.setLayoutDirection(layoutDirection);
                // rtl decides every horizontal position below; no vertical position depends on it.
                boolean rtl = layoutDirection == 1;
                // The parent size is read once and reused for the thumb, the track and the bubble,
                // including the bubble's measure specs and its bottom clamp.
                int width = parent.getWidth();
                int height = parent.getHeight();
                // Padding insets from the scroller; every position below is computed inside them,
                // and the bubble's measure specs subtract them as well.
                Rect padding = fastScroller.getPadding();
                int thumbWidth = fastScroller.thumbWidth;
                // In RTL the thumb hugs the left padding; otherwise its right edge sits on the
                // right padding. Example: width 1080, padding.right 16 and thumbWidth 24 give
                // thumbLeft 1040 and a right edge of 1064.
                int thumbLeft = rtl ? padding.left : (width - padding.right) - thumbWidth;
                int top = padding.top;
                // The thumb spans from the top padding to the bottom padding. Math.max keeps its
                // bottom from going above its top when padding exceeds the height: height 50 with
                // 40 top and 30 bottom padding gives a bottom of max(20, 40) = 40, a zero-height
                // thumb rather than a negative one.
                fastScroller.layoutView(thumb, thumbLeft, top, thumbLeft + thumbWidth, Math.max(height - padding.bottom, top));
                int trackWidth = fastScroller.trackWidth;
                // Aligned the same way as the thumb, so in LTR the track's right edge matches the
                // thumb's right edge and in RTL both start at the left padding, even when their
                // widths differ.
                int trackLeft = rtl ? padding.left : (width - padding.right) - trackWidth;
                // trackOffset pushes the track down from the top padding, and its height is the
                // fixed trackHeight; unlike the thumb, the track is not limited by the parent's
                // height.
                int trackTop = padding.top + fastScroller.trackOffset;
                int trackHeight = fastScroller.trackHeight;
                // layoutView receives left, top, right and bottom in the parent's coordinates;
                // thumb, track and bubble are all placed through it in this branch.
                fastScroller.layoutView(track, trackLeft, trackTop, trackLeft + trackWidth, trackTop + trackHeight);
                // taskHolder.first is cast to RecyclerView, so it has to hold one; the adapter is
                // read fresh on every pass rather than kept from an earlier one.
                RecyclerView recyclerView = (RecyclerView) fastScroller.taskHolder.first;
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Any other adapter type, or no adapter at all, leaves label null, and the bubble
                // is then hidden further down.
                WorldClockCityAdapter worldClockCityAdapter = adapter instanceof WorldClockCityAdapter ? (WorldClockCityAdapter) adapter : null;
                // Three outcomes follow from this value: null hides the bubble, "#" shows it with
                // a placeholder, and a letter shows the row's index letter.
                String label = null;
                if (worldClockCityAdapter != null) {
                    int position;
                    // With no attached children there is no first row to label, so position -1
                    // leaves label null and hides the bubble.
                    if (recyclerView.getChildCount() == 0) {
                        position = -1;
                    } else {
                        // Child 0 is the first attached child in the RecyclerView's child order,
                        // and its adapter position decides the letter. getLinearLayoutManager may
                        // return null, which also yields -1 and hides the bubble.
                        View firstChild = recyclerView.getChildAt(0);
                        RecyclerView.LayoutManager layoutManager = fastScroller.taskHolder.getLinearLayoutManager();
                        position = layoutManager != null ? layoutManager.getPosition(firstChild) : -1;
                    }
                    // From here on the bubble is shown: "#" is the default, replaced only when the
                    // row's name yields a letter through one of the switches below.
                    if (position != -1) {
                        label = "#";
                        // A position outside the cities list keeps "#" instead of reading past the
                        // end of the list.
                        if (position >= 0 && position < worldClockCityAdapter.cities.size()) {
                            // The list element is cast to WorldClockCityItem and only its name is
                            // used; that string drives both the hash lookup and the first-letter
                            // fallback.
                            String name = ((WorldClockCityItem) worldClockCityAdapter.cities.get(position)).name;
                            // Known city names are indexed by the initial letter of their pinyin.
                            switch (name.hashCode()) {
                                // Switching on hashCode only narrows the candidates: every case
                                // then compares the full string with equals, because different
                                // strings can share a hash. A matching hash with different text
                                // sets -1, just as a hash with no case does.
                                case -1990551982:
                                    // Every case below follows this pattern, and the index each
                                    // assigns is simply its position in the case list, counting up
                                    // from 0 in ascending hash order. The numbers mean nothing
                                    // beyond linking this switch to the letter switch that
                                    // follows.
                                    if (name.equals("\u4f0a\u65af\u5766\u5e03\u5c14")) {
                                        cityIndex = 0;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case -978017902:
                                    if (name.equals("\u65af\u5fb7\u54e5\u5c14\u6469")) {
                                        cityIndex = 1;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case -730595603:
                                    if (name.equals("\u5361\u8428\u5e03\u5170\u5361")) {
                                        cityIndex = 2;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case -268595861:
                                    if (name.equals("\u8d1d\u5c14\u683c\u83b1\u5fb7")) {
                                        cityIndex = 3;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case -267698104:
                                    if (name.equals("\u8d1d\u5c14\u6cd5\u65af\u7279")) {
                                        cityIndex = 4;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 640016:
                                    if (name.equals("\u4e1c\u4eac")) {
                                        cityIndex = 5;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 641090:
                                    if (name.equals("\u4e39\u4f5b")) {
                                        cityIndex = 6;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 647341:
                                    if (name.equals("\u4e0a\u6d77")) {
                                        cityIndex = 7;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 654080:
                                    if (name.equals("\u4f26\u6566")) {
                                        cityIndex = 8;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 679541:
                                    if (name.equals("\u5317\u4eac")) {
                                        cityIndex = 9;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 687399:
                                    if (name.equals("\u53f0\u5317")) {
                                        cityIndex = 10;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 688907:
                                    if (name.equals("\u534e\u6c99")) {
                                        cityIndex = 11;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 691555:
                                    if (name.equals("\u5229\u9a6c")) {
                                        cityIndex = 12;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 728814:
                                    if (name.equals("\u591a\u54c8")) {
                                        cityIndex = 13;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 734923:
                                    if (name.equals("\u57fa\u8f85")) {
                                        cityIndex = 14;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 745201:
                                    if (name.equals("\u5b5f\u4e70")) {
                                        cityIndex = 15;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 773951:
                                    if (name.equals("\u5e7f\u5dde")) {
                                        cityIndex = 16;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 786266:
                                    if (name.equals("\u5df4\u9ece")) {
                                        cityIndex = 17;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 786519:
                                    if (name.equals("\u5f00\u7f57")) {
                                        cityIndex = 18;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 789715:
                                    if (name.equals("\u6089\u5c3c")) {
                                        cityIndex = 19;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 850344:
                                    if (name.equals("\u67cf\u6797")) {
                                        cityIndex = 20;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 853179:
                                    if (name.equals("\u66fc\u8c37")) {
                                        cityIndex = 21;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 944623:
                                    if (name.equals("\u73c0\u65af")) {
                                        cityIndex = 22;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1008477:
                                    if (name.equals("\u7c73\u5170")) {
                                        cityIndex = 23;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1038217:
                                    if (name.equals("\u7ebd\u7ea6")) {
                                        cityIndex = 24;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1050101:
                                    if (name.equals("\u7f57\u9a6c")) {
                                        cityIndex = 25;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1167410:
                                    if (name.equals("\u8fea\u62dc")) {
                                        cityIndex = 26;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1178196:
                                    if (name.equals("\u91cc\u52a0")) {
                                        cityIndex = 27;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1217363:
                                    if (name.equals("\u96c5\u5178")) {
                                        cityIndex = 28;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1242430:
                                    if (name.equals("\u9996\u5c14")) {
                                        cityIndex = 29;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1247158:
                                    if (name.equals("\u9999\u6e2f")) {
                                        cityIndex = 30;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21093283:
                                    if (name.equals("\u5185\u7f57\u6bd5")) {
                                        cityIndex = 31;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21368789:
                                    if (name.equals("\u5362\u68ee\u5821")) {
                                        cityIndex = 32;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21433691:
                                    if (name.equals("\u5229\u96c5\u5f97")) {
                                        cityIndex = 33;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21476562:
                                    if (name.equals("\u534e\u76db\u987f")) {
                                        cityIndex = 34;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21804017:
                                    if (name.equals("\u5580\u5e03\u5c14")) {
                                        cityIndex = 35;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21822277:
                                    if (name.equals("\u54c8\u74e6\u90a3")) {
                                        cityIndex = 36;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 21890916:
                                    if (name.equals("\u5409\u9686\u5761")) {
                                        cityIndex = 37;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 22103421:
                                    if (name.equals("\u5723\u4fdd\u7f57")) {
                                        cityIndex = 38;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 22568000:
                                    if (name.equals("\u58a8\u5c14\u672c")) {
                                        cityIndex = 39;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 22571342:
                                    if (name.equals("\u591a\u4f26\u591a")) {
                                        cityIndex = 40;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 22658474:
                                    if (name.equals("\u5965\u514b\u5170")) {
                                        cityIndex = 41;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 22837916:
                                    if (name.equals("\u5965\u65af\u9646")) {
                                        cityIndex = 42;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 23939030:
                                    if (name.equals("\u5e03\u62c9\u683c")) {
                                        cityIndex = 43;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 23977974:
                                    if (name.equals("\u5df4\u683c\u8fbe")) {
                                        cityIndex = 44;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 24201607:
                                    if (name.equals("\u5e95\u7279\u5f8b")) {
                                        cityIndex = 45;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 24210360:
                                    if (name.equals("\u5f00\u666e\u6566")) {
                                        cityIndex = 46;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 24717866:
                                    if (name.equals("\u6155\u5c3c\u9ed1")) {
                                        cityIndex = 47;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 24764298:
                                    if (name.equals("\u60e0\u7075\u987f")) {
                                        cityIndex = 48;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 24828598:
                                    if (name.equals("\u5fb7\u9ed1\u5170")) {
                                        cityIndex = 49;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 24995508:
                                    if (name.equals("\u62c9\u5404\u65af")) {
                                        cityIndex = 50;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 25694833:
                                    if (name.equals("\u65b0\u52a0\u5761")) {
                                        cityIndex = 51;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 25744550:
                                    if (name.equals("\u65e5\u5185\u74e6")) {
                                        cityIndex = 52;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 25813669:
                                    if (name.equals("\u65b0\u5fb7\u91cc")) {
                                        cityIndex = 53;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 26250471:
                                    if (name.equals("\u65e7\u91d1\u5c71")) {
                                        cityIndex = 54;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 27443320:
                                    if (name.equals("\u6a80\u9999\u5c71")) {
                                        cityIndex = 55;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 27531606:
                                    if (name.equals("\u6ce2\u58eb\u987f")) {
                                        cityIndex = 56;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 27692072:
                                    if (name.equals("\u6d1b\u6749\u77f6")) {
                                        cityIndex = 57;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 27796210:
                                    if (name.equals("\u6e29\u54e5\u534e")) {
                                        cityIndex = 58;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 27826249:
                                    if (name.equals("\u6e25\u592a\u534e")) {
                                        cityIndex = 59;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 28734513:
                                    if (name.equals("\u7231\u4e01\u5821")) {
                                        cityIndex = 60;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 31851914:
                                    if (name.equals("\u7d22\u83f2\u4e9a")) {
                                        cityIndex = 61;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 31886888:
                                    if (name.equals("\u7ef4\u4e5f\u7eb3")) {
                                        cityIndex = 62;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 32810402:
                                    if (name.equals("\u829d\u52a0\u54e5")) {
                                        cityIndex = 63;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 33230573:
                                    if (name.equals("\u83ab\u65af\u79d1")) {
                                        cityIndex = 64;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 33461271:
                                    if (name.equals("\u82cf\u9ece\u4e16")) {
                                        cityIndex = 65;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 36119601:
                                    if (name.equals("\u8fbe\u5c14\u6587")) {
                                        cityIndex = 66;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 36172868:
                                    if (name.equals("\u8fbe\u62c9\u65af")) {
                                        cityIndex = 67;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 36519781:
                                    if (name.equals("\u90fd\u67cf\u6797")) {
                                        cityIndex = 68;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 36588335:
                                    if (name.equals("\u8fc8\u963f\u5bc6")) {
                                        cityIndex = 69;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 36701737:
                                    if (name.equals("\u91cc\u65af\u672c")) {
                                        cityIndex = 70;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 36706088:
                                    if (name.equals("\u91d1\u65af\u6566")) {
                                        cityIndex = 71;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 37784227:
                                    if (name.equals("\u96c5\u52a0\u8fbe")) {
                                        cityIndex = 72;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 38747513:
                                    if (name.equals("\u9a6c\u5c3c\u62c9")) {
                                        cityIndex = 73;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 38787169:
                                    if (name.equals("\u9a6c\u5fb7\u91cc")) {
                                        cityIndex = 74;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 628475734:
                                    if (name.equals("\u4f0a\u65af\u5170\u5821")) {
                                        cityIndex = 75;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 655123704:
                                    if (name.equals("\u52a0\u62c9\u52a0\u65af")) {
                                        cityIndex = 76;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 673529240:
                                    if (name.equals("\u54e5\u672c\u54c8\u6839")) {
                                        cityIndex = 77;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 686642872:
                                    if (name.equals("\u5723\u5730\u4e9a\u54e5")) {
                                        cityIndex = 78;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 710658976:
                                    if (name.equals("\u58a8\u897f\u54e5\u57ce")) {
                                        cityIndex = 79;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 739320470:
                                    if (name.equals("\u5df4\u585e\u7f57\u90a3")) {
                                        cityIndex = 80;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 752999105:
                                    if (name.equals("\u5e03\u8fbe\u4f69\u65af")) {
                                        cityIndex = 81;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 756207316:
                                    if (name.equals("\u5e03\u9c81\u585e\u5c14")) {
                                        cityIndex = 82;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 820074467:
                                    if (name.equals("\u683c\u62c9\u65af\u54e5")) {
                                        cityIndex = 83;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 850718239:
                                    if (name.equals("\u6cd5\u5170\u514b\u798f")) {
                                        cityIndex = 84;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 874226253:
                                    if (name.equals("\u7ea6\u7ff0\u5185\u65af\u5821")) {
                                        cityIndex = 85;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 898358311:
                                    if (name.equals("\u7279\u62c9\u7ef4\u592b")) {
                                        cityIndex = 86;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 905468720:
                                    if (name.equals("\u73ed\u52a0\u7f57\u5c14")) {
                                        cityIndex = 87;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 952105669:
                                    if (name.equals("\u79d1\u5a01\u7279\u57ce")) {
                                        cityIndex = 88;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1007306570:
                                    if (name.equals("\u80e1\u5fd7\u660e\u5e02")) {
                                        cityIndex = 89;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1013537182:
                                    if (name.equals("\u8036\u8def\u6492\u51b7")) {
                                        cityIndex = 90;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1040093195:
                                    if (name.equals("\u8499\u7279\u5229\u5c14")) {
                                        cityIndex = 91;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1102338440:
                                    if (name.equals("\u8d6b\u5c14\u8f9b\u57fa")) {
                                        cityIndex = 92;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1104093072:
                                    if (name.equals("\u91cc\u7ea6\u70ed\u5185\u5362")) {
                                        cityIndex = 93;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1616662582:
                                    if (name.equals("\u5e03\u5b9c\u8bfa\u65af\u827e\u5229\u65af")) {
                                        cityIndex = 94;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1872250888:
                                    if (name.equals("\u963f\u59c6\u65af\u7279\u4e39")) {
                                        cityIndex = 95;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                case 1989489458:
                                    if (name.equals("\u96f7\u514b\u96c5\u672a\u514b")) {
                                        cityIndex = 96;
                                        break;
                                    }
                                    cityIndex = -1;
                                    break;
                                // Reached for any hash without a case; such a name can still get a
                                // letter through the first-character fallback in the letter
                                // switch.
                                default:
                                    cityIndex = -1;
                                    break;
                            }
                            // Maps the lookup index to its letter by grouping indexes. Example
                            // trace: a name whose hash is 1217363 and whose text passes that
                            // case's equals gets index 28, which sits in the first group and
                            // yields "Y". Adding a name needs a new hash case with its equals
                            // check and index, and that index placed in one of these groups, or it
                            // falls to the default.
                            switch (cityIndex) {
                                case 0:
                                case 28:
                                case 72:
                                case 75:
                                case 85:
                                case 90:
                                    label = "Y";
                                    break;
                                case 1:
                                case 7:
                                case 29:
                                case 38:
                                case 61:
                                case 65:
                                case 78:
                                    label = "S";
                                    break;
                                case 2:
                                case 18:
                                case 35:
                                case 46:
                                case 88:
                                    label = "K";
                                    break;
                                case 3:
                                case 4:
                                case 9:
                                case 17:
                                case 20:
                                case 43:
                                case 44:
                                case 56:
                                case 80:
                                case 81:
                                case 82:
                                case 87:
                                case 94:
                                    label = "B";
                                    break;
                                case 5:
                                case 6:
                                case 13:
                                case 26:
                                case 40:
                                case 45:
                                case 49:
                                case 66:
                                case 67:
                                case 68:
                                    label = "D";
                                    break;
                                case 8:
                                case 12:
                                case 25:
                                case 27:
                                case 32:
                                case 33:
                                case 50:
                                case 57:
                                case 70:
                                case 93:
                                case 96:
                                    label = "L";
                                    break;
                                case 10:
                                case 55:
                                case 86:
                                    label = "T";
                                    break;
                                case 11:
                                case 34:
                                case 36:
                                case 48:
                                case 89:
                                case 92:
                                    label = "H";
                                    break;
                                case 14:
                                case 37:
                                case 54:
                                case 71:
                                case 76:
                                    label = "J";
                                    break;
                                case 15:
                                case 21:
                                case 23:
                                case 39:
                                case 47:
                                case 64:
                                case 69:
                                case 73:
                                case 74:
                                case 79:
                                case 91:
                                    label = "M";
                                    break;
                                case 16:
                                case 77:
                                case 83:
                                    label = "G";
                                    break;
                                case 19:
                                case 30:
                                case 51:
                                case 53:
                                    label = "X";
                                    break;
                                case 22:
                                    label = "P";
                                    break;
                                case 24:
                                case 31:
                                    label = "N";
                                    break;
                                case 41:
                                case 42:
                                case 60:
                                case 95:
                                    label = "A";
                                    break;
                                case 52:
                                    label = "R";
                                    break;
                                case 58:
                                case 59:
                                case 62:
                                    label = "W";
                                    break;
                                case 63:
                                    label = "Z";
                                    break;
                                case 84:
                                    label = "F";
                                    break;
                                // Reached for -1 and for any index the groups above leave out. The
                                // name supplies its own letter only when its first character is an
                                // ASCII letter A to Z or a to z, upper-cased, so "abc" gives "A".
                                // An empty name, or one starting with a digit or any non-ASCII
                                // character, keeps "#".
                                default:
                                    if (name.length() > 0) {
                                        char charAt = name.charAt(0);
                                        if ((charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z')) {
                                            label = String.valueOf(Character.toUpperCase(charAt));
                                            break;
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                }
                // TextUtils.isEmpty treats null and "" alike, so a null label, from a non-matching
                // adapter, no attached child or no layout manager, hides the bubble.
                boolean isEmpty = TextUtils.isEmpty(label);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE; an invisible bubble keeps its last
                // text and measured size, which the text comparison below relies on.
                bubble.setVisibility(!isEmpty ? 0 : 4);
                if (!isEmpty) {
                    // The bubble's layout params are cast to FrameLayout.LayoutParams; their
                    // margins and gravity decide its size limits and position below.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubble.getLayoutParams();
                    // When the text is unchanged, the measured size from an earlier pass is
                    // reused, even if the parent's size has changed since then.
                    if (!Objects.equals(bubble.getText(), label)) {
                        bubble.setText(label);
                        // Measures against the parent size in exact mode, 1073741824 being
                        // MeasureSpec.EXACTLY. Across, the room shrinks by the horizontal padding,
                        // the track width and the side margins; down, by the vertical padding and
                        // the top and bottom margins. getChildMeasureSpec then applies the
                        // bubble's own width and height params, such as WRAP_CONTENT, within that
                        // room.
                        bubble.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, 1073741824), padding.left + padding.right + trackWidth + layoutParams.leftMargin + layoutParams.rightMargin, layoutParams.width), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(height, 1073741824), padding.top + padding.bottom + layoutParams.topMargin + layoutParams.bottomMargin, layoutParams.height));
                    }
                    // Either fresh from the measure call above or kept from an earlier pass with
                    // the same text.
                    int measuredWidth = bubble.getMeasuredWidth();
                    int measuredHeight = bubble.getMeasuredHeight();
                    // In RTL the bubble starts just right of the track plus its left margin;
                    // otherwise it ends just left of the track minus its right margin. Example in
                    // LTR: width 1080, padding.right 16, trackWidth 24, rightMargin 8 and a
                    // measured width of 100 give 1080 - 16 - 24 - 8 - 100 = 932.
                    int bubbleLeft = rtl ? padding.left + trackWidth + layoutParams.leftMargin : (((width - padding.right) - trackWidth) - layoutParams.rightMargin) - measuredWidth;
                    int gravity = layoutParams.gravity;
                    // gravity & 7 keeps the horizontal gravity bits. A value of 1
                    // (CENTER_HORIZONTAL) raises the bubble by half its height, 5 (RIGHT) by its
                    // full height, and any other value not at all, so a 40 px bubble with centre
                    // gravity is raised 20 px.
                    int horizontalGravity = gravity & 7;
                    int gravityOffset = 0;
                    if (horizontalGravity != 1) {
                        if (horizontalGravity == 5) {
                            gravityOffset = measuredHeight;
                        }
                    } else {
                        gravityOffset = measuredHeight / 2;
                    }
                    // gravity & 112 keeps the vertical bits: 16 (CENTER_VERTICAL) aims at the
                    // middle of the track's padded interior, 80 (BOTTOM) at the track's inner
                    // bottom, and anything else at its inner top. Example: trackHeight 200 with 10
                    // px track padding top and bottom gives (200 - 20) / 2 + 10 = 100 for centre.
                    int verticalGravity = gravity & 112;
                    int gravityTop = verticalGravity != 16 ? verticalGravity != 80 ? track.getPaddingTop() : trackHeight - track.getPaddingBottom() : (((trackHeight - track.getPaddingTop()) - track.getPaddingBottom()) / 2) + track.getPaddingTop();
                    // Keep the bubble inside the padded bounds of the parent.
                    int bubbleTop = androidx.core.math.MathUtils.clamp(trackTop + gravityTop - gravityOffset, padding.top + layoutParams.topMargin, ((height - padding.bottom) - layoutParams.bottomMargin) - measuredHeight);
                    // Continuing the examples: trackTop 300, gravityTop 100 and an offset of 20
                    // give 380, inside the range 0 to 1920 - 40 = 1880 for a 1920-high parent with
                    // no padding or margins. A result below that range would be pulled up to 1880,
                    // and one above it down to 0.
                    fastScroller.layoutView(bubble, bubbleLeft, bubbleTop, bubbleLeft + measuredWidth, bubbleTop + measuredHeight);
                    return;
                }
                return;
            // Any action other than 0 or 1. After updatePositions, nothing further happens when
            // the scroller is not visible, so scheduleFadeOut is not called for a hidden scroller.
            default:
                fastScroller.updatePositions();
                if (fastScroller.visible) {
                    View shownThumb = fastScroller.thumb;
                    View shownTrack = fastScroller.track;
                    // The thumb and track are handed to fadeState.show first, and scheduleFadeOut
                    // is called only afterwards, so whatever that call arranges comes after the
                    // show.
                    fastScroller.fadeState.show(shownThumb, shownTrack);
                    fastScroller.scheduleFadeOut();
                    return;
                }
                return;
        }
    }
}
