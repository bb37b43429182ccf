// Stand-in for CameraX internal: capture bundles; the single default bundle has one stage with an empty config.
package app.callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import z.CaptureBundle;
import z.CaptureConfig;
import z.CaptureStage;

public final class CaptureBundles {
    private CaptureBundles() {
    }

    public static final class CaptureBundleImpl implements CaptureBundle {
        public final List<CaptureStage> mCaptureStageList;

        public CaptureBundleImpl(List<CaptureStage> stages) {
            this.mCaptureStageList = stages;
        }
    }

    public static CaptureBundle singleDefaultCaptureBundle() {
        final CaptureConfig config = new CaptureConfig.Builder().build();
        CaptureStage stage = new CaptureStage() {
            @Override
            public int getId() {
                return 0;
            }

            @Override
            public CaptureConfig getCaptureConfig() {
                return config;
            }
        };
        return new CaptureBundleImpl(new ArrayList<>(Collections.singletonList(stage)));
    }
}
