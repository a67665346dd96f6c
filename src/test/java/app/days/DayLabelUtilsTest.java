package app.days;

import static org.junit.Assert.assertEquals;

import com.elderex.toolbox.database.DayLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The anniversaries' labels, kept in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class DayLabelUtilsTest {

    @Test
    public void defaultLabelsComeFirstAndANewLabelGoesAfterThem() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        DayLabelUtils.getAllLabels();
        DayLabel birthday = DayLabelUtils.createOrGetLabel("生日");
        List<String> names = new ArrayList<>();
        for (DayLabel label : DayLabelUtils.getAllLabels()) {
            names.add(label.getName());
        }
        assertEquals(List.of("家庭", "爱情", "友情", "生日"), names);
        assertEquals(birthday.getId(), DayLabelUtils.createOrGetLabel("生日").getId());
    }
}
