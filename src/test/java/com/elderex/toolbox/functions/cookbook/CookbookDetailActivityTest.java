package com.elderex.toolbox.functions.cookbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.toolbox.R;
import com.elderex.toolbox.testing.ScreenReader;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The recipe detail screen: a recipe's name, materials and steps from its extras. */
@RunWith(RobolectricTestRunner.class)
public class CookbookDetailActivityTest {

    private static CookbookDetailActivity open(ArrayList<String> materials, ArrayList<String> steps) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookbookDetailActivity.class)
                .putExtra("extra_cookbook_name", "番茄炒蛋")
                .putStringArrayListExtra("extra_cookbook_materials", materials)
                .putStringArrayListExtra("extra_cookbook_practice", steps);
        return Robolectric.buildActivity(CookbookDetailActivity.class, intent).setup().get();
    }

    /** Shows the name, the materials one a line and the steps a blank line apart. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsNameMaterialsAndSteps() {
        CookbookDetailActivity activity = open(new ArrayList<>(Arrays.asList("番茄", "鸡蛋")),
                new ArrayList<>(Arrays.asList("切块", "翻炒")));
        shadowOf(Looper.getMainLooper()).idle();
        // each section holds its text
        assertTrue(activity.findViewById(R.id.sectionLayout2).getHeight() > 0 && activity.findViewById(R.id.sectionText2).getHeight() > 0
                && activity.findViewById(R.id.sectionLayout3).getHeight() > 0 && activity.findViewById(R.id.sectionText3).getHeight() > 0);
        assertEquals("番茄炒蛋", ((TextView) activity.findViewById(R.id.textFour)).getText().toString());
        assertEquals("番茄\n鸡蛋", ((TextView) activity.findViewById(R.id.sectionText2)).getText().toString());
        assertEquals("切块\n\n翻炒", ((TextView) activity.findViewById(R.id.sectionText3)).getText().toString());
    }

    /** The dish's photo from the stand-in spans the phone's width, 240 tall, cropped to fill it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void showsTheDishPhotoAcrossTheScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookbookDetailActivity.class)
                .putExtra("extra_cookbook_name", "番茄炒蛋")
                .putExtra("extra_cookbook_image", "https://api.recipes.example/api9/media/image.png?w=480&h=360&text=dish");
        CookbookDetailActivity activity = Robolectric.buildActivity(CookbookDetailActivity.class, intent).setup().get();
        ImageView photo = activity.findViewById(R.id.multiTypeImageView2);
        assertTrue(ScreenReader.await(() -> photo.getDrawable() instanceof BitmapDrawable));
        assertTrue(ScreenReader.showsPicture(photo));
        assertEquals(411, photo.getWidth());
        assertEquals(240, photo.getHeight());
        assertEquals(ImageView.ScaleType.CENTER_CROP, photo.getScaleType());
    }

    /** Sections without content (no description, no steps) are hidden. */
    @Test
    public void hidesEmptySections() {
        CookbookDetailActivity activity = open(new ArrayList<>(Arrays.asList("盐")), null);
        assertEquals(View.GONE, activity.findViewById(R.id.sectionLayout1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sectionLayout3).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sectionLayout2).getVisibility());
        assertTrue(!activity.findViewById(R.id.sectionText3).isShown());
    }
}
