/*
 * Extends Robolectric's AndroidTestEnvironment only to switch on content-provider installation.
 * Robolectric's injector builds it with the injected SDKs, shadow providers and lifecycle plugins,
 * all passed unchanged to the parent. The nested Spec is the class Robolectric's sandbox looks up
 * to decide which environment class to construct.
 */
package testsupport;

import javax.inject.Inject;
import javax.inject.Named;
import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric's test environment, creating the manifest's content providers before
 * Application.onCreate as Android does (Robolectric leaves this to its simulator): the app's
 * androidx-startup provider runs CheckMathInitializer, which starts Firebase and ML Kit.
 * META-INF/services names {@link Spec} so that Robolectric uses this environment.
 */
public class ManifestProvidersEnvironment extends AndroidTestEnvironment {

    @Inject
    public ManifestProvidersEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
            ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        // The flag is set in the constructor, so it holds for every test this environment runs.
        setInstallContentProviders(true);
    }

    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        /**
         * ServiceLoader needs a public no-argument constructor, and Spec passes the environment
         * class to its parent.
         */
        public Spec() {
            super(ManifestProvidersEnvironment.class);
        }
    }
}
