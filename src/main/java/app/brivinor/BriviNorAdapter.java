/*
 * Binds BriviNorEntry objects into list rows. Title, year and period go straight into text views,
 * and details are joined one per line. Events become one styled block: an event that begins with a
 * date matching YEAR_PATTERN is rebuilt as a bold blue date, a full-width colon and the remaining
 * text, and other events are copied as they are. onCreateViewHolder inflates each row and throws
 * if any of its five required text views is absent.
 */
package app.brivinor;

import app.binding.BriviNorItemBinding;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.StringUtils;
import views.ViewFinder;

import com.elderex.toolbox.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BriviNorAdapter extends RecyclerView.Adapter {
    /**
     * Group 1 is an optional era prefix, group 2 the year digits, group 4 the month digits inside
     * optional group 3, and group 5 an optional season. For example "公元前221年，秦统一" matches
     * "公元前221年", with groups 3 to 5 null.
     */
    public static final Pattern YEAR_PATTERN = Pattern.compile("(公元前|公元|前)?([0-9]+)年(([0-9]+)月)?(冬|春|夏|秋)?");
    /**
     * Must be set before RecyclerView asks for the item count. Every element must be a
     * BriviNorEntry.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BriviNorViewHolder briviNorViewHolder = (BriviNorViewHolder) holder;
        BriviNorEntry briviNorEntry = (BriviNorEntry) this.items.get(position);
        briviNorViewHolder.binding.titleText.setText(briviNorEntry.title);

        briviNorViewHolder.binding.yearText.setText(briviNorEntry.year);
        String period = briviNorEntry.period;
        briviNorViewHolder.binding.periodText.setText(period);

        StringBuilder detailsBuilder = new StringBuilder();
        if (briviNorEntry.details != null && !briviNorEntry.details.isEmpty()) {
            Iterator it = briviNorEntry.details.iterator();
            while (it.hasNext()) {
                detailsBuilder.append(((String) it.next())).append("\n");
            }
        }
        // trim drops the newline appended after the last detail, so details "a" and "b" become
        // "a\nb"; null or empty details leave the text empty.
        String detailsText = detailsBuilder.toString().trim();
        briviNorViewHolder.binding.detailsText.setText(detailsText);

        // Events that start with a date get the date bolded and colored
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With no events the builder stays empty and the text view is set to empty, so a recycled
        // row keeps no old events.
        if (briviNorEntry.events != null && !briviNorEntry.events.isEmpty()) {
            spannableStringBuilder.append("\n【历史事件】\n\n");
            Iterator eventIterator = briviNorEntry.events.iterator();
            while (eventIterator.hasNext()) {
                String event = (String) eventIterator.next();
                Matcher matcher = YEAR_PATTERN.matcher(event);
                // lookingAt() matches only a date at the start of the event. The text after that
                // date is kept as the description.
                if (matcher.lookingAt()) {
                    String era = matcher.group(1);
                    // The era group is optional, so group(1) is null when the event starts
                    // directly with digits.
                    if (era == null) {
                        era = "";
                    }
                    String year = matcher.group(2);
                    // group(4) holds only digits, so 月 is added back; "前209年7月起兵" gives era 前,
                    // year 209, month 7月 and dateText "前209年7月".
                    String month = matcher.group(4) != null ? matcher.group(4) + "月" : "";
                    String season = matcher.group(5) != null ? matcher.group(5) : "";
                    // Built from the groups in match order, so it equals the matched prefix
                    // itself.
                    String dateText = era + year + "年" + month + season;
                    String description = event.substring(matcher.end()).trim();
                    // Only one leading comma, full-width or ASCII, is removed; "，秦统一" becomes
                    // "秦统一".
                    if (description.startsWith("，") || description.startsWith(",")) {
                        description = description.substring(1).trim();
                    }
                    SpannableString spannableString = new SpannableString(dateText);

                    // Both spans cover only the date string, so the colon and description appended
                    // after it stay plain.
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2196F3")), 0, dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(spannableString);
                    spannableStringBuilder.append("：");
                    spannableStringBuilder.append(description);
                    spannableStringBuilder.append("\n\n");
                } else {
                    // Events with no leading date, such as "秦统一六国", are appended unstyled and with
                    // no colon.
                    spannableStringBuilder.append(event).append("\n\n");
                }
            }
        }
        briviNorViewHolder.binding.eventsText.setText(spannableStringBuilder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = StringUtils.inflate(viewGroup, 2131558947, viewGroup, false);
        // missingId is moved to each id just before that id is looked up, so when a lookup returns
        // null it names that id for the exception below.
        int missingId = R.id.bottom;
        TextView bottomView = (TextView) ViewFinder.findChildViewById(itemView, R.id.bottom);
        if (bottomView != null) {
            missingId = R.id.detail;
            TextView detailView = (TextView) ViewFinder.findChildViewById(itemView, R.id.detail);
            if (detailView != null) {
                missingId = R.id.event;
                TextView eventView = (TextView) ViewFinder.findChildViewById(itemView, R.id.event);
                if (eventView != null) {
                    missingId = R.id.primary;
                    TextView primaryView = (TextView) ViewFinder.findChildViewById(itemView, R.id.primary);
                    if (primaryView != null) {
                        missingId = R.id.tag;
                        TextView tagView = (TextView) ViewFinder.findChildViewById(itemView, R.id.tag);
                        if (tagView != null) {
                            // The inflated root is cast to LinearLayout; a layout with another
                            // root type throws ClassCastException here.
                            return new BriviNorViewHolder(new BriviNorItemBinding((LinearLayout) itemView, bottomView, detailView, eventView, primaryView, tagView));
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of the
        // id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
