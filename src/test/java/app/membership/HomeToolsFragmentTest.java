package app.membership;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.toolbox.functions.habit.HabitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The 特色功能 list: hand-picked tools, each opened by a tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsFragmentTest {

    /** The 41 picked tools are listed after the banner; tapping 习惯打卡 opens the habit tracker. */
    @Test
    public void listsThePickedToolsAndOpensOne() {
        MembershipFragment tab = MembershipFragmentTest.membershipTab();
        RecyclerView list = (RecyclerView) MembershipFragmentTest.child(tab, HomeToolsFragment.class).binding.target;
        FunctionAdapter adapter = (FunctionAdapter) list.getAdapter();
        assertEquals(41, adapter.functions.size());
        int position = 1 + 4; // after the banner: 文件闪传, 自动点击, 保险柜, 订阅管理, 习惯打卡
        list.scrollToPosition(position);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        Intent opened = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(HabitActivity.class.getName(), opened.getComponent().getClassName());
    }
}
