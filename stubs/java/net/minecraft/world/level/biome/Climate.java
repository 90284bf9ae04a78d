// Stand-in for Minecraft's Climate, written for this project's build; not Mojang's code. Values are
// quantized to 1/10000; the list finds its nearest point by brute force, and the sampler is plain
// value noise.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public final class Climate {
    private Climate() {
    }

    public static long quantizeCoord(float value) {
        return (long) (value * 10000.0F);
    }

    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness,
            Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
    }

    public record Parameter(long min, long max) {
        public static Parameter point(float value) {
            return span(value, value);
        }

        public static Parameter span(float min, float max) {
            if (min > max) {
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            }
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }

        public long distance(long point) {
            var above = point - max;
            var below = min - point;
            return above > 0L ? above : Math.max(below, 0L);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
            Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
        long fitness(TargetPoint target) {
            return square(temperature.distance(target.temperature())) + square(humidity.distance(target.humidity()))
                    + square(continentalness.distance(target.continentalness()))
                    + square(erosion.distance(target.erosion())) + square(depth.distance(target.depth()))
                    + square(weirdness.distance(target.weirdness())) + square(offset);
        }

        private static long square(long value) {
            return value * value;
        }
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth,
            long weirdness) {
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            if (values.isEmpty()) {
                throw new IllegalArgumentException("Need at least one value");
            }
            this.values = List.copyOf(values);
        }

        public List<Pair<ParameterPoint, T>> values() {
            return values;
        }

        /**
         * Always brute force here; Minecraft's findValue searches an R-tree built from the list.
         */
        public T findValue(TargetPoint target) {
            return findValueBruteForce(target);
        }

        public T findValueBruteForce(TargetPoint target) {
            Pair<ParameterPoint, T> best = values.get(0);
            for (var value : values) {
                if (value.getFirst().fitness(target) < best.getFirst().fitness(target)) {
                    best = value;
                }
            }
            return best.getSecond();
        }
    }

    /**
     * Smooth noise over quart coordinates, 32 quarts to a cell; depth grows below block y 64.
     */
    public record Sampler(long seed) {
        /**
         * Minecraft's Sampler evaluates six density functions at block coordinates; here every
         * channel but depth ignores y, and depth is a plain ramp, 0 at quartY 16 (block 64) and
         * 5000 at quartY 0.
         */
        public TargetPoint sample(int quartX, int quartY, int quartZ) {
            var depth = (64 - (quartY << 2)) / 128.0F;
            return new TargetPoint(noise(1, quartX, quartZ), noise(2, quartX, quartZ), noise(3, quartX, quartZ),
                    noise(4, quartX, quartZ), quantizeCoord(depth), noise(5, quartX, quartZ));
        }

        private long noise(int channel, int quartX, int quartZ) {
            var cellX = Math.floorDiv(quartX, 32);
            var cellZ = Math.floorDiv(quartZ, 32);
            var fx = smooth(Math.floorMod(quartX, 32) / 32.0F);
            var fz = smooth(Math.floorMod(quartZ, 32) / 32.0F);
            var top = lerp(fx, corner(channel, cellX, cellZ), corner(channel, cellX + 1, cellZ));
            var bottom = lerp(fx, corner(channel, cellX, cellZ + 1), corner(channel, cellX + 1, cellZ + 1));
            return quantizeCoord(lerp(fz, top, bottom));
        }

        private float corner(int channel, int cellX, int cellZ) {
            var hash = seed * 31L + channel;
            hash = hash * 0x9E3779B97F4A7C15L + cellX;
            hash = hash * 0xC2B2AE3D27D4EB4FL + cellZ;
            hash ^= hash >>> 29;
            hash *= 0xBF58476D1CE4E5B9L;
            hash ^= hash >>> 32;
            return (hash >>> 40) / (float) (1L << 23) - 1.0F;
        }

        private static float smooth(float value) {
            return value * value * (3.0F - 2.0F * value);
        }

        private static float lerp(float delta, float from, float to) {
            return from + delta * (to - from);
        }
    }
}
