package app.binding;

/**
 * Views of the date calculator, kept as Object; callers cast them. The first two date inputs
 * (first, toolbar) give the day count shown in avatarImage; the third date (third) plus the day
 * count input (actionButton) gives the date shown in emailInput.
 */
public final class ActivityFunctionDaysBinding {
    public final Object startDateInput;
    public final Object endDateInput;
    public final Object baseDateInput;
    public final Object root;
    public final Object appBar;
    public final Object first;
    public final Object avatarImage;
    public final Object emailInput;
    public final Object toolbar;
    public final Object third;
    public final Object actionButton;
    public final Object tagChip;

    public ActivityFunctionDaysBinding(Object root, Object appBarLayout, Object firstEdit, Object firstResult, Object secondResult, Object secondEdit, Object thirdEdit, Object fourthEdit, Object toolbar) {
        this.root = root;
        this.appBar = appBarLayout;
        this.first = firstEdit;
        this.avatarImage = firstResult;
        this.emailInput = secondResult;
        this.toolbar = secondEdit;
        this.third = thirdEdit;
        this.actionButton = fourthEdit;
        this.tagChip = toolbar;
        this.startDateInput = firstEdit;
        this.endDateInput = secondEdit;
        this.baseDateInput = thirdEdit;
    }
}
