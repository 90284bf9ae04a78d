/*
 * Holds the resolved projections for one biome source and picks at most one biome for a climate
 * target. bestProjection finds the closest projection within a fitness cap, favouring higher
 * weights. Both select overloads then gate that choice with a deterministic hash roll and return
 * null when nothing matches or the roll fails. The positioned overload hashes coarse patches of
 * the world, while the other hashes buckets of the climate values themselves. The biome set and
 * the flattened climate entries are built once in the constructor and never change.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate.ParameterPoint;
import net.minecraft.world.level.biome.Climate.TargetPoint;

public final class ResolvedProjectionSet {
   /**
    * Has no projections, so both select methods always return null for it.
    */
   public static final ResolvedProjectionSet EMPTY = new ResolvedProjectionSet(List.of());

   private static final int VANILLA_BASE_WEIGHT = 16;
   private static final int PATCH_SIZE_QUARTS = 64;
   private static final long MAX_CLIMATE_FITNESS = 240_000_000L;

   private final List<ResolvedBiomeProjection> projections;
   private final Set<Holder<Biome>> possibleBiomes;
   /**
    * Holds one entry per climate point, so a biome with several points appears several times.
    */
   private final List<Pair<ParameterPoint, Holder<Biome>>> climateEntries;

   public ResolvedProjectionSet(List<ResolvedBiomeProjection> projections) {
      this.projections = List.copyOf(projections);
      var biomes = new LinkedHashSet<Holder<Biome>>();
      var entries = new ArrayList<Pair<ParameterPoint, Holder<Biome>>>();

      for (ResolvedBiomeProjection projection : this.projections) {
         biomes.add(projection.biome());

         for (ParameterPoint point : projection.climatePoints()) {
            entries.add(Pair.of(point, projection.biome()));
         }
      }

      this.possibleBiomes = Set.copyOf(biomes);
      this.climateEntries = List.copyOf(entries);
   }

   public boolean isEmpty() {
      return this.projections.isEmpty();
   }

   public Set<Holder<Biome>> possibleBiomes() {
      return this.possibleBiomes;
   }

   public List<Pair<ParameterPoint, Holder<Biome>>> climateEntries() {
      return this.climateEntries;
   }

   public Holder<Biome> select(int quartX, int quartY, int quartZ, TargetPoint target) {
      ResolvedBiomeProjection projection = this.bestProjection(target);

      if (projection == null) {
         return null;
      }

      // Shifts the patch grid by climate so that patch borders are not straight lines. For
      // example, weirdness 9,000 moves X by 50 quarts, while 20,000 gives 111 and is clamped to
      // 64. Long division rounds toward zero here.
      int warpedX = quartX + clampToPatch(target.weirdness() / 180L);
      int warpedZ = quartZ + clampToPatch(target.erosion() / 180L);
      // Each patch is 64 quarts square, and floorDiv keeps negative coordinates in their own cell,
      // so -1 falls in cell -1 rather than 0.
      int cellX = Math.floorDiv(warpedX, PATCH_SIZE_QUARTS);
      int cellZ = Math.floorDiv(warpedZ, PATCH_SIZE_QUARTS);
      // Columnar projections get one roll for the whole column; the others get a new roll every 32
      // quarts of height.
      int verticalCell = projection.isColumnar() ? 0 : Math.floorDiv(quartY, 32);
      long roll = coordinateHash(cellX, cellZ, verticalCell, projection.salt());
      return accepts(roll, projection.weight()) ? projection.biome() : null;
   }

   public Holder<Biome> select(TargetPoint target) {
      ResolvedBiomeProjection projection = this.bestProjection(target);

      if (projection == null) {
         return null;
      }

      // Each climate axis is bucketed in steps of 1,250 and folded into the hash in a fixed order,
      // so the same target always gives the same answer. Depth is skipped for columnar
      // projections, as it is in fitness.
      long hash = projection.salt();
      hash = mix64(hash ^ Math.floorDiv(target.temperature(), 1_250L));
      hash = mix64(hash ^ Math.floorDiv(target.humidity(), 1_250L));
      hash = mix64(hash ^ Math.floorDiv(target.continentalness(), 1_250L));
      hash = mix64(hash ^ Math.floorDiv(target.erosion(), 1_250L));

      if (!projection.isColumnar()) {
         hash = mix64(hash ^ Math.floorDiv(target.depth(), 1_250L));
      }

      hash = mix64(hash ^ Math.floorDiv(target.weirdness(), 1_250L));
      return accepts(hash, projection.weight()) ? projection.biome() : null;
   }

   /**
    * Projections scoring above MAX_CLIMATE_FITNESS are ignored. Ranking uses fitness divided by
    * weight, so fitness 1,000,000 at weight 4 (250,000) beats 500,000 at weight 1. Ties go to the
    * lower raw fitness, then to the lower salt compared as unsigned. When salts are equal too, the
    * first projection in the list wins.
    */
   private ResolvedBiomeProjection bestProjection(TargetPoint target) {
      ResolvedBiomeProjection best = null;
      long bestAdjustedFitness = Long.MAX_VALUE;
      long bestFitness = Long.MAX_VALUE;

      for (ResolvedBiomeProjection projection : this.projections) {
         long fitness = projection.fitness(target);
         if (fitness > MAX_CLIMATE_FITNESS) {
            continue;
         }

         long adjustedFitness = fitness / projection.weight();

         if (adjustedFitness < bestAdjustedFitness
            || (adjustedFitness == bestAdjustedFitness && fitness < bestFitness)
            || (adjustedFitness == bestAdjustedFitness
               && fitness == bestFitness
               && best != null
               && Long.compareUnsigned(projection.salt(), best.salt()) < 0)) {
            best = projection;
            bestAdjustedFitness = adjustedFitness;
            bestFitness = fitness;
         }
      }

      return best;
   }

   /**
    * Accepts with a chance of about weight / (16 + weight): weight 16 passes about half of all
    * rolls and weight 1 about one in 17. The unsigned remainder keeps negative hashes in range.
    */
   private static boolean accepts(long hash, int weight) {
      long bound = VANILLA_BASE_WEIGHT + (long)weight;
      return Long.remainderUnsigned(hash, bound) < weight;
   }

   private static int clampToPatch(long value) {
      return (int)Math.max(-PATCH_SIZE_QUARTS, Math.min(PATCH_SIZE_QUARTS, value));
   }

   /**
    * Multiplies each cell index, widened to long, by its own constant before mixing, so
    * neighbouring cells give unrelated rolls.
    */
   private static long coordinateHash(int cellX, int cellZ, int verticalCell, long salt) {
      long value = salt;
      value ^= cellX * 0x9E3779B97F4A7C15L;
      value ^= cellZ * 0xC2B2AE3D27D4EB4FL;
      value ^= verticalCell * 0x165667B19E3779F9L;
      return mix64(value);
   }

   /**
    * Xor-shift and multiply rounds spread every input bit across the whole result.
    */
   private static long mix64(long value) {
      value = (value ^ value >>> 30) * 0xBF58476D1CE4E5B9L;
      value = (value ^ value >>> 27) * 0x94D049BB133111EBL;
      return value ^ value >>> 31;
   }
}
