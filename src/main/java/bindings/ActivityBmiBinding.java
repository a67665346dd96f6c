package bindings;

/**
 * Views of the BMI screen, kept as Object; callers cast them. The first ruler and value text are
 * the height ones, the second the weight ones.
 */
public final class ActivityBmiBinding {
    public final Object heightText;
    public final Object weightText;
    public final int kind;
    public final Object root;
    public final Object calculateBtn;
    public final Object genderRadioGroup;
    public final Object heightSlider;
    public final Object weightSlider;
    public final Object toolbar;
    public final Object tvBmiHeight;
    public final Object tvBmiWeight;

    public ActivityBmiBinding(Object root, Object calculateBtn, Object genderRadioGroup, Object firstRuler, Object secondRuler, Object toolbar, Object firstValueText, Object secondValueText, int kind) {
        this.kind = kind;
        this.root = root;
        this.calculateBtn = calculateBtn;
        this.genderRadioGroup = genderRadioGroup;
        this.heightSlider = firstRuler;
        this.weightSlider = secondRuler;
        this.toolbar = toolbar;
        this.tvBmiHeight = firstValueText;
        this.tvBmiWeight = secondValueText;
        this.heightText = firstValueText;
        this.weightText = secondValueText;
    }
}
