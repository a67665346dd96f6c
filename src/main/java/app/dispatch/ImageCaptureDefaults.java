/*
 * Builds, once when the class first loads, the default configuration for an image capture use case
 * and publishes it as the static options. Resolution is chosen through a selector that prefers a
 * 4:3 aspect ratio with automatic fallback and the highest available size. The config also fixes
 * surface occupancy priority 4, the image-capture capture type and the SDR dynamic range.
 */
package app.dispatch;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;

public final class ImageCaptureDefaults {
    public static final ImageCaptureConfig options;

    static {
        final AspectRatioStrategy ratioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
        ResolutionStrategy resolutionStrategy = ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY;
        ResolutionSelector resolutionSelection = new ResolutionSelector.Builder().setAspectRatioStrategy(ratioStrategy).setResolutionStrategy(resolutionStrategy).setAllowedResolutionMode(0).build();
        DynamicRange rangeProfile = DynamicRange.SDR;
        ImageCapture.Builder captureBuilder = new ImageCapture.Builder();
        Integer priority = 4;
        final MutableConfig mutableOptions = captureBuilder.getMutableConfig();
        mutableOptions.insertOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, priority);
        mutableOptions.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0);
        mutableOptions.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, resolutionSelection);
        final UseCaseConfigFactory.CaptureType captureType = UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE;
        mutableOptions.insertOption(UseCaseConfig.OPTION_CAPTURE_TYPE, captureType);
        // The range is the SDR constant set above, so this check passes. If that line is changed
        // to any other range, the static initializer throws and the class fails to load.
        if (!rangeProfile.equals(DynamicRange.SDR)) {
            throw new UnsupportedOperationException("ImageCapture currently only supports SDR");
        }
        mutableOptions.insertOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, rangeProfile);
        // The mutable config becomes the bundle only after every insert has run, so the published
        // config carries all five options set above.
        options = new ImageCaptureConfig(OptionsBundle.from(mutableOptions));
    }
}
