/*
 * Describes one biome that can be projected into another dimension: the climate points it matches,
 * a selection weight, a hash salt and the vanilla dimension it came from. The compact constructor
 * checks and copies the inputs. fitness scores a target climate as the smallest squared distance
 * to any of the biome's points. Squares and sums stop at Long.MAX_VALUE, so an extreme distance
 * reads as the worst possible match instead of wrapping around to a negative, falsely good score.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate.ParameterPoint;
import net.minecraft.world.level.biome.Climate.TargetPoint;

public record ResolvedBiomeProjection(
   Holder.Reference<Biome> biome,
   List<ParameterPoint> climatePoints,
   int weight,
   long salt,
   VanillaDimensionBiomeSupport.SourceDimension sourceDimension
) {
   /**
    * Throws for a null biome or dimension, an empty point list or a weight below 1; weight later
    * divides the fitness and sizes the acceptance roll, so zero cannot be allowed. List.copyOf
    * also rejects a null list or null elements.
    */
   public ResolvedBiomeProjection {
      Objects.requireNonNull(biome, "biome");
      climatePoints = List.copyOf(climatePoints);
      Objects.requireNonNull(sourceDimension, "sourceDimension");

      if (climatePoints.isEmpty()) {
         throw new IllegalArgumentException("climatePoints cannot be empty");
      }

      if (weight < 1) {
         throw new IllegalArgumentException("weight must be positive");
      }
   }

   public boolean isColumnar() {
      return sourceDimension.isColumnar();
   }

   /**
    * Returns the best score over all points, so adding a point can only lower the score or keep it
    * the same.
    */
   public long fitness(TargetPoint target) {
      long best = Long.MAX_VALUE;

      for (ParameterPoint point : climatePoints) {
         best = Math.min(best, fitness(point, target, isColumnar()));
      }

      return best;
   }

   /**
    * Sums the squared distance on each axis plus the squared offset; for example, a temperature
    * distance of 3 and a humidity distance of 4, with everything else zero, give 25.
    */
   private static long fitness(ParameterPoint point, TargetPoint target, boolean ignoreDepth) {
      // Columnar projections leave the vertical depth parameter out of the match.
      long result = 0L;
      result = saturatedAdd(result, square(point.temperature().distance(target.temperature())));
      result = saturatedAdd(result, square(point.humidity().distance(target.humidity())));
      result = saturatedAdd(result, square(point.continentalness().distance(target.continentalness())));
      result = saturatedAdd(result, square(point.erosion().distance(target.erosion())));

      if (!ignoreDepth) {
         result = saturatedAdd(result, square(point.depth().distance(target.depth())));
      }

      result = saturatedAdd(result, square(point.weirdness().distance(target.weirdness())));

      return saturatedAdd(result, square(point.offset()));
   }

   private static long square(long value) {
      // Math.abs(Long.MIN_VALUE) is still negative, so that one value is mapped to the maximum
      // first.
      long absolute = value == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(value);

      // 3,037,000,499 is the largest value whose square still fits in a long, so any larger value
      // saturates.
      if (absolute > 3_037_000_499L) {
         return Long.MAX_VALUE;
      }

      return absolute * absolute;
   }

   /**
    * Both operands are non-negative squares here, and the subtraction test detects overflow
    * without causing it.
    */
   private static long saturatedAdd(long left, long right) {
      if (left == Long.MAX_VALUE || right == Long.MAX_VALUE || Long.MAX_VALUE - left < right) {
         return Long.MAX_VALUE;
      }

      return left + right;
   }
}
