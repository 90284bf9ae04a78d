// Stand-in for the mixin part of Fabric Loader, written for this project's build; not FabricMC's code.
// As a Java agent it starts the Mixin library, adds every mod's mixin configs and feeds each class the
// system class loader defines through Mixin's transformer.
package net.fabricmc.loader;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent implements ClassFileTransformer {
    private static final List<String> SKIPPED = List.of(
            "java/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/",
            "org/slf4j/", "org/junit/", "org/apache/maven/", "net/fabricmc/loader/");

    private final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null || transforming.get()
                || SKIPPED.stream().anyMatch(name::startsWith)) {
            return null;
        }
        transforming.set(true);
        try {
            var dotted = name.replace('/', '.');
            return MixinService.transformer().transformClassBytes(dotted, dotted, bytes);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            transforming.set(false);
        }
    }
}
