// Stand-in for Fabric Loader's ModInitializer, written for this project's build; not FabricMC's code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
