package app.dispatch;

import capture.CaptureBuilder;
import cameracore.CaptureConfig;
import cameracore.CaptureType;
import cameracore.InputOptions;
import cameracore.MutableOptions;
import cameracore.OptionsSnapshot;
import cameracore.OutputOptions;
import cameracore.UseCaseOptions;
import resolution.ResolutionSelection;
import resolution.SelectionStrategy;

public final class ImageCaptureDefaults {
    public static final CaptureConfig options;

    static {
        final SelectionStrategy ratioStrategy = SelectionStrategy.DEFAULT_RATIO;
        SelectionStrategy resolutionStrategy = SelectionStrategy.DEFAULT_RESOLUTION;
        ResolutionSelection resolutionSelection = new ResolutionSelection(ratioStrategy, resolutionStrategy, 0);
        RangeProfile rangeProfile = RangeProfile.SDR;
        CaptureBuilder captureBuilder = new CaptureBuilder(2);
        Integer priority = 4;
        final MutableOptions mutableOptions = (MutableOptions) captureBuilder.options;
        mutableOptions.insertOption(UseCaseOptions.OPTION_OCCUPANCY_PRIORITY, priority);
        mutableOptions.insertOption(OutputOptions.OPTION_ASPECT_RATIO, 0);
        mutableOptions.insertOption(OutputOptions.OPTION_RESOLUTION_SELECTOR, resolutionSelection);
        final CaptureType captureType = CaptureType.IMAGE_CAPTURE;
        mutableOptions.insertOption(UseCaseOptions.OPTION_CAPTURE_TYPE, captureType);
        if (!rangeProfile.equals(RangeProfile.SDR)) {
            throw new UnsupportedOperationException("ImageCapture currently only supports SDR");
        }
        mutableOptions.insertOption(InputOptions.OPTION_DYNAMIC_RANGE, rangeProfile);
        options = new CaptureConfig(OptionsSnapshot.from(mutableOptions));
    }
}
