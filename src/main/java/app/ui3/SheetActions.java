/*
 * Operations the sheet click listener calls on an option sheet's binding.
 */
package app.ui3;

public interface SheetActions {
    void pin();

    void refresh();

    void saveSettings();

    void edit();

    void favorite();

    void findInPage();

    void copy();

    void viewSource();
}
