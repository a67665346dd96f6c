/*
 * Compares objects in one of three ways chosen by option: city items by initial and then by name,
 * prioritized entries by the class of their source's owner, and anything else by descending scores
 * from the target RankProvider. Because the Comparator is raw, callers must pass elements of the
 * type the option expects.
 */
package app.worldclock;

import android.media.MediaCodec;

import app.async.PrioritizedEntry;
import app.dispatch.PreferredTarget;
import app.sort.RankProvider;

import com.elderex.toolbox.functions.worldclock.AddWorldClockCityActivity;

import java.util.Comparator;

public final class SortingComparator implements Comparator {

	public final int option;
	public final Object target;

	public SortingComparator(Object target, int option) {
		this.option = option;
		this.target = target;
	}

	@Override
	public int compare(Object o1, Object o2) {
		Object target = this.target;
		switch (option) {
			case 0:
				WorldClockCityItem a = (WorldClockCityItem) o1;
				WorldClockCityItem b = (WorldClockCityItem) o2;

				String key1 = AddWorldClockCityActivity.initialOf(a.name);
				String key2 = AddWorldClockCityActivity.initialOf(b.name);
				// Names that share an initial fall back to comparing the full names.
				if (key1.equals(key2)) {
					return a.name.compareTo(b.name);
				} else {
					return key1.compareTo(key2);
				}
			case 1:
				PrioritizedEntry task1 = (PrioritizedEntry) o1;
				PrioritizedEntry task2 = (PrioritizedEntry) o2;

				// MediaCodec owners sort last, preferred targets first
				int p1 = task1.source.ownerClass == MediaCodec.class ? 2 :
						(task1.source.ownerClass == PreferredTarget.class ? 0 : 1);
				int p2 = task2.source.ownerClass == MediaCodec.class ? 2 :
						(task2.source.ownerClass == PreferredTarget.class ? 0 : 1);

				// Ranks are only 0, 1 or 2, so the subtraction cannot overflow. Equal ranks return
				// 0 and keep their relative order under a stable sort.
				return p1 - p2;
			default:
				RankProvider cursor1 = (RankProvider) target;
				// Subtracting o1's score from o2's gives descending order: scores 5 and 3 return
				// -2, which puts the 5 first.
				return cursor1.scoreOf(o2) - cursor1.scoreOf(o1);
		}
	}
}
