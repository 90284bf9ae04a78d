/*
 * After NoiseBasedChunkGenerator.buildSurface finishes a chunk, passes the chunk to
 * VanillaDimensionTerrainAdapter.adapt, but only when the generator's biome source is an overworld
 * projection. OverworldProjectionTest expects stone and water in Nether quarts to become
 * netherrack and lava, and in End quarts end stone and air, with all other blocks left alone.
 */
package io.github.elvitec.crimesagainstworldgen.mixin;

import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionBiomeSupport;
import io.github.elvitec.crimesagainstworldgen.internal.VanillaDimensionTerrainAdapter;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Turns the terrain of projected Nether and End quarts once the surface is built.
 */
@Mixin(NoiseBasedChunkGenerator.class)
public abstract class NoiseBasedChunkGeneratorMixin {
    @Inject(method = "buildSurface(Lnet/minecraft/world/level/chunk/ChunkAccess;)V", at = @At("TAIL"))
    private void crimesAgainstWorldgen$adaptTerrain(ChunkAccess chunk, CallbackInfo info) {
        // The cast through Object lets the mixin reach the generator's getBiomeSource. A generator
        // with a plain source skips the adapter entirely.
        if (VanillaDimensionBiomeSupport.isOverworldProjection(((ChunkGenerator) (Object) this).getBiomeSource())) {
            VanillaDimensionTerrainAdapter.adapt(chunk);
        }
    }
}
