/*
 * Replaces the origin that EndIslandFeature.place reads from its context with the result of
 * VanillaDimensionFeatureAdapter.groundOnOverworldTerrain, keyed to the small End islands biome.
 * OverworldProjectionTest expects the island's end stone at the ocean floor in the projected
 * overworld, and at the origin itself under a plain End source.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionFeatureAdapter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.feature.EndIslandFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Grounds End islands of projected small End islands biomes on the overworld's ocean floor.
 */
@Mixin(EndIslandFeature.class)
public abstract class EndIslandFeatureMixin {
    /**
     * A redirect with no ordinal catches every origin() call inside place, so the whole island is
     * built from whatever position the adapter returns.
     */
    @Redirect(
            method = "place(Lnet/minecraft/world/level/levelgen/feature/FeaturePlaceContext;)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/levelgen/feature/FeaturePlaceContext;"
                            + "origin()Lnet/minecraft/core/BlockPos;"
            )
    )
    private BlockPos crimesAgainstWorldgen$groundOrigin(FeaturePlaceContext<?> context) {
        return VanillaDimensionFeatureAdapter.groundOnOverworldTerrain(context, Biomes.SMALL_END_ISLANDS);
    }
}
