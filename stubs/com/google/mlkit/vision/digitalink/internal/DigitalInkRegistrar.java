package com.google.mlkit.vision.digitalink.internal;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for ML Kit digital-ink's component registrar (the digital-ink-recognition artifact and its
 * models are not served; the manifest names it under MlKitComponentDiscoveryService, as the
 * artifact's manifest does): registers the recognizer factory and the model manager for its
 * models, which has no model and cannot download one.
 */
public class DigitalInkRegistrar implements ComponentRegistrar {

    @NonNull
    @Override
    public List<Component<?>> getComponents() {
        RemoteModelManagerInterface<DigitalInkRecognitionModel> models = new RemoteModelManagerInterface<DigitalInkRecognitionModel>() {
            @Override
            public Task<Void> deleteDownloadedModel(DigitalInkRecognitionModel model) {
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> download(DigitalInkRecognitionModel model, DownloadConditions conditions) {
                return Tasks.forException(new MlKitException("No digital-ink model is served", MlKitException.UNAVAILABLE));
            }

            @Override
            public Task<Set<DigitalInkRecognitionModel>> getDownloadedModels() {
                return Tasks.forResult(Collections.emptySet());
            }

            @Override
            public Task<Boolean> isModelDownloaded(DigitalInkRecognitionModel model) {
                return Tasks.forResult(false);
            }
        };
        return List.of(
            Component.of(new zzk(), zzk.class),
            Component.intoSet(new RemoteModelManager.RemoteModelManagerRegistration(DigitalInkRecognitionModel.class, () -> models),
                RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
