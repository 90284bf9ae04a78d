/*
 * Hooks the mod into the Fabric loader, handing its initialization to the shared
 * CrimesAgainstWorldgen.init() call.
 */
package io.github.elvitec.crimesagainstworldgen.fabric;

import io.github.elvitec.crimesagainstworldgen.CrimesAgainstWorldgen;

import net.fabricmc.api.ModInitializer;

public final class CrimesAgainstWorldgenFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        CrimesAgainstWorldgen.init();
    }
}
