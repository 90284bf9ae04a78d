/*
 * Recognises the vanilla Nether and End biomes by key and reports which of those dimensions a
 * biome comes from, for both raw resource keys and registry holders. Elsewhere, the returned
 * SourceDimension decides whether depth counts in climate matching and which block conversions
 * terrain gets. It also tells whether a biome source has been set up as a projection into the
 * overworld.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import io.github.elvitec.crimesagainstworldgen.api.BiomeProjectionTarget;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;

public final class VanillaDimensionBiomeSupport {
   private VanillaDimensionBiomeSupport() {
   }

   /**
    * Nether is checked before End; any biome in neither list, including every overworld or other
    * biome, is NONE.
    */
   public static SourceDimension classify(ResourceKey<Biome> biome) {
      if (isNether(biome)) {
         return SourceDimension.NETHER;
      }

      if (isEnd(biome)) {
         return SourceDimension.END;
      }

      return SourceDimension.NONE;
   }

   /**
    * Mirrors the key overload. The two five-biome lists in each pair of checks must stay
    * identical, or a biome would classify differently by key than by holder.
    */
   public static SourceDimension classify(Holder<Biome> biome) {
      if (isNether(biome)) {
         return SourceDimension.NETHER;
      }

      if (isEnd(biome)) {
         return SourceDimension.END;
      }

      return SourceDimension.NONE;
   }

   public static boolean isNether(ResourceKey<Biome> biome) {
      return biome.equals(Biomes.NETHER_WASTES)
         || biome.equals(Biomes.SOUL_SAND_VALLEY)
         || biome.equals(Biomes.CRIMSON_FOREST)
         || biome.equals(Biomes.WARPED_FOREST)
         || biome.equals(Biomes.BASALT_DELTAS);
   }

   public static boolean isNether(Holder<Biome> biome) {
      return biome.is(Biomes.NETHER_WASTES)
         || biome.is(Biomes.SOUL_SAND_VALLEY)
         || biome.is(Biomes.CRIMSON_FOREST)
         || biome.is(Biomes.WARPED_FOREST)
         || biome.is(Biomes.BASALT_DELTAS);
   }

   public static boolean isEnd(ResourceKey<Biome> biome) {
      return biome.equals(Biomes.THE_END)
         || biome.equals(Biomes.END_HIGHLANDS)
         || biome.equals(Biomes.END_MIDLANDS)
         || biome.equals(Biomes.SMALL_END_ISLANDS)
         || biome.equals(Biomes.END_BARRENS);
   }

   public static boolean isEnd(Holder<Biome> biome) {
      return biome.is(Biomes.THE_END)
         || biome.is(Biomes.END_HIGHLANDS)
         || biome.is(Biomes.END_MIDLANDS)
         || biome.is(Biomes.SMALL_END_ISLANDS)
         || biome.is(Biomes.END_BARRENS);
   }

   /**
    * Returns false for any source that does not implement ProjectionAwareBiomeSource, and for one
    * whose projection target is not the overworld.
    */
   public static boolean isOverworldProjection(BiomeSource source) {
      return source instanceof ProjectionAwareBiomeSource projectionAware
         && projectionAware.crimesAgainstWorldgen$hasProjectionTarget(BiomeProjectionTarget.OVERWORLD);
   }

   /**
    * Columnar dimensions ignore the depth parameter when climate is scored and use one acceptance
    * roll per column; NONE is the only value that is not columnar.
    */
   public enum SourceDimension {
      NONE(false),
      NETHER(true),
      END(true);

      private final boolean columnar;

      SourceDimension(boolean columnar) {
         this.columnar = columnar;
      }

      public boolean isColumnar() {
         return this.columnar;
      }
   }
}
