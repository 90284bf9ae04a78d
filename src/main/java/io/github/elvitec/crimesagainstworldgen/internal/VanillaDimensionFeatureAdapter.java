/*
 * Moves a feature's placement origin to the height of the ocean-floor worldgen heightmap, so that
 * features of a projected biome sit on the overworld terrain beneath them.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public final class VanillaDimensionFeatureAdapter {
   private VanillaDimensionFeatureAdapter() {
   }

   /**
    * Returns the origin unchanged unless the biome source projects into the overworld and the
    * origin's biome is the required one. Even then, only Y changes.
    */
   public static BlockPos groundOnOverworldTerrain(FeaturePlaceContext<?> context, ResourceKey<Biome> requiredBiome) {
      BlockPos original = context.origin();

      if (!VanillaDimensionBiomeSupport.isOverworldProjection(context.chunkGenerator().getBiomeSource())) {
         return original;
      }

      if (!context.level().getBiome(original).is(requiredBiome)) {
         return original;
      }

      int surfaceY = context.level().getHeight(Heightmap.Types.OCEAN_FLOOR_WG, original.getX(), original.getZ());
      return new BlockPos(original.getX(), surfaceY, original.getZ());
   }
}
