// Stand-in for Architectury's Platform, written for this project's build; not Architectury's code.
package dev.architectury.platform;

import net.fabricmc.loader.api.FabricLoader;

public final class Platform {
    private Platform() {
    }

    public static boolean isModLoaded(String id) {
        return FabricLoader.getInstance().isModLoaded(id);
    }
}
