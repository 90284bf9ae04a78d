/*
 * Derives climate parameter points for a biome from its base temperature, whether it has
 * precipitation, and keywords in its key's path. A random generator seeded from the full
 * identifier picks erosion, weirdness and per-point jitter, so a given key with the same biome
 * properties yields the same points on every run. create builds one point per unit of weight: the
 * first sits at the computed centre and each later one is scattered more widely.
 */
package io.github.elvitec.crimesagainstworldgen.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.SplittableRandom;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class AutomaticClimateMapper {
    private AutomaticClimateMapper() {
    }

    public static List<Climate.ParameterPoint> create(
            ResourceKey<Biome> biomeKey,
            Biome biome,
            int weight
    ) {
        var path = biomeKey.identifier().getPath().toLowerCase(Locale.ROOT);
        // The int string hash is widened to long, multiplied by a fixed constant and mixed, which
        // gives similar identifiers unrelated seeds.
        var seed = mix64(biomeKey.identifier().toString().hashCode() * 0x9E3779B97F4A7C15L);
        var random = new SplittableRandom(seed);

        // Scales base temperature into the climate range: 0.5 becomes 0, 0.0 becomes about -0.33,
        // and 2.0 becomes 1.0, which is clamped to 0.9.
        var temperature = clamp((biome.getBaseTemperature() - 0.5F) / 1.5F, -0.9F, 0.9F);
        var humidity = biome.hasPrecipitation() ? 0.35F : -0.4F;
        var continentalness = 0.25F;
        var erosion = randomBetween(random, -0.25F, 0.35F);
        var weirdness = randomBetween(random, -0.65F, 0.65F);

        // Keywords match as substrings of the path, so "snowy_plains" hits both "snow" and
        // "plains"; within each group the first matching branch wins.
        if (containsAny(path, "frozen", "snow", "ice", "glacier", "cold")) {
            temperature = Math.min(temperature, -0.65F);
        } else if (containsAny(path, "desert", "volcan", "inferno", "scorch", "nether", "lava", "hot")) {
            temperature = Math.max(temperature, 0.7F);
        }

        if (containsAny(path, "jungle", "rain", "lush", "swamp", "marsh", "mangrove", "wet")) {
            humidity = Math.max(humidity, 0.7F);
        } else if (containsAny(path, "dry", "arid", "barren", "waste", "desert", "badland")) {
            humidity = Math.min(humidity, -0.65F);
        }

        // deep_ocean is tested before ocean because every deep ocean path also contains "ocean";
        // swapping the branches would place deep oceans at -0.45.
        if (containsAny(path, "deep_ocean", "deep_sea")) {
            continentalness = -0.8F;
        } else if (containsAny(path, "ocean", "sea")) {
            continentalness = -0.45F;
        } else if (containsAny(path, "beach", "coast", "shore")) {
            continentalness = -0.15F;
        } else if (containsAny(path, "island", "end", "void", "sky")) {
            continentalness = 0.55F;
        }

        if (containsAny(path, "mountain", "peak", "highland", "cliff")) {
            erosion = -0.65F;
            weirdness = Math.max(weirdness, 0.55F);
        } else if (containsAny(path, "plains", "flat", "meadow")) {
            erosion = 0.45F;
        } else if (containsAny(path, "valley")) {
            weirdness = -0.75F;
        }

        var underground = containsAny(path, "cave", "cavern", "underground", "subterranean", "deep_dark");

        // Underground biomes are kept at least slightly inland and later get a depth span of 0.25
        // to 1.0 instead of the surface depth 0.
        if (underground) {
            continentalness = Math.max(continentalness, 0.15F);
        }

        var points = new ArrayList<Climate.ParameterPoint>(weight);

        for (var index = 0; index < weight; index++) {
            // Spread widens with the index: index 0 sits exactly at the centre, index 1 gets
            // 0.095, index 4 gets 0.14, and from index 18 on it is capped at 0.34.
            var spread = index == 0 ? 0.0F : Math.min(0.34F, 0.08F + index * 0.015F);
            var pointTemperature = jitter(random, temperature, spread);
            var pointHumidity = jitter(random, humidity, spread);
            var pointContinentalness = jitter(random, continentalness, spread * 0.65F);
            var pointErosion = jitter(random, erosion, spread);
            var pointWeirdness = jitter(random, weirdness, spread);
            var depthParameter = underground
                    ? Climate.Parameter.span(0.25F, 1.0F)
                    : Climate.Parameter.point(0.0F);

            // Each point is a narrow band around its jittered centre, about 0.09 wide (0.08 for
            // continentalness), with an offset of 0.
            points.add(Climate.parameters(
                    band(pointTemperature, 0.045F),
                    band(pointHumidity, 0.045F),
                    band(pointContinentalness, 0.04F),
                    band(pointErosion, 0.045F),
                    depthParameter,
                    band(pointWeirdness, 0.045F),
                    0.0F
            ));
        }

        return List.copyOf(points);
    }

    private static Climate.Parameter band(float center, float radius) {
        return Climate.Parameter.span(
                clamp(center - radius, -1.0F, 1.0F),
                clamp(center + radius, -1.0F, 1.0F)
        );
    }

    /**
     * Adds a uniform offset in [-radius, radius) and caps the result at ±0.95; it draws one random
     * value even for radius 0, so the draw sequence does not depend on the spread.
     */
    private static float jitter(SplittableRandom random, float center, float radius) {
        return clamp(center + randomBetween(random, -radius, radius), -0.95F, 0.95F);
    }

    private static float randomBetween(SplittableRandom random, float min, float max) {
        return min + (float) random.nextDouble() * (max - min);
    }

    private static boolean containsAny(String value, String... needles) {
        for (var needle : needles) {
            if (value.contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    // SplitMix64 finalizer
    private static long mix64(long value) {
        value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
        value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
        return value ^ (value >>> 31);
    }
}
