package loader;

import com.elderex.toolbox.functions.caloriequery.CalorieQueryActivity;

/**
 * A background thread that fills a screen's data once it has been set up. Type 3 loads the
 * calorie query screen's food table.
 */
public final class DataLoaderThread extends Thread {

    public final Object target;

    public final int type;

    public DataLoaderThread(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 3:
                ((CalorieQueryActivity) this.target).loadFoodData();
                return;
            default:
                return;
        }
    }
}
