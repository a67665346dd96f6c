package options;

import descriptor.OptionSource;

import java.util.Set;

/** Options made by CommonUtils.createOptions; formatOption is null when no option was given. */
public final class FormatOptions {
    public final int priority;
    public final boolean active;
    public final boolean express;
    public final Set<OptionSource> formatOption;

    public FormatOptions(int priority, boolean active, boolean express, Set<OptionSource> formatOption) {
        this.priority = priority;
        this.active = active;
        this.express = express;
        this.formatOption = formatOption;
    }
}
